package com.huawei.it.xinsheng.lib.publics.widget.carddetail.interfaces;

/**
 * An item of a card's more menu: its icon and its label.
 */
public interface ICardMenuItem {
    int getIcon();

    String getName();
}
