/*
 * Implements the application config interface by returning a new HashMap that holds the same
 * entries as the map it receives, with none of them changed.
 */
package unnamed;

import com.tencent.assistant.activity.fragment.OneClickOptimizationFragment;
import com.tencent.tmsecure.common.ITMSApplicaionConfig;

import java.util.HashMap;
import java.util.Map;

public class OneClickTmsConfig implements ITMSApplicaionConfig {
	final OneClickOptimizationFragment optimizationFragment;

	public OneClickTmsConfig(OneClickOptimizationFragment optimizationFragment) {
		this.optimizationFragment = optimizationFragment;
	}

	@Override
	public HashMap config(Map map) {
		return new HashMap<>(map);
	}

}
