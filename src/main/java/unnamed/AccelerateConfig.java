/*
 * Supplies an ITMSApplicaionConfig whose config call returns a new HashMap holding the given map's
 * entries, leaving the caller's map unchanged; a null map makes the HashMap constructor throw
 * NullPointerException.
 */
package unnamed;

import com.tordabex.accelerate.MobileAccelerateAnimActivity;
import com.tencent.tmsecure.common.ITMSApplicaionConfig;

import java.util.HashMap;
import java.util.Map;

public class AccelerateConfig implements ITMSApplicaionConfig {
	
	final MobileAccelerateAnimActivity activity;
	
	public AccelerateConfig( MobileAccelerateAnimActivity a ) {
		this.activity = a;
	}

	@Override public HashMap config( Map entry ) {
		return new HashMap( entry );
	}
}
