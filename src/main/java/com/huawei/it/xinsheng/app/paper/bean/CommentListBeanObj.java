/*
 * Holds a comment-list response: a numeric code, a description and the list of CommentListBean
 * entries.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import java.util.ArrayList;

import z.td.component.bean.base.BaseBean;

public class CommentListBeanObj extends BaseBean{
    private static final long serialVersionUID = -1711894408498130161L;
    public int code;
    public String desc;
    /**
     * Starts as an empty list, so getResult returns a non-null list until setResult replaces it.
     */
    public ArrayList<CommentListBean> result=new ArrayList<CommentListBean>(0);
    public ArrayList<CommentListBean> getResult() {
        return result;
    }
    public void setResult(ArrayList<CommentListBean> result) {
        this.result = result;
    }
}
