/*
 * Runs HTTP requests for a listener. request captures the response class, headers and POST
 * parameters on the calling thread; then a shared worker pool fetches the body, writes it to the
 * cache or falls back to the cache, and converts it, and deliver posts the outcome to the main
 * looper. A request number shared by request, stopLoad and deliver lets only the latest request
 * reach the listener and clear the loading flag. request is package-private so a wrapper can pass
 * its own URL and an OnAnswer hook.
 */
package z.td.component.protocol.publics.protocol.impl;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import z.td.component.manager.ContextManager;
import z.td.component.protocol.publics.callback.IBaseCall;
import z.td.component.protocol.publics.convert.ResponseConverter;
import z.td.component.protocol.publics.protocol.IProtNetAble;
import z.td.component.utils.LogUtil;
import z.td.component.utils.TdZ;

/**
 * The HTTP protocol: a GET of the URL (or a form POST of the parameters set) with
 * HttpURLConnection on a worker thread, the body read as UTF-8 and converted there to the
 * listener's response class, the outcome posted to the main looper. With the cache on, every
 * answer to a GET is kept in a file of the app's cache folder and served when a later request of
 * the same URL fails.
 */
public class ZNetProtocol<T> implements IProtNetAble<T> {

    private static final String TAG = "ZNetProtocol";

    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context mContext;

    private final boolean mUseCache;

    private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();

    private String mUrl;

    private Map<String, String> mPostParams;

    private IBaseCall<? extends T> mListener;

    /** Number of the latest request; answers of older numbers are dropped. */
    private int mRequestSeq;

    private boolean mLoading;

    public ZNetProtocol(Context context, boolean useCache) {
        // Holding the application context, when there is one, keeps the protocol from holding an
        // Activity; it is used only to find the cache folder.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mUseCache = useCache;
    }

    @Override
    public ZNetProtocol<T> setReqUrl(String url) {
        mUrl = url;
        return this;
    }

    @Override
    public String getReqUrl() {
        return mUrl;
    }

    @Override
    public ZNetProtocol<T> setListener(IBaseCall<? extends T> listener) {
        mListener = listener;
        return this;
    }

    public IBaseCall<? extends T> getListener() {
        return mListener;
    }

    @Override
    public ZNetProtocol<T> addReqHeader(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    @Override
    public ZNetProtocol<T> setPostParams(Map<String, String> params) {
        // The map is copied, so later changes the caller makes do not reach requests, and a
        // request in flight keeps the map it started with.
        mPostParams = params == null ? null : new LinkedHashMap<String, String>(params);
        return this;
    }

    @Override
    public void loadData() {
        request(mUrl, mListener, null);
    }

    @Override
    public void stopLoad() {
        mRequestSeq++;
        mLoading = false;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public <P> P getWappedProt(Class<P> clazz) {
        return clazz.isInstance(this) ? clazz.cast(this) : null;
    }

    /**
     * Called on the main thread with a converted answer just before the listener gets it.
     */
    interface OnAnswer {
        void beforeDeliver();
    }

    /**
     * Requests the URL for the listener. onAnswer runs (on the main thread) before a successful
     * answer is delivered.
     */
    void request(final String url, final IBaseCall<? extends T> listener, final OnAnswer onAnswer) {
        // Each call takes a new number; an answer still on its way from an earlier call fails the
        // check in deliver and is dropped.
        final int seq = ++mRequestSeq;
        mLoading = true;
        if (listener != null) {
            listener.onRequestBefore();
        }
        final Class<?> clazz = listener != null ? listener.getResponseClazz() : String.class;
        // Headers are copied, so addReqHeader calls made after this point only affect later
        // requests.
        final Map<String, String> headers = new LinkedHashMap<String, String>(mHeaders);
        final Map<String, String> post = mPostParams;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                int code = 0;
                String error = null;
                String body = null;
                try {
                    body = fetch(url, headers, post);
                    if (mUseCache && post == null) {
                        writeCache(url, body);
                    }
                } catch (HttpError e) {
                    code = e.code;
                    error = e.getMessage();
                } catch (IOException e) {
                    code = -1;
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                // The cache is tried only for a GET that produced no body; an answer read from it
                // counts as a success, because the conversion below clears the error left by the
                // fetch.
                if (body == null && mUseCache && post == null) {
                    body = readCache(url);
                    if (body != null) {
                        LogUtil.developerLog(TAG, "served from cache: " + url);
                    }
                }
                if (body != null) {
                    try {
                        result = ResponseConverter.convert(body, clazz);
                        error = null;
                    } catch (Exception e) {
                        code = -2;
                        error = "cannot read the answer as " + (clazz == null ? "String" : clazz.getSimpleName())
                                + ": " + e.getMessage();
                    }
                }
                // Every outcome, stale or not, is posted; whether it still counts is decided on
                // the main thread.
                deliver(seq, listener, result, code, error, onAnswer);
            }
        });
    }

