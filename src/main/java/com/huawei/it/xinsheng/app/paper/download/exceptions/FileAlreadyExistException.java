/*
 * Download exception signalling that the target file already exists; it only passes its message
 * on.
 */
package com.huawei.it.xinsheng.app.paper.download.exceptions;

/**
 * 文件已经存在异常
 *
 */
public class FileAlreadyExistException extends DownloadException {

    private static final long serialVersionUID = 1;

    /**
     * construction method
     */
    public FileAlreadyExistException(String string) {
        super(string);

    }

}
