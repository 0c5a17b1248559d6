package z.td.component.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application context for the library and runs work on the main thread.
 */
public final class ContextManager {

    private static Context sAppContext;

    private static Handler sMainHandler;

    private ContextManager() {
    }

    /**
     * Sets the application context; the host's Application calls this at start. Any context given
     * is reduced to its application context.
     */
    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sAppContext = app != null ? app : context;
        }
    }

    /**
     * The application context. Until {@link #init} has run it is taken from the running
     * application of the process.
     */
    public static Context getAppContext() {
        if (sAppContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sAppContext = (Context) app;
                }
            } catch (Exception e) {
                // No running application: the context stays unset.
            }
        }
        return sAppContext;
    }

    /**
     * Runs the task at once when called on the main thread, else posts it to the main thread.
     */
    public static void doInMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            getMainHandler().post(task);
        }
    }

    /**
     * The handler of the main looper.
     */
    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
