package com.huawei.it.xinsheng.app.paper.manager;

/**
 * Every field is a String, including the flag-like ones.
 */
public class DetailInfoBean {

    public String ding;//点赞
    public String istips;//tip显示
    public String haveCollection;//收藏
    public String is_share;//是否可分享
    public String share_url;//分享地址
}
