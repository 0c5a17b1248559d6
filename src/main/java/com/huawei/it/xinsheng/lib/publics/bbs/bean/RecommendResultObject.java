package com.huawei.it.xinsheng.lib.publics.bbs.bean;

import java.util.ArrayList;
import java.util.List;

import z.td.component.bean.base.BaseBean;

/**
 * A page of the recommended posts list: the posts under the JSON key "result".
 */
public class RecommendResultObject extends BaseBean {
    private static final long serialVersionUID = 1L;

    private List<RecommendItemBean> result = new ArrayList<RecommendItemBean>();

    public List<RecommendItemBean> getResult() {
        return result;
    }
}
