/*
 * Wraps a list of PaperListResult items as a BaseBean, reading and writing the list through
 * VOUtil.get.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

import java.util.ArrayList;

import z.td.component.bean.base.BaseBean;

/**
 * 电子报
 *
 */

public class PaperListResultBean extends BaseBean {
    private static final long serialVersionUID = 6618510149564246532L;

    /**
     * Created empty with zero initial capacity, so readers get an empty list until setResult is
     * called.
     */
    private ArrayList<PaperListResult> result = new ArrayList<PaperListResult>(0);

    public ArrayList<PaperListResult> getResult() {
        return VOUtil.get(result);
    }

    public void setResult(ArrayList<PaperListResult> result) {
        this.result = VOUtil.get(result);
    }

}
