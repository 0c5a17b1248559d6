package host;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import z.td.component.manager.ContextManager;

/**
 * Stand-in for the plug-in host's Application (the larger app that loads this plug-in).
 * At start it adds the resource packages of the host and its libraries (0x7a, 0x47, 0x3f, 0x7f,
 * built by tools/build_res.py onto the class path) to the app's AssetManager, as the host does for
 * its plug-ins, and signs in a sample user, as the host's own sign-in would. Like the host, it
 * tells its screens of network changes with the local broadcast "network_state_action".
 */
public class HostApplication extends Application {

    private static final String[] HOST_PACKAGES = {"res-7a", "res-47", "res-3f", "res-7f"};

    @Override
    public void onCreate() {
        super.onCreate();
        ContextManager.init(this);
        AssetManager assets = getAssets();
        for (String name : HOST_PACKAGES) {
            URL url = HostApplication.class.getClassLoader().getResource("paper-res/" + name + ".apk");
            if (url == null) {
                throw new IllegalStateException("host resource package missing: " + name);
            }
            try {
                assets.addAssetPath(new File(url.toURI()).getAbsolutePath());
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        signIn();
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("network_state_action"));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Stores a sample user and the nick it posts under where UserInfo and NickInfo read them
     * (SharedPreferences "xs_user"), unless a user is stored already.
     */
    private void signIn() {
        SharedPreferences prefs = getSharedPreferences("xs_user", Context.MODE_PRIVATE);
        if (prefs.contains("userId")) {
            return;
        }
        prefs.edit()
                .putInt("userId", 10001)
                .putString("userName", "reader")
                .putInt("userType", 1)
                .putString("maskId", "501")
                .putString("maskName", "Sample Reader")
                .putString("faceUrl", "")
                .putString("trueName", "Sample Reader")
                .commit();
    }
}
