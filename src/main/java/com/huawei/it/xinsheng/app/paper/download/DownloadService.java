/*
 * An Android Service that owns one DownloadManager, created and started in onCreate.
 * onStartCommand reads the request type and extras from each Intent and, if a language is given,
 * switches the locale first. It then sends the request to the manager as a delete, pause, continue
 * or start.
 */
package com.huawei.it.xinsheng.app.paper.download;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.huawei.it.xinsheng.lib.publics.publics.config.ParseUtils;

import java.util.Locale;

/**
 * 单例DownloadService
 *
 */
public class DownloadService extends Service{
	private DownloadManager mDownloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The worker thread starts at once, and rows left as UNCOMPLETE from earlier runs are set
        // to PAUSE.
        mDownloadManager = new DownloadManager(this);
        if(!mDownloadManager.isRunning())
        	mDownloadManager.startManage();
        mDownloadManager.checkUncompleteTasks();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null Intent there is nothing to read, so the default result is returned and
        // nothing is sent on.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }
        int type = intent.getIntExtra(Constants.TYPE, -1);
        String url = intent.getStringExtra(Constants.URL);
        String fileName = intent.getStringExtra(Constants.FILE_NAME);
        String savePath = intent.getStringExtra("savePath");
        String lang = intent.getStringExtra(Constants.LOCAL_LANG);
        
        // "zh" in any letter case selects Locale.CHINA, and any other value selects English. Both
        // the default locale and the resource configuration are updated, so string resources
        // resolved afterwards use that language.
        if (lang != null) {
			Locale myLocale = Locale.ENGLISH;
			if (lang.toLowerCase().equals("zh"))
				myLocale = Locale.CHINA;
			
			Locale.setDefault(myLocale);
			Configuration config = getResources().getConfiguration();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			config.locale = myLocale;
			getResources().updateConfiguration(config, dm);
		}

        switch (type) {
            case Constants.DELETE:
                if (!TextUtils.isEmpty(url)) {
                    mDownloadManager.deleteTask(url, fileName, savePath);
                }
                break;
            case Constants.PAUSE:
                    if (!TextUtils.isEmpty(url)) {
                    	// If no status is given, LOADING is used, so pauseTask searches the
                    	// downloading list.
                    	int status = intent.getIntExtra("status", Constants.LOADING);
                    	mDownloadManager.pauseTask(url, fileName, savePath, status);
                    }
                break;
            case Constants.CONTINUE:
            	// cateId (default -1) and sortId are set even when the URL is empty, so later
            	// broadcasts and toasts use them.
            	String sortId = intent.getStringExtra("sortId");
            	int cateId = intent.getIntExtra(Constants.CATE_ID, -1);
            	mDownloadManager.setCateId(cateId);
            	mDownloadManager.setSortId(sortId);
                if (!TextUtils.isEmpty(url)) {
                    mDownloadManager.continueTask(url, fileName, savePath);
                }
                break;
            case Constants.START:
                // cateId is parsed with -1 as the fallback. hasTask only sees downloading tasks,
                // so queued duplicates are caught by the table lookup in preAddTask.
                NewsDownloadResult newsResult = (NewsDownloadResult) intent.getSerializableExtra("downloadInfos");
                mDownloadManager.setCateId(ParseUtils.parseInt(newsResult.getCateId(), -1));
                mDownloadManager.setSortId(newsResult.getSortId());
                if (!TextUtils.isEmpty(newsResult.getDownloadUrl()) && !mDownloadManager.hasTask(newsResult.getDownloadUrl())) {
                    mDownloadManager.preAddTask(newsResult);
                } 
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
