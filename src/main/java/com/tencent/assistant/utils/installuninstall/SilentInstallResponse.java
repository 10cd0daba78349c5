/*
 * Holds a silent install's outcome: a success flag and shell output, starting as false and
 * "unknown".
 */
package com.tencent.assistant.utils.installuninstall;

public class SilentInstallResponse
{

    public boolean success;
    public String output;

    public SilentInstallResponse()
    {
        success = false;
        output = "unknown";
    }
}
