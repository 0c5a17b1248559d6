package com.huawei.it.xinsheng.lib.publics.widget.carddetail.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.widget.carddetail.interfaces.ICardMenuItem;

import java.util.List;

/**
 * 更多菜单弹窗: a panel at the bottom of the screen showing the menu items (icon above name) four
 * to a row. A tap closes the panel and reports the item's position in the given list.
 */
public final class MoreMenuPopup extends PopupWindow {

    private static final int COLUMNS = 4;

    private static final int SKIN_NIGHT = 2;

    private static final int SKIN_EYE = 3;

    private static final int SKIN_FRESH = 4;

    /**
     * Told which item was tapped.
     */
    public interface OnMenuClickListener {

        /** position indexes the list given to show. */
        void onMenuItemClick(int position);

        /** A font size chosen in the panel; this panel offers no font size control. */
        void onChangeFontSizeClick(int fontSize);
    }

    private MoreMenuPopup(View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background lets a touch outside close the panel.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Shows the items at the bottom of anchor's window, coloured for skinType (1 day, 2 night,
     * 3 eye care, 4 fresh; others as day).
     */
    public static void show(Activity activity, View anchor, List<ICardMenuItem> items, int skinType,
                            final OnMenuClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout grid = (LinearLayout) inflater.inflate(R.layout.widget_more_menu_popup, null);
        grid.setBackgroundColor(activity.getResources().getColor(backgroundColor(skinType)));
        int textColor = activity.getResources().getColor(
                skinType == SKIN_NIGHT ? R.color.widget_panel_text_night : R.color.widget_panel_text_day);
        final MoreMenuPopup popup = new MoreMenuPopup(grid);

        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ICardMenuItem item = items.get(i);
            View cell = inflater.inflate(R.layout.widget_more_menu_item, row, false);
            ((ImageView) cell.findViewById(R.id.more_menu_item_icon)).setImageResource(item.getIcon());
            TextView name = (TextView) cell.findViewById(R.id.more_menu_item_name);
            name.setText(item.getName());
            name.setTextColor(textColor);
            final int position = i;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    if (listener != null) {
                        listener.onMenuItemClick(position);
                    }
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Empty cells keep the last row's items as wide as the others.
        int rest = items.size() % COLUMNS;
        for (int i = rest; row != null && rest > 0 && i < COLUMNS; i++) {
            row.addView(new View(activity), new LinearLayout.LayoutParams(0, 0, 1));
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private static int backgroundColor(int skinType) {
        switch (skinType) {
            case SKIN_NIGHT:
                return R.color.widget_panel_bg_night;
            case SKIN_EYE:
                return R.color.widget_panel_bg_eye;
            case SKIN_FRESH:
                return R.color.widget_panel_bg_fresh;
            default:
                return R.color.widget_panel_bg_day;
        }
    }
}
