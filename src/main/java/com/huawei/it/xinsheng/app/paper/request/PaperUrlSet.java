/*
 * Builds the paper module's request URLs. Each method names a server method for
 * UrlManager.paperUrl, or a servlet and a method for paperUrlMDM, followed by name/value pairs
 * taken from its arguments. Int arguments become text by string concatenation, and the comment
 * text and mask name are encoded before they go into the URL. One method builds a body map for
 * comment posts instead of a URL, and getUrlNoUserKey trims a finished URL.
 */
package com.huawei.it.xinsheng.app.paper.request;

import com.huawei.it.xinsheng.lib.publics.publics.config.UrlManager;

import java.util.HashMap;
import java.util.Map;

import z.td.component.utils.StringUtil;
import z.td.component.utils.TdZ;

public class PaperUrlSet {

    /**
     * Server method names shared by several builders: addReputation for comment praise, and
     * publishComment for both new comments and replies.
     */
    private static final String HTTP_REQUEST_METHOD_NEWS_ADDREPUTATION = "addReputation";
    private static final String HTTP_REQUEST_METHOD_NEWS_PUBLISH_COMMENT = "publishComment";

    //获取“用户关注”数据
    public static String getAttentionListUrl() {
        return UrlManager.paperUrl("attentionList");
    }

    //获取新闻相关的数据 过期有效
    public static String getNewsPaperContentResultUrl(String sortID, String paperDate) {
        return UrlManager.paperUrl("getNewsInfoList", "sortId", sortID, "cateId", paperDate, "isShow", "YES");
    }

    //获取新闻相关的数据 过期有效
    public static String getNewsPaperContentResultUrlMDM(String sortID) {
        // The MDM variants pass a servlet name before the method name and send only sortId.
        return UrlManager.paperUrlMDM("InternalInformationServlet", "getNewsInfoList", "sortId", sortID);
    }

    //请求“印刷版面”数据 最新
    public static String getPrintedStylePaperResultUrl(String sortID, String currentYear) {
        return UrlManager.paperUrl("getNewsPageImg", "sortId", sortID, "cateId", currentYear);
    }

    //我的关注
    public static String getLatestInfoListUrl(String sortId, String userId) {
        return UrlManager.paperUrl("getLatestInfoList", "sortId", sortId, "userId", userId);
    }

    //获取“报纸选项框类型”数据 最新
    public static String getLastNewsPaperResultUrl(String year, String sortID) {
        return UrlManager.paperUrl("getNewsCateList", "sortId", sortID, "currentYear", year);
    }

    //获取“报纸选项框类型”数据 过期有效
    public static String getLastNewsPaperResultUrlMDM(String sortID) {
        return UrlManager.paperUrlMDM("InternalInformationServlet", "getNewsCateList", "sortId", sortID);
    }

    //点赞
    public static String getArticlecommentReputationRequest(int type, String userId, int infoId, int id, String isAnonymous) {
        // Each int is joined to an empty string to make its text, so type 1 becomes "1"; type goes
        // out as dingType and id as commentId.
        return UrlManager.paperUrl(HTTP_REQUEST_METHOD_NEWS_ADDREPUTATION,
                "dingType", "" + type, "commentId", "" + id, "infoId",
                "" + infoId, "userId", userId, "visitor", isAnonymous);
    }

    //发表评论
    public static String getrequestCommentPublishResultUrl(String opinion, int infoId, int speakId, int isHideDegree,
                                                           int hasCommentRight, String userId, String userType, String maskId, String maskName, String nickImg) {
        // Parameter names follow the server, not the Java names: speakId goes out as
        // isHideContent, hasCommentRight as device, userId as orders and userType as sortId. Only
        // opinion and maskName are encoded.
        return UrlManager.paperUrl(HTTP_REQUEST_METHOD_NEWS_PUBLISH_COMMENT,
                "commentUser", StringUtil.unicodeUTF8(opinion), "sortId", "" + userType, "infoId",
                "" + infoId, "isHideContent", "" + speakId, "isHideDegree", "" + isHideDegree,
                "device", "" + hasCommentRight, "orders", userId, "maskId", maskId, "maskName", TdZ.encodeURL(maskName), "nickImg", nickImg);
    }

    //回复某条评论
    public static String getCommentReplyResultUrl(String opinion, int infoId, int speakId, int isHideDegree,
                                                  int hasCommentRight, String userId, String userType, int unionId, String maskId, String maskName, String nickImg) {
        // Same pairs as the new-comment URL, with commentId inserted from unionId; a null userType
        // would be sent as the text "null" because of the concatenation.
        return UrlManager.paperUrl(HTTP_REQUEST_METHOD_NEWS_PUBLISH_COMMENT,
                "commentUser", StringUtil.unicodeUTF8(opinion), "sortId", "" + userType, "infoId",
                "" + infoId, "isHideContent", "" + speakId, "isHideDegree", "" + isHideDegree,
                "device", "" + hasCommentRight, "orders", userId, "commentId", "" + unionId,
                "maskId", maskId, "maskName", TdZ.encodeURL(maskName), "nickImg", nickImg);
    }

    //评论发布
    public static Map<String, String> getrequestCommentPublishResultMap(String opinion) {
        // A new map on each call holds one entry, the encoded opinion under "comment". That is the
        // map shape the posting methods of PaperRequest accept.
        Map<String, String> map = new HashMap<>();
        map.put("comment", StringUtil.unicodeUTF8(opinion));
        return map;
    }

    //获取更多评论的详情
    public static String getMoreCommentDetailResultUrl(int unionId, String userId, String commentId,
                                                       String userType, String uuid) {
        // Names are swapped against the parameters: unionId is sent from commentId, infoId from
        // unionId, sortId from userType and visitor from uuid.
        return UrlManager.paperUrl("getCommentList", "unionId", "" + commentId,
                "sortId", "" + userType, "infoId", "" + unionId, "userId", userId, "visitor", uuid);
    }

    /**
     * The download URL without its "&userKey=" part and all that follows it, as downloads are
     * recorded and announced; a URL without it comes back unchanged.
     */
    public static String getUrlNoUserKey(String url) {
        // A null URL comes back as null. Only the text before the first "&userKey=" is kept, so
        // "a?x=1&userKey=k&y=2" becomes "a?x=1".
        if (url != null && url.contains("&userKey=")) {
            return url.substring(0, url.indexOf("&userKey="));
        }
        return url;
    }
}
