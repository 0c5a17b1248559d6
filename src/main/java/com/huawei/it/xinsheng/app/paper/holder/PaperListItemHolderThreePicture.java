/*
 * Binds one PaperListResult into a list row that shows a title, a time tip, a browse and comment
 * count line and up to three thumbnails. initView inflates the layout once and keeps its child
 * views in fields. refreshView reads getData() and fills those views, setting every value in both
 * branches so nothing from a previous binding is left behind. A font-size receiver is registered
 * only while the row is attached to a window, so the title size follows the list font setting. The
 * constructor's sortId affects only title boldness; the other sort-dependent choices read the
 * bound data's own sort id.
 */
package com.huawei.it.xinsheng.app.paper.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.lib.publics.publics.config.FontMode;
import com.huawei.it.xinsheng.lib.publics.publics.config.SettingInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.UrlManager;
import com.huawei.it.xinsheng.lib.publics.publics.history.HistoryType;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.XsViewUtil;

import z.td.component.holder.base.BaseHolder;
import z.td.component.manager.image.engine.ImageEngine;
import z.td.component.utils.ResourceUtil;
import z.td.component.utils.StringUtil;
import z.td.component.utils.TimeFormat;
import z.td.component.utils.TimeUtils;

public class PaperListItemHolderThreePicture extends BaseHolder<PaperListResult>
{

    private TextView title, summary, tipInfo, dingNum, commentNum, clickNum;
    private ImageView ivOne, ivTwo, ivThree;
    private View subLineLayout;
    private View subLine, subLineNight;
    private View bottom;
    private PaperListResult mPaperListResult;
    private View mView;
    private BroadcastReceiver mFontSizeReceiver;
    /**
     * Defaults to empty and is replaced in the constructor; initView compares it against "4" to
     * decide whether the title is drawn bold.
     */
    private String sortId = "";
    public PaperListItemHolderThreePicture(Context context, String sortId)
    {
        super(context);
        this.sortId = sortId;
    }

