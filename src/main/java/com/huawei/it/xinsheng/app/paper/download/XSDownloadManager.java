/*
 * Sends download commands to DownloadService. Each method builds an explicit Intent for the
 * service, adds the current locale's language under "lang" and calls startService, leaving the
 * work to the service. Every method except startDownloadTask adds a "type" code from Constants
 * naming the command, and the record's id travels under the key "url".
 */
package com.huawei.it.xinsheng.app.paper.download;

import android.content.Context;
import android.content.Intent;

import z.td.component.utils.ResourceUtil;

public class XSDownloadManager {

	private Context context;

	public XSDownloadManager(Context context) {
		this.context = context;
	}

	/**
	 * 启动下载任务,开始下载
	 */
	public void startDownloadTask(String uid) {
		// Sends no "type" and no uid, only the language.
		Intent intent = new Intent();
		intent.setClass(context, DownloadService.class);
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
		intent.putExtra("type", Constants.START);
		// The whole record goes as a Serializable extra under "downloadInfos".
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
		intent.putExtra("type", Constants.DELETE);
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
		// Unlike delete, pause also sends the uid and the caller's status code.
		intent.putExtra("type", Constants.PAUSE);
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
	public void cotinueDownloadTask(String id, String fileName, String uid, String saveDirPath, String sortId, int cateId) {
		Intent intent = new Intent();
		intent.setClass(context, DownloadService.class);
		intent.putExtra("type", Constants.CONTINUE);
		intent.putExtra("url", id);
		intent.putExtra("fileName", fileName);
		intent.putExtra("uid", uid);
		intent.putExtra("savePath", saveDirPath);
		intent.putExtra("lang", ResourceUtil.getResources().getConfiguration().locale.getLanguage());
		intent.putExtra("sortId", sortId);
		// The int cateId is sent under the "cateId" key, and sortId under "sortId".
		intent.putExtra("cateId", cateId);
		context.startService(intent);
	}

}
