// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): the base a virus scan
// listener extends.
package com.tencent.tmsecurelite.virusscan;

public abstract class ScanListenerStub implements IScanListener {
}
