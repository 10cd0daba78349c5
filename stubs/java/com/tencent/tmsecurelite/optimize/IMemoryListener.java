// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): memory clean-up events.
package com.tencent.tmsecurelite.optimize;

public interface IMemoryListener {

    void onMemoryChange();

    void onSysRubbishGot(long size);
}
