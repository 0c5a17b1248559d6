/*
 * Runs downloads on its own worker thread. New tasks wait in a FIFO TaskQueue, at most two at a
 * time move into the downloading list, and paused tasks sit in a third list; the three lists
 * together are capped at ten. Each state change is written to the download table through the dao,
 * which is opened and closed around every use. Each change is also broadcast on
 * DOWNLOAD_BROCASE_ACTION with a TYPE code, the URL without its user key and the current cateId.
 * Public mutators are synchronized on the manager, and TaskQueue.poll takes the same lock. Each
 * task's listener sends completion to completeTask and errors to pauseTask.
 */
package com.huawei.it.xinsheng.app.paper.download;

import android.content.Context;
import android.content.Intent;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.download.database.XSNewsPaperDao;
import com.huawei.it.xinsheng.app.paper.request.PaperUrlSet;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import z.td.component.manager.toast.ToastEngine;
import z.td.component.utils.LogUtil;
import z.td.component.utils.ResourceUtil;

public class DownloadManager extends Thread {
    /**
     * Limit on getTotalTaskCount. For example, 2 downloading + 5 queued + 3 paused = 10, so
     * preAddTask rejects the next task.
     */
    private static final int MAX_TASK_COUNT = 10;

    /**
     * poll moves a task from the queue into the downloading list only while fewer than this many
     * are downloading.
     */
    private static final int MAX_DOWNLOAD_THREAD_COUNT = 2;

    /**
     * Filled only by TaskQueue.poll, and emptied by pause, delete and completeTask.
     */
    private List<DownloadTask> mDownloadingTasks;

    private TaskQueue mTaskQueue;

    /**
     * Holds task objects newly built by newDownloadTask, not the ones that were running.
     */
    private List<DownloadTask> mPausingTasks;
    private XSNewsPaperDao dao;

    private Context mContext;
    private Boolean isRunning = false;
    /**
     * cateId and sortId are the last values set by the service. cateId goes into every broadcast,
     * and sortId "4" switches toasts to the e_-prefixed string resources.
     */
    private int cateId = -1;
    private String sortId = "0";

    public DownloadManager(Context context) {
        this.mContext = context;
        mTaskQueue = new TaskQueue();
        mDownloadingTasks = new ArrayList<DownloadTask>();
        mPausingTasks = new ArrayList<DownloadTask>();
        dao = new XSNewsPaperDao(context);
    }

    public void setCateId(int cateId){
        this.cateId = cateId;
    }

    public void setSortId(String sortId){
        this.sortId = sortId;
    }
    
