/*
 * Backs a grid of newspaper issues, three covers per row, where each cell shows an issue's cover,
 * name, publish date and download state. getView binds each item and attaches two listeners. The
 * cover listener opens the reader or pauses, resumes or cancels a download, depending on the
 * item's status string. The action-button listener either queues a download or, for a finished
 * issue, asks before deleting its files. Both listeners share the adapter's result list, download
 * manager, save directory and uid, and a delete writes a new status back into that list before
 * redrawing.
 */
package com.huawei.it.xinsheng.app.paper.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.config.ToolsUtils;
import com.huawei.it.xinsheng.app.paper.download.Constants;
import com.huawei.it.xinsheng.app.paper.download.DownloadService;
import com.huawei.it.xinsheng.app.paper.download.NewsDownloadResult;
import com.huawei.it.xinsheng.app.paper.download.XSDownloadManager;
import com.huawei.it.xinsheng.app.paper.request.PaperUrlSet;
import com.huawei.it.xinsheng.app.paper.view.CircleProgress;
import com.huawei.it.xinsheng.lib.publics.app.publics.PaperInfoManager;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPaperResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPapersResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.hwa.HwaManager;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.huawei.it.xinsheng.lib.publics.widget.dialog.SureDialog;

import java.io.File;

import md5.MD5;

import z.td.component.manager.image.engine.ImageEngine;
import z.td.component.manager.toast.ToastEngine;
import z.td.component.utils.NetUtils;
import z.td.component.utils.ResourceUtil;

@Deprecated
public class LastNewsPaperAdapter extends BaseAdapter {
    /**
     * Must be an Activity: the constructor and the delete dialog both cast it to one.
     */
    private Context context;
    /**
     * Source of the issues; may be null, and getCount treats null as empty.
     */
    private LastNewsPapersResult result;
    private String sortId, dis_mode, year, uid, userName, sortName;
    /**
     * Shared download manager used by both click listeners, by startDownload and by deleteFile.
     */
    private XSDownloadManager manager;
    /**
     * Directory under the app's private files dir that holds covers, archives and extracted
     * issues.
     */
    private String savePath;
    /**
     * Screen size, read once in the constructor and used in getView to size every cell.
     */
    private DisplayMetrics metrics;

    public LastNewsPaperAdapter( Context context,
            LastNewsPapersResult result, String sortId, String dis_mode, String year, int uid, String userName, String sortName) {
        this.context = context;
        this.result = result;
        this.sortId = sortId;
        this.dis_mode = dis_mode;
        this.year = year;
        // Stored as a string because it is only ever concatenated into file names or passed as
        // text to the download manager.
        this.uid = uid + "";
        this.userName = userName;
        this.sortName = sortName;
        manager = new XSDownloadManager(context);
        // Filled from the Activity's default display before any cell is built, so getView can size
        // cells from widthPixels.
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Ends with a slash, so deleteFile can append a directory name to it directly.
        savePath = context.getFilesDir().getAbsolutePath() + "/xinsheng_newspaper/";
    }

    /**
     * Rows hold three covers each, so the count is padded to a multiple of 3. For example, 7 items
     * give 9 cells (two blank) and 0 items give 0, as does a null result (see changeData).
     */
    @Override
    public int getCount() {
        // 补足为3的整数倍，空位以空白项填充
        return result == null ? 0 : ((result.getCates().size() % 3 == 0) ? result.getCates().size() : result.getCates().size()
                + (3 - result.getCates().size() % 3));
    }

    /**
     * Swaps the data set and redraws; a null result empties the grid and sets the year to "2015",
     * and year is later stored with new downloads and used in statistics.
     */
    public void changeData(LastNewsPapersResult result) {
        this.result = result;
        year = result != null ? result.getYear() : "2015";
        notifyDataSetChanged();
    }

    /**
     * Indexes past the real items, which are the padding cells added by getCount, return null;
     * getView uses that null to draw a blank cell. The caller must ensure result is not null.
     */
    @Override
    public Object getItem(int position) {
        return position < result.getCates().size() ? result.getCates().get(position) : null;
    }

    /**
     * Padding cells get the hash of the position as a string, so position 8 yields "8".hashCode().
     */
    @Override
    public long getItemId(int position) {
        return position < result.getCates().size() ? result.getCates().get(position).hashCode() : (position + "").hashCode();
    }

