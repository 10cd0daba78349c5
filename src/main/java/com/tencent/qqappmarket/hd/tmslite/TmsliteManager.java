/*
 * Singleton that binds to an external security app's optimize and virus-scan services and runs
 * cache, rubbish-scan and clean operations through them. Connection and listener classes write
 * into its package-private fields: they store the service interfaces, put scan state into the one
 * dataHolder and forward events to callback. Callers set a callback, call bind(), wait for
 * onConnected and then call the operations. Each operation returns a failure value while
 * optimizeService is null. unbind() tears everything down and drops the singleton.
 */
package com.tencent.qqappmarket.hd.tmslite;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.qq.AppService.AstApp;
import com.tencent.tmsecurelite.commom.DataEntity;
import com.tencent.tmsecurelite.commom.ServiceManager;
import com.tencent.tmsecurelite.commom.TmsCallbackStub;
import com.tencent.tmsecurelite.optimize.IMemoryListener;
import com.tencent.tmsecurelite.optimize.ISystemOptimize;
import com.tencent.tmsecurelite.virusscan.IScanListener;
import com.tencent.tmsecurelite.virusscan.IVirusScan;

import java.util.ArrayList;

import org.json.JSONException;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import com.tencent.assistant.Global;
import com.tencent.tmsecurelite.optimize.RubbishScanListenerStub;

/**
 * TMS Manager
 */
public class TmsliteManager {
	
	/**
	 * unbind clears this under the same class lock that static synchronized getInstance uses. The
	 * next getInstance therefore builds a new manager with a fresh dataHolder.
	 */
	private volatile static TmsliteManager instance = null;
	
	/*标记正在绑定系统优化服务*/
	volatile boolean binding = false;			
	/**
	 * Set by SOSC.onServiceConnected and cleared on disconnect or unbind; every operation below
	 * checks it for null first.
	 */
	volatile ISystemOptimize optimizeService = null;
	private volatile TmsliteManager.SOSC systemOptimizeConnection = null;
	
	/*标记正在绑定病毒扫描服务*/
	volatile IVirusScan virusScanService = null;
	volatile boolean virusScanBinding = false;
	private volatile VirusScanConnection virusScanConnection = null;
	
	volatile Context context = null;
	/**
	 * Shared mutable state written by every listener; getDataHolder returns it live, not copied.
	 */
	final DataHolder dataHolder = new DataHolder();
	ITMSCallback callback = null;
	
	public static synchronized TmsliteManager getInstance() {
		if(instance == null) {
			instance = new TmsliteManager();
		}
		return instance;
	}
	
	public boolean isOptimizeConnected() {
		return optimizeService != null;
	}
	
