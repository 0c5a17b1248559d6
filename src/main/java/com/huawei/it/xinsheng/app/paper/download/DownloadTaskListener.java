/*
 * Callbacks a DownloadTask makes on the UI thread, each handed the task to read its state.
 */
package com.huawei.it.xinsheng.app.paper.download;

public interface DownloadTaskListener {

	void preDownload(DownloadTask task);

	void finishDownload(DownloadTask task);

	public void errorDownload(DownloadTask task, Exception e, String fileName, String savePath);

	void updateProcess(DownloadTask task);
}
