/*
 * Adds apps to or removes them from the user's collection through a CollectionActionEngine,
 * waiting for login first when needed. toggleCollection either starts a login and holds the
 * request in pendingItem, or sends it to the engine. A sent request is stored in pendingItems
 * under the returned request id, guarded by lock, which static accessors expose. handleUIEvent
 * handles events 1096, 1097 and 1098, but only for logins whose bundle carries FROM_KEY CODE_2:
 * 1096 replays the pending request, and the other two post event 1102 with it.
 */
package com.tencent.assistant.collection;

import android.os.Bundle;
import android.os.Message;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.module.CollectionActionEngine;
import com.tencent.assistant.module.callback.CollectionOperationCallback;
import com.tencent.assistant.utils.XLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.CollectionOperationListener;

public class CollectionManager implements UIEventListener {
	
	private static String logTag = "CollectionManager";
	
	public static int ACTION_ADD = 0;
	
	public static int NO_ID = -1;
	
	private Object lock = new Object();
	
	/**
	 * Built with this manager and registered on the engine in the constructor.
	 */
	CollectionOperationCallback callback =  new CollectionOperationListener(this);
	
	/**
	 * Holds only one request; a second toggle while logged out replaces the first.
	 */
	private CollectionManager.SaveItem pendingItem;// 等待登录完成后再处理的请求
	// 按请求ID保存已发出的请求
	private Map<Integer,CollectionManager.SaveItem> pendingItems = new HashMap<Integer,CollectionManager.SaveItem>();

	// 供回调类访问
	public static Object getLock(CollectionManager manager) {
		return manager.lock;
	}

	public static String getLogTag() {
		return logTag;
	}

	public static Map getPendingItems(CollectionManager manager) {
		return manager.pendingItems;
	}

	/**
	 * Registers the engine callback, then listens for UI events 1096, 1097 and 1098.
	 */
	private CollectionManager(){
		engine = new CollectionActionEngine();

		engine.addCallback(callback);
		AstApp.getInstance().getEventController().addUIListener(1096,this);
		AstApp.getInstance().getEventController().addUIListener(1097,this);
		AstApp.getInstance().getEventController().addUIListener(1098,this);
	}
	
	private CollectionActionEngine engine;

	
	/**
	 * collected is the current state: true sends removeCollection and false sends addCollection.
	 * uiCallback is kept only weakly in the stored item, so that item does not keep it reachable.
	 */
	public synchronized void toggleCollection(long appId  ,boolean collected,CollectionManager.CollectionUICallback uiCallback)
	{
		XLog.debug(logTag,"doAction --appId = "+ appId);
		CollectionManager.SaveItem item = new CollectionManager.SaveItem();
		item.appId = appId;
		item.collect = collected;
		item.uiCallback = new WeakReference<CollectionManager.CollectionUICallback>(uiCallback);
		if(!LoginProxy.getInstance().isLoggedIn()){
			Bundle bundle = new Bundle();
			bundle.putInt(AppConst.LOGIN_TYPE_KEY,AppConst.FLAG_2);
			// handleUIEvent reacts only to events whose bundle carries this same FROM_KEY value
			// CODE_2.
			bundle.putInt(AppConst.FROM_KEY, AppConst.CODE_2);
			LoginProxy.getInstance().login(AppConst.IdentityType.MOBILEQ,bundle);
			pendingItem = item;
		}else{
			int requestId;
			if(collected){
				requestId = engine.removeCollection(appId);
			}else{
				requestId = engine.addCollection(appId);
			}
			// A request id of -1 means nothing is stored and onActionDone is not called. Otherwise
			// onActionDone fires as soon as the engine accepts the request, before any result
			// arrives.
			if(requestId != -1){
				if(uiCallback != null){
					uiCallback.onActionDone();
				}
				synchronized (lock) {
					pendingItems.put(requestId, item);
				}
			}
		}
	}

	@Override
	public void handleUIEvent(Message msg) {
		  Bundle bundle = null;
		  int from = 0;
			switch (msg.what) {
			case 1096:
				  bundle = (Bundle)msg.obj;
				  if(null != bundle){from = bundle.getInt(AppConst.FROM_KEY, 0);}
				if(pendingItem != null && from == AppConst.CODE_2){
					// The replay passes a null UI callback, so the caller of a deferred request
					// never gets onActionDone.
					toggleCollection(pendingItem.appId, pendingItem.collect, null);
				}
				// Cleared on every 1096, whatever its source, so a login started elsewhere also
				// drops the deferred request.
				pendingItem = null;
				break;
			case 1097:
			case 1098:
				  bundle = (Bundle)msg.obj;
				  if(null != bundle){from = bundle.getInt(AppConst.FROM_KEY, 0) ;}
				if(pendingItem != null && from == AppConst.CODE_2){
					Message collectionFailTipsMsg = AstApp.getInstance().getEventDispatcher().obtainMessage();
					collectionFailTipsMsg.what = 1102;
					// Event 1102 carries the unsent SaveItem as its obj.
					collectionFailTipsMsg.obj = pendingItem;
					AstApp.getInstance().getEventDispatcher().sendMessage(collectionFailTipsMsg);
				}				
				pendingItem = null;
				break;
			default:
				break;
			}
		
	} 

	public static class SaveItem{
			public long appId;
			public boolean collect;
			WeakReference<CollectionManager.CollectionUICallback> uiCallback;
		}

	public interface CollectionUICallback{
			public void onActionDone();
		}
}
