/*
 * Sends one protocol request as an HTTP POST and hands a single integer result code to a listener.
 * Callers build the task, supply request, listener, headers, net and optionally a decoder through
 * the setters, then invoke run on a worker thread. abort can interrupt the post from another
 * thread. run wraps the request, compresses and encrypts the body, posts it while holding a
 * partial wake lock, then decrypts, decompresses and decodes the reply in reverse order. Early
 * checks, HTTP, protocol and exception outcomes all go through reportResult, which builds a
 * statistics record and notifies the listener.
 */
package com.tencent.assistant.protocol;

import android.os.PowerManager;
import android.os.SystemClock;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.net.NetInfo;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.protocol.jce.Net;
import com.tencent.assistant.protocol.jce.Request;
import com.tencent.assistant.protocol.jce.Response;
import com.tencent.assistant.protocol.jce.RspHead;
import com.tencent.assistant.protocol.jce.StatApiInvoking;
import com.tencent.assistant.utils.ZipUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.ByteArrayBuffer;

public class NetWorkTask implements Runnable {
    /**
     * Passed into the request envelope and echoed back to the listener so callers can match
     * replies to tasks.
     */
    private int taskId;
    private HttpClient httpClient = null;
    /**
     * Holds the in-flight post so abort, called from another thread, can reach it.
     */
    private HttpPost httpPost = null;
    private String url = null;
    private HashMap headers = null;
    private INetWorkListener listener = null;
    private JceStruct request = null;
    /**
     * Stays -1 until run derives it from the request; it selects the security level and is
     * recorded in statistics.
     */
    private int cmdId = -1;
    private ProtocolDecoder decoder = CommonProtocolDecoder.getInstance();
    private boolean cancelled = false;
    private Net net = null;
    /**
     * Taken at construction, so reported timings include any wait before run starts.
     */
    private final long startTime = System.currentTimeMillis();

    public NetWorkTask(HttpClient httpClient, String url, int taskId) {
        this.taskId = taskId;
        this.httpClient = httpClient;
        this.url = url;
        this.cancelled = false;
    }

    public int getTaskId() {
        return this.taskId;
    }