	/**
	 * 设置数据回调接口
	 */
	public synchronized void setCallback(ITMSCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * 手机中是否已安装QQ手机管家
	 * @return boolean
	 */
	public boolean isQQPimSecureInstalled() {
		// True only when the package exists at versionCode 1007 or above and is enabled. For
		// example, versionCode 1006, a disabled app, or NameNotFoundException (packageInfo stays
		// null) all give false.
		boolean installed = false;

		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo("com.tencent.qqpimsecure", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if(packageInfo != null && packageInfo.versionCode >= 1007) {
			if(packageInfo.applicationInfo != null && packageInfo.applicationInfo.enabled) {
				installed = true;
			}
		}
		return installed;
	}
	
	/**
	 * Binds the optimize service. Returns true when bindService accepts the request or the service
	 * is already connected or mid-bind. Returns false when context is null, the app check fails,
	 * or bindService throws or refuses. The interface arrives later through SOSC.
	 */
	public synchronized boolean bind() {
		boolean result = false;
		
		if(context != null && isQQPimSecureInstalled()) { //确保存在于上下文 并且 安装了QQ手机管家
			if(virusScanService != null || virusScanBinding) { //先隐式断开病毒扫描服务
				unbind();
			}
			
			if(optimizeService == null && !binding) { //绑定手机优化服务
				if(systemOptimizeConnection != null) {
					try { context.unbindService(systemOptimizeConnection); } catch(Throwable e) { }
				}
				systemOptimizeConnection = new TmsliteManager.SOSC(this);
				// The flag covers only the bindService call itself; the result arrives later
				// through TmsliteManager.SOSC.onServiceConnected.
				binding = true;
				try {
					Intent service = ServiceManager.getIntent(0);
					result = context.bindService(service, systemOptimizeConnection, Context.BIND_AUTO_CREATE);
				} catch (Throwable e) { }
				binding = false;
			} else {
				result = true;
			}
			
			return result;
		}
		
		return false;
	}
	
	/**
	 * A started rubbish scan is cancelled before the optimize connection is released, because
	 * cancelRubbishScan needs optimizeService. Connection fields are cleared only when context is
	 * non-null.
	 */
	public void unbind() {
		binding = false;
		
		if(systemOptimizeConnection != null) {
			if(dataHolder.rubbishScanStarted){
				cancelRubbishScan();
			}
			
			if(context != null) {
				try { context.unbindService(systemOptimizeConnection); } catch(Throwable e) { }
				optimizeService = null;
				systemOptimizeConnection = null;
			}
		}
		
		virusScanBinding = false;
		if(virusScanConnection != null) {
			if(context != null) {
				try { context.unbindService(virusScanConnection); } catch(Throwable e) { }
				virusScanService = null;
				virusScanConnection = null;
			}
		}
		
		if(callback != null) {
			dataHolder.reset();
			callback.onClosed();
		}
		
		synchronized (TmsliteManager.class) {
			instance = null;
		}
	}
	
	public final DataHolder getDataHolder() {
		return dataHolder;
	}
	
	/**
	 * 获取缓存垃圾
	 */
	public ArrayList getCachedApps() {
		// Returns null when disconnected or when the remote call throws, and an empty list when
		// the service returns null. Otherwise it returns one AppCache per entry that has a
		// PackageName.
		if(optimizeService == null) {
			return null;
		}
		
		ArrayList results = new ArrayList();
		
		ArrayList appCaches = null;
		try {
			appCaches = optimizeService.findAppsWithCache();
		} catch(Throwable e) { e.printStackTrace(); return null; }
				
		if(appCaches == null) {
			return results;
		}
		
		final int total = appCaches.size();
		for(int i = 0; i < total; i++) {
			DataEntity entity = (DataEntity) appCaches.get(i);
			if(entity != null) {
				String packgeName = null;
				int cacheSize = 0;
				String appName = null;
				
				// The keys share one try block, so a JSONException ends that entry's reads. A
				// failure on PackageName skips the entry; a failure on CacheSize keeps it with
				// size 0 and no name.
				try {
					packgeName = entity.getString("PackageName");
					// Narrowed from long to int, so a size above 2147483647 wraps; for example,
					// 3000000000 becomes -1294967296.
					cacheSize = (int) entity.getLong("CacheSize");
					appName = entity.getString("AppName");
				} catch (JSONException e) { e.printStackTrace(); }
				
				if(packgeName != null) {
					results.add(new AppCache(packgeName, appName, cacheSize));
				}
			}
		}
		
		dataHolder.cacheState = 1;
		return results;
	}
	
	/**
	 * Returns the service's answer. cacheState becomes -1 only when the call returns without
	 * RemoteException.
	 */
	public boolean clearAppsCache() {
		if(optimizeService == null) {
			return false;
		}
		boolean result = false;
		try {
			result = optimizeService.clearAppsCache();
			dataHolder.cacheState = -1;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 异步执行(最多等待180ms)
	 * @return true/false 是否成功开始
	 */
	public boolean startRubbishScan() {
		// If a scan is already marked started, returns true without a new request. Otherwise it
		// requests a config update and waits up to 180 ms on callbackStub, which RemoveCallback
		// can wake early. The wait cannot tell a reply from a timeout, so the scan starts either
		// way.
		if(optimizeService == null) {
			return false;
		}
		
		if(!dataHolder.rubbishScanStarted) {
			dataHolder.rubbishScanning = false;
			
			try {
				optimizeService.updateTmsConfigAsync(callbackStub);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			
			synchronized (callbackStub) {
				try {
					callbackStub.wait(180); //等待配置更新回调
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			try {
				// Set before the call: the scan may end, and the observer clear the flag, before the
				// call returns.
				dataHolder.rubbishScanStarted = true;
				int result = optimizeService.startScanRubbish(rubbishObserver);
				// A negative code means the service refused, so the started flag is cleared.
				if(result < 0) {
					dataHolder.rubbishScanStarted = false;
					return false;
				}
				dataHolder.rubbishState = 1;
				return true;
			} catch (Throwable e) {
				dataHolder.rubbishScanStarted = false;
				e.printStackTrace();
				return false;
			}
		}
		
		return true;
	}

	/**
	 * True when the service returns a non-negative code. The started and scanning flags are
	 * cleared later by RubbishObserver.onScanCanceled, not here.
	 */
	public boolean cancelRubbishScan() {
		if(optimizeService == null) {
			return false;
		}
		
		try {
			int ret = optimizeService.cancelScanRubbish();
			if(ret < 0) {
				return false;
			} 
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * 此方法至少等待250ms
	 * @param rubbishes 全部垃圾
	 * @param waittime 最大等待多少ms
	 * @return true/false 是否成功执行
	 */
	public boolean cleanRubbish(ArrayList rubbishes, int waittime) {
		// Sends the clean request, then blocks up to waittime ms on callbackStub. Returns true
		// once the request is sent, whether or not a reply arrived. Returns false when
		// disconnected, when rubbishes is null, or when the call throws RemoteException.
		if(optimizeService == null || rubbishes == null) {
			return false;
		}
		
		// Raises short waits to 250 ms: 100 becomes 250, while 500 stays 500.
		if(waittime < 250) {
			waittime = 250;
		}
		
		try {
			optimizeService.cleanRubbishAsync(callbackStub, rubbishes);
			synchronized (callbackStub) {
				try {
					callbackStub.wait(waittime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Serves both as the monitor for the timed waits and as the callback handed to
	 * updateTmsConfigAsync and cleanRubbishAsync.
	 */
	TmsCallbackStub callbackStub = new RemoveCallback(this);
	
	private TmsliteManager() {
		context = AstApp.getInstanceBlocking().getApplicationContext();
	}
	
	private IScanListener scanListener = new ScanListener(this);
	private IMemoryListener memoryListener = new MemoryListener(this);
	private TmsliteManager.RubbishObserver rubbishObserver = new TmsliteManager.RubbishObserver(this);

	/**
	 * On connect, stores the interface obtained with id 0 and reports onConnected, or retries
	 * bind() when none was obtained. On disconnect, clears the interface.
	 */
	static class SOSC implements ServiceConnection {

	    final TmsliteManager manager;

	    SOSC(TmsliteManager manager) {
	    	this.manager = manager;
	    }

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			if(Global.isDevStatus()){
				Log.w("hd.dev", "mSo onServiceConnected");
			}
			try {
				manager.optimizeService = (ISystemOptimize) ServiceManager.getInterface(0, service);
			} catch (Throwable e) { e.printStackTrace(); }
			manager.binding = false;

			// bind() then sees optimizeService null and binding false, so it starts a fresh bind.
			if(manager.optimizeService == null) {
				if(manager.context != null) {
					manager.bind();
				}
			} else if(manager.callback != null) {
				manager.callback.onConnected();
			}
			if(Global.isDevStatus()){
				Log.w("hd.dev", "mSo onServiceConnected over");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			manager.binding = false;
			manager.optimizeService = null;

			if(manager.callback != null) {
				if(manager.virusScanService == null) {
					manager.callback.onDisconnected();
				}
			}
			if(Global.isDevStatus()){
				Log.w("hd.dev", "mSo onServiceDisconnected");
			}
		}
	}

	/**
	 * Clears and refills the per-category lists in dataHolder for the scan started by
	 * startRubbishScan. It also tracks progress and the scan flags, and forwards each event to
	 * callback when one is set.
	 */
	static class RubbishObserver extends RubbishScanListenerStub {

		final TmsliteManager manager;

		RubbishObserver(TmsliteManager manager) {
			this.manager = manager;
		}

		@Override
		public void onScanStarted() {
			manager.dataHolder.rubbishScanning = true;
			manager.dataHolder.scanCompleted = false;

			if(manager.dataHolder != null && manager.dataHolder.cachedRubbish != null) {
				manager.dataHolder.cachedRubbish.clear();
			}
			if(manager.dataHolder != null && manager.dataHolder.rubbishType2 != null) {
				manager.dataHolder.rubbishType2.clear();
			}
			if(manager.dataHolder != null && manager.dataHolder.rubbishType4 != null) {
				manager.dataHolder.rubbishType4.clear();
			}
			if(manager.dataHolder != null && manager.dataHolder.rubbishType1 != null) {
				manager.dataHolder.rubbishType1.clear();
			}
			if(manager.dataHolder != null && manager.dataHolder.rubbishType3 != null) {
				manager.dataHolder.rubbishType3.clear();
			}
			if(Global.isDevStatus()){
				Log.w("hd.dev", "onScanStarted");
			}
		}

		@Override
		public void onRubbishFound(int category, DataEntity result) {
			final SDRubbish sdr = new SDRubbish(category, result);

			// Categories 1 to 4 go to rubbishType1 to rubbishType4. Any other category is not
			// stored but is still forwarded.
			if(sdr.category == 2) {
				manager.dataHolder.rubbishType2.add(sdr);
			} else if(sdr.category == 4) {
				manager.dataHolder.rubbishType4.add(sdr);
			} else if(sdr.category == 1) {
				manager.dataHolder.rubbishType1.add(sdr);
			} else if(sdr.category == 3) {
				manager.dataHolder.rubbishType3.add(sdr);
			}

			if(manager.callback != null) {
				manager.callback.onRubbishFound(sdr);
			}
		}

		@Override
		public void onScanProgressChanged(int progress) {
			manager.dataHolder.rubbishProgress = progress;
			if(manager.callback != null) {
				manager.callback.onRubbishProgress(progress);
			}
			if(Global.isDevStatus()){
				Log.w("hd.dev", "onScanProgressChanged "+progress);
			}
		}

		@Override
		public void onScanFinished() {
			// Clearing rubbishScanStarted lets the next startRubbishScan issue a new scan instead
			// of returning true at once.
			manager.dataHolder.rubbishScanStarted = false;
			manager.dataHolder.rubbishScanning = false;
			manager.dataHolder.scanCompleted = true;
			if(manager.callback != null) {
				manager.callback.onRubbishScanFinished();
			}
			if(Global.isDevStatus()){
				Log.w("hd.dev", "onScanFinished ");
			}
		}

		@Override
		public void onScanCanceled() {
			manager.dataHolder.rubbishScanStarted = false;
			manager.dataHolder.rubbishScanning = false;
		}
	}
}
