// Stand-in for the outside phone-security SDK (com.tencent.tmsecure): the app's settings for the
// SDK, handed the SDK's settings and returning the ones to use.
package com.tencent.tmsecure.common;

import java.util.HashMap;
import java.util.Map;

public interface ITMSApplicaionConfig {

    HashMap config(Map settings);
}
