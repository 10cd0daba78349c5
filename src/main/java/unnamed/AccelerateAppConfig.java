/*
 * Answers an ITMSApplicaionConfig request by handing back the caller's parameters, copied into a
 * new HashMap, with nothing added or removed.
 */
package unnamed;

import com.tordabex.accelerate.MobileAccelerateActivity;
import com.tencent.tmsecure.common.ITMSApplicaionConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机加速所需要的参数
 */
public class AccelerateAppConfig implements ITMSApplicaionConfig {
	final MobileAccelerateActivity activity;
	
	public AccelerateAppConfig(MobileAccelerateActivity mobileacceleratesaactivity) {
		activity = mobileacceleratesaactivity;
	}

	@Override
	public HashMap config(Map paramsMap) {
        // The result is a separate map, so later changes to it do not reach paramsMap, and an
        // empty input gives an empty map.
        return new HashMap(paramsMap);
	}
}