    private void deliver(final int seq, final IBaseCall<? extends T> listener, final Object result,
                         final int code, final String error, final OnAnswer onAnswer) {
        ContextManager.getMainHandler().post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // Only the latest request clears mLoading, so isLoading stays true while a newer
                // request is running.
                if (seq != mRequestSeq) {
                    return;
                }
                mLoading = false;
                if (listener == null) {
                    return;
                }
                // The listener's type argument is unknown here, so the converted Object is handed
                // over through an unchecked cast; its class came from getResponseClazz.
                IBaseCall<Object> call = (IBaseCall<Object>) listener;
                if (error == null) {
                    // OnAnswer runs just before a success reaches the listener, so any state it
                    // updates is already visible inside onResponseClass; it is skipped for errors.
                    if (onAnswer != null) {
                        onAnswer.beforeDeliver();
                    }
                    call.onResponseClass(result);
                } else {
                    call.onErrorResponse(code, error);
                }
                call.onRequestAfter();
            }
        });
    }

    private static final class HttpError extends IOException {
        final int code;

        HttpError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static String fetch(String url, Map<String, String> headers, Map<String, String> post)
            throws IOException {
        if (url == null) {
            throw new IOException("no request url");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            // Connecting and each read time out separately after 15 seconds.
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post != null) {
                byte[] form = formBody(post);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Set after the custom headers, so it replaces a Content-Type added with
                // addReqHeader.
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The body length is known in advance, so it is streamed with that length instead
                // of being buffered by the connection.
                conn.setFixedLengthStreamingMode(form.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(form);
                } finally {
                    TdZ.closeQuietly(out);
                }
            }
            int code = conn.getResponseCode();
            // Any status outside 200 to 299, e.g. 404, becomes an HttpError with code 404 and
            // message "HTTP 404".
            if (code < 200 || code >= 300) {
                throw new HttpError(code, "HTTP " + code);
            }
            in = conn.getInputStream();
            return readText(in);
        } finally {
            TdZ.closeQuietly(in);
            conn.disconnect();
        }
    }

    private static byte[] formBody(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are encoded as UTF-8 form data in map order, with a null value
            // becoming empty: {q: "a b", n: null} gives "q=a+b&n=".
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes("UTF-8");
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Bytes are decoded once at the end, so a multi-byte character split across two reads is
        // not broken.
        return new String(out.toByteArray(), "UTF-8");
    }

    private File cacheFile(String url) {
        File dir = new File(mContext.getCacheDir(), "zprotocol");
        // The name is the URL's hash in hex plus its length; a URL of 30 characters whose hash is
        // 255 is stored as "ff_30".
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    private void writeCache(String url, String body) {
        File file = cacheFile(url);
        FileOutputStream out = null;
        try {
            // The folder is made on demand; a failed write is only logged and the answer is still
            // delivered.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(body.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtil.developerLog(TAG, "cache write failed: " + e.getMessage());
        } finally {
            TdZ.closeQuietly(out);
        }
    }

    private String readCache(String url) {
        File file = cacheFile(url);
        // A missing file or a read error gives null, and the request then reports the fetch's own
        // error.
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return readText(in);
        } catch (IOException e) {
            return null;
        } finally {
            TdZ.closeQuietly(in);
        }
    }
}
