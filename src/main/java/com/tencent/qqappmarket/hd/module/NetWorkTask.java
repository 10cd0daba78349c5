/*
 * Sends one JCE request as an HTTP POST on whatever thread runs it, and reports the outcome to a
 * listener as an integer code. The caller builds the task with a client and URL, then sets the
 * request and listener through the setters before run starts. run first checks for cancellation, a
 * network connection and the required inputs. It then wraps the request in an MAccessRequest,
 * posts it under a partial wake lock, reads the whole body into memory, decodes an MAccessResponse
 * and parses its body into the response struct. Failures arrive as negative codes, non-200 HTTP
 * replies as their status code, and success as 0. cancel may be called from another thread to
 * abort a post that is in flight.
 */
package com.tencent.qqappmarket.hd.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.SystemClock;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.HttpClientUtils;
import com.tencent.assistant.protocol.ProtocolPackage;
import com.tencent.assistant.utils.CommonUtil;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.JceUtils;
import com.tencent.qqappmarket.hd.jce.MAccessRequest;
import com.tencent.qqappmarket.hd.jce.MAccessResponse;
import com.tencent.qqappmarket.hd.jce.MAccessRspHead;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;

public class NetWorkTask implements Runnable{
	
	private HttpClient httpClient;
	/**
	 * The post currently in flight; run sets it and cancel aborts and clears it.
	 */
	private HttpPost httpPost;
	
	private JceStruct jceRequest;
	private String url;
	private String requestKey = "";
	private INetWorkListener listener;
	private HashMap extraParams;
	
	private final long createTime;
	/**
	 * startTime starts equal to createTime and is not changed anywhere in this class.
	 */
	private long startTime;
	private long duration;
	private long endTime;
	
	/**
	 * 请求类型
	 */
	private int requestType;
	
	/**
	 * 是否已经取消
	 */
	private boolean cancelled;

