/*
 * Holds one page of a paper issue: its id, name and the articles on it. equals and hashCode both
 * use the same three fields, so two pages with equal id, name and article list compare equal and
 * hash alike. Accessors go through VOUtil.get, while equals and hashCode read the fields directly.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

import java.util.ArrayList;

/**
 * 电子报单个页码实体类
 *
 */

public class NewsPaperPageResult {

    private int pageId;

    private String pageName;

    private ArrayList<PaperListResult> articleResults = new ArrayList<PaperListResult>();

    public int getPageId() {
        return VOUtil.get(pageId);
    }

    public void setPageId(int pageId) {
        this.pageId = VOUtil.get(pageId);
    }

    /**
     * Builds the hash with the usual 31-multiplier scheme, counting a null field as 0. For
     * example, an empty article list (hash 1), page id 2 and a null name give 31*1+1=32, then
     * 32*31+2=994, then 994*31+0=30814.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((articleResults == null) ? 0 : articleResults.hashCode());
        result = prime * result + pageId;
        result = prime * result + ((pageName == null) ? 0 : pageName.hashCode());
        return result;
    }

    public String getPageName() {
        return VOUtil.get(pageName);
    }

    public void setPageName(String pageName) {
        this.pageName = VOUtil.get(pageName);
    }

    public ArrayList<PaperListResult> getArticleResults() {
        return VOUtil.get(articleResults);
    }

    public void setArticleResults(ArrayList<PaperListResult> articleResults) {
        this.articleResults = VOUtil.get(articleResults);
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain page.
     * Since the fields are mutable, changing a page after putting it in a hash-based set or map
     * leaves it under its old hash.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        NewsPaperPageResult other = (NewsPaperPageResult) obj;
        if (articleResults == null) {
            if (other.articleResults != null)
                return false;
        } else if (!articleResults.equals(other.articleResults))
            return false;
        if (pageId != other.pageId)
            return false;
        if (pageName == null) {
            if (other.pageName != null)
                return false;
        } else if (!pageName.equals(other.pageName))
            return false;
        return true;
    }
}
