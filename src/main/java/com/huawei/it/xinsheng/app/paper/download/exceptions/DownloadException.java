/*
 * A checked exception, so each method that throws it must declare it and its callers must handle
 * it.
 */
package com.huawei.it.xinsheng.app.paper.download.exceptions;

/**
 * 下载过程中出现的异常的基类，消息说明下载失败的原因
 */
public class DownloadException extends Exception {

    private static final long serialVersionUID = 1;

    public DownloadException(String message) {
        super(message);
    }
}
