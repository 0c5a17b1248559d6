/*
 * Binds one PaperListResult to a row with a large ScaleImageView, a title, a relative time and a
 * view/comment count line. Unlike the plain list row, one layout serves every sort id and all
 * child views are always looked up. The holder's sortId only bolds the title, while the item's
 * getSortId picks the count labels, the image URL rewrite and whether the bottom block shows.
 * Title size follows FontMode through a receiver registered only while the row is attached, and it
 * is reapplied on each bind. filterData here turns line breaks and tabs into spaces instead of
 * deleting them.
 */
package com.huawei.it.xinsheng.app.paper.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.lib.publics.publics.config.FontMode;
import com.huawei.it.xinsheng.lib.publics.publics.config.SettingInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.UrlManager;
import com.huawei.it.xinsheng.lib.publics.publics.history.HistoryType;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.XsViewUtil;
import com.huawei.it.xinsheng.lib.publics.widget.scale.ScaleImageView;

import z.td.component.holder.base.BaseHolder;
import z.td.component.manager.image.engine.ImageEngine;
import z.td.component.utils.ResourceUtil;
import z.td.component.utils.StringUtil;
import z.td.component.utils.TimeFormat;
import z.td.component.utils.TimeUtils;

/**
 * 带图列表
 */
public class PaperListItemHolderBigPicture extends BaseHolder<PaperListResult> {

    private TextView title, summary, tipInfo;
    private ScaleImageView img;
    private BroadcastReceiver mFontSizeReceiver;
    private TextView dingNum;
    private TextView commentNum;
    private TextView clickNum;
    private View bottom;
    private View mView;
    private PaperListResult mListResult;
    private View subLineLayout;
    private View subLine;
    private View subLineNight;
    /**
     * Read only in initView, for the bold title on "4". refreshView uses the item's own sort id
     * instead.
     */
    private String sortId;

    public PaperListItemHolderBigPicture(Context context, String sortId) {
        super(context);
        this.sortId = sortId;
    }

