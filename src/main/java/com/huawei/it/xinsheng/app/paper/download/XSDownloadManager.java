package com.huawei.it.xinsheng.app.paper.download;

import android.content.Context;
import android.content.Intent;

import z.td.component.utils.ResourceUtil;

/**
 * Each request is an Intent to DownloadService. The integer "type" extra selects the action: 2
 * add, 3 pause, 4 delete, 5 continue, absent for start.
 */
public class XSDownloadManager {

	private Context context;

	public XSDownloadManager(Context context) {
		this.context = context;
	}

	/**
	 * 启动下载任务,开始下载
	 */
	public void startDownloadTask(String uid) {
		Intent intent = new Intent();
		intent.setClass(context, DownloadService.class);
		// Every request carries the current locale language under "lang".
		intent.putExtra("lang", ResourceUtil.getResources().getConfiguration().locale.getLanguage());
		context.startService(intent);
	}

	/**
	 * 添加下载任务
	 * 
	 * @param newsResult
	 */
	public void addDownloadTask(NewsDownloadResult newsResult) {
		Intent intent = new Intent();
		intent.setClass(context, DownloadService.class);
		intent.putExtra("type", 2);
		intent.putExtra("downloadInfos",  newsResult);
		intent.putExtra("lang", ResourceUtil.getResources().getConfiguration().locale.getLanguage());
		context.startService(intent);
	}

	/**
	 * 删除下载记录，停止下载任务
	 */
	public void deleteFile(String id, String file_path, String file_name) {
		Intent intent = new Intent();
		intent.setClass(context, DownloadService.class);
		intent.putExtra("type", 4);
		// The id argument is sent under the "url" key; the service matches tasks by it.
		intent.putExtra("url", id);
		intent.putExtra("fileName", file_name);
		intent.putExtra("savePath", file_path);
		intent.putExtra("lang", ResourceUtil.getResources().getConfiguration().locale.getLanguage());
		context.startService(intent);
	}

	/**
	 * 暂停下载
	 */
	public void pauseDownloadTask(String id, String fileName, String uid, String saveDirPath, int status) {
		Intent intent = new Intent();
		intent.setClass(context, DownloadService.class);
		intent.putExtra("type", 3);
		intent.putExtra("url", id);
		intent.putExtra("fileName", fileName);
		intent.putExtra("savePath", saveDirPath);
		intent.putExtra("uid", uid);
		intent.putExtra("status", status);
		intent.putExtra("lang", ResourceUtil.getResources().getConfiguration().locale.getLanguage());
		context.startService(intent);
	}

	/**
	 * 继续下载
	 */
	public void cotinueDownloadTask(String id1, String fileName, String uid, String saveDirPath, String id2, int status) {
		Intent intent = new Intent();
		intent.setClass(context, DownloadService.class);
		intent.putExtra("type", 5);
		intent.putExtra("url", id1);
		intent.putExtra("fileName", fileName);
		intent.putExtra("uid", uid);
		intent.putExtra("savePath", saveDirPath);
		intent.putExtra("lang", ResourceUtil.getResources().getConfiguration().locale.getLanguage());
		intent.putExtra("sortId", id2);
		// The int status is sent under the "cateId" key, and id2 under "sortId".
		intent.putExtra("cateId", status);
		context.startService(intent);
	}

}
