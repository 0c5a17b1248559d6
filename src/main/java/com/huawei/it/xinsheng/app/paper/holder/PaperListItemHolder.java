/*
 * Binds one PaperListResult to a plain list row: a title with a flag icon, a cleaned summary, an
 * optional thumbnail and, unless sortId is "6", a relative time and a view/comment count line. The
 * holder's sortId picks the layout in initView; for "6" it leaves tipInfo, dingNum, commentNum and
 * clickNum null, so refreshView and refreshForDayOrNight skip them. The item's own getSortId
 * decides the count labels, the image URL handling and the title color. Title size follows the
 * global FontMode, set on creation and on each bind, and updated by a receiver that listens only
 * while the row is attached. Paper browse history picks the title color.
 */
package com.huawei.it.xinsheng.app.paper.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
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

/**
 * 普通列表项
 */
public class PaperListItemHolder extends BaseHolder<PaperListResult> {

    private TextView title, summary, tipInfo;
    private ImageView img;
    private TextView dingNum;
    private TextView commentNum;
    private TextView clickNum;
    private PaperListResult data;
    private View mView;
    private View subLineNight;
    private BroadcastReceiver mFontSizeReceiver;
    private View subLineLayout;
    private View subLine;
    /**
     * Defaults to "" so the one-argument constructor gets the standard layout and no bold title,
     * and the equals checks have a non-null receiver.
     */
    private String sortId = "";

    public PaperListItemHolder(Context context, String sortId) {
        super(context);
        this.sortId = sortId;
    }

    /**
     * Leaves sortId as "", so the row takes the item_paper_list path.
     */
    public PaperListItemHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        if (sortId.equals("6")) {
            mView = inflate(R.layout.item_paper_list2);
        } else {
            mView = inflate(R.layout.item_paper_list);
            tipInfo = mView.findViewById(R.id.tv_tip_info);
            dingNum = mView.findViewById(R.id.tv_in_zan);
            commentNum = mView.findViewById(R.id.tv_in_comment_total);
            clickNum = mView.findViewById(R.id.tv_visitor_num);
        }