	/**
	 * 判断网络是否可用
	 * @return true表示有可用的网络，false表示网络不可用
	 */
	private boolean isNetworkAvailable(){
		// Starts false, so any exception below also yields false, which run reports as -800.
		boolean networkAvailable = false;
		try {
			Context appContext = AstApp.getInstanceBlocking();
			ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(connectivityManager != null){
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				// A null active network means there is no connection at all.
				networkAvailable = (networkInfo == null || !networkInfo.isAvailable()) ? false : true;
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		return networkAvailable;
	}
	/**
	 * The sequence number becomes requestType, the id handed to the listener. jceRequest is not
	 * set here, so run reports -802 unless setJceRequest is called first.
	 */
	public NetWorkTask(HttpClient httpClient, String url) {
		this.requestKey = "";
		this.createTime = System.currentTimeMillis();
		this.startTime = createTime;
		this.requestType = CommonUtil.nextSequence();
		this.httpClient = httpClient;
		this.url = url;
		this.cancelled = false;
	}

	public int getRequestType() {
		return requestType;
	}
	
	@Override
	public void run() {
		Context appContext;
		WakeLock mWakeLock = null;
		// The key is resolved before the checks because it names the request in the wrapper and in
		// the timing report.
		if(jceRequest != null){
			requestKey = ProtocolPackage.getRequestName(jceRequest);
		}
		// Checks run in a fixed order: cancelled gives -801, no network gives -800, missing
		// client, URL or request gives -802, and each waits 50 ms before notifying.
		if(cancelled){
			SystemClock.sleep(50);
			notifyListener(-801, null, null, null);
			return;
		}
		if(!isNetworkAvailable()){
			SystemClock.sleep(50);
			notifyListener(-800, null, null, null);
			return;
		}
		if(httpClient == null || url == null || jceRequest == null){
			SystemClock.sleep(50);
			notifyListener(-802, null, null, null);
			return;
		}
		// This is the wait between construction and sending; for example, created at 1000 ms and
		// reaching here at 1250 ms gives 250.
		duration = System.currentTimeMillis()-startTime;
		// run keeps its own reference: cancel clears the field, and an aborted post is reported
		// as cancelled (-801).
		HttpPost post = new HttpPost(url);
		httpPost = post;
		
		InputStream is = null;
		HttpEntity entity = null;
		ByteArrayOutputStream os = null;
		try {
		    MAccessRequest accessRequest = ProtocolPackage.createMAccessRequest(requestKey, "pad_assist", jceRequest);
			byte[] buffer = ProtocolPackage.serializeStruct(accessRequest);
			post.setEntity(new ByteArrayEntity(buffer));
			appContext = AstApp.getInstanceBlocking();
			PowerManager pManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
			// The partial wake lock keeps the CPU running through the blocking execute. Because it
			// is not reference counted, the single release in finally frees it.
			mWakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
			mWakeLock.setReferenceCounted(false);
			mWakeLock.acquire();
			HttpResponse httpResponse = httpClient.execute(post);
			if(httpResponse != null){
				entity = httpResponse.getEntity();
				if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					// A 200 reply whose content is text is treated as failure -803 instead of
					// being decoded.
					if(HttpClientUtils.isTextResponse(httpResponse)){
						notifyListener(-803, null, null, null);
						return;
					}
					entity = httpResponse.getEntity();
					if(entity == null){
						notifyListener(-840, null, null, null);
						return;
					}
					os = new ByteArrayOutputStream();
					is = entity.getContent();
					int len = -1;
					byte[] buff = new byte[2048];
					// The body is copied into memory in 2048-byte chunks.
					while((len = is.read(buff)) != -1){
						os.write(buff, 0, len);
					}
					MAccessResponse mProtocolResponse = (MAccessResponse) JceUtils.decodeStruct(os.toByteArray(), MAccessResponse.class);
					if(mProtocolResponse == null){
						notifyListener(-841, null, null, null);
					}
					else{
						MAccessRspHead responseHead = mProtocolResponse.head;
						// A missing head and a non-zero returnCode share code -861 with an empty
						// body.
						if(responseHead == null || responseHead.returnCode != 0){
							notifyListener(-861, null, null, null);
						}
						else{
							byte[] body = mProtocolResponse.body;
							if(body == null || body.length == 0){
								notifyListener(-861, null, null, null);
							}
							else{
								// The response struct is built from the body with the original
								// request passed along, and the success notice carries the
								// response head.
								JceStruct response = ProtocolPackage.parseStruct(jceRequest, body);
								if(jceRequest != null){
									
								}
								notifyListener(0, null, responseHead, response);
								endTime = System.currentTimeMillis();
								// Timing is reported only when the network type is not -1.
								int ntw = DeviceUtils.getNetworkType3(AstApp.getInstanceBlocking());
								if (ntw != -1) {//means correct network
									StatisticManager.reportTimed(String.valueOf(ntw), "3", startTime, duration, endTime, 0, requestKey, url);
								}
							}
						}
					}
				}
				else{
					// Any status other than 200, for example 404, becomes the result code itself,
					// so positive codes mean HTTP errors.
					notifyListener(httpResponse.getStatusLine().getStatusCode(), null, null, null);
					return;
				}
			}
			else{
				notifyListener(-841, null, null, null);
				return;
			}
		} catch (MalformedURLException malformedUrl) {
			notifyListener(-820, null, null, null);
			return;
		} catch (ClientProtocolException clientProtocol) {
			notifyListener(-821, null, null, null);
			return;
		} catch (ConnectTimeoutException connectTimeout){
			notifyListener(-822, null, null, null);
			return;
		}catch (ConnectException connectFailure){
			notifyListener(-823, null, null, null);
			return;
		}catch (SocketTimeoutException socketTimeout){
			notifyListener(-824, null, null, null);
			return;
		}catch (SocketException socketFailure){
			notifyListener(-825, null, null, null);
			return;
		} catch (IOException ioFailure) {
			// An aborted post fails with an IOException, which is reported as -801 (cancelled)
			// instead of -826.
			notifyListener(post.isAborted() ? -801 : -826, null, null, null);
			return;
		} catch (Throwable exp) {
			// Only this catch passes the exception to notifyListener.
			notifyListener(-827, exp, null, null);
			return;
		}finally{
			// finally also runs for the early returns inside try, so the lock and streams are
			// released on every path through the try.
			if(mWakeLock != null && mWakeLock.isHeld()){
				mWakeLock.release();
			}
			if(os != null){
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(entity != null){
				try {
					// consumeContent finishes off the entity so Apache HttpClient can release the
					// underlying connection.
					entity.consumeContent();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * httpPost is created only inside run, so calling this earlier only marks the task cancelled.
	 * Aborting makes execute throw, and the failure is reported through one of the catch codes.
	 */
	public void cancel(){
		cancelled = true;
		if(httpPost != null){
			httpPost.abort();
			httpPost = null;
		}
	}
	
	public void setExtraParams(HashMap extra){
		this.extraParams = extra;
	}
	
	public void setListener(INetWorkListener listener) {
		this.listener = listener;
	}
	
	public void setJceRequest(JceStruct jceRequest){
		this.jceRequest = jceRequest;
	}
	/**
	 * When no listener is set the result is dropped. The listener identifies the task by
	 * requestType and also receives the original request and createTime.
	 */
	protected void notifyListener(int resultCode, Throwable exp,
			MAccessRspHead responseHead, JceStruct jceResponse) {
		if(listener != null){
			listener.onNetworkResponse(requestType, resultCode, responseHead, jceRequest, jceResponse, createTime);
		}
	}
}
