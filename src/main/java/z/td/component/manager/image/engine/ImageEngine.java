package z.td.component.manager.image.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import com.huawei.it.xinsheng.app.paper.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import z.td.component.manager.ContextManager;
import z.td.component.manager.image.interfaces.OnImageLoadListener;
import z.td.component.utils.TdZ;

/**
 * Loads images from http(s) URLs, file URLs and file paths into image views or callbacks. Bytes
 * are fetched and decoded with BitmapFactory on worker threads; results are delivered on the main
 * thread and kept in a memory cache by URL.
 */
public final class ImageEngine {

    private static final ImageEngine INSTANCE = new ImageEngine();

    private static final int TIMEOUT_MS = 15000;

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

    /** Decoded bitmaps by URL, limited to an eighth of the heap. */
    private final LruCache<String, Bitmap> mCache =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private ImageEngine() {
    }

    public static ImageEngine get() {
        return INSTANCE;
    }

    /**
     * Shows the image of the URL in the view; the view is cleared while it loads and on error.
     */
    public void displayImage(Context context, ImageView imageView, String url) {
        displayImage(context, imageView, url, 0, 0);
    }

    /**
     * Shows the image of the URL in the view, with the loading drawable while it loads and the
     * error drawable when it fails (0 for none). A view that was given another URL meanwhile keeps
     * that one.
     */
    public void displayImage(Context context, final ImageView imageView, final String url,
                             final int loadingResId, final int errorResId) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(R.id.z_image_url_tag, url);
        Bitmap cached = url == null ? null : mCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        setDrawableRes(imageView, loadingResId);
        load(url, new Callback() {
            @Override
            public void onLoaded(Bitmap bitmap, Throwable error) {
                if (!isSame(url, imageView.getTag(R.id.z_image_url_tag))) {
                    return;
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    setDrawableRes(imageView, errorResId);
                }
            }
        });
    }

    /**
     * Loads the image of the URL and reports start, then completion (with the bitmap), error or
     * cancel (when the context is an activity that finished meanwhile).
     */
    public void displayImage(Context context, final String url, final OnImageLoadListener listener) {
        listener.onLoadStart(url, null);
        Bitmap cached = url == null ? null : mCache.get(url);
        if (cached != null) {
            listener.onLoadComplete(url, null, cached);
            return;
        }
        final Context ctx = context;
        load(url, new Callback() {
            @Override
            public void onLoaded(Bitmap bitmap, Throwable error) {
                if (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed())) {
                    listener.onLoadCancel(url, null);
                } else if (bitmap != null) {
                    listener.onLoadComplete(url, null, bitmap);
                } else {
                    listener.onLoadError(url, null, error);
                }
            }
        });
    }

    private interface Callback {
        /** On the main thread: the bitmap, or null and the error. */
        void onLoaded(Bitmap bitmap, Throwable error);
    }

    private void load(final String url, final Callback callback) {
        if (url == null || url.trim().length() == 0) {
            callback.onLoaded(null, new IOException("no image url"));
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    byte[] bytes = readBytes(url.trim());
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        error = new IOException("not an image: " + url);
                    } else {
                        mCache.put(url, bitmap);
                    }
                } catch (Throwable t) {
                    error = t;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error;
                ContextManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(result, failure);
                    }
                });
            }
        });
    }

    private static byte[] readBytes(String url) throws IOException {
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            String lower = url.toLowerCase();
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                in = conn.getInputStream();
            } else if (lower.startsWith("file://")) {
                in = new FileInputStream(Uri.parse(url).getPath());
            } else {
                in = new FileInputStream(url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            TdZ.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void setDrawableRes(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        } else {
            view.setImageDrawable((Drawable) null);
        }
    }

    private static boolean isSame(String a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
