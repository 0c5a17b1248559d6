package z.td.component.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import z.td.component.manager.ContextManager;

/**
 * Resources of the application context, by id.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static Resources getResources() {
        return ContextManager.getAppContext().getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    /**
     * The string resource formatted with the arguments.
     */
    public static String getString(int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    public static int getColor(int id) {
        return getResources().getColor(id, null);
    }

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dip2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Inflates the layout without a parent.
     */
    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Inflates the layout into the parent, which it is attached to; returns the parent then.
     */
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent);
    }
}
