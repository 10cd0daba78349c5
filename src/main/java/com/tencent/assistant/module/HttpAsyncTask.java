/*
 * Runs one HTTP request through HttpUtil on the AsyncTask background thread, retrying timeouts,
 * and delivers the result through the main-thread handler. doInBackground calls executeRequest.
 * onPostExecute stamps the result with requestType as its seqId and posts a HttpResponseDispatcher
 * built from this task, which reads the callback and the type through the static accessors. A
 * cancelled task posts nothing.
 */
package com.tencent.assistant.module;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.assistant.module.callback.HttpRequestCallback;
import com.tencent.assistant.utils.HttpUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

import unnamed.HttpResponseDispatcher;

/**
 * 抓取http数据操作功能类
 */

public class HttpAsyncTask extends AsyncTask<Bundle, Integer, HttpUtil.ResponseData> {

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String action;
    private Context context;
    private HttpRequestCallback callback;

    private int requestType;

    public HttpAsyncTask(Context context, String url, String action, int requestType, HttpRequestCallback callback) {
        this.context = context;
        this.url = url;
        this.action = action;
        this.callback = callback;
        this.requestType = requestType;
    }

    protected HttpUtil.ResponseData executeRequest(Bundle... data) {
        HttpUtil.ResponseData responseData;
        int retryCnt = 0;
        responseData = new HttpUtil.ResponseData();
        if (isCancelled()) {
            return responseData;
        }

        // Makes up to three attempts. Connect and socket timeouts loop again, any other exception
        // stops at once, and a success returns immediately. Three timeouts in a row return the
        // last error with errorCode -1.
        do {
            if (isCancelled()) {
                return responseData;
            }
            ++retryCnt;
            try {
                // Only the first Bundle is sent; with none, the request carries no data.
                if (data != null && data.length > 0) {
                    responseData = HttpUtil.doRequest(context, url, action, data[0]);
                } else {
                    responseData = HttpUtil.doRequest(context, url, action, null);
                }
                responseData.errorCode = 0;
                return responseData;
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                responseData.errorCode = -1;
                responseData.exception = e;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                responseData.errorCode = -1;
                responseData.exception = e;
            } catch (IOException e) {
                e.printStackTrace();
                responseData.errorCode = -1;
                responseData.exception = e;
                break;
            } catch (Exception e) {
                e.printStackTrace();
                responseData.errorCode = -1;
                responseData.exception = e;
                break;
            }

        } while (retryCnt < 3);

        return responseData;
    }


    @Override
    protected HttpUtil.ResponseData doInBackground(Bundle... data) {
        HttpUtil.ResponseData result = executeRequest(data);
        return result;
    }

    protected void deliverResult(HttpUtil.ResponseData result) {

        if (isCancelled()) {
            return;
        }
        // The request type travels back as seqId so the callback can tell responses apart.
        result.seqId = requestType;
        mainHandler.post(new HttpResponseDispatcher(this, result));
    }

    @Override
    protected void onPostExecute(HttpUtil.ResponseData result) {
        deliverResult(result);
    }

    public static HttpRequestCallback getCallback(HttpAsyncTask task) {
        return task.callback;
    }

    public static int getRequestType(HttpAsyncTask task) {
        return task.requestType;
    }

}
