package com.huawei.it.xinsheng.lib.widget.interfaces;

/**
 * Told when a switch view (SlipButton) is flipped by the user.
 */
public interface OnChangedListener {

    /**
     * @param CheckState the switch's new state, true for on
     */
    void OnChanged(boolean CheckState);
}
