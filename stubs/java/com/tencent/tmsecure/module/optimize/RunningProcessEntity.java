// Stand-in for the outside phone-security SDK (com.tencent.tmsecure): one running process and the
// package it belongs to.
package com.tencent.tmsecure.module.optimize;

public class RunningProcessEntity {

    public static class ProcessEntity {
        public String mPackageName;
    }

    public final ProcessEntity mProcessEntity = new ProcessEntity();
}
