// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): the answer to an
// asynchronous request, a list of records or one record.
package com.tencent.tmsecurelite.commom;

import java.util.ArrayList;

public abstract class TmsCallbackStub {

    public abstract void onArrayResultGot(int seq, ArrayList list);

    public abstract void onResultGot(int seq, DataEntity entity);
}
