// Stand-in for the outside phone-security SDK (com.tencent.tmsecure): the device's memory figures,
// in KB ("Memery" as its callers spell it).
package com.tencent.tmsecure.module.optimize;

public interface IMemoryHelper {

    long getTotalMemery();

    long getFreeMemery();
}
