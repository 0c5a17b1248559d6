/*
 * Wraps a list of ModuleResult items as a BaseBean, reading and writing the list through
 * VOUtil.get.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import com.huawei.it.xinsheng.lib.publics.bbs.bean.ModuleResult;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

import java.util.ArrayList;
import java.util.List;

import z.td.component.bean.base.BaseBean;

public class ModuleResultObject extends BaseBean {
    private static final long serialVersionUID = 275825465200847049L;

    /**
     * Created empty with zero initial capacity, so the result is an empty list until setResult is
     * called.
     */
    private List<ModuleResult> result = new ArrayList<ModuleResult>(0);

    public List<ModuleResult> getResult() {
        return VOUtil.get(result);
    }

    public void setResult(List<ModuleResult> result) {
        this.result = VOUtil.get(result);
    }
}
