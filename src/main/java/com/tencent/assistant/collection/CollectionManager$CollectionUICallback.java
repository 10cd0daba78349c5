package com.tencent.assistant.collection;

/**
 * Called once a collection request has been sent.
 */
public interface CollectionManager$CollectionUICallback{
		public void onActionDone();
	}
