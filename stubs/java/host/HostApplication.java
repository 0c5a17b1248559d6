package host;

import android.app.Application;
import android.content.res.AssetManager;

import java.net.URISyntaxException;
import java.net.URL;

import java.io.File;

/**
 * Stand-in for the plug-in host's Application (the larger app that loads this plug-in).
 * At start it adds the resource packages of the host and its libraries (0x7a, 0x47, 0x3f, 0x7f,
 * built by tools/build_res.py onto the class path) to the app's AssetManager, as the host does for
 * its plug-ins, and signs in a sample user, as the host's own sign-in would.
 */
public class HostApplication extends Application {

    private static final String[] HOST_PACKAGES = {"res-7a", "res-47", "res-3f", "res-7f"};

    @Override
    public void onCreate() {
        super.onCreate();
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
    }
}
