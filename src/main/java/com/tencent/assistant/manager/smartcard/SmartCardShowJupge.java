package com.tencent.assistant.manager.smartcard;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the smart card controllers; every instance of any subclass gets two fresh maps.
 */
public abstract class SmartCardShowJupge {
	/**
	 * Single get and put calls lock on the map; iterating over it still needs a synchronized block
	 * on the map itself.
	 */
	protected Map cardMap=Collections.synchronizedMap(new HashMap<>());
	protected Map showMap=Collections.synchronizedMap(new HashMap<>());
	
}
