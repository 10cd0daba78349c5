/*
 * Supplies application config by returning a new HashMap copy of the given arguments, so changing
 * the result's entries does not change the caller's map.
 */
package unnamed;

import com.tordabex.accelerate.DockAccelerationService;
import com.tencent.tmsecure.common.ITMSApplicaionConfig;

import java.util.HashMap;
import java.util.Map;

public class DockAccelerationConfig implements ITMSApplicaionConfig
{

	DockAccelerationService service;

	public DockAccelerationConfig(DockAccelerationService dockAccelerationService)
	{
		this.service = dockAccelerationService;
	}

	@Override
	public HashMap config(Map args)
	{
		return new HashMap(args);
	}

}
