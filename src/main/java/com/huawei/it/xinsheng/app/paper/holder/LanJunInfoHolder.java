/*
 * Renders one row of the all-info list from a LanJunAllDispBean, either a title row or a news
 * entry. initView inflates the layout and sets font size and header background once. refreshView
 * reads the bound bean, recolors through refreshForDayOrNight, then sets visibility by type.
 * Entries already recorded in the paper browse history get a different day-mode text color from
 * unread ones.
 */
package com.huawei.it.xinsheng.app.paper.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.LanJunAllDispBean;
import com.huawei.it.xinsheng.lib.publics.publics.config.FontMode;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.history.HistoryType;

import z.td.component.holder.base.BaseHolder;

/**
 * 览君看所有资讯的Item
 *
 */
public class LanJunInfoHolder extends BaseHolder<LanJunAllDispBean> {
    private LanJunAllDispBean bean;

    private View view, line;

    private TextView header, content;


    /**
     * The bean passed here is replaced by getData() on every refresh.
     */
    public LanJunInfoHolder(Context context, LanJunAllDispBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected void refreshView() {
        //获取数据
        this.bean = getData();
        // refreshForDayOrNight reads bean, so the assignment above must come first.
        refreshForDayOrNight();
        //设置类型
        if (bean.getType() == 1) {//标题
            header.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            header.setText(bean.getTitle());
            line.setVisibility(View.GONE);
        } else {//资讯信息
            header.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            content.setText(bean.getTitle());
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View initView() {
        view = inflate(R.layout.lanjun_all_info_item);
        header = ((TextView) view.findViewById(R.id.tv_headText));
        content = ((TextView) view.findViewById(R.id.tv_contentText));
        // Font size is read once at inflation; a later size change reaches only newly created
        // views.
        content.setTextSize(FontMode.getFontMode().getListFontSize());
        line = view.findViewById(R.id.v_line);
        if (ModeInfo.isDay()) {
            header.setBackgroundResource(R.drawable.background1);
        } else {
            header.setBackgroundResource(R.drawable.background2);
        }
        return view;
    }

    /**
     * 根据当前模式刷新
     */
    private void refreshForDayOrNight() {
        // History lookup is keyed by the info id as a string; browsed and unbrowsed entries differ
        // only in day mode, while night mode uses one color for both.
        if (HistoryType.PAPER.isBrowser(String.valueOf(bean.getInfoId()))) {
            if (ModeInfo.isDay()) {
                content.setTextColor(mContext.getResources().getColor(R.color.text_color_view_text));
            } else {
                content.setTextColor(mContext.getResources().getColor(R.color.text_color_list_item_abstract_night));
            }
        } else {
            if (ModeInfo.isDay()) {
                content.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else {
                content.setTextColor(mContext.getResources().getColor(R.color.text_color_list_item_abstract_night));
            }
        }
        // Repeated here so the header follows a mode change when the row is rebound.
        if (ModeInfo.isDay()) {
            header.setBackgroundResource(R.drawable.background1);
        } else {
            header.setBackgroundResource(R.drawable.background2);
        }
    }

}
