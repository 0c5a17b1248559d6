package z.td.component.manager.image.interfaces;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Callbacks of one image load, on the main thread. The drawable is the placeholder shown at that
 * step, or null.
 */
public interface OnImageLoadListener {

    void onLoadStart(String imageUri, Drawable drawable);

    void onLoadError(String imageUri, Drawable drawable, Throwable throwable);

    void onLoadComplete(String imageUri, Drawable drawable, Bitmap bitmap);

    /**
     * The load ended without a result because its screen went away.
     */
    void onLoadCancel(String imageUri, Drawable drawable);
}