    /**
     * Reuses the ViewHolder of a recycled view and rebinds every field on each call, because a
     * recycled cell may still show the state and listeners of another issue.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout params set below are read from the inflated
            // root's child and applied by hand.
            convertView = LayoutInflater.from(context).inflate(R.layout.last_newspaper_item_layout_paper, null);
            viewHolder.picWrapper = (RelativeLayout) convertView.findViewById(R.id.pic_wrapper);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.picWrapper.getLayoutParams();
            //图片框宽度固定为屏幕宽度的1/4
            params.width = metrics.widthPixels / 4;
            // Keeps a 155:225 cover ratio. The multiply and divide are integer operations done
            // before adding 0.5f, so for a width of 270 the height is 60750 / 155 = 391.
            params.height = (int) ((params.width * 225 / 155) + 0.5f);
            viewHolder.picWrapper.setLayoutParams(params);
            viewHolder.actionType = (ImageView) convertView.findViewById(R.id.action_btn);
            RelativeLayout.LayoutParams rl = (android.widget.RelativeLayout.LayoutParams) viewHolder.actionType.getLayoutParams();
            // The action button is a square at 2/5 of the cover width, so a width of 270 gives
            // 108.
            rl.width = params.width * 2 / 5;
            rl.height = params.width * 2 / 5;

            viewHolder.actionType.setLayoutParams(rl);
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.cover_pic);
            viewHolder.cateNum = (TextView) convertView.findViewById(R.id.cate_num);
            viewHolder.pulishTime = (TextView) convertView.findViewById(R.id.pulish_time);
            viewHolder.pro = (CircleProgress) convertView.findViewById(R.id.download_pro);
            viewHolder.proReport = (TextView) convertView.findViewById(R.id.progess_report);
            viewHolder.converView = convertView.findViewById(R.id.cover_color);
            viewHolder.pauseBtn = (ImageView) convertView.findViewById(R.id.download_pause);
            viewHolder.waitBtn = (ImageView) convertView.findViewById(R.id.download_wait);
            //设置主题
            if (!ModeInfo.isDay()) {
                // Night theme: the background and both text colours come from fixed resource ids
                // rather than the day-theme resources.
                convertView.setBackgroundResource(2047344779);
                viewHolder.cateNum.setTextColor(ResourceUtil.getColor(2047344654));
                viewHolder.pulishTime.setTextColor(ResourceUtil.getColor(2047344649));
            } else {
                convertView.setBackgroundResource(R.drawable.bookshelf_layer_center);
                viewHolder.cateNum.setTextColor(ResourceUtil.getColor(2047344653));
                viewHolder.pulishTime.setTextColor(ResourceUtil.getColor(2047344647));
            }

            // Holder stored on the view so the lookups above run only when a view is inflated.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (result != null && result.getCates().size() > 0) { //只有存在数据的情况下使用数据自动填充视图
            // Padding cell: it is cleared completely so that a recycled view shows no leftover
            // issue.
            if (getItem(position) == null) {
                //补空数据情况的处理逻辑
                viewHolder.cateNum.setText("");
                viewHolder.pulishTime.setText("");
                // An empty drawable replaces any previous cover, so only the placeholder
                // background shows.
                viewHolder.cover.setImageDrawable(new ColorDrawable());
                viewHolder.cover.setBackgroundResource(2047344847);
                // Both listeners are removed so that tapping a blank cell cannot act on the issue
                // this view showed before.
                viewHolder.cover.setOnClickListener(null);
                viewHolder.actionType.setOnClickListener(null);
                // handleComplete hides every progress overlay, then the action button it made
                // visible is hidden as well.
                viewHolder.handleComplete();
                viewHolder.actionType.setVisibility(View.GONE);
            } else {
                viewHolder.cover.setBackgroundResource(R.drawable.bg_news_paper);
                // Local variable that shadows the adapter's result field for the rest of this
                // branch.
                LastNewsPaperResult result = this.result.getCates().get(position);
                String downloadUrl = PaperUrlSet.getPaperDownloadUrl(result.getCateId(), sortId);
                // One hash of sortId_uid_cateId names both the zip and the cover; deleteFile uses
                // the same three parts without hashing as the extracted directory name.
                String name = MD5.ToMD5(sortId + "_" + uid + "_" + result.getCateId()); //放置的文件是以此为命名的
                String fileName = name + ".zip";
                String coverName = name + ".jpg";
                String tempUrl = PaperUrlSet.getUrlNoUserKey(downloadUrl); //转换为无用户标识的url 地址，作为获取缓存图片的命名标识

                //设置图片的url地址作为单个View存在上下文地址的标识
                viewHolder.picWrapper.setTag(tempUrl);
                // Tags the action view with the archive file name, so the cell can be matched to
                // its file.
                viewHolder.actionType.setTag(fileName);

                viewHolder.cateNum.setText(result.getCateName());
                viewHolder.pulishTime.setText(result.getPublishDate());

                // 设置action按钮的状态
                if (Integer.parseInt(result.getStatus()) == Constants.COMPLETE) {
                    //已下载的情况下显示删除按钮，隐藏下载过程的界面相关控件
                    viewHolder.handleComplete();
                    // A finished issue shows the delete icon; tapping it goes through
                    // ActionTypeClickListener to the delete dialog.
                    viewHolder.actionType.setImageResource(R.drawable.icon_delete_new);
                } else if (Integer.parseInt(result.getStatus()) == Constants.LOADING) {
                    viewHolder.handleLoading();
                } else if (Integer.parseInt(result.getStatus()) == Constants.PAUSE) {
                    viewHolder.handlePause();
                } else if (Integer.parseInt(result.getStatus()) == Constants.WAIT) {
                    viewHolder.handleWait();
                } else {
                    viewHolder.handleComplete();
                    // Any status not matched above, not yet downloaded, shows the download icon; a
                    // status that is not numeric makes Integer.parseInt throw
                    // NumberFormatException.
                    viewHolder.actionType.setImageResource(R.drawable.icon_download_new);
                }

                //使用统一适配器加载图片
                ImageEngine.get().displayImage(context, viewHolder.cover, result.getImgUrl(), R.drawable.pic_loading_paper, R.drawable.pic_loading_paper);
                // New listeners are created on every bind, so each captures the current item and
                // its derived names, not those of a view's earlier issue.
                viewHolder.cover.setOnClickListener(new CoverClickListener(result, fileName, downloadUrl));
                viewHolder.actionType.setOnClickListener(new ActionTypeClickListener(result, downloadUrl, fileName, coverName));
            }
        }

        return convertView;
    }

    /**
     * Decides what a cover tap does from the item's status at the moment of the tap.
     */
    private class CoverClickListener implements View.OnClickListener {
        private LastNewsPaperResult lastNewsPaperResult;
        private String fileName;
        private String downloadUrl;

