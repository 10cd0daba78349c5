package com.tencent.assistant.spacecleanup;

import com.tencent.qqappmarket.hd.tmslite.TmsliteManager;

import java.util.ArrayList;

/**
 * Fetches cached apps off the main thread. Both flags are volatile because the main thread writes
 * them.
 */
public class SpaceCleanupFragment$GetSystemCacheThread implements Runnable
{

    final SpaceCleanupFragment fragment;
    volatile boolean callbackRequested;
    volatile boolean running;

    public SpaceCleanupFragment$GetSystemCacheThread(SpaceCleanupFragment fragment)
    {
        super();
    	this.fragment = fragment;
        callbackRequested = false;
        running = false;
    }

    @Override
    public void run()
    {
        running = true;
		ArrayList items = TmsliteManager.getInstance().getCachedApps();
		// A result is dropped if finishScan cleared callbackRequested during the fetch.
		if (callbackRequested)
			SpaceCleanupFragment.deliverSystemCache(fragment, items);
		running = false;
    }
}
