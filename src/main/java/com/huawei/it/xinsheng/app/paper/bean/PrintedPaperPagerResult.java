package com.huawei.it.xinsheng.app.paper.bean;

import java.util.ArrayList;

/**
 * 电子报单个版面：版面图片、版面名称及其上各文章的区域
 */
public class PrintedPaperPagerResult {

    private int pageId;

    private String imageUrl;

    private String pageName;

    /**
     * The parsers add to this list in place, so the getter hands out the list itself.
     */
    private ArrayList<PrintedPaperArticleResult> articleInfos = new ArrayList<PrintedPaperArticleResult>();

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public ArrayList<PrintedPaperArticleResult> getArticleInfos() {
        return articleInfos;
    }
}
