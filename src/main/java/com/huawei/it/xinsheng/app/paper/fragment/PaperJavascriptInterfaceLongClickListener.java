/*
 * Forwards long clicks on any View to the static lambdaOnLongClick method, using one shared
 * stateless listener.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.view.View;

final class PaperJavascriptInterfaceLongClickListener implements View.OnLongClickListener {
    private static final PaperJavascriptInterfaceLongClickListener instance = new PaperJavascriptInterfaceLongClickListener();

    private PaperJavascriptInterfaceLongClickListener() {
    }

    public static View.OnLongClickListener create() {
        return instance;
    }

    @Override
    public boolean onLongClick(View v) {
        // The returned boolean tells Android whether the long click was consumed.
        return PaperDetailFragment.PaperJavascriptInterface.lambdaOnLongClick(v);
    }
}
