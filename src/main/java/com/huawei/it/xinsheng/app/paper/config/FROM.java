/*
 * Declares two shared string constants, "last" and "main", as origin tags.
 */
package com.huawei.it.xinsheng.app.paper.config;

public interface FROM {
    String FROM_LAST = "last";
    String FROM_MAIN = "main";
}
