// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): the virus scan service.
// There is no virus engine in this build, so it offers no scan and finds nothing.
package com.tencent.tmsecurelite.virusscan;

public interface IVirusScan {
}
