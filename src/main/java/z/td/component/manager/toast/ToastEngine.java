package z.td.component.manager.toast;

import android.widget.Toast;

import z.td.component.manager.ContextManager;

/**
 * Shows short toasts on the application context, from any thread.
 */
public final class ToastEngine {

    private ToastEngine() {
    }

    /**
     * Shows the text of a string resource.
     */
    public static void $(int resId) {
        $(ContextManager.getAppContext().getString(resId));
    }

    /**
     * Shows the text; an empty or null text shows nothing.
     */
    public static void $(final CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        ContextManager.doInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ContextManager.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