        /**
         * Cleared while a tap is handled and set again afterwards, so a nested tap during handling
         * is ignored.
         */
        private boolean clickFlag = true; // 标识是否可以操作点击事件

        public CoverClickListener(LastNewsPaperResult lastNewsPaperResult, String fileName, String downloadUrl) {
            this.lastNewsPaperResult = lastNewsPaperResult;
            this.fileName = fileName;
            this.downloadUrl = downloadUrl;
        }

        @Override
        public void onClick(View v) {
            if (clickFlag) { //可继续点击操作方进行下一步处理
                clickFlag = false;
                // Read when tapped, not when bound, so it reflects any status change since
                // binding.
                int status = Integer.parseInt(lastNewsPaperResult.getStatus());
                switch (status) {
                    case Constants.COMPLETE:
                        // A finished issue is opened for offline reading and counted in
                        // statistics.
                        skipPaperContent(true);
                        hwaStatitics();
                        break;
                    case Constants.PAUSE:
                        //若是暂停状态，则需先判读网络状态是否可用
                        if (!NetUtils.isNetworkConnected(context)) {
                            //非网络环境，提示网络错误
                            ToastEngine.$(2047148551);
                            // Restored before the early return; otherwise this cover would ignore
                            // every later tap.
                            clickFlag = true;
                            return;
                        }
                        // Resumes the paused task with the same URL, file name and directory that
                        // were used when it was queued.
                        manager.cotinueDownloadTask(downloadUrl, fileName, uid, savePath, sortId, lastNewsPaperResult.getCateId());
                        break;
                    case Constants.LOADING:
                        //若是下载中的状态，则认为将下载中状态改为暂停状态
                        manager.pauseDownloadTask(downloadUrl, fileName, uid, savePath, Constants.LOADING);

                        //记录人为主动暂停事件
                        HwaManager.get().performEvent(2047475967, "1", context.getString(2047149365), lastNewsPaperResult.getCateId() + "");
                        break;
                    case Constants.WAIT:
                        //若是等待状态的处理，则直接取消等待，记录下状态
                        manager.pauseDownloadTask(downloadUrl, fileName, uid, savePath, Constants.WAIT);
                        break;
                    case Constants.FAILED:
                        //若是失败状态的处理，则提示缓存失败
                        ToastEngine.$(2047148332);
                        break;
                    default:
                        //其他默认状态全部采用跳到阅读页面
                        skipPaperContent(false);
                        hwaStatitics();
                        break;
                }
                // Re-enables taps after every branch that does not return early.
                clickFlag = true;
            }
        }

