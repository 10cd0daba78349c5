// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): rubbish scan events.
package com.tencent.tmsecurelite.optimize;

import com.tencent.tmsecurelite.commom.DataEntity;

public abstract class RubbishScanListenerStub {

    public abstract void onScanStarted();

    /** category: 1 installer package, 2 files left by removed apps, 3 big file, 4 system rubbish. */
    public abstract void onRubbishFound(int category, DataEntity result);

    public abstract void onScanProgressChanged(int progress);

    public abstract void onScanFinished();

    public abstract void onScanCanceled();
}
