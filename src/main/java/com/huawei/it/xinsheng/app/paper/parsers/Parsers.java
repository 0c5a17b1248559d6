/*
 * Turns JSON responses from a newspaper service into result beans: a full-media paper's pages and
 * articles, the list of all categories, printed pages with the corner points of each article's
 * region, the latest papers with their year list, and one article's detail with its comments. Each
 * public parser builds an empty result first and fills it only when the JSON is non-null; the
 * first three also need "code" to be 1. Every exception inside a parser is caught and logged, so
 * callers always get a non-null result that may be empty or only partly filled. The shared helpers
 * fill an article bean (initArticleResult) and turn four "a,b" strings into eight ints
 * (analysisLocationInfos), and no state besides TAG is shared between calls.
 */
package com.huawei.it.xinsheng.app.paper.parsers;

import com.huawei.it.xinsheng.app.paper.bean.LanJunAllContentBean;
import com.huawei.it.xinsheng.app.paper.bean.LanJunArticleBean;
import com.huawei.it.xinsheng.app.paper.bean.LanJunCateInfoBean;
import com.huawei.it.xinsheng.app.paper.bean.NewsArticlDetailResult;
import com.huawei.it.xinsheng.app.paper.bean.NewsArticleCommentsResult;
import com.huawei.it.xinsheng.app.paper.bean.NewsPaperContentResult;
import com.huawei.it.xinsheng.app.paper.bean.NewsPaperPageResult;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperArticleResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperPagerResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedStylePaperResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPaperResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPapersResult;
import com.huawei.it.xinsheng.lib.publics.publics.config.ParseUtils;
import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import z.td.component.utils.LogUtil;

/**
 * 解析数据对象
 */
public class Parsers {

    /**
     * The class's fully qualified name, used as the tag for every log call in this class.
     */
    private static final String TAG = Parsers.class.getName();

