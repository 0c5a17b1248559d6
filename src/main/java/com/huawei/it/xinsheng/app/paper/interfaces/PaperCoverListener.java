/*
 * Single no-argument callback that implementers provide to handle the onToAll event.
 */
package com.huawei.it.xinsheng.app.paper.interfaces;

public interface PaperCoverListener {
    void onToAll();
}
