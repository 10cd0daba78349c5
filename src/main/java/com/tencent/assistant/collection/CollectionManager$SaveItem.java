package com.tencent.assistant.collection;

import java.lang.ref.WeakReference;

/**
 * One collection request. collect holds the state before the toggle.
 */
public class CollectionManager$SaveItem{
		public long appId;
		public boolean collect;
		WeakReference<CollectionManager$CollectionUICallback> uiCallback;
	}