        subLineNight = mView.findViewById(R.id.ll_list_line_night);
        subLineLayout = mView.findViewById(R.id.ll_list_line);
        subLine = mView.findViewById(R.id.ll_list_line_noxs);
        title = mView.findViewById(R.id.tv_tittle);
        title.setTextSize(FontMode.getFontMode().getListFontSize());
        if (sortId.equals("4")) {
            title.getPaint().setFakeBoldText(true);
        }
        // Created once per holder and reused, so every listen and unListen call pairs with the
        // same receiver instance.
        mFontSizeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                title.setTextSize(FontMode.getFontMode().getListFontSize());
            }
        };
        summary = mView.findViewById(R.id.tv_summary);
        img = mView.findViewById(R.id.iv_main);

        // The receiver is registered on attach and removed on detach, so a row that is off screen
        // or recycled stops getting font-size broadcasts.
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
        // Reapplied on every bind because a row that was detached when the size changed missed the
        // broadcast.
        title.setTextSize(FontMode.getFontMode().getListFontSize());
        data = getData();
        // The divider is hidden for the last item only.
        subLineLayout.setVisibility(data.isLastItemPosition() ? View.GONE : View.VISIBLE);
        // Must run after data is assigned, because refreshForDayOrNight reads data.
        refreshForDayOrNight();
        if (!sortId.equals("6")) {
            // The ctime string is parsed with the yyyy_MM_dd_HH_mm_ss TimeFormat into a long, then
            // formatted by TimeUtils with two trailing spaces. When ctime is empty, the text is
            // reset to "".
            if (!TextUtils.isEmpty(data.getCtime())) {
                long time = TimeFormat.yyyy_MM_dd_HH_mm_ss.toLong(data.getCtime());
                tipInfo.setText(TimeUtils.format(time) + "  ");
            } else {
                tipInfo.setText("");
            }
            String browseNum = StringUtil.formatNumber2Kilo(data.getClickNum());
            // An empty result from formatNumber2Kilo falls back to "0", so the label always gets a
            // number.
            if (TextUtils.isEmpty(browseNum)) {
                browseNum = "0";
            }
            String replyNum = StringUtil.formatNumber2Kilo(data.getCommentNum());
            if (TextUtils.isEmpty(replyNum)) {
                replyNum = "0";
            }
            String countText;
            // Labels come from a different string pair for item sort id "4" and are joined by " •
            // ". For example, browse "12" and reply "3" give the browse label with 12, a bullet,
            // then the reply label with 3.
            if (data.getSortId().equals("4")) {
                countText = ResourceUtil.getString(2047148390, browseNum) + " \u2022 " + ResourceUtil.getString(2047148391, replyNum);
            } else {
                countText = ResourceUtil.getString(2047148934, browseNum) + " \u2022 " + ResourceUtil.getString(2047148998, replyNum);
            }
            clickNum.setText(countText);
        }
        // The title is passed through filterData first. When isOpen is "0", a nonzero resource id
        // goes to appenXsTitleFlagIcon; otherwise 0 is passed.
        title.setText(
                XsViewUtil.appenXsTitleFlagIcon(mContext, filterData(data.getTitle()), title, data.getIsOpen().equals("0") ? 2046952459 : 0)
        );

        // HTML in the summary is turned into plain text and then filtered, and an empty summary
        // gives "".
        summary.setText(TextUtils.isEmpty(data.getSummary()) ? "" : filterData(Html.fromHtml(data.getSummary()).toString()));

        // With pictures turned off in settings, the image is hidden whatever the URL is.
        if (SettingInfo.isShowPicture()) {
            String imgUrl = data.getImgUrl();
            // For item sort id "6", the URL is rewritten by UrlManager.paperImgUrlMDM before the
            // empty check.
            if (data.getSortId().equals("6")) {
                imgUrl = UrlManager.paperImgUrlMDM(imgUrl);
            }
            if (TextUtils.isEmpty(imgUrl)) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                ImageEngine.get().displayImage(mContext, img, imgUrl);
            }
        } else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * 设置白夜间模式
     */
    private void refreshForDayOrNight() {
        // Read items, as found by infoId in paper browse history, get one title color. For unread
        // items with sort id "6", the second setTextColor overrides the first.
        boolean browser = HistoryType.PAPER.isBrowser(data.getInfoId());
        mView.setBackgroundResource(2046952561);
        if (browser) {
            title.setTextColor(mContext.getResources().getColor(2047344878));
        } else {
            title.setTextColor(mContext.getResources().getColor(2047344705));
            if (data.getSortId().equals("6")) {
                title.setTextColor(mContext.getResources().getColor(2131492882));
            }
        }
        summary.setTextColor(mContext.getResources().getColor(2047344698));
        // On every bind subLine is shown and subLineNight hidden.
        subLine.setVisibility(View.VISIBLE);
        subLineNight.setVisibility(View.GONE);
        // These three views are null when the holder's sortId is "6".
        if (!sortId.equals("6")) {
            dingNum.setTextColor(mContext.getResources().getColor(2047344698));
            commentNum.setTextColor(mContext.getResources().getColor(2047344698));
            clickNum.setTextColor(mContext.getResources().getColor(2047344698));
        }
    }

    /**
     * Removes control characters and the nbsp, ldquo, hellip and rdquo entities, both with and
     * without a trailing semicolon. Null or empty input returns "".
     */
    private String filterData(String filterSting) {
        if (TextUtils.isEmpty(filterSting)) {
            return "";
        }
        // Semicolon forms are replaced before the bare forms so no stray ";" is left; e.g.
        // "a&nbsp;b\n" becomes "ab".
        return filterSting.replace("\n", "").replace("\t", "").replace("\r", "").replace("\b", "").replace("\f", "")
                .replace("&nbsp;", "").replace("&nbsp", "").replace("&ldquo;", "").replace("&ldquo", "").replace("&hellip;", "").replace("&hellip", "")
                .replace("&rdquo;", "").replace("&rdquo", "");

    }
}
