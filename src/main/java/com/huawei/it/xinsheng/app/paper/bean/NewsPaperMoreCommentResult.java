package com.huawei.it.xinsheng.app.paper.bean;

/**
 * 类说明<br>
 *      新版报纸 评论总结果bean
 *
 */
public class NewsPaperMoreCommentResult {
}