        /**
         * Builds the reader Intent from the board, the issue and the offline flag, then starts it
         * from the adapter's context.
         */
        private void skipPaperContent(boolean isOffline) {
            Intent intent = ActivitySkipUtils.getPaperIntent(context);
            PaperListIntentBean param = new PaperListIntentBean();
            param.setSortName(PaperInfoManager.get().getBoardBlockName(sortId));
            param.setSortId(sortId);
            param.setCateName(lastNewsPaperResult.getCateName());
            // The issue id is sent as a string.
            param.setCateId(lastNewsPaperResult.getCateId() + "");
            param.setPublishDate(lastNewsPaperResult.getPublishDate());
            param.setOffline(isOffline); //离线阅读状态参数，但在于状态为已下载状态的情况下改为true
            param.setFrom("last"); //给上个页面的跳转标识
            // The reader screen reads the whole bean under this key.
            intent.putExtra("paperSkipParam", param);

            context.startActivity(intent);
        }

        /**
         * Records the adapter's year and the issue id against the statistics id, then logs an open
         * event for the issue.
         */
        private void hwaStatitics() {
            //过设置，修改年份统计，最后打开新闻纸版的年份统计
            HwaManager.get().changeData(2047475967, year,
                    new String[]{context.getString(2047149346), "" + lastNewsPaperResult.getCateId()});
            HwaManager.get().performEvent(2047475967, 2047149354, lastNewsPaperResult.getCateId() + "");
        }
    }

    /**
     * Handles the square action button; it is visible only for finished issues and for statuses
     * outside loading, paused and waiting.
     */
    private class ActionTypeClickListener implements android.view.View.OnClickListener {
        private LastNewsPaperResult lastNewsPaperResult;
        private String downloadUrl;
        private String fileName;
        private String coverName;

        public ActionTypeClickListener(LastNewsPaperResult lastNewsPaperResult, String downloadUrl,
                String fileName, String coverName) {
            this.lastNewsPaperResult = lastNewsPaperResult;
            this.downloadUrl = downloadUrl;
            this.fileName = fileName;
            this.coverName = coverName;
        }

        @Override
        public void onClick(View v) {
            // Checks whether the download service is already running before any work is queued.
            Boolean serviceIsRunning = ToolsUtils.isMyServiceRunning(context,
                    DownloadService.class.getName());

            if (!serviceIsRunning) {
                // Local manager that shadows the field, used only to start the service task for
                // this uid.
                XSDownloadManager manager = new XSDownloadManager(context);
                manager.startDownloadTask(uid);
            }
            // A finished issue asks before deleting; any other status needs a network connection
            // and then queues a download.
            if (Integer.parseInt(lastNewsPaperResult.getStatus()) == Constants.COMPLETE) {
                showDeleteDialog(lastNewsPaperResult, downloadUrl, fileName, coverName);
            } else {

                if (!NetUtils.isNetworkConnected(context)) {
                    ToastEngine.$(2047148551);
                    return;
                }

                startDownload(lastNewsPaperResult, downloadUrl, fileName, coverName);
            }
        }

    }

    /**
     * Saves the cover once, describes the issue as a NewsDownloadResult, queues it with the shared
     * manager and logs the event.
     */
    private void startDownload(LastNewsPaperResult lastNewsPaperResult, String downloadUrl, String fileName,
            String coverName) {

        File coverPic = new File(savePath, coverName);

        if (!coverPic.exists()) {
            // The cover is fetched only if it is missing, so downloading an issue again reuses the
            // saved image.
            ImageEngine.get().downloadImage(context, lastNewsPaperResult.getImgUrl(), coverPic.getAbsolutePath(), false, false);
        }
        NewsDownloadResult result = new NewsDownloadResult();
        result.setUid(uid);
        result.setSortId(sortId);
        result.setCateId(lastNewsPaperResult.getCateId() + "");
        result.setPaperName(lastNewsPaperResult.getCateName());
        result.setPulishDate(lastNewsPaperResult.getPublishDate());
        result.setYear(year);
        // Stored as a file URI so the cover can later be shown from local storage.
        result.setCoverUrl("file://" + coverPic.getAbsolutePath()); // 保存文件封面绝对路径
        result.setSavedDirPath(savePath);
        result.setFileName(fileName);
        // Initial status for a newly queued task.
        result.setStatus("14");
        result.setDownloadUrl(downloadUrl);
        // Progress starts at zero.
        result.setLoadedSize("0");

        manager.addDownloadTask(result);

        HwaManager.get().performEvent(2047475967, context.getString(2047149351), lastNewsPaperResult.getCateId()+"");
    }

