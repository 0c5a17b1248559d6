/*
 * Declares a one-method callback that passes the clicked list entry's article result object to the
 * implementer.
 */
package com.huawei.it.xinsheng.app.paper.view.interfaces;

import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperArticleResult;

/**
 * 
 * @Title: HotClickViewItemClick.java
 * @Description: 点击文章列表条目的回调
 */
public interface HotClickViewItemClick {
    void onItemClick(PrintedPaperArticleResult paperArticleResult);
}
