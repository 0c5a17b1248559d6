/*
 * Reads and writes int values in the app's private SharedPreferences files, each call opening the
 * file named by its first argument through the application context.
 */
package z.td.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

import z.td.component.manager.ContextManager;

/**
 * Values kept in the application's SharedPreferences files, by file name and key.
 */
public final class SPUtils {

    private SPUtils() {
    }

    private static SharedPreferences prefs(String name) {
        return ContextManager.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt(String name, String key, int defValue) {
        return prefs(name).getInt(key, defValue);
    }

    public static void putInt(String name, String key, int value) {
        // apply updates the in-memory values at once and writes the file asynchronously, so a
        // following getInt already sees the new value.
        prefs(name).edit().putInt(key, value).apply();
    }
}