    /**
     * Shows a two-button confirmation dialog: the negative button deletes the issue and then
     * closes the dialog, and the positive button only closes it.
     */
    private void showDeleteDialog(final LastNewsPaperResult result, final String downloadUrl, final String fileName,
            final String coverName) {
        // 展示删除提示框
        new SureDialog.Builder((Activity) context)
                .setButtonNum(2)
                .setMessage(context.getResources().getString(R.string.confirm_delete))
                .setButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Deletes before dismissing; the dialog closes after the files are
                                // gone and the list is redrawn.
                                deleteFile(result, downloadUrl, fileName, coverName);
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).build();
    }

    /**
     * Removes the issue's extracted directory, its cover and its archive record, then resets the
     * item's status and redraws the grid.
     */
    private void deleteFile(LastNewsPaperResult result, String downloadUrl, String fileName, String coverName) {
        // 删除文件时文件路径拼装
        String deleteFilePath = savePath + sortId + "_" + uid + "_" + result.getCateId() + "/";

        // The directory is named from the unhashed sortId_uid_cateId, unlike the hashed zip and
        // cover names.
        File unZipFile = new File(deleteFilePath);
        if (unZipFile.exists()) {
            // Only the files directly inside the directory are deleted before the directory
            // itself.
            String[] names = unZipFile.list();
            for (String name : names) {
                new File(deleteFilePath + name).delete();
            }
            unZipFile.delete();
        }
        File cover = new File(savePath, coverName);
        if (cover.exists()) {
            // 删除封面文件
            cover.delete();
        }
        // The manager removes the archive and its download record.
        manager.deleteFile(downloadUrl, savePath, fileName);
        // The item is found with indexOf, which relies on equals, and its status is set to "-1" so
        // the cell is redrawn from that new status.
        this.result.getCates().get(this.result.getCates().indexOf(result)).setStatus("-1");

        // Redraws so the cell shows the new icon right away.
        notifyDataSetChanged();
    }

    /**
     * 优化:将View中的ChildView全局化,避免每次需要findViewByid的现象
     *
     */
    static class ViewHolder {
        /**
         * Views looked up once per inflated cell; each state method below shows one of these
         * combinations.
         */
        RelativeLayout picWrapper;
        ImageView cover;
        TextView cateNum;
        TextView pulishTime;
        ImageView actionType;
        /**
         * Overlay over the cover, shown in the loading, waiting and paused states.
         */
        View converView;
        ImageView waitBtn;
        ImageView pauseBtn;
        CircleProgress pro;
        TextView proReport;

        /**
         * 集中处理用于展示下载中的状态显示处理
         */
        public void handleLoading() {
            // Loading state: overlay, progress ring and progress text are shown; the wait icon,
            // pause icon and action button are hidden.
            converView.setVisibility(View.VISIBLE);
            proReport.setVisibility(View.VISIBLE);
            waitBtn.setVisibility(View.GONE);
            pro.setVisibility(View.VISIBLE);
            pauseBtn.setVisibility(View.GONE);
            actionType.setVisibility(View.GONE);
        }

        /**
         * 集中处理用于展示已下载完成的状态显示处理
         */
        public void handleComplete() {
            // Finished or idle state: every overlay is hidden and only the action button stays
            // visible.
            converView.setVisibility(View.GONE);
            waitBtn.setVisibility(View.GONE);
            pro.setVisibility(View.GONE);
            proReport.setVisibility(View.GONE);
            pauseBtn.setVisibility(View.GONE);
            actionType.setVisibility(View.VISIBLE);
        }

        /**
         * 集中处理用于展示在等待状态下的显示处理
         */
        public void handleWait() {
            // Waiting state: overlay and wait icon are shown, while progress, pause icon and
            // action button are hidden.
            converView.setVisibility(View.VISIBLE);
            waitBtn.setVisibility(View.VISIBLE);
            pauseBtn.setVisibility(View.GONE);
            pro.setVisibility(View.GONE);
            proReport.setVisibility(View.GONE);
            actionType.setVisibility(View.GONE);
        }

        /**
         * 集中处理用于展示在暂停状态下的显示处理
         */
        public void handlePause() {
            // Paused state: overlay and pause icon are shown, while progress, wait icon and action
            // button are hidden.
            converView.setVisibility(View.VISIBLE);
            pauseBtn.setVisibility(View.VISIBLE);
            waitBtn.setVisibility(View.GONE);
            pro.setVisibility(View.GONE);
            proReport.setVisibility(View.GONE);
            actionType.setVisibility(View.GONE);
        }
    }
}
