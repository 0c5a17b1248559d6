package z.td.component.constant;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import z.td.component.manager.ContextManager;

/**
 * The app's named in-process broadcasts. Each is sent and received through the
 * LocalBroadcastManager of the application context under its {@link #action}.
 */
public enum Broadcast {
    /** The list font size changed. */
    CHANGE_FONT_SIZE,
    /** The title bar was tapped: the visible list refreshes. */
    REFRESH_HEADLINE,
    /** A paper list announces its date and name ("createDate", "cateName") for the title. */
    SET_PAPER_TITLE,
    /** The article pager reports its page ("index") to the issue list. */
    REFRESH_PAPER;

    private static final String ACTION_PREFIX = "com.huawei.it.xinsheng.xscomponent.broadcast.";

    /** The intent action of this broadcast. */
    public final String action;

    Broadcast() {
        action = ACTION_PREFIX + name();
    }

    /**
     * Sends the broadcast without extras.
     */
    public void send() {
        send(new Intent());
    }

    /**
     * Sends the broadcast with one int extra.
     */
    public void send(String key, int value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        send(intent);
    }

    /**
     * Sends the given intent, with its action set to this broadcast's.
     */
    public void send(Intent intent) {
        intent.setAction(action);
        LocalBroadcastManager.getInstance(ContextManager.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Registers the receiver for this broadcast until {@link #unregisterReceiver} is called.
     */
    public void registerReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(ContextManager.getAppContext())
                .registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Removes the receiver from every broadcast it was registered for.
     */
    public static void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(ContextManager.getAppContext()).unregisterReceiver(receiver);
    }
}
