/*
 * Packages a deferred call: the Runnable stores one PaperJavascriptInterface and, when run, passes
 * it to the static lambdaInitInfo method.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

final class PaperJavascriptInterfaceInitInfoRunnable implements Runnable {
    private final PaperDetailFragment.PaperJavascriptInterface pji;

    private PaperJavascriptInterfaceInitInfoRunnable(PaperDetailFragment.PaperJavascriptInterface pji) {
        this.pji = pji;
    }

    /**
     * Each call builds a new wrapper bound to the given instance.
     */
    public static Runnable create(PaperDetailFragment.PaperJavascriptInterface pji) {
        return new PaperJavascriptInterfaceInitInfoRunnable(pji);
    }

    @Override
    public void run() {
        PaperDetailFragment.PaperJavascriptInterface.lambdaInitInfo(pji);
    }
}
