package z.td.component.utils;

import android.os.StatFs;

import java.io.File;
import java.io.IOException;

import z.td.component.manager.ContextManager;

/**
 * Storage of the downloads: free space and folders.
 */
public final class SDcardManager {

    private SDcardManager() {
    }

    /**
     * Free bytes of the storage that holds the app's files, where downloads are saved.
     */
    public static long getAvailableStorage() {
        File dir = ContextManager.getAppContext().getFilesDir();
        return new StatFs(dir.getPath()).getAvailableBytes();
    }

    /**
     * Creates the folder and its missing parents.
     *
     * @throws IOException when the folder does not exist afterwards
     */
    public static void mkdir(String path) throws IOException {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create folder " + path);
        }
    }
}
