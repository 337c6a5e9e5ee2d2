/*
 * Sends form-encoded POST requests to a translation service on a shared pool of daemon worker
 * threads, and returns each answer to its ResponseHandler through the main looper. The four public
 * entry points differ only in the path appended to the server address. send builds the body,
 * registers a Call under the caller's Context and queues the request. The calls map is shared by
 * worker threads, the main thread and cancel, so every access to it holds its lock. A Call leaves
 * the map when its answer is delivered, or when cancel removes its context's whole list.
 */
package com.baidu.baidutranslate.openapi.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.baidutranslate.openapi.http.ResponseHandler;
import com.baidu.baidutranslate.openapi.util.Logger;
import com.baidu.baidutranslate.openapi.util.ZipUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 在线翻译请求: each call POSTs appid, q, from and to (form encoded) to the service on a worker
 * thread and hands the answer to its handler on the main thread.
 * <p>
 * The service address is the system property {@value #SERVER_PROPERTY} (default
 * {@value #DEFAULT_SERVER}); {@value #TIMEOUT_PROPERTY} sets the connect and read timeout in ms.
 */
public class TranslateRequest {

    /**
     * Read on each request rather than once, so changing the property affects only requests
     * started afterwards.
     */
    public static final String SERVER_PROPERTY = "translate.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765";
    public static final String TIMEOUT_PROPERTY = "translate.server.timeout";
    /**
     * Used for both the connect and the read timeout when the timeout property is unset or not an
     * integer.
     */
    private static final int DEFAULT_TIMEOUT = 10000;

    /**
     * Threads are created on demand and reused when idle; as daemon threads they do not keep the
     * process alive while a request is pending.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TranslateRequest");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Requests not yet delivered to their handlers, by the context that started them.
     */
    private static final Map<Context, List<Call>> calls = new WeakHashMap<Context, List<Call>>();

    /**
     * Per-request state shared by the worker, the main thread and cancel; both fields are volatile
     * because cancel may run on any thread.
     */
    private static class Call {
        volatile boolean cancelled;
        volatile HttpURLConnection connection;
    }

    public static void translate(Context context, String appId, String query, String from,
            String to, ResponseHandler handler) {
        send(context, "/translate", appId, query, from, to, handler);
    }

    public static void translateV2(Context context, String appId, String query, String from,
            String to, ResponseHandler handler) {
        send(context, "/v2/translate", appId, query, from, to, handler);
    }

    public static void lookup(Context context, String appId, String query, String from,
            String to, ResponseHandler handler) {
        send(context, "/lookup", appId, query, from, to, handler);
    }

    public static void lookupV2(Context context, String appId, String query, String from,
            String to, ResponseHandler handler) {
        send(context, "/v2/lookup", appId, query, from, to, handler);
    }

    /**
     * 取消该context的所有请求: their handlers are not called.
     */
    public static void cancel(Context context) {
        // The list is removed under the lock but walked outside it. Each call is only flagged and
        // disconnected, so its worker still finishes and posts, and the flag then drops the
        // answer; a call whose connection is not opened yet is only flagged.
        List<Call> list;
        synchronized (calls) {
            list = calls.remove(context);
        }
        if (list != null) {
            for (Call call : list) {
                call.cancelled = true;
                HttpURLConnection connection = call.connection;
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private static void send(final Context context, final String path, String appId, String query,
            String from, String to, final ResponseHandler handler) {
        // Registering before the work is queued means cancel can reach the call from this point
        // on.
        final Call call = new Call();
        synchronized (calls) {
            List<Call> list = calls.get(context);
            if (list == null) {
                list = new ArrayList<Call>();
                calls.put(context, list);
            }
            list.add(call);
        }
        // Null values become empty, e.g. appId "a", query "hello world", from "en", to null gives
        // appid=a&q=hello+world&from=en&to=.
        final String body = "appid=" + encode(appId) + "&q=" + encode(query) + "&from="
                + encode(from) + "&to=" + encode(to);
        // Built on the main looper, so send may be called from any thread and the handler still
        // runs on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // These stay 0 and null when an IOException happens before the response code is
                // read, so the handler then gets status 0, no headers and the exception.
                int status = 0;
                Header[] headers = null;
                String response = null;
                Throwable error = null;
                try {
                    String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + path;
                    Logger.log("TranslateRequest-> " + url + "?" + body);
                    int timeout = Integer.getInteger(TIMEOUT_PROPERTY, DEFAULT_TIMEOUT);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Stored as soon as it exists so cancel can disconnect it in mid-request.
                    call.connection = connection;
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    status = connection.getResponseCode();
                    headers = readHeaders(connection);
                    // Statuses of 400 and above carry their body in the error stream, which can be
                    // null and then leaves responseString null.
                    InputStream in = status < 400 ? connection.getInputStream()
                            : connection.getErrorStream();
                    if (in != null) {
                        response = ZipUtils.readStream(in);
                    }
                } catch (IOException e) {
                    error = e;
                }
                final int statusCode = status;
                final Header[] responseHeaders = headers;
                final String responseString = response;
                final Throwable throwable = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The call stays cancellable until its answer is delivered here.
                        synchronized (calls) {
                            // Removing the call first keeps the context's list from growing with
                            // delivered calls, even when the answer is then dropped.
                            List<Call> list = calls.get(context);
                            if (list != null) {
                                list.remove(call);
                            }
                        }
                        if (call.cancelled) {
                            return;
                        }
                        // Any status outside 200 to 299 goes to onFailure with a null throwable,
                        // e.g. a 404 gives onFailure(404, headers, error body, null).
                        if (throwable == null && statusCode >= 200 && statusCode < 300) {
                            handler.onSuccess(statusCode, responseHeaders, responseString);
                        } else {
                            handler.onFailure(statusCode, responseHeaders, responseString, throwable);
                        }
                    }
                });
            }
        });
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The status line comes under a null key and is skipped, and a field with several values
     * yields one Header per value.
     */
    private static Header[] readHeaders(HttpURLConnection connection) {
        List<Header> headers = new ArrayList<Header>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new BasicHeader(field.getKey(), value));
                }
            }
        }
        return headers.toArray(new Header[headers.size()]);
    }
}