    //页面的初始化
    @Override
    protected View initView()
    {
        mView = inflate(R.layout.item_paper_list_three_img);
        title = (TextView) mView.findViewById(R.id.paper_list_item_title);
        // Read once at inflation, so boldness follows the holder's sortId rather than the sort id
        // of whatever data is later bound.
        if(sortId.equals("4")) {
            title.getPaint().setFakeBoldText(true);
        }
        summary = (TextView)mView.findViewById(R.id.paper_list_item_doctor_name);
        tipInfo = (TextView)mView.findViewById(R.id.tv_tip_info);
        dingNum = (TextView)mView.findViewById(R.id.ding_num);
        commentNum = (TextView)mView.findViewById(R.id.comment_num);
        clickNum = (TextView)mView.findViewById(R.id.tv_visitor_num);

        ivOne = (ImageView)mView.findViewById(R.id.ivw_one);
        ivTwo = (ImageView)mView.findViewById(R.id.ivw_two);
        ivThree = (ImageView)mView.findViewById(R.id.ivw_three);

        subLineLayout = mView.findViewById(R.id.paper_list_item_sub_line);
        subLine = mView.findViewById(R.id.paper_list_item_last_line);
        subLineNight = mView.findViewById(R.id.ll_list_line_night);

        // Only resizes the title; the other text views keep their layout sizes.
        mFontSizeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {//监听字体号变化
                title.setTextSize(FontMode.getFontMode().getListFontSize());
            }
        };
        bottom = mView.findViewById(R.id.paper_list_item_bottom);
        // Registering on attach and unregistering on detach ties the receiver's lifetime to the
        // row being on screen. Font changes made while the row is detached are picked up by the
        // setTextSize call in refreshView instead.
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {//移动到窗口时开始监听
                FontMode.listen(mFontSizeReceiver);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {//移动出窗口时注销
                FontMode.unListen(mFontSizeReceiver);
            }
        });

        return mView;
    }

    @Override
    protected void refreshView()
    {


        mPaperListResult = getData();
        // The separator line under the row is hidden only for the item flagged as last.
        subLineLayout.setVisibility(mPaperListResult.isLastItemPosition() ? View.GONE : View.VISIBLE);

        refreshForDayOrNight();

        //更新标题
        title.setTextSize(FontMode.getFontMode().getListFontSize());

        // Control characters in the title are flattened to spaces before a flag icon is appended.
        // The flag value depends on getIsOpen() being "0".
        title.setText(XsViewUtil.appenXsTitleFlagIcon(mContext, filterData(mPaperListResult.getTitle()), title,
                new int[]{mPaperListResult.getIsOpen().equals("0") ? 2046952459 : 0}));
        // ctime is parsed with the yyyy_MM_dd_HH_mm_ss pattern and then formatted by TimeUtils. An
        // empty ctime clears the tip so an earlier binding's time does not remain.
        if(!TextUtils.isEmpty(mPaperListResult.getCtime())) {
            long time = TimeFormat.yyyy_MM_dd_HH_mm_ss.toLong(mPaperListResult.getCtime());
            tipInfo.setText(TimeUtils.format(time) + "  ");
        } else {
            tipInfo.setText("");
        }
        // An empty result from the kilo formatter falls back to "0", so the count line always has
        // a number in both slots.
        String browseNum = StringUtil.formatNumber2Kilo(mPaperListResult.getClickNum());
        if(TextUtils.isEmpty(browseNum)) {
            browseNum = "0";
        }
        String replyNum = StringUtil.formatNumber2Kilo(mPaperListResult.getCommentNum());
        if(TextUtils.isEmpty(replyNum)) {
            replyNum = "0";
        }
        String countText;
        // Sort "4" uses a different pair of format strings; in both cases the two parts are joined
        // with " • ".
        if(mPaperListResult.getSortId().equals("4")) {
            countText =  ResourceUtil.getString(2047148390, browseNum) + " • "
                    + ResourceUtil.getString(2047148391, replyNum);
        } else {
            countText =  ResourceUtil.getString(2047148934, browseNum) + " • "
                    + ResourceUtil.getString(2047148998, replyNum);
        }
        clickNum.setText(countText);

        if(mPaperListResult.getSortId().equals("6")) {
            bottom.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
        }

        // The image field holds URLs separated by '|'. Thumbnails are hidden when pictures are
        // turned off in settings or when there are no URLs.
        String url = mPaperListResult.getImgUrl();
        String[] imageList = getImageList(url);
        if(!SettingInfo.isShowPicture() || imageList == null || imageList.length <= 0){  //不显示图片
            hideThreeImage();
        }else{
            showThreeImage(imageList);
        }

    }

    private void refreshForDayOrNight()
    {
        // Read state comes from the paper browse history keyed by infoId and decides the title
        // color.
        boolean read = HistoryType.PAPER.isBrowser(mPaperListResult.getInfoId());

        mView.setBackgroundResource(2046952561);

        if (read) {
            title.setTextColor(mContext.getResources().getColor(2047344878));
        } else{
            title.setTextColor(mContext.getResources().getColor(2047344705));
            // For unread sort "6" items this color overrides the one set just above.
            if(mPaperListResult.getSortId().equals("6")) {
                title.setTextColor(mContext.getResources().getColor(2131492882));
            }
        }
        // The day separator is always shown and the night one always hidden, whatever the mode.
        subLine.setVisibility(View.VISIBLE);
        subLineNight.setVisibility(View.GONE);

        dingNum.setTextColor(mContext.getResources().getColor(2047344698));
        commentNum.setTextColor(mContext.getResources().getColor(2047344698));
        summary.setTextColor(mContext.getResources().getColor(2047344698));
        clickNum.setTextColor(mContext.getResources().getColor(2047344698));
    }

    /*******************************************************************************************************************
     * 工具函数
     ******************************************************************************************************************/
    private String filterData(String sFilterString)
    {
        // Newlines, tabs and carriage returns become spaces, e.g. "A\nB" gives "A B". Null or
        // empty input gives "".
        return TextUtils.isEmpty(sFilterString) ? "" : sFilterString.replace("\n", " ").replace("\t", " ").replace("\r", " ");
    }

    /**
     * 显示三张图片
     */
    private void showThreeImage(String[] imageList){
        ivOne.setVisibility(View.VISIBLE);
        ivTwo.setVisibility(View.VISIBLE);
        ivThree.setVisibility(View.VISIBLE);
        // Clearing all three first means that with fewer than three URLs the remaining views stay
        // visible but empty, e.g. "a|b" fills ivOne and ivTwo and leaves ivThree blank.
        ivOne.setImageDrawable(null);
        ivTwo.setImageDrawable(null);
        ivThree.setImageDrawable(null);

        // URLs past the third are ignored because only indexes 0 to 2 map to a view.
        for(int i = 0; i <= imageList.length - 1 ; i++) {
            String url = imageList[i];
            if(mPaperListResult.getSortId().equals("6")) {
                // Sort "6" image paths are rewritten through UrlManager before loading.
                url = UrlManager.paperImgUrlMDM(url);
            }
            if (i == 0) {
                ImageEngine.get().displayImage(mContext, ivOne, url);
            } else if (i == 1) {
                ImageEngine.get().displayImage(mContext, ivTwo, url);
            } else if (i == 2) {
                ImageEngine.get().displayImage(mContext, ivThree, url);
            }
        }

    }

    private String[] getImageList(String urls) {
        String[] imageList = null;
        if ( !TextUtils.isEmpty(urls) ) {
            // The pipe is escaped because split takes a regular expression, e.g. "a|b|c" gives
            // three entries. Null or empty input returns null, which refreshView treats as having
            // no images.
            imageList = urls.split("\\|");
        }

        return imageList;
    }

    /**
     * 隐藏三张图片
     */
    private void hideThreeImage(){
        ivOne.setVisibility(View.GONE);
        ivTwo.setVisibility(View.GONE);
        ivThree.setVisibility(View.GONE);
        ivOne.setImageDrawable(null);
        ivTwo.setImageDrawable(null);
        ivThree.setImageDrawable(null);
    }
}
