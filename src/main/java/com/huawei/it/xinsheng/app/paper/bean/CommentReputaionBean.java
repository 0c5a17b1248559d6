package com.huawei.it.xinsheng.app.paper.bean;

import java.io.Serializable;

/**
 * 类说明<br>
 *      评论点赞&踩 结果bean
 *
 */
public class CommentReputaionBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored instances readable after field changes.
     */
    private static final long serialVersionUID = -1973116235012070874L;
    public int commentId;//     //评论id
    public int commentBravo;//    点赞数
    public int isTips;//    是否已经操作过  0－未操作；1－已赞；2－已踩
}