    @Override
    public void run() {
        // Derived before the early checks so that failures like -800 still carry the command id in
        // their statistics.
        if (this.request != null) {
            this.cmdId = ProtocolPackage.getCmdId(this.request);
        }
        if (this.cancelled) {
            // Early failures are reported after a 50 ms sleep on the running thread rather than
            // immediately.
            SystemClock.sleep(50);
            reportResult(-801, null, null, null);
        } else if (!NetworkUtil.isNetworkActive()) {
            SystemClock.sleep(50);
            reportResult(-800, null, null, null);
        } else if (this.httpClient == null || this.url == null || this.request == null) {
            SystemClock.sleep(50);
            reportResult(-802, null, null, null);
        } else {
            if (!Global.isInitialized()) {
                Global.init();
            }
            HttpPost post = new HttpPost(this.url);
            // Stored before execute so an abort issued during the network call finds the post.
            this.httpPost = post;
            post.addHeader("User-Agent", "TMA/5.3.0");
            post.addHeader("Content-Type", "application/octet-stream");
            // custom headers are not sent to the WAP host
            if (!this.url.contains("wap.example")) {
                addHeaders(post, this.headers);
            }
            HttpEntity httpEntity = null;
            PowerManager.WakeLock wakeLock = null;
            try {
                Request innerRequest = ProtocolPackage.createRequest(this.cmdId, getTaskId(), this.net, this.request);
                // packFlag bit 1 marks a compressed body and bit 2 an encrypted one. A 300-byte
                // body is compressed (flag 1) and then encrypted (flag 3). A 200-byte body is only
                // encrypted (flag 2).
                innerRequest.head.packFlag = (byte) 0;
                if (innerRequest.body.length > 256) {
                    innerRequest.body = ZipUtils.compress(innerRequest.body);
                    innerRequest.head.packFlag = (byte) (innerRequest.head.packFlag | 1);
                }
                // Security level 1 picks cryptData, any other level cryptDataWithNone. The
                // response path makes the same choice so both directions match.
                if (ProtocalSecurityLevelTable.getSecurityLevel(this.cmdId) == 1) {
                    innerRequest.body = LoginProxy.getInstance().cryptData(true, innerRequest.body);
                } else {
                    innerRequest.body = LoginProxy.getInstance().cryptDataWithNone(true, innerRequest.body);
                }
                innerRequest.head.packFlag = (byte) (innerRequest.head.packFlag | 2);
                byte[] data = ProtocolPackage.serializeRequest(innerRequest);
                post.setEntity(new ByteArrayEntity(data));
                // A partial wake lock keeps the CPU running during the blocking execute. Because
                // it is not reference counted, the single release in finally frees it.
                wakeLock = ((PowerManager) AstApp.getInstanceBlocking().getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
                HttpResponse response = this.httpClient.execute(post);
                // Captured before the status checks so finally can consume the entity even for
                // non-200 or text replies.
                httpEntity = response != null ? response.getEntity() : null;
                if (response == null) {
                    reportResult(-841, null, null, null);
                } else if (response.getStatusLine().getStatusCode() != 200) {
                    // Non-200 statuses are reported as they are, for example 404. Positive codes
                    // are therefore HTTP statuses, and negative ones are local or protocol errors.
                    reportResult(response.getStatusLine().getStatusCode(), null, null, null);
                } else if (HttpClientUtils.isTextResponse(response)) {
                    reportResult(-803, null, null, null);
                } else {
                    httpEntity = response.getEntity();
                    if (httpEntity != null) {
                        // Pre-sizes the buffer from the declared length. An unknown length of -1
                        // is clamped to 0, and the buffer grows as chunks are appended.
                        ByteArrayBuffer buffer = new ByteArrayBuffer((int) Math.max(httpEntity.getContentLength(), 0));
                        InputStream is = httpEntity.getContent();
                        byte[] buf = new byte[2048];
                        while (true) {
                            // Reads in 2048-byte chunks until end of stream.
                            int read = is.read(buf);
                            if (read == -1) {
                                break;
                            }
                            buffer.append(buf, 0, read);
                        }
                        byte[] responseData = buffer.toByteArray();
                        Response innerResponse = this.decoder.decodeResponse(responseData);
                        if (innerResponse == null) {
                            reportResult(-861, null, null, null);
                        } else if (innerResponse.head != null && innerResponse.head.ret == 0) {
                            // Any identity in a successful head is passed to the login proxy
                            // before the body is unpacked.
                            if (innerResponse.head.identity != null) {
                                LoginProxy.getInstance().onTicketReceived(innerResponse.head.identity);
                            }
                            // Decryption comes before decompression because the sender compresses
                            // first and then encrypts. Swapping the steps would feed ciphertext to
                            // the decompressor.
                            if ((innerResponse.head.packFlag & 2) == 2) {
                                if (ProtocalSecurityLevelTable.getSecurityLevel(this.cmdId) == 1) {
                                    innerResponse.body = LoginProxy.getInstance().cryptData(false, innerResponse.body);
                                } else {
                                    innerResponse.body = LoginProxy.getInstance().cryptDataWithNone(false, innerResponse.body);
                                }
                                // An empty result after decryption reports -872. The return skips
                                // decoding, but finally still releases the lock and the entity.
                                if (innerResponse.body == null || innerResponse.body.length == 0) {
                                    reportResult(-872, null, null, null);
                                    return;
                                }
                            }
                            if ((innerResponse.head.packFlag & 1) == 1) {
                                innerResponse.body = ZipUtils.decompress(innerResponse.body);
                                if (innerResponse.body == null || innerResponse.body.length == 0) {
                                    reportResult(-871, null, null, null);
                                    return;
                                }
                            }
                            // The original request is passed along with the body. Only a non-null
                            // struct counts as success, and only then is the response head
                            // forwarded.
                            JceStruct decoded = this.decoder.decodeStruct(this.request, innerResponse.body);
                            if (decoded != null) {
                                reportResult(0, null, innerResponse.head, decoded);
                            } else {
                                reportResult(-862, null, null, null);
                            }
                        } else if (innerResponse.head != null) {
                            reportResult(innerResponse.head.ret, null, null, null);
                        } else {
                            reportResult(-840, null, null, null);
                        }
                    } else {
                        reportResult(-840, null, null, null);
                    }
                }
            } catch (MalformedURLException e) {
                reportResult(-820, null, null, null);
            } catch (ClientProtocolException e) {
                reportResult(-821, null, null, null);
            } catch (ConnectTimeoutException e) {
                reportResult(-822, null, null, null);
            } catch (ConnectException e) {
                reportResult(-824, null, null, null);
            } catch (SocketTimeoutException e) {
                reportResult(-823, null, null, null);
            } catch (SocketException e) {
                reportResult(-825, null, null, null);
            } catch (IOException e) {
                // An IOException raised because abort was called reports -801, the same code as a
                // cancelled task. Other I/O failures report -826.
                reportResult(post.isAborted() ? -801 : -826, null, null, null);
            } catch (Exception e) {
                // Only these two branches pass an exception on, so only they get a stack trace in
                // errorDetail.
                reportResult(-827, e, null, null);
            } catch (Throwable th) {
                th.printStackTrace();
                reportResult(-827, new RuntimeException(th), null, null);
            } finally {
                // Runs on every exit path. The null check covers failures thrown before the lock
                // was created.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                if (httpEntity != null) {
                    try {
                        // Consuming the entity releases its stream so the client can reuse the
                        // connection.
                        httpEntity.consumeContent();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Aborting makes execute or the stream read throw an IOException, which run reports as -801.
     * Clearing the field makes repeated calls do nothing.
     */
    public void abort() {
        if (this.httpPost != null) {
            this.httpPost.abort();
            this.httpPost = null;
        }
    }

    /**
     * Sent with the post unless the URL contains the WAP host string. Keys and values are sent as
     * their toString forms.
     */
    public void setHeaders(HashMap headers) {
        this.headers = headers;
    }

    public void setListener(INetWorkListener listener) {
        this.listener = listener;
    }

    public void setRequest(JceStruct request) {
        this.request = request;
    }

    public void setDecoder(ProtocolDecoder decoder) {
        this.decoder = decoder;
    }

    public void setNet(Net net) {
        this.net = net;
    }

    private void addHeaders(HttpPost post, HashMap headerMap) {
        // A null post or map adds nothing.
        if (!(post == null || headerMap == null)) {
            for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
                post.addHeader(entry.getKey().toString(), entry.getValue().toString());
            }
        }
    }

    /**
     * Builds the statistics record for every result. A stack trace is attached only when the code
     * is neither 0 nor -800 and an exception was passed. With no listener set, the result is not
     * delivered anywhere.
     */
    protected void reportResult(int returnCode, Exception e, RspHead head, JceStruct response) {
        StringWriter writer = null;
        PrintWriter pwriter = null;
        StatApiInvoking statApi = createStatApi(returnCode);
        if (returnCode != 0 && returnCode != -800 && e != null) {
            try {
                writer = new StringWriter();
                pwriter = new PrintWriter(writer);
                // The stack trace is stored as bytes in the platform default charset.
                e.printStackTrace(pwriter);
                writer.flush();
                statApi.errorDetail = writer.toString().getBytes();
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                if (pwriter != null) {
                    pwriter.close();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                if (pwriter != null) {
                    pwriter.close();
                }
            } catch (Throwable th) {
                // Closes both writers before rethrowing, so a Throwable escaping the trace capture
                // still propagates to run.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                }
                if (pwriter != null) {
                    pwriter.close();
                }
                throw th;
            }
        }
        if (this.listener != null) {
            this.listener.onNetworkResponse(this.taskId, returnCode, this.request, head, response, this.startTime);
        }
    }

    private StatApiInvoking createStatApi(int returnCode) {
        StatApiInvoking statApiInvoking = new StatApiInvoking();
        statApiInvoking.cmdId = this.cmdId;
        // Both times are shifted onto the server clock. With start 1000 and offset 500, startTime
        // becomes 1500.
        statApiInvoking.startTime = this.startTime + Settings.getInstance().getServerTimeOffset();
        statApiInvoking.endTime = System.currentTimeMillis() + Settings.getInstance().getServerTimeOffset();
        statApiInvoking.url = this.url;
        statApiInvoking.tag = Global.getTag();
        // Narrowed to short. HTTP statuses and the local codes down to -872 fit in that range.
        statApiInvoking.resultCode = (short) returnCode;
        NetInfo netInfo = NetworkUtil.getNetInfo();
        // The requested net type comes from the Net given through setNet. The remaining network
        // fields come from the current NetInfo.
        statApiInvoking.requestNetType = this.net.netType;
        statApiInvoking.networkType = netInfo.networkType;
        statApiInvoking.networkName = netInfo.networkName;
        statApiInvoking.isWap = (byte) (netInfo.isWap ? 1 : 0);
        return statApiInvoking;
    }
}
