package com.huawei.it.xinsheng.lib.publics.widget.fileselect;

import java.io.File;

/**
 * File helpers of the file picker.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Returns the File for a path; nothing is created on disk.
     */
    public static File newFile(String path) {
        return new File(path);
    }
}
