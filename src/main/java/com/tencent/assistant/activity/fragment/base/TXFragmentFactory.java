/*
 * Creates and caches the fragment for each numeric category, reusing an instance while something
 * else still holds it strongly. getFragment looks up a weak reference in the cache and returns the
 * live fragment. On a miss it either returns null, when force is set, or calls createFragment,
 * which builds the fragment for that category and records a new weak reference. A fragment
 * reclaimed by the garbage collector is simply rebuilt on the next request made without force.
 */
package com.tencent.assistant.activity.fragment.base;

import android.annotation.SuppressLint;

import com.tencent.assistant.activity.fragment.AboutFragment;
import com.tencent.assistant.activity.fragment.FeedbackFragment;
import com.tencent.assistant.activity.fragment.OneClickOptimizationFragment;
import com.tencent.assistant.activity.fragment.SetFragment;
import com.tencent.assistant.appmgrlocal.AppManagerFragment;
import com.tencent.assistant.appmgrlocal.AppUpdateFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.taskmgr.TaskmgrFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class TXFragmentFactory {
	/**
	 * Maps Integer category keys to WeakReference values, so the cache by itself never keeps a
	 * fragment from being collected.
	 */
	private HashMap fragmentCache = new HashMap(50);

	public TXBaseFragment getFragment(int category) {
		return getFragment(category, false);
	}

	public TXBaseFragment getFragment(int category, boolean force) {
		WeakReference ref = (WeakReference) this.fragmentCache.get(Integer.valueOf(category));
		if (ref != null) {
			TXBaseFragment fragment = (TXBaseFragment) ref.get();
			if (fragment != null) {
				return fragment;
			}
		}
		// With force set, the call only looks up the cache and never builds a fragment, so a
		// cleared or missing entry gives null.
		if (force) {
			return null;
		}
		return createFragment(category);
	}

	private synchronized TXBaseFragment createFragment(int category) {
		TXBaseFragment fragment = null;
		switch (category) {
		case 100:
			fragment = new TaskmgrFragment();
			break;
		case 101:
			fragment = new AppUpdateFragment();
			break;
		case 102:
			fragment = new AppManagerFragment();
			break;
		case 103:
			fragment = new SpaceCleanupFragment();
			break;
		case 104:
			fragment = new OneClickOptimizationFragment();
			break;
		case 200:
			fragment = new SetFragment();
			break;
		case 201:
			fragment = new FeedbackFragment();
			break;
		case 202:
			fragment = new AboutFragment();
			break;
		}
		// A category outside the switch, such as 105, yields null and leaves the cache unchanged.
		if (fragment != null) {
			WeakReference ref = new WeakReference(fragment);
			this.fragmentCache.put(Integer.valueOf(category), ref);
		}
		return fragment;
	}
}
