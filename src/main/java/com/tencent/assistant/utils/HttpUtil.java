/*
 * Sends HTTP GET or POST requests through a new Apache DefaultHttpClient and returns the body text
 * wrapped in a ResponseData. doRequest first resolves the url through Global.getServerUrl and
 * refuses to go on when the device reports no available network. It then encodes a copy of the
 * Bundle: buildQueryString appends String and String[] values to the GET url, while POST writes
 * buildFormData's text fields followed by raw byte[] parts into one byte-array entity. A non-200
 * status throws; otherwise readResponseBody reads the body, gunzipping it when the server says
 * gzip, and the client's connection manager is shut down in both cases.
 */
package com.tencent.assistant.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.assistant.Global;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtil {
	/**
	 * 功能：发送网络请求
	 * 
	 * @param url
	 *            请求的url
	 * @param httpMethod
	 *            请求方法
	 * @param params
	 *            请求参数
	 */
	public static ResponseData doRequest(Context context, String url,
			String httpMethod, Bundle params) throws Exception {
		url = Global.getServerUrl(url);
		// 检查网络连接
		if (context != null) {
			// The network check runs only when both the context and the connectivity service are
			// present; a null context skips it and the request goes ahead.
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo ni = cm.getActiveNetworkInfo();
				if (ni == null || !ni.isAvailable()) {
					Log.e("HttpUtil", "network unavalible...");
					Toast.makeText(context, "亲，你没联网啊！", Toast.LENGTH_SHORT).show();
					throw new Exception("network unavaliable exception..");
				}
			}
		}

		// 保存一份拷贝
		Bundle copyBundle = null;
		// Encoding works on a copy so that adding the "method" key for POST leaves the caller's
		// Bundle unchanged.
		if (params != null) {
			copyBundle = new Bundle(params);
		}

		// Counts the bytes sent: the query string length for GET, or the whole entity length for
		// POST; it stays 0 for a POST with no params.
		int size = 0;
		// 配置HttpClient请求
		HttpClient httpClient = new DefaultHttpClient();
		HttpUriRequest request = null;

		// Method names are matched exactly and are case-sensitive.
		if (httpMethod.equals("GET")) {
			String getQueryString = buildQueryString(copyBundle);
			size += getQueryString.length();
			// Joins the new query onto any existing one: url "a/b?x=1" with query "k=v" gives
			// "a/b?x=1&k=v", and an empty query leaves the url unchanged.
			if (url.indexOf("?") == -1 && getQueryString.length() > 0) {
				url += "?";
			} else if (getQueryString.length() > 0) {
				url += "&";
			}
			// 构建新的请求url
			url = url + getQueryString;
			Log.d("HttpUtil", "request url = " + url);
			request = new HttpGet(url);
			request.addHeader("Accept-Encoding", "gzip");
		} else if (httpMethod.equals("POST")) {
			HttpPost post = new HttpPost(url);
			post.addHeader("Accept-Encoding", "gzip");
			// An empty or absent params bundle sends a POST with no entity.
			if (copyBundle != null && copyBundle.isEmpty() == false) {
				Bundle file = new Bundle();
				// byte[] values are collected apart so they are written after all text fields,
				// each as a file part named by its key.
				for (String key : copyBundle.keySet()) {
					Object val = copyBundle.get(key);
					if (val instanceof byte[]) {
						file.putByteArray(key, (byte[]) val);
					}
				}
				// Adds the HTTP method as a form field unless the caller already set one.
				if (!copyBundle.containsKey("method")) {
					copyBundle.putString("method", httpMethod);
				}
				post.setHeader("Connection", "Keep-Alive");
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Text fields go first; getBytes here uses the platform default charset.
				byte[] data = buildFormData(copyBundle).getBytes();

				out.write(data);

				if (!file.isEmpty()) {
					for (String key : file.keySet()) {
						String head = "Content-Disposition: form-data; name=\""
								+ key + "\"; filename=\"" + key + "\"\r\n";
						out.write(head.getBytes());
						out.write("Content-Type: content/unknown\r\n\r\n"
								.getBytes());
						out.write(file.getByteArray(key));
					}
				}

				// 使用ByteArrayEntity发送二进制数据
				byte[] buf = out.toByteArray();
				size += buf.length;
				out.close();
				ByteArrayEntity postEntity = new ByteArrayEntity(buf);
				post.setEntity(postEntity);
			}

			request = post;
		}
		try {
			HttpResponse response = httpClient.execute(request);
			int resultCode = response.getStatusLine().getStatusCode();
			// Only exactly 200 counts as success, so other 2xx codes also throw.
			if (resultCode != 200) {
				Log.d("HttpUtil", "Http response error. status code : "
						+ resultCode);
				throw new Exception("Http response exception.. status code : "
						+ resultCode);
			}
			// 读取返回的内容
			String result = readResponseBody(response);
			return new ResponseData(result, size);
		} finally {
			// Runs after success or any exception, releasing the connections of this per-call
			// client.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 功能：将参数拼装成GET请求字符串
	 * 
	 * @param parameters
	 *            请求参数
	 * @return 拼装好的字符串参数
	 */
	public static String buildQueryString(Bundle parameters) {
		// Only String and String[] values are encoded and other types are skipped; pairs follow
		// the Bundle's key iteration order, and a null bundle gives "".
		String result = "";
		boolean first = true;
		if (parameters != null) {
			StringBuilder builder = new StringBuilder();
			for (String key : parameters.keySet()) {
				Object val = parameters.get(key);
				if (val instanceof String || val instanceof String[]) {
					if (val instanceof String[]) {
						String[] vals = parameters
								.getStringArray(key);
						if (vals == null) {
							continue;
						}

						// first makes sure "&" is placed only between pairs, never before the
						// first one.
						if (first) {
							first = false;
						} else {
							builder.append("&");
						}

						builder.append(URLEncoder.encode(key) + "=");
						// Array elements become one comma-joined value, with the comma encoded
						// along with each later element, so ["a","b"] under key k gives k=a%2Cb.
						for (int i = 0; i < vals.length; i++) {
							if (i == 0) {
								builder.append(URLEncoder.encode(vals[i]));
							} else {
								builder.append(URLEncoder.encode("," + vals[i]));
							}
						}
					} else {
						if (first) {
							first = false;
						} else {
							builder.append("&");
						}
						builder.append(URLEncoder.encode(key) + "="
								+ URLEncoder.encode(parameters.getString(key)));
					}
				}
			}
			result = builder.toString();
		}
		return result;
	}

	/**
	 * 功能：将参数以字符串形式装配进POST的HTTPBody
	 * 
	 * @return 字符串拼装好的请求参数
	 */
	public static String buildFormData(Bundle parameters) {
		// Emits each String entry as a Content-Disposition line, a blank line, the value and CRLF,
		// so {"method":"POST"} gives Content-Disposition: form-data;
		// name="method"\r\n\r\nPOST\r\n. Values of other types, byte[] included, are left to the
		// caller.
		String result = "";
		if (parameters == null) {
			return result;
		}

		StringBuilder builder = new StringBuilder();
		for (String key : parameters.keySet()) {
			Object val = parameters.get(key);
			if (val instanceof String) {
				builder.append("Content-Disposition: form-data; name=\"" + key
						+ "\"\r\n\r\n" + (String) val);
				builder.append("\r\n");
			}
		}
		result = builder.toString();
		return result;
	}

	/**
	 * 功能：读取服务器返回的内容
	 * 
	 * @param response
	 *            服务器返回
	 * @return 服务器返回的内容
	 */
	public static String readResponseBody(HttpResponse response) {
		String result = "";
		HttpEntity entity = response.getEntity();
		InputStream inputStream = null;
		ByteArrayOutputStream content = null;
		try {
			inputStream = entity.getContent();
			content = new ByteArrayOutputStream();
			// Gzip is detected by a case-insensitive substring match on the first Content-Encoding
			// header only.
			Header header = response.getFirstHeader("Content-Encoding");
			if (header != null) {
				String headerStr = header.getValue().toLowerCase();
				if (headerStr.indexOf("gzip") > -1) {
					inputStream = new GZIPInputStream(inputStream);
				}
			}
			// Read response into a buffered stream
			int readBytes = 0;
			// Copies in 512-byte chunks until read returns -1 at end of stream.
			byte[] sBuffer = new byte[512];
			while ((readBytes = inputStream.read(sBuffer)) != -1) {
				content.write(sBuffer, 0, readBytes);
			}
			// Return result from buffered stream
			result = new String(content.toByteArray());
			return result;
		} catch (Exception e) {
			// Any failure is rethrown so callers can tell an empty body from a read error.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				// Closing the GZIP wrapper also closes the entity stream it wraps.
				if (inputStream != null) {
					inputStream.close();
				}
				if (content != null) {
					content.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Result holder; doRequest fills only content and sendSize, leaving errorCode at -1 and the
	 * other fields at their defaults.
	 */
	public static class ResponseData {
		public String content;
		public int sendSize;
		public int errorCode = -1;
		public Exception exception;
		public int resultCode;
		/**
		 * The caller's request sequence id, handed back with the response.
		 */
		public int seqId;

		public ResponseData () {}

		public ResponseData(String content, int sendSize) {
			this.content = content;
			this.sendSize = sendSize;
		}
	}
}
