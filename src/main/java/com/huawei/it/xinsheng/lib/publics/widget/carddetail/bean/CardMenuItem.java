package com.huawei.it.xinsheng.lib.publics.widget.carddetail.bean;

import com.huawei.it.xinsheng.lib.publics.widget.carddetail.interfaces.ICardMenuItem;

/**
 * A more-menu item with a drawable resource as icon and a text label.
 */
public class CardMenuItem implements ICardMenuItem {
    private final int icon;
    private final String name;

    public CardMenuItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return name;
    }
}
