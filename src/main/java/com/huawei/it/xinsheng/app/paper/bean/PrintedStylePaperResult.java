package com.huawei.it.xinsheng.app.paper.bean;

import java.util.ArrayList;

/**
 * 电子报一期的版面数据：期号及其各个版面
 */
public class PrintedStylePaperResult {

    private int cateId;

    /**
     * Starts empty; the parsers add the pages to it in place.
     */
    private ArrayList<PrintedPaperPagerResult> pagerInfos = new ArrayList<PrintedPaperPagerResult>();

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public ArrayList<PrintedPaperPagerResult> getPagerInfos() {
        return pagerInfos;
    }
}