    @Override
    protected View initView() {
        mView = inflate(R.layout.item_paper_list_long_img);

        title = mView.findViewById(R.id.tv_tittle);
        if (sortId.equals("4")) {
            title.getPaint().setFakeBoldText(true);
        }
        summary = mView.findViewById(R.id.tv_summary);
        tipInfo = mView.findViewById(R.id.tv_tip_info);
        dingNum = mView.findViewById(R.id.tv_in_zan);
        commentNum = mView.findViewById(R.id.tv_in_comment_total);
        clickNum = mView.findViewById(R.id.tv_visitor_num);
        img = mView.findViewById(R.id.iv_main);
        img.setScaleValue(0.625f);
        // This is the view with id root, shown or hidden on each bind according to the item's sort
        // id.
        bottom = mView.findViewById(R.id.root);
        subLineLayout = mView.findViewById(R.id.ll_list_line);
        subLine = mView.findViewById(R.id.ll_list_line_noxs);
        subLineNight = mView.findViewById(R.id.ll_list_line_night);
        XsViewUtil.setTopViewBigPictureSize(mContext, img);

        // A single receiver per holder, so the detach listener unregisters the same instance that
        // attach registered.
        mFontSizeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                title.setTextSize(FontMode.getFontMode().getListFontSize());
            }
        };

        // Listens only while attached, so recycled or removed rows do not react to font-size
        // broadcasts.
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
                FontMode.unListen(mFontSizeReceiver);
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                FontMode.listen(mFontSizeReceiver);
            }
        });
        return mView;
    }

    @Override
    protected void refreshView() {
        mListResult = getData();
        // The divider is hidden only on the last item.
        subLineLayout.setVisibility(mListResult.isLastItemPosition() ? View.GONE : View.VISIBLE);
        // Must follow the assignment of mListResult, which refreshForDayOrNight reads for the
        // infoId and sort id.
        refreshForDayOrNight();
        // Reapplied because a row detached during a size change never got the broadcast.
        title.setTextSize(FontMode.getFontMode().getListFontSize());

        // When isOpen is "0", a nonzero resource id is handed to the flag-icon helper, otherwise
        // 0. The title is first cleaned by filterData.
        title.setText(
                XsViewUtil.appenXsTitleFlagIcon(mContext, filterData(mListResult.getTitle()), title, mListResult.getIsOpen().equals("0") ? 2046952459 : 0));

        // An empty ctime clears tipInfo, so a reused row shows no earlier time.
        if (!TextUtils.isEmpty(mListResult.getCtime())) {
            long time = TimeFormat.yyyy_MM_dd_HH_mm_ss.toLong(mListResult.getCtime());
            tipInfo.setText(TimeUtils.format(time) + "  ");
        } else {
            tipInfo.setText("");
        }
        // An empty formatted count becomes "0".
        String browseNum = StringUtil.formatNumber2Kilo(mListResult.getClickNum());
        if (TextUtils.isEmpty(browseNum)) {
            browseNum = "0";
        }
        String replyNum = StringUtil.formatNumber2Kilo(mListResult.getCommentNum());
        if (TextUtils.isEmpty(replyNum)) {
            replyNum = "0";
        }
        String countText;
        // Item sort id "4" uses its own label pair, and the two labels are joined by " • ".
        if (mListResult.getSortId().equals("4")) {
            countText = ResourceUtil.getString(2047148390, browseNum) + " \u2022 " + ResourceUtil.getString(2047148391, replyNum);
        } else {
            countText = ResourceUtil.getString(2047148934, browseNum) + " \u2022 " + ResourceUtil.getString(2047148998, replyNum);
        }
        clickNum.setText(countText);
        // Visibility is set in both branches so a reused row does not keep the previous item's
        // state.
        if (mListResult.getSortId().equals("6")) {
            bottom.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
        }
        // Turning off the picture setting hides the image. For item sort id "6", the URL passes
        // through paperImgUrlMDM, and an empty result also hides it.
        if (SettingInfo.isShowPicture()) {
            String url = mListResult.getImgUrl();
            if (mListResult.getSortId().equals("6")) {
                url = UrlManager.paperImgUrlMDM(url);
            }
            if (TextUtils.isEmpty(url)) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                ImageEngine.get().displayImage(mContext, img, url);
            }
        } else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * 设置白夜间模式
     */
    private void refreshForDayOrNight() {
        // The title color depends on whether infoId is in paper browse history. Unread items with
        // sort id "6" get a second color that replaces the first.
        boolean browser = HistoryType.PAPER.isBrowser(mListResult.getInfoId());
        mView.setBackgroundResource(2046952561);
        if (browser) {
            title.setTextColor(mContext.getResources().getColor(2047344878));
        } else {
            title.setTextColor(mContext.getResources().getColor(2047344705));
            if (mListResult.getSortId().equals("6")) {
                title.setTextColor(mContext.getResources().getColor(2131492882));
            }
        }
        // The summary color uses a different resource from the one in PaperListItemHolder.
        summary.setTextColor(mContext.getResources().getColor(2047344651));
        clickNum.setTextColor(mContext.getResources().getColor(2047344698));
        dingNum.setTextColor(mContext.getResources().getColor(2047344698));
        commentNum.setTextColor(mContext.getResources().getColor(2047344698));
        subLineNight.setVisibility(View.GONE);
        subLine.setVisibility(View.VISIBLE);
    }

    /**
     * Each newline, tab and carriage return becomes one space, so "a\r\nb" becomes "a  b" with two
     * spaces. Null or empty input returns "".
     */
    private String filterData(String sFilterString) {
        if (TextUtils.isEmpty(sFilterString)) {
            return "";
        }
        return sFilterString.replace("\n", " ").replace("\t", " ").replace("\r", " ");
    }
}