    /**
     * Thread.start may run only once per thread, and a second call throws
     * IllegalThreadStateException. For that reason callers check isRunning or isAlive before
     * calling this.
     */
    public void startManage() {
    	  isRunning = true;
          start();
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void run() {
        // poll blocks until a slot is free and a task is queued, so the loop gets a task before
        // each execute call.
        super.run();
        while (isRunning) {
            DownloadTask task = mTaskQueue.poll();
                task.execute();
        }
    }

    /**
     * Rejects the task with a toast when the lists are full or the table already has the URL.
     * Otherwise it builds a task with its own listener and hands it to addTask.
     */
    public synchronized void preAddTask(NewsDownloadResult newsResult) {
        if (getTotalTaskCount() >= MAX_TASK_COUNT) {
        	if(sortId.equals("4")){
        		ToastEngine.$(R.string.e_download_taskqueue_is_full);
        	}else{
        		ToastEngine.$(R.string.download_taskqueue_is_full);
        	}
        } else {
        	dao.open();
        	String downloadUrl = newsResult.getDownloadUrl();
        	// A stored row for this download URL and uid counts as a duplicate, whatever its
        	// status.
        	NewsDownloadResult currentNewsResult = dao.getDataById(downloadUrl,newsResult.getUid());
        	dao.close();
        	if(currentNewsResult != null){
        		if(sortId.equals("4")){
            		ToastEngine.$(R.string.e_download_file_is_exist);
            	}else{
            		ToastEngine.$(R.string.download_file_is_exist);
            	}
        	}else{
        		try {
                    DownloadTask task = newDownloadTask(newsResult.getDownloadUrl(), newsResult.getFileName() , newsResult.getSavedDirPath());
                    addTask(task, newsResult);
                } catch (MalformedURLException e) {
                	LogUtil.$_sys("---Exception---"+e.getMessage());
                }
        	}
        }
    }

    /**
     * The row is inserted and DB_CHANGED is broadcast before the task is queued. This way the row
     * exists when poll later sets its status to LOADING.
     */
    private void addTask(DownloadTask downloadTask, NewsDownloadResult newsResult) {
        dao.open();
        dao.insert(newsResult);
        dao.close();

        broadcastDBChanged(newsResult.getFileName() , newsResult.getDownloadUrl());

        mTaskQueue.offer(downloadTask);

        // Starts the worker only if it is not already running, because a thread cannot be started
        // twice.
        if (!isAlive()) {
            startManage();
        }
    }

    /**
     * Every broadcast helper strips the user key with getUrlNoUserKey before sending. Receivers
     * therefore get the bare URL, and each helper adds the current cateId.
     */
    private void broadcastDelete(String url , String fileName) {
        url = PaperUrlSet.getUrlNoUserKey(url);
        Intent nofityIntent = new Intent(Constants.DOWNLOAD_BROCASE_ACTION);
        nofityIntent.putExtra(Constants.TYPE, Constants.DELETE);
        nofityIntent.putExtra(Constants.FILE_NAME, fileName);
        nofityIntent.putExtra(Constants.URL, url);
        nofityIntent.putExtra(Constants.CATE_ID, cateId);
        mContext.sendBroadcast(nofityIntent);
    }

    private void broadcastPause(String url) {
    	url = PaperUrlSet.getUrlNoUserKey(url);
        Intent nofityIntent = new Intent(Constants.DOWNLOAD_BROCASE_ACTION);
        nofityIntent.putExtra(Constants.TYPE, Constants.PAUSE);
        nofityIntent.putExtra(Constants.URL, url);
        nofityIntent.putExtra(Constants.CATE_ID, cateId);
        mContext.sendBroadcast(nofityIntent);
    }

    private void broadcastDBChanged(String fileName, String url) {
    	url = PaperUrlSet.getUrlNoUserKey(url);
    	Intent nofityIntent = new Intent(Constants.DOWNLOAD_BROCASE_ACTION);
        nofityIntent.putExtra(Constants.FILE_NAME, fileName);
        nofityIntent.putExtra(Constants.URL, url);
        nofityIntent.putExtra(Constants.TYPE, Constants.DB_CHANGED);
        nofityIntent.putExtra(Constants.CATE_ID, cateId);
        mContext.sendBroadcast(nofityIntent);
    }

    private void broadcastFailed(String url) {
    	url = PaperUrlSet.getUrlNoUserKey(url);
    	Intent nofityIntent = new Intent(Constants.DOWNLOAD_BROCASE_ACTION);
        nofityIntent.putExtra(Constants.TYPE, Constants.FAILED);
        nofityIntent.putExtra(Constants.URL, url);
        nofityIntent.putExtra(Constants.CATE_ID, cateId);
        mContext.sendBroadcast(nofityIntent);
    }

    private void broadcasetLoading(String url) {
    	url = PaperUrlSet.getUrlNoUserKey(url);
        Intent nofityIntent = new Intent(Constants.DOWNLOAD_BROCASE_ACTION);
        nofityIntent.putExtra(Constants.TYPE, Constants.LOADING);
        nofityIntent.putExtra(Constants.URL, url);
        nofityIntent.putExtra(Constants.CATE_ID, cateId);
        mContext.sendBroadcast(nofityIntent);
    }

    private void broadcasetWait(String url) {
        url = PaperUrlSet.getUrlNoUserKey(url);
        Intent nofityIntent = new Intent(Constants.DOWNLOAD_BROCASE_ACTION);
        nofityIntent.putExtra(Constants.TYPE, Constants.WAIT);
        nofityIntent.putExtra(Constants.URL, url);
        nofityIntent.putExtra(Constants.CATE_ID, cateId);
        mContext.sendBroadcast(nofityIntent);
    }

    /**
     * Returns true only when a downloading task has exactly this URL, so a queued or paused URL
     * returns false. In that case the START path relies on the database check in preAddTask.
     */
    public synchronized boolean hasTask(String url) {
        boolean result = false;
        for (int i = 0; i < mDownloadingTasks.size(); i++) {
            DownloadTask task = mDownloadingTasks.get(i);
            if (task.getUrl().equals(url)) {
                result = true;
                return result;
            }
        }
        // 等待队列中的任务不参与判断
        for (int i = 0; i < mTaskQueue.size(); i++) {
            mTaskQueue.get(i);
        }
        return result;
    }

    /**
     * Index runs over downloading tasks first, then queued ones. With 2 downloading, i = 3 gives
     * queue element 1, and an index past the queue gives null.
     */
    public synchronized DownloadTask getTask(int i) {
        DownloadTask task = null;
        if (i >= mDownloadingTasks.size()) {
            task = mTaskQueue.get(i - mDownloadingTasks.size());
        } else {
            task = mDownloadingTasks.get(i);
        }
        return task;
    }

    public synchronized int getQueueTaskCount() {
        return mTaskQueue.size();
    }

    public synchronized int getDownloadingTaskCount() {
        return mDownloadingTasks.size();
    }

    public synchronized int getPausingTaskCount() {
        return mPausingTasks.size();
    }

    public synchronized int getTotalTaskCount() {
        return getQueueTaskCount() + getDownloadingTaskCount() + getPausingTaskCount();
    }

    /**
     * Every row stored as UNCOMPLETE is set to PAUSE. No task objects are created, so a later
     * continueTask builds fresh ones for these URLs.
     */
    public void checkUncompleteTasks() {
    	dao.open();
        ArrayList<NewsDownloadResult> list = dao.queryAllData(Constants.UNCOMPLETE);
        if (list != null && list.size() > 0) {
            int length = list.size();
            for (int i = 0; i < length; i++) {
            	dao.updateStatus(list.get(i).getDownloadUrl(), Constants.PAUSE);
            }
        }
        dao.close();
    }
    
    /**
     * The status tells which list to search: LOADING means downloading and WAIT means queued. If
     * the URL is not in that list, nothing changes and nothing is broadcast. Any other status adds
     * a new paused task without touching the other lists.
     */
    public synchronized void pauseTask(String url, String fileName, String savePath , int status) {
    	if(status == Constants.LOADING){
    		parserDownloadingTask(url, fileName, savePath, status);
    	}else if(status == Constants.WAIT){
    		parserTaskQueue(url, fileName, savePath, status);
    	}else{
            try {
                DownloadTask task = newDownloadTask(url, fileName, savePath);
                mPausingTasks.add(task);
                
            	dao.open();
                dao.updateStatus(task.getUrl(), Constants.PAUSE);
                dao.close();
                broadcastPause(url);
            } catch (MalformedURLException e) {
            	LogUtil.$_sys("---Exception---"+e.getMessage());
            }
    	}
    }

	/**
	 * The first queued task with a matching URL goes to the task-based pauseTask, and the search
	 * stops there.
	 */
	private void parserTaskQueue(String url, String fileName, String savePath, int status) {
		for (int i = 0; i < mTaskQueue.size(); i++) {
			DownloadTask task = mTaskQueue.get(i);
			if (task != null && task.getUrl().equals(url)) {
				pauseTask(task, fileName, savePath, status);
				break;
			}
		}
	}
    
	private void parserDownloadingTask(String url, String fileName, String savePath, int status) {
		for (int i = 0; i < mDownloadingTasks.size(); i++) {
			DownloadTask task = mDownloadingTasks.get(i);
			if (task != null && task.getUrl().equals(url)) {
				pauseTask(task, fileName, savePath, status);
				break;
			}
		}
	}

    /**
     * Removes the file and its partial file, the table row and any in-memory task, and broadcasts
     * DELETE. The lists are searched in turn (downloading, queued, paused), and each is tried only
     * if the previous one had no match.
     */
    public synchronized void deleteTask(String url, String fileName, String savePath) {
        deleteFile(fileName, savePath);

        dao.open();
        dao.deleteByPath(url);
        dao.close();

        broadcastDelete(url, fileName);
        
        boolean result = deleteDownloadingTasks(url);
        if(!result)
        	result = deleteTaskQueue(url);
        if(!result)
        	deletePausionTask(url);

    }
    
    private void deleteFile(String fileName, String savePath) {
        // savePath is joined to fileName without a separator: "dir/" + "a.pdf" gives "dir/a.pdf",
        // and the partial file is "dir/a.pdf.download".
        File file = new File(savePath + fileName);
        File tempFile = new File(savePath + fileName + ".download");

        if (file.exists())
            file.delete();

        if (tempFile.exists())
            tempFile.delete();
    }

	private void deletePausionTask(String url) {
		for (int i = 0; i < mPausingTasks.size(); i++) {
			DownloadTask task = mPausingTasks.get(i);
			if (task != null && task.getUrl().equals(url)) {
				mPausingTasks.remove(task);
				break;
			}
		}
	}

	private boolean deleteTaskQueue(String url) {
		boolean result = false;
		for (int i = 0; i < mTaskQueue.size(); i++) {
			DownloadTask task = mTaskQueue.get(i);
			if (task != null && task.getUrl().equals(url)) {
				mTaskQueue.remove(task);
				result = true;
				return result;
			}
		}
		return result;
	}

	/**
	 * The matching task has cancellTask called on it before it leaves the list.
	 */
	private boolean deleteDownloadingTasks(String url) {
		boolean result = false;
		for (int i = 0; i < mDownloadingTasks.size(); i++) {
			DownloadTask task = mDownloadingTasks.get(i);
			if (task != null && task.getUrl().equals(url)) {
				task.cancellTask();
				mDownloadingTasks.remove(task);
				result = true;
				return result;
			}
		}
		return result;
	}

    /**
     * Reuses the paused task object for this URL if there is one. Otherwise it builds a new task,
     * for example for rows that checkUncompleteTasks set to PAUSE. In both cases the task is
     * queued through continueTask(task).
     */
    public synchronized void continueTask(String url, String fileName, String savePath) {
        for (int i = 0; i < mPausingTasks.size(); i++) {
            DownloadTask task = mPausingTasks.get(i);
            if (task != null && task.getUrl().equals(url)) {
                continueTask(task);
                return;
            }
        }
        try {
            DownloadTask task = newDownloadTask(url, fileName, savePath);
            continueTask(task);
        } catch (MalformedURLException e) {
        	LogUtil.$_sys("---Exception---"+e.getMessage());
        }
    }

    /**
     * Removes the task from the list its status names (for LOADING it also cancels the task), then
     * stores a newly built task for the same URL in the paused list. Continuing later therefore
     * queues a new object rather than the cancelled one.
     */
    public synchronized void pauseTask(DownloadTask task , String fileName, String savePath, int status) {
        if (task != null) {
            String url = task.getUrl();
            try {
            	if(status == Constants.LOADING){
            		task.cancellTask();
            		mDownloadingTasks.remove(task);
            	}else if(status == Constants.WAIT){
            		mTaskQueue.remove(task);
            	}
                DownloadTask pausedTask = newDownloadTask(url, fileName, savePath);
                mPausingTasks.add(pausedTask);
                
            	dao.open();
                dao.updateStatus(pausedTask.getUrl(), Constants.PAUSE);
                dao.close();
                
                broadcastPause(url);
            } catch (MalformedURLException e) {
            	LogUtil.$_sys("---Exception---"+e.getMessage());
            }
        }
    }

    /**
     * Moves the task from the paused list to the end of the queue and marks it WAIT. poll promotes
     * it to downloading once a slot frees.
     */
    public synchronized void continueTask(DownloadTask task) {
        if (task != null) {
            mPausingTasks.remove(task);
            mTaskQueue.offer(task);

            dao.open();
            dao.updateStatus(task.getUrl(), Constants.WAIT);
            dao.close();

            broadcasetWait(task.getUrl());
        }
    }

    /**
     * Acts only while the task is still in the downloading list, so a task already removed by
     * pause or delete is not marked COMPLETE.
     */
    public synchronized void completeTask(DownloadTask task) {
        if (mDownloadingTasks.contains(task)) {
            mDownloadingTasks.remove(task);

            dao.open();
            dao.updateStatus(task.getUrl(), Constants.COMPLETE);
            dao.close();
            
            Intent nofityIntent = new Intent(Constants.DOWNLOAD_BROCASE_ACTION);
            nofityIntent.putExtra(Constants.TYPE, Constants.COMPLETE);
            String downloadUrl = task.getUrl();
            // Drops "&userKey=" and everything after it, so "...?id=3&userKey=abc" is sent as
            // "...?id=3".
            if (downloadUrl.contains("&userKey=")) {
    			downloadUrl = downloadUrl.substring(0, downloadUrl.indexOf("&userKey="));
    		}
            nofityIntent.putExtra(Constants.URL, downloadUrl);
            nofityIntent.putExtra(Constants.CATE_ID, cateId);
            mContext.sendBroadcast(nofityIntent);
        }
    }

    /**
     * Each task gets its own listener. Progress becomes a PROCESS broadcast, a finished download
     * goes to completeTask, and an error shows a toast and pauses the task.
     */
    private DownloadTask newDownloadTask(String url, String fileName, String savePath) throws MalformedURLException {
        DownloadTaskListener taskListener = new DownloadTaskListener() {

			@Override
            public void updateProcess(DownloadTask task) {
                Intent updateIntent = new Intent(Constants.DOWNLOAD_BROCASE_ACTION);
                updateIntent.putExtra(Constants.TYPE, Constants.PROCESS);
                updateIntent.putExtra(Constants.PROCESS_PROGRESS, task.getDownloadPercent() + "");
                String url = PaperUrlSet.getUrlNoUserKey(task.getUrl());
                updateIntent.putExtra(Constants.URL, url);
                updateIntent.putExtra(Constants.CATE_ID, cateId);
                mContext.sendBroadcast(updateIntent);
            }

            @Override
            public void preDownload(DownloadTask task) {

            }

            @Override
            public void finishDownload(DownloadTask task) {
                completeTask(task);
            }

            @Override
            public void errorDownload(DownloadTask task, Exception error , String fileName, String savePath) {
                if(sortId.equals("4")){
                	ToastEngine.$(ResourceUtil.getString(R.string.e_download_error));
            	}else{
            		ToastEngine.$(ResourceUtil.getString(R.string.download_error));
            	}
            	// Pausing with LOADING searches the downloading list, so the failed task is
            	// cancelled and moved to the paused list.
            	pauseTask(task.getUrl(), fileName, savePath, Constants.LOADING);
            }
        };
        return new DownloadTask(mContext, url, savePath, taskListener, fileName, savePath);
    }

    /**
     * FIFO queue backed by a LinkedList, with index access for lookups and removal.
     */
    private class TaskQueue {
        private Queue<DownloadTask> taskQueue;

        public TaskQueue() {
            taskQueue = new LinkedList<DownloadTask>();
        }

        public LinkedList<DownloadTask> getTaskQueue() {
            return (LinkedList<DownloadTask>) taskQueue;
        }

        public void offer(DownloadTask task) {
            taskQueue.offer(task);
        }

        /**
         * Returns only a non-null task. Inside the lock it moves the queue head into the
         * downloading list, broadcasts LOADING and stores LOADING, all in one step.
         */
        public DownloadTask poll() {
            DownloadTask task = null;
            while (true) {
                // Pause and delete change these lists under the manager's lock. A task leaves the
                // queue and joins the downloading ones under the same lock, so they always find it.
                synchronized (DownloadManager.this) {
                    if (mDownloadingTasks.size() < MAX_DOWNLOAD_THREAD_COUNT) {
                        task = taskQueue.poll();
                        if (task != null) {
                            mDownloadingTasks.add(task);
                            broadcasetLoading(task.getUrl());

                            dao.open();
                            dao.updateStatus(task.getUrl(), Constants.LOADING);
                            dao.close();
                            break;
                        }
                    }
                }
                // The sleep happens outside the synchronized block, so add, pause and delete can
                // take the lock between the one-second retries. An interrupt is only logged, and
                // the loop goes on.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                	LogUtil.$_sys("---Exception---"+e.getMessage());
                }
            }
            return task;
        }

        public DownloadTask get(int i) {
            // An index at or past the end gives null instead of throwing.
            if (i >= size()) {
                return null;
            } else {
                return ((LinkedList<DownloadTask>) taskQueue).get(i);
            }
        }

        public int size() {
            return taskQueue.size();
        }

        public boolean remove(int i) {
            return taskQueue.remove(get(i));
        }

        public boolean remove(DownloadTask task) {
            return taskQueue.remove(task);
        }
    }
}