    /**
     * 解析全媒体报对象
     *
     * @param jsonObject response返回的数据
     */
    public static NewsPaperContentResult ParserNewsPaperContentResponseData(JSONObject jsonObject, String sortId) {

        // Created before any check. A null input, a code other than 1, or an exception part way
        // through all return this same object, empty or partly filled.
        NewsPaperContentResult result = new NewsPaperContentResult();

        if (jsonObject != null) {
            try {
                // A missing "code" falls back to -100, so it is treated like any failed response.
                // Only 1 lets parsing go on.
                int code = jsonObject.optInt("code", -100);

                if (code == 1) {

                    String cateId = jsonObject.optString("cateId", String.valueOf(-100));

                    String cateName = jsonObject.optString("cateName");

                    String publishDate = jsonObject.optString("publishDate");

                    String editor = jsonObject.optString("editor");

                    String cateImg = jsonObject.optString("cateImg");
                    // A null sortId throws here. The catch then logs it and returns a result with
                    // no fields set. For sort ids "6" and "21" no category list is read. For any
                    // other id, getJSONArray throws when "cateList" is missing, which ends the
                    // parse before the name, date and editor are stored.
                    if (!sortId.equals("6") && !sortId.equals("21")) {
                        JSONArray ja = jsonObject.getJSONArray("cateList");

                        int[] cateList = new int[ja.length()];

                        for (int i = 0; i < ja.length(); i++) {
                            // The cast needs each element to be a JSON integer. Any other value
                            // throws ClassCastException, and the catch ends the parse at this
                            // point.
                            cateList[i] = (Integer) ja.get(i);
                        }

                        result.setCateList(cateList);
                    }

                    result.setCateName(cateName);
                    result.setCreateDate(publishDate);
                    result.setEditor(editor);
                    result.setCateImg(cateImg);
                    // The cateId text defaults to "-100" above, so a missing id is passed to
                    // ParseUtils.parseInt as that string.
                    result.setCateId(ParseUtils.parseInt(cateId));
                    result.setSortId(ParseUtils.parseInt(sortId));

                    JSONArray pageJa = jsonObject.optJSONArray("page");
                    // without pages, the articles come as a flat "result" list
                    if (pageJa == null) {
                        // The flat list is wrapped in a single page bean with no page id or name
                        // set, so callers still see the page list shape.
                        JSONArray resultJa = jsonObject.optJSONArray("result");

                        if (resultJa != null) {

                            NewsPaperPageResult pageResult = new NewsPaperPageResult();

                            for (int j = 0; j < resultJa.length(); j++) {

                                PaperListResult articleResult = new PaperListResult();

                                JSONObject articleJo = resultJa.optJSONObject(j);

                                // This branch reads the picture from "picUrl", while the paged
                                // branch below reads "imgUrl". Both end up in the same imgUrl
                                // field.
                                String articleImgUrl = articleJo.optString("picUrl", String.valueOf(-100));

                                // The replace is repeated until no "&amp;" is left, so a URL that
                                // was escaped more than once is fully unescaped. For example,
                                // "a&amp;amp;b" becomes "a&amp;b" and then "a&b".
                                while (articleImgUrl.contains("&amp;")) {
                                    articleImgUrl = articleImgUrl.replace("&amp;", "&");
                                }

                                // Passing -100 makes missing infoId, title, summary and count
                                // fields come out as the string "-100".
                                initArticleResult(-100, articleResult, articleJo, articleImgUrl);

                                pageResult.getArticleResults().add(articleResult);
                            }

                            result.getPageResults().add(pageResult);
                        }
                    } else {

                        // Each JSON page becomes its own page bean. Entries that are not objects
                        // are skipped by the null check below.
                        for (int i = 0; i < pageJa.length(); i++) {
                            NewsPaperPageResult pageResult = new NewsPaperPageResult();

                            JSONObject pageJo = pageJa.optJSONObject(i);

                            if (pageJo == null) {
                                continue;
                            }

                            String pageId = pageJo.optString("pageId", String.valueOf(-100));

                            String pageName = pageJo.optString("pageName", String.valueOf(-100));

                            pageResult.setPageId(ParseUtils.parseInt(pageId));
                            pageResult.setPageName(pageName);

                            // A page with no "info" array makes the whole method return at once.
                            // That page and every later page are left out, while pages already
                            // added stay in the result.
                            JSONArray articleJa = pageJo.optJSONArray("info");

                            if (articleJa == null) {
                                return result;
                            }

                            for (int j = 0; j < articleJa.length(); j++) {

                                PaperListResult articleResult = new PaperListResult();

                                JSONObject articleJo = articleJa.optJSONObject(j);

                                if (articleJo == null) {
                                    continue;
                                }

                                // Unlike the flat branch, missing or non-object articles are
                                // skipped, and the image key is "imgUrl".
                                String articleImgUrl = articleJo.optString("imgUrl", String.valueOf(-100));

                                while (articleImgUrl.contains("&amp;")) {
                                    articleImgUrl = articleImgUrl.replace("&amp;", "&");
                                }

                                initArticleResult(-100, articleResult, articleJo, articleImgUrl);

                                pageResult.getArticleResults().add(articleResult);
                            }

                            // A page is added only after all its articles are in it. An exception
                            // inside the article loop therefore leaves that page out.
                            result.getPageResults().add(pageResult);
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is only logged, not rethrown. Callers get the partial result and
                // cannot tell it apart from a complete one.
                LogUtil.developerLog(TAG, "exception:" + e.getMessage());
            }
        }

        return result;
    }

    /**
     * Copies one article's fields into the bean, keeping every count as text. defTag is the
     * default for id, title, summary and the three counts. isOpen and type default to "0", and
     * author and url default to empty. For example, {"title":"A"} with defTag -100 gives title
     * "A", infoId "-100", clickNum "-100", type "0" and author "".
     */
    private static void initArticleResult(int defTag, PaperListResult articleResult, JSONObject articleJo, String articleImgUrl) {
        articleResult.setImgUrl(articleImgUrl);
        articleResult.setInfoId(articleJo.optString("infoId", String.valueOf(defTag)));
        articleResult.setTitle(articleJo.optString("title", String.valueOf(defTag)));
        articleResult.setSummary(articleJo.optString("summary", String.valueOf(defTag)));
        articleResult.setClickNum(articleJo.optString("clickNum", String.valueOf(defTag)));
        articleResult.setCommentNum(articleJo.optString("commentNum", String.valueOf(defTag)));
        articleResult.setDingNum(articleJo.optString("dingNum", String.valueOf(defTag)));

        articleResult.setIsOpen(articleJo.optString("isOpen", "0"));
        articleResult.setType(articleJo.optString("type", "0"));
        articleResult.setAuthor(articleJo.optString("author", ""));
        articleResult.setUrl(articleJo.optString("url", ""));
    }

    /**
     * 解析全部分类数据
     */
    public static LanJunAllContentBean ParserLanJunAllContentResult(JSONObject jsonObject) {

        // Same pattern as the other parsers: a fresh bean is returned even when the input is null,
        // the code is not 1, or parsing fails.
        LanJunAllContentBean result = new LanJunAllContentBean();

        if (jsonObject != null) {

            try {

                int code = jsonObject.optInt("code", -100);

                if (code == 1) {

                    JSONArray pageJa = jsonObject.optJSONArray("cates");

                    if (pageJa != null) {

                        // Each "cates" entry becomes one category bean with its own article list.
                        // Entries that are not objects are skipped.
                        for (int i = 0; i < pageJa.length(); i++) {

                            LanJunCateInfoBean cateInfoBean = new LanJunCateInfoBean();

                            JSONObject pageJo = pageJa.optJSONObject(i);

                            if (pageJo == null) {
                                continue;
                            }

                            cateInfoBean.setEditor(pageJo.optString("editor", String.valueOf(-100)));
                            cateInfoBean.setPublishDate(pageJo.optString("publishDate", String.valueOf(-100)));
                            // getInt throws when "cateId" is missing or cannot be read as an int.
                            // The catch then ends the parse, and this category and all later ones
                            // are left out.
                            cateInfoBean.setCateId(pageJo.getInt("cateId"));
                            cateInfoBean.setCateName(pageJo.optString("cateName", String.valueOf(-100)));

                            JSONArray articleJa = pageJo.optJSONArray("infoList");

                            // As in the full-media parser, a category without "infoList" returns
                            // at once, dropping it and every category after it.
                            if (articleJa == null) {
                                return result;
                            }

                            for (int j = 0; j < articleJa.length(); j++) {

                                LanJunArticleBean articleResult = new LanJunArticleBean();

                                JSONObject articleJo = articleJa.optJSONObject(j);

                                if (articleJo == null) {
                                    continue;
                                }

                                // A missing title becomes "0".
                                articleResult.setTitle(articleJo.optString("title", "0"));
                                // infoId is required here too. One article without a usable infoId
                                // aborts the whole parse through the catch.
                                articleResult.setInfoId(articleJo.getInt("infoId"));

                                cateInfoBean.getArticleList().add(articleResult);
                            }

                            // The category is added only after its article list is complete.
                            result.getCates().add(cateInfoBean);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.developerLog(TAG, "exception:" + e.getMessage());
            }
        }

        return result;
    }

    /**
     * 解析电子报
     */
    public static PrintedStylePaperResult ParsersPrintedStylePaperResult(JSONObject jsonObject) {

        // Holds the printed pages. Each page keeps its image and the articles placed on it.
        PrintedStylePaperResult result = new PrintedStylePaperResult();

        if (jsonObject != null) {

            try {
                int code = jsonObject.optInt("code", -100);

                if (code == 1) {

                    String cateId = jsonObject.optString("cateId", String.valueOf(-100));

                    // A missing cateId reaches ParseUtils.parseInt as the text "-100".
                    result.setCateId(ParseUtils.parseInt(cateId));

                    JSONArray pageJa = jsonObject.optJSONArray("page");

                    if (pageJa != null) {

                        for (int i = 0; i < pageJa.length(); i++) {

                            PrintedPaperPagerResult pageResult = new PrintedPaperPagerResult();

                            JSONObject pageJo = pageJa.optJSONObject(i);

                            if (pageJo == null) {
                                continue;
                            }

                            String pageId = pageJo.optString("pageId", String.valueOf(-100));
                            // The page image comes from "imgUrl" and defaults to the text "-100".
                            String pageUrl = pageJo.optString("imgUrl", String.valueOf(-100));
                            String pageName = pageJo.optString("pageName", String.valueOf(-100));
                            JSONArray articleJa = pageJo.optJSONArray("info");

                            // Here a page without "info" is just skipped with continue, so later
                            // pages are still parsed. The two parsers above return early in this
                            // case instead.
                            if (articleJa == null) {
                                continue;
                            }

                            // The setters run only after the "info" check, so skipped pages are
                            // never filled or added.
                            pageResult.setPageId(ParseUtils.parseInt(pageId));
                            pageResult.setImageUrl(pageUrl);
                            pageResult.setPageName(pageName);

                            for (int j = 0; j < articleJa.length(); j++) {

                                PrintedPaperArticleResult articleResult = new PrintedPaperArticleResult();

                                JSONObject articleJo = articleJa.optJSONObject(j);

                                if (articleJo == null) {
                                    continue;
                                }

                                // A null default keeps a missing url as null rather than a
                                // placeholder string.
                                String url = articleJo.optString("url", null);
                                String articleID = articleJo.optString("infoId", String.valueOf(-100));
                                // A missing corner defaults to "0,0", which analysisLocationInfos
                                // turns into two zeros.
                                String topRightPoint = articleJo.optString("topRight", "0,0");
                                String buttomRightPoint = articleJo.optString("buttomRight", "0,0");
                                String buttomLeftPoint = articleJo.optString("buttomLeft", "0,0");
                                String topLeftPoint = articleJo.optString("topLeft", "0,0");

                                // The corners are passed in the order top-right, bottom-right,
                                // bottom-left, top-left, and the returned array keeps that order
                                // as pairs.
                                int[] locationInfos = analysisLocationInfos(topRightPoint, buttomRightPoint, buttomLeftPoint, topLeftPoint);

                                articleResult.setArticleID(ParseUtils.parseInt(articleID));
                                articleResult.setLocationInfos(locationInfos);
                                articleResult.setUrl(url);

                                pageResult.getArticleInfos().add(articleResult);
                            }

                            result.getPagerInfos().add(pageResult);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.developerLog(TAG, "exception:" + e.getMessage());
            }
        }


        return result;
    }

    /**
     * 分析点坐标
     */
    public static int[] analysisLocationInfos(String topRightPoint, String buttomRightPoint, String buttomLeftPoint, String topLeftPoint) {

        // Always eight slots: indices 0-1 hold top-right, 2-3 bottom-right, 4-5 bottom-left and
        // 6-7 top-left. Each pair holds the first and second comma-separated values. For example,
        // "10,20", "30,40", "50,60", "70,80" give [10,20,30,40,50,60,70,80].
        int[] locationInfos = new int[8];

        // A string without a comma makes index 1 of its split throw
        // ArrayIndexOutOfBoundsException, and a null string throws at split. The catch keeps the
        // values already stored and leaves the rest at 0. For example, top-right "10" sets slot 0
        // to 10, and slots 1-7 stay 0.
        try {

            String[] topRightPoints = topRightPoint.split(",");
            locationInfos[0] = ParseUtils.parseInt(topRightPoints[0]);
            locationInfos[1] = ParseUtils.parseInt(topRightPoints[1]);

            String[] buttomRightPoints = buttomRightPoint.split(",");
            locationInfos[2] = ParseUtils.parseInt(buttomRightPoints[0]);
            locationInfos[3] = ParseUtils.parseInt(buttomRightPoints[1]);

            String[] buttomLeftPoints = buttomLeftPoint.split(",");
            locationInfos[4] = ParseUtils.parseInt(buttomLeftPoints[0]);
            locationInfos[5] = ParseUtils.parseInt(buttomLeftPoints[1]);

            String[] topLeftPoints = topLeftPoint.split(",");
            locationInfos[6] = ParseUtils.parseInt(topLeftPoints[0]);
            locationInfos[7] = ParseUtils.parseInt(topLeftPoints[1]);

        } catch (Exception e) {
            LogUtil.developerLog(TAG, "exception:" + e.getMessage());
        }


        // The array is returned whether or not parsing failed, so callers always get eight values.
        return locationInfos;
    }

    /**
     * 解析最新电子报的数据
     */
    public static LastNewsPapersResult ParserLastNewsPapersResult(JSONObject jsonObject) {

        // The response is not checked for a "code" field. Years and categories are read directly.
        LastNewsPapersResult result = new LastNewsPapersResult();

        String currentYear;

        if (jsonObject != null) {

            try {

                String years = jsonObject.optString("years");

                currentYear = jsonObject.optString("year");

                result.setYear(currentYear);

                // "years" is a comma-separated list, and each entry becomes one selectable theme
                // whose id and name are both the entry text. For example, years "2019,2020" with
                // year "2020" give two themes, and only the second is marked current.
                String[] yearEntries = years.split(",");

                for (String yearEntry : yearEntries) {
                    BaseThemeResult theme = new BaseThemeResult();

                    theme.setThemeId(yearEntry);
                    theme.setThemeName(yearEntry);

                    // The match is exact string equality, so an entry with a space after the comma
                    // (" 2020") is not marked current.
                    if (currentYear.equals(yearEntry)) {
                        theme.setCurrentTheme(true);
                    }

                    result.getYearList().add(theme);
                }

                // Categories are read even when the year list is empty. A missing "cates" array
                // just leaves the list empty.
                JSONArray ja = jsonObject.optJSONArray("cates");

                if (ja != null) {
                    for (int j = 0; j < ja.length(); j++) {
                        LastNewsPaperResult paperResult = new LastNewsPaperResult();

                        JSONObject jo = ja.optJSONObject(j);

                        if (jo == null) {
                            continue;
                        }

                        String cateId = jo.optString("cateId");
                        String cateName = jo.optString("cateName");
                        String publishDate = jo.optString("publishDate");

                        String imgUrl = jo.optString("imgUrl");
                        String shareImg = jo.optString("shareImg");
                        String shareSummry = jo.optString("shareSummry");
                        String shareTitle = jo.optString("shareTitle");
                        String editor = jo.optString("editor");
                        String shareUrl = jo.optString("shareUrl");

                        // Only imgUrl and shareImg are unescaped this way. shareUrl and the text
                        // fields are stored as received.
                        while (imgUrl.contains("&amp;")) {
                            imgUrl = imgUrl.replace("&amp;", "&");
                        }

                        while (shareImg.contains("&amp;")) {
                            shareImg = shareImg.replace("&amp;", "&");
                        }
                        // A missing cateId arrives here as the empty string from optString and
                        // goes to ParseUtils.parseInt unchanged.
                        paperResult.setCateId(ParseUtils.parseInt(cateId));
                        paperResult.setCateName(cateName);
                        paperResult.setPublishDate(publishDate);
                        paperResult.setImgUrl(imgUrl);
                        paperResult.setShareImg(shareImg);
                        paperResult.setShareSummry(shareSummry);
                        paperResult.setShareTitle(shareTitle);
                        paperResult.setEditor(editor);
                        paperResult.setShareUrl(shareUrl);
                        // The status is set to "-1" for every entry, whatever the response
                        // contains.
                        paperResult.setStatus("-1");

                        result.getCates().add(paperResult);

                        // Set after the bean is added, but the list holds the same object, so the
                        // year still shows on the entry in the list.
                        paperResult.setYear(jo.optString("year"));
                    }
                }
            } catch (Exception e) {
                // An exception while reading the years or categories keeps whatever was added so
                // far, including a year value that was already set.
                LogUtil.developerLog(TAG, "exception:" + e.getMessage());
            }
        }

        return result;
    }

    /**
     * 解析报纸详细页面的响应数据
     */
    public static NewsArticlDetailResult parseNewsArticlDetailResultResponse(JSONObject jsonObject) {

        // As with the other parsers, a fresh bean is returned even for null input. This response
        // has no "code" check.
        NewsArticlDetailResult result = new NewsArticlDetailResult();

        if (jsonObject != null) {
            try {
                // Logs the whole raw response at info level before parsing.
                LogUtil.i(TAG, "获取数据：" + jsonObject.toString());
                // Numeric fields default to -100, text fields to empty, and isShare to 0. "orders"
                // uses optString's own default.
                result.setInfoId(jsonObject.optInt("infoId", -100));
                result.setSortId(jsonObject.optInt("sortId", -100));
                result.setTitle(jsonObject.optString("title", ""));
                result.setSign(jsonObject.optInt("sign", -100));
                result.setIsShare(jsonObject.optInt("isShare", 0));
                result.setOrders(jsonObject.optString("orders"));
                result.setPageId(jsonObject.optInt("pageId", -100));
                result.setAuthor(jsonObject.optString("author", ""));
                result.setContent(jsonObject.optString("content", ""));
                result.setMaskId(jsonObject.optInt("maskId", -100));
                result.setMaskName(jsonObject.optString("maskName", ""));
                result.setPublishDate(jsonObject.optString("publishDate", ""));
                result.setDingNum(jsonObject.optInt("dingNum", -100));
                result.setClickNum(jsonObject.optInt("clickNum", -100));
                result.setCommentNum(jsonObject.optInt("commentNum", -100));
                result.setUnionId(jsonObject.optString("unionId", ""));
                result.setCollectionId(jsonObject.optString("collectionId", ""));
                result.setImgUrl(jsonObject.optString("imgUrl", ""));
                result.setSummary(jsonObject.optString("summary", ""));
                result.setInfoUrl(jsonObject.optString("infoUrl", ""));

                // setListNewsArticleCommentsResult is called only when "comments" is an array.
                // Otherwise the bean keeps whatever list it started with.
                JSONArray comments = jsonObject.optJSONArray("comments");

                if (comments != null) {

                    // Comments are collected in a local list and set only after the loop. An
                    // exception inside the loop leaves the comment list unset, while the scalar
                    // fields above stay filled.
                    ArrayList<NewsArticleCommentsResult> listNewsArticleCommentsResult = new ArrayList<>();

                    for (int i = 0; i < comments.length(); i++) {

                        NewsArticleCommentsResult commentsResult = new NewsArticleCommentsResult();

                        JSONObject commJo = comments.optJSONObject(i);

                        if (commJo == null) {
                            continue;
                        }

                        // commentId is read as an int with default -100. The text fields default
                        // to the string "-100", and commentBravo defaults to "0".
                        int commentId = commJo.optInt("commentId", -100);
                        String commentUser = commJo.optString("commentUser", String.valueOf(-100));
                        String createDate = commJo.optString("createDate", String.valueOf(-100));
                        String comment = commJo.optString("comment", String.valueOf(-100));
                        String deviceType = commJo.optString("deviceType", String.valueOf(-100));
                        String isHideContent = commJo.optString("isHideContent", String.valueOf(-100));
                        String isHidedegree = commJo.optString("isHidedegree", String.valueOf(-100));
                        String commentBravo = commJo.optString("commentBravo", "0");

                        commentsResult.setComment(comment);
                        commentsResult.setCommentId(commentId);
                        commentsResult.setCommentUser(commentUser);
                        commentsResult.setCreateDate(createDate);
                        commentsResult.setDeviceType(deviceType);
                        commentsResult.setIsHideContent(isHideContent);
                        commentsResult.setIsHidedegree(isHidedegree);
                        commentsResult.setCommentBravo(commentBravo);

                        listNewsArticleCommentsResult.add(commentsResult);
                    }
                    result.setListNewsArticleCommentsResult(listNewsArticleCommentsResult);
                }
            } catch (Exception e) {
                // Only the message is logged. The fields set before the failure remain in the
                // returned result.
                LogUtil.developerLog(TAG, "exception:" + e.getMessage());
            }
        }

        return result;
    }

}
