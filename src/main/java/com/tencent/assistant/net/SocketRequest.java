/*
 * Wraps one HttpURLConnection used in a fixed order. The constructor resolves the address through
 * Global and appends query parameters, then the optional setters run, then connect, send,
 * readResponse or readBytes, and finally close. Each step catches IOException and leaves a failure
 * state instead of throwing. The static proxy is read in connect, so setProxy affects connections
 * that any instance opens after it.
 */
package com.tencent.assistant.net;

import com.tencent.assistant.Global;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 一次HTTP请求：connect打开连接，send发出(POST时写入包体)，readResponse/readBytes读回包体，close释放。
 * 出错时不抛异常：响应码为-1，读回null。测试环境可用setProxy设置全局代理。
 */
public class SocketRequest {

	public static volatile boolean hasProxy = false;

	public static volatile boolean proxySet = false;

	private static Proxy proxy = null;

	private String url;

	private boolean isPost;

	private Map<String, String> headers;

	private byte[] body;

	private String contentType;

	/**
	 * Both timeouts are in milliseconds. Their setters must run before connect, because connect is
	 * where the values are copied onto the connection.
	 */
	private int connectTimeout = 10000;

	private int readTimeout = 15000;

	private HttpURLConnection connection;

	/**
	 * This stays -1 until send reads a code. readResponse returns a body only when it equals 200.
	 */
	private int responseCode = -1;

	private String responseMessage;

	/**
	 * @param url 地址
	 * @param isPost true为POST并写入body，false为GET
	 * @param headers 附加的请求头，可为null
	 * @param body POST的包体，可为null
	 * @param params 附加到地址上的查询参数，可为null
	 */
	public SocketRequest(String url, boolean isPost, Map<String, String> headers, byte[] body, Map<String, String> params) {
		// Parameters are appended after Global.getServerUrl has produced the final address, so
		// they join any query string it already holds.
		this.url = appendParams(Global.getServerUrl(url), params);
		this.isPost = isPost;
		this.headers = headers;
		this.body = body;
	}

	public static synchronized void setProxy(String host, int port) {
		proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
		hasProxy = true;
		proxySet = true;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public void connect() {
		try {
			URL u = new URL(url);
			// The proxy is read once into a local, so a concurrent setProxy cannot change it
			// between the null check and openConnection.
			Proxy p = proxy;
			connection = (HttpURLConnection) (p != null ? u.openConnection(p) : u.openConnection());
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setRequestMethod(isPost ? "POST" : "GET");
			// Every request asks for gzip. readBytes passes false, so a gzip-encoded body comes
			// back still compressed, and only readResponse(true) decodes it.
			connection.setRequestProperty("Accept-Encoding", "gzip");
			if (contentType != null) {
				connection.setRequestProperty("Content-Type", contentType);
			}
			if (headers != null) {
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					// The headers are applied after Content-Type, so a Content-Type entry in the
					// map replaces the value from setContentType.
					connection.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			if (isPost) {
				// Output must be enabled before connecting, or getOutputStream in send fails for a
				// POST.
				connection.setDoOutput(true);
			}
			connection.connect();
		} catch (IOException e) {
			e.printStackTrace();
			// On failure the connection is set to null, so send returns at once and responseCode
			// stays -1.
			close();
		}
	}

	/**
	 * 写入POST包体并取回响应码
	 */
	public void send() {
		if (connection == null) {
			return;
		}
		try {
			// A POST with a null body writes nothing but still reads the response code.
			if (isPost && body != null) {
				OutputStream os = connection.getOutputStream();
				os.write(body);
				os.flush();
				os.close();
			}
			responseCode = connection.getResponseCode();
			responseMessage = connection.getResponseMessage();
		} catch (IOException e) {
			e.printStackTrace();
			responseCode = -1;
		}
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	/**
	 * 读回包体；gzip为true且服务器以gzip编码时解压。响应码不是200时返回null
	 */
	public byte[] readResponse(boolean gzip) {
		// Every code other than 200, including other 2xx codes, yields null.
		if (connection == null || responseCode != HttpURLConnection.HTTP_OK) {
			return null;
		}
		InputStream is = null;
		try {
			is = connection.getInputStream();
			if (gzip && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
				is = new GZIPInputStream(is);
			}
			return readAll(is);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The outermost stream is closed, and closing a GZIPInputStream also closes the stream
			// it wraps.
			closeQuietly(is);
		}
	}

	/**
	 * 读回未经解压的包体
	 */
	public byte[] readBytes() {
		return readResponse(false);
	}

	public void close() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}

	public void release() {
		close();
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = is.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		return bos.toByteArray();
	}

	private static void closeQuietly(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static String appendParams(String url, Map<String, String> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		// The separator is '&' when a query already exists. For example, "a?x=1" with {k: "v w"}
		// becomes "a?x=1&k=v+w".
		sb.append(url.indexOf('?') >= 0 ? '&' : '?');
		boolean first = true;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (!first) {
				sb.append('&');
			}
			first = false;
			try {
				// A null value is encoded as an empty string, giving "k=".
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
