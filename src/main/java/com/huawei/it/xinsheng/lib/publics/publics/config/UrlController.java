package com.huawei.it.xinsheng.lib.publics.publics.config;

/**
 * Builds the URLs of the server's web pages (the article pages that the WebView loads), from the
 * same address setting as {@link UrlManager}.
 * <ul>
 * <li>getPHPUrlByFormat: base/APP/index.php?mod=MODULE&amp;act=ACTION&amp;k=v...</li>
 * <li>getMDMUrl4PaperHtml5: base/mdm/html5/SERVLET?method=M&amp;k=v...</li>
 * </ul>
 */
public class UrlController {

    /** A page of the mobile (PHP) service, e.g. ("mobile", "Paper", "detail", pairs). */
    public static String getPHPUrlByFormat(String app, String module, String action, String... params) {
        return UrlManager.server() + "/" + UrlManager.escape(app) + "/index.php?mod=" + UrlManager.escape(module)
                + "&act=" + UrlManager.escape(action) + UrlManager.query(params);
    }

    /** An HTML5 page of a servlet of the MDM paper service, with key/value pairs. */
    public static String getMDMUrl4PaperHtml5(String servlet, String method, String... params) {
        return UrlManager.server() + "/mdm/html5/" + UrlManager.escape(servlet) + "?method="
                + UrlManager.escape(method) + UrlManager.query(params);
    }
}
