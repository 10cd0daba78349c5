// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): virus scan events.
package com.tencent.tmsecurelite.virusscan;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.List;

public interface IScanListener {

    void onScanStarted();

    void onPackageScanProgress(int scanType, DataEntity result);

    void onSdcardScanProgress(int scanType, DataEntity result);

    void onCloudScan();

    void onCloudScanError(int ret);

    void onScanPaused();

    void onScanContinue();

    void onScanCanceled();

    void onScanFinished(List results);
}
