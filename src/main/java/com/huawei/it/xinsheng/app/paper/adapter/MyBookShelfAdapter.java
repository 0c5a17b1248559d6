/*
 * Shows downloaded newspapers as a bookshelf grid whose cell count is padded up to a multiple of
 * three, so the last row ends in blank placeholder cells. getView binds each real
 * NewsDownloadResult to a cell sized from the screen width. Tapping the cover of a completed
 * download opens that paper offline. Tapping the action icon asks for confirmation, then deletes
 * the unzipped folder, the cover image and the zip, removes the entry and redraws. On-disk names
 * come from sortId, the user id and the item's cateId; the Context given must be an Activity.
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
import com.huawei.it.xinsheng.app.paper.download.Constants;
import com.huawei.it.xinsheng.app.paper.download.NewsDownloadResult;
import com.huawei.it.xinsheng.app.paper.download.XSDownloadManager;
import com.huawei.it.xinsheng.app.paper.view.CircleProgress;
import com.huawei.it.xinsheng.lib.publics.app.publics.PaperInfoManager;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.hwa.HwaManager;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.huawei.it.xinsheng.lib.publics.widget.dialog.SureDialog;

import java.io.File;
import java.util.ArrayList;

import md5.MD5;

import z.td.component.manager.image.engine.ImageEngine;
import z.td.component.utils.LogUtil;
import z.td.component.utils.ResourceUtil;

public class MyBookShelfAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: deleteFile removes entries from this same list, so the
     * caller's list shrinks too.
     */
    private ArrayList<NewsDownloadResult> newsResults ;
    private Context context;
    private LayoutInflater inflater;
    private String sortId;
    private String sortName;
    private DisplayMetrics metrics;

    /**
     * Root for zips, unzipped folders and cover images; it ends in a slash so file names can be
     * appended directly.
     */
    private String savePath;
    private XSDownloadManager manager;

    /**
     * Part of every on-disk name, so each user's downloads get separate files for the same sortId
     * and cateId.
     */
    private String uid;
    private String dis_mode;

    /**
     * Screen metrics are read once here, so cell sizes follow the width at construction time; the
     * cast to Activity throws ClassCastException for any other Context.
     */
    public MyBookShelfAdapter(Context context,
            ArrayList<NewsDownloadResult> newsResults, String sortId,String dis_mode,String sortName) {
        super();
        this.context = context;
        this.newsResults = newsResults;

        this.sortId = sortId;
        this.sortName = sortName;
        this.dis_mode=dis_mode;
        this.inflater = LayoutInflater.from(this.context);
        this.uid=""+UserInfo.getUserId(-1);
        this.manager= new XSDownloadManager(context);
        this.metrics=new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        savePath=context.getFilesDir().getAbsolutePath()+"/xinsheng_newspaper/";
    }
    /**
     * Stores the mode and redraws every visible cell through getView.
     */
    public void setDisMode(String dis_mode) {
        this.dis_mode=dis_mode;
        this.notifyDataSetChanged();
    };

    /**
     * Rounds the size up to a multiple of three so the grid's last row is complete: 4 results give
     * 4 + (3 - 1) = 6 cells, 3 give 3, 0 give 0.
     */
    @Override
    public int getCount() {
        int size = newsResults.size();
        return size % 3 == 0 ? size : size + (3 - size % 3);
    }

    /**
     * Padding positions past the real list return null, which getView treats as a placeholder
     * cell.
     */
    @Override
    public Object getItem(int position) {

        return position < newsResults.size() ? newsResults.get(position)
                : null;
    }

    /**
     * Placeholder positions have no result, so their id is the hash of the position's decimal
     * string.
     */
    @Override
    public long getItemId(int position) {

        return position < newsResults.size() ? newsResults.get(position)
                .hashCode() : ("" + position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Day and night colours are set on every bind, so a recycled cell follows a mode change
        // (setDisMode).
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.last_newspaper_item_layout_paper, null);

            holder.picWrapper = (RelativeLayout) convertView.findViewById(R.id.pic_wrapper);
            // Sizes are set only when a cell is inflated; recycled cells keep them, which holds
            // because metrics never change after construction.
            LinearLayout.LayoutParams params = 
                    (LinearLayout.LayoutParams) holder.picWrapper.getLayoutParams();
            // Example: 1080 px wide gives width 270 and height 270*225/157 = 386 in integer
            // division, and adding 0.5f still yields 386.
            params.width=metrics.widthPixels/4;
            //竖放的时候 图片的比例 是 225/157
            params.height= (int) (params.width*225/157+0.5f);
            holder.picWrapper.setLayoutParams(params);

            holder.actionType=(ImageView) convertView.findViewById(R.id.action_btn);
            RelativeLayout.LayoutParams rl=(RelativeLayout.LayoutParams) holder.actionType.getLayoutParams();
            // The action icon is a square two fifths of the cover width: 270 gives 108 px.
            rl.width=params.width * 2 / 5;
            rl.height=params.width * 2 / 5;
            holder.actionType.setLayoutParams(rl);

            holder.cover = (ImageView) convertView
                    .findViewById(R.id.cover_pic);
            holder.cateNum = (TextView) convertView
                    .findViewById(R.id.cate_num);
            holder.pulishTime = (TextView) convertView
                    .findViewById(R.id.pulish_time);
            holder.pro = (CircleProgress) convertView.findViewById(R.id.download_pro);
            holder.proReport = (TextView) convertView.findViewById(R.id.progess_report);
            holder.converView = convertView.findViewById(R.id.cover_color);
            holder.pauseBtn = (ImageView) convertView.findViewById(R.id.download_pause);
            holder.waitBtn=(ImageView) convertView.findViewById(R.id.download_wait);

            // The holder rides on the view's tag so a recycled view skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!ModeInfo.isDay()) {
            holder.cateNum
                    .setTextColor(ResourceUtil.getColor(2047344654));
            holder.pulishTime
                    .setTextColor(ResourceUtil.getColor(2047344649));
            convertView.setBackgroundResource(2047344779);
        } else {
            holder.pulishTime
                    .setTextColor(ResourceUtil.getColor(2047344647));
            convertView.setBackgroundResource(R.drawable.bookshelf_layer_center);
            holder.cateNum
                    .setTextColor(ResourceUtil.getColor(2047344653));
        }
        // Made visible again on every bind because a placeholder hides it and the same view may be
        // reused for a real item.
        holder.actionType.setVisibility(View.VISIBLE);
        holder.actionType.setImageResource(R.drawable.icon_delete_new);

        if (newsResults != null && newsResults.size() > 0) {
            // Padding position: the cell is blanked rather than left showing whatever a recycled
            // view last held.
            if (getItem(position) == null) {

                holder.cateNum.setText("");
                holder.pulishTime.setText("");

                holder.cover.setImageDrawable(new ColorDrawable());
                holder.cover.setBackgroundResource(2047344847);

                // Listeners are cleared so a recycled placeholder cannot open or delete the result
                // it was last bound to.
                holder.cover.setOnClickListener(null);
                holder.actionType.setOnClickListener(null);

                holder.actionType.setVisibility(View.GONE);
            } else {
                // Resets the background a placeholder bind may have replaced.
                holder.cover.setBackgroundResource(R.drawable.bg_news_paper);
                final NewsDownloadResult result=newsResults.get(position);
                holder.cateNum.setText(result.getPaperName());
                holder.pulishTime.setText(result.getPulishDate());
                ImageEngine.get().displayImage(context, holder.cover, result.getCoverUrl(), R.drawable.pic_loading_paper, R.drawable.pic_loading_paper);

                holder.picWrapper.setTag(result.getDownloadUrl());

                // The zip and the folder it is unzipped to are named by the MD5 of
                // sortId_uid_cateId. deleteFile uses the unhashed key for the cover.
                final String name=MD5.ToMD5(sortId+"_"+uid+"_"+result.getCateId());
                final String fileName = name+".zip";

                // A fresh listener per bind, each with its own click flag, so the lockout applies
                // per bind, not to the whole grid.
                holder.cover.setOnClickListener(new CoverClickListener(result, fileName));

                holder.actionType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            //删除zip文件，也要删除解压后的数据
                            showDialog(result, fileName);
                    }
                });

            }
        }
        return convertView;
    }

    private class CoverClickListener implements View.OnClickListener{
        private NewsDownloadResult result;
        /**
         * Volatile because the reset to true happens on a background thread while clicks are read
         * on the UI thread.
         */
        private volatile boolean clickFlag=true;
        public CoverClickListener(NewsDownloadResult result,String fileName){
            this.result=result;
        }
        @Override
        public void onClick(View v) {
            if(clickFlag){
            clickFlag=false;
            // Status is stored as a string; a non-numeric value makes parseInt throw
            // NumberFormatException.
            int status=Integer.parseInt(result.getStatus());
        switch (status) {
            // Only finished downloads open; any other status does nothing beyond starting the
            // one-second lockout.
            case Constants.COMPLETE:
                Intent intent=ActivitySkipUtils.getPaperIntent(context);
                PaperListIntentBean param=new PaperListIntentBean();
                param.setSortId( sortId);
                param.setSortName(PaperInfoManager.get().getBoardBlockName(sortId));
                param.setCateId(result.getCateId()+"");
                param.setCateName(result.getPaperName());
                param.setPublishDate(result.getPulishDate());
                // Marks the paper as offline so the opened screen reads it from the local
                // download.
                param.setOffline(true);
                param.setFrom("last");
                intent.putExtra("paperSkipParam",param);
                context.startActivity(intent);

                HwaManager.get().performEvent(2047475856, 2047149354, result.getCateId(), new String[]{});
                break;
            default:
                break;
        }

        // 1秒后才允许再次点击
        new Thread(){
            @Override
            public void run() {
                // The one-second wait runs on its own thread so the UI thread is not blocked while
                // clicks stay locked.
                try {
                    sleep(1000);
                    clickFlag=true;
                } catch (InterruptedException e) {
                    LogUtil.$_sys("---Exception---"+e.getMessage());
                }
            }
        }.start();
        }
          }
    }

    /**
     * Caches the child views of one inflated cell; some fields are looked up here but not bound in
     * getView.
     */
    static class ViewHolder{
        RelativeLayout picWrapper;
        ImageView cover;
        ImageView actionType;
        TextView cateNum;
        TextView pulishTime;
        CircleProgress pro;
        TextView proReport;
        View converView;
        ImageView pauseBtn;
        ImageView waitBtn;
    }

    /**
     * Builds a two-button confirmation dialog; deletion happens only from the negative button's
     * callback.
     */
    @SuppressWarnings("deprecation")
    private void showDialog(final NewsDownloadResult result
            ,final String fileName){
        SureDialog.Builder sb=new SureDialog.Builder((Activity) context);
        sb.setButtonNum(2);
        sb.setMessage(context.getResources().getString(R.string.confirm_delete));
        sb.setButtonClickListener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                            int which) {
                        switch (which) {
                            // The negative button deletes and logs an event; the positive one only
                            // dismisses.
                            case DialogInterface.BUTTON_NEGATIVE:
                                deleteFile(result, fileName);
                                dialog.dismiss();
                                HwaManager.get().performEvent(2047475856, 
                                        2047149350, result.getCateId(), new String[]{});
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        sb.build();

    }

    /**
     * Removes everything stored for one paper, then drops it from the list so the grid recounts
     * and redraws.
     */
    private void deleteFile(final NewsDownloadResult result,final String fileName){
        String downloadUrl=result.getDownloadUrl();
        // Unzipped folder, named by the MD5 of the same sortId_uid_cateId key used for the zip
        // name in getView.
        String dirs=savePath+MD5.ToMD5(sortId+"_"+uid+"_"+result.getCateId())+"/";
        File unZipFile=new File(dirs);
      //删除文件夹
        if(unZipFile.exists()){
            String[] files=unZipFile.list();
            // Deletes each entry listed directly in the folder before the folder itself, since
            // File.delete removes a directory only when it is empty.
            for(String singleFile:files)
                new File(dirs+singleFile).delete();
            unZipFile.delete();
        }
        //删除图片文件
        String coverName=sortId+"_"+uid+"_"+result.getCateId()+".jpg";
            // The cover is named by the unhashed key plus .jpg, unlike the zip and the folder.
            File coverPic=new File(savePath,coverName);
            if(coverPic.exists()){
                coverPic.delete();
            }
        // The zip itself is removed through the download manager, which is given its URL, folder
        // and name.
        manager.deleteFile(downloadUrl,savePath,fileName);
        // After removal getCount recomputes the padding: 4 results shown as 6 cells become 3
        // results shown as 3 cells.
        newsResults.remove(result);
        notifyDataSetChanged();
    }
}
