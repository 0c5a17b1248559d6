package com.huawei.it.xinsheng.lib.publics.widget.commonhodler;

import com.huawei.it.xinsheng.lib.publics.bbs.bean.AttachResult;

import java.util.List;

/**
 * Something with attached pictures, as {@link Attach7ImgListHodler} shows them.
 */
public interface IAttachListable {

    /** The attached pictures in display order. */
    List<AttachResult> getAttach();
}
