/*
 * Shared vocabulary for downloads: numeric status codes, Intent extra keys and broadcast actions.
 * DownloadManager writes the status codes to its table and sends them as the TYPE extra, and
 * DownloadService reads requests with the same keys.
 */
package com.huawei.it.xinsheng.app.paper.download;

/**
 * 常量
 *
 */
public class Constants {
    /**
     * These codes do not form a continuous range. START, PAUSE, DELETE and CONTINUE arrive as
     * request types in DownloadService, while the rest are sent back in broadcasts or stored as
     * row status.
     */
    public static final int PROCESS = 0;//正在下载
    public static final int COMPLETE = 1;//完成
    public static final int START = 2;//开始
    public static final int PAUSE = 3;//暂停
    public static final int DELETE = 4;//删除
    public static final int CONTINUE = 5;//继续
    public static final int UNCOMPLETE = 10;//未完成
    public static final int ERROR = 9;
    public static final int DB_CHANGED = 13;//入库成功
    public static final int WAIT = 14;//等待
    public static final int LOADING = 12;//下载中
    public static final int FAILED = 15;//失败

    /**
     * Key for the percent value, which is sent as a String in PROCESS broadcasts.
     */
    public static final String PROCESS_PROGRESS = "process_progress";
    // 错误码
    public static final String ERROR_CODE = "error_code";
    // 错误信息
    public static final String ERROR_INFO = "error_info";

    public static final String CATE_ID = "cateId";

    public static final String FILE_NAME = "fileName";
    public static final String URL = "url";
    public static final String INDEX = "index";
    public static final String TYPE = "type";
    public static final String IS_PAUSED = "is_paused";

    /**
     * Every broadcast DownloadManager sends uses this action. The TYPE extra tells the kinds
     * apart.
     */
    public static final String DOWNLOAD_BROCASE_ACTION = "com.huawei.it.xinsheng.xscomponent.download.LastNewsPaperFragment";
    public static final String REFRESH_BROCASE_ACTION = "com.huawei.it.xinsheng.app.paper.download.refresh";

    //语言
    public static final String LOCAL_LANG = "lang";
}
