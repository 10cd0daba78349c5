// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): the base a memory
// listener extends.
package com.tencent.tmsecurelite.optimize;

public abstract class MemoryListenerStub implements IMemoryListener {
}
