/*
 * Starts the paper module's network requests: each static method turns the caller's arguments into
 * a URL through PaperUrlSet and hands it, with the caller's callback, to a loader. Most go through
 * Requester.reqJson. The printed-page request and the followed-news list instead build a protocol
 * from ProtocolEngine, and the latter also sets paging. The two comment-posting methods pass a map
 * along with the URL, and no state is kept between calls.
 */
package com.huawei.it.xinsheng.app.paper.request;

import android.content.Context;

import com.huawei.it.xinsheng.lib.publics.request.Requester;

import java.util.Map;

import org.json.JSONObject;

import z.td.component.protocol.ProtocolEngine;
import z.td.component.protocol.publics.callback.IBaseCall;
import z.td.component.protocol.publics.callback.impl.ZPageCallImpl;
import z.td.component.protocol.publics.protocol.IProtPageAble;

public class PaperRequest {

	/*********** 请求印刷版面数据 *******************/
	public static void reqPrintedStylePaperResult(Context context, String sortID, String currentYear, IBaseCall<JSONObject> request) {
		// The response class is set on the callback before loading starts, so the reply is handled
		// as a JSONObject.
		request.setResponseClazz(JSONObject.class);
		ProtocolEngine.get().getUnionCacheNetProtocol(context)
				.setReqUrl(PaperUrlSet.getPrintedStylePaperResultUrl(sortID, currentYear))
				.setListener(request).loadData();
	}

	//我的关注----关注更多界面需要的数据
	public static <T> void reqLatestInfoList(Context context,String sortId, String userId, ZPageCallImpl<T> request) {
		IProtPageAble<T> protocol = ProtocolEngine.get().getUnionPageNetProtocol(context);
		protocol.setReqUrl(PaperUrlSet.getLatestInfoListUrl(sortId, userId));
		// 设置分页参数：参数名（@pName/@len）+	起始页位置（@startPage）	+ 每页数量（@num）
		protocol.setPagePName("current").setPageLimitName("size").setPageStartPage(1).setPageLimitNum(20);
		// Loading starts only after the URL and paging are set, so the first page asked for is 1,
		// with 20 items per page.
		protocol.setListener(request).loadData();
	}

	//获取“报纸选项框类型”数据（最新）
	public static void reqLastNewsPaperResult(Context context, String year, String sortID, IBaseCall<JSONObject> request) {
		Requester.reqJson(context, PaperUrlSet.getLastNewsPaperResultUrl(year, sortID), request);
	}

	//发表文字评论
	public static void reqPublishCommentPost(Context context, String commentText, int infoId, int eleepeople, int pageVisitRight,
												int hasComment, String user, String sortID, String eleeps, String username, String ace, IBaseCall<JSONObject> request, Map<String, String> map) {
		// commentText becomes the encoded commentUser parameter; map is
		// handed to Requester.reqJson with the URL.
		String urlpost = PaperUrlSet.getrequestCommentPublishResultUrl(commentText, infoId, eleepeople, pageVisitRight,
				hasComment, user, sortID, eleeps, username, ace);
		Requester.reqJson(context, urlpost, map, request);
	}

	//回复某条评论
	public static void reqReplyCommentPost(Context context, String commentText, int infoId, int eleepeople, int pageVisitRight,
														 int hasComment, String user, String sortID, int commentID, String eleeps, String username, String ace, IBaseCall<JSONObject> request, Map<String, String> map) {
		// Builds the same publishComment URL as a new comment does; the only difference is an
		// added commentId parameter taken from commentID.
		String urlpost = PaperUrlSet.getCommentReplyResultUrl(commentText, infoId, eleepeople, pageVisitRight,
				hasComment, user, sortID, commentID, eleeps, username, ace);
		Requester.reqJson(context, urlpost, map, request);
	}

	//评论更多列表
	public static void reqMoreCommentList(Context context, int infoId, String commentID, String unionId,
										  int pageNum, String page, String user, IBaseCall<JSONObject> request) {
		// Arguments go by position, so the URL gets infoId from infoId, unionId from unionId,
		// userId from commentID, sortId from page and visitor from user.
		String url = PaperUrlSet.getMoreCommentDetailResultUrl(infoId, commentID, unionId, page, user);
		Requester.reqJson(context, url, request);
	}

	//评论点赞
	public static void reqPraiseComment(Context context, int type, String userId, int infoId, int id,String isAnonymous,IBaseCall<JSONObject> request) {
		// The int arguments become text in the URL: dingType from type, commentId from id, infoId
		// from infoId, and visitor from isAnonymous.
		String url = PaperUrlSet.getArticlecommentReputationRequest(type,userId,infoId,id, isAnonymous);
		Requester.reqJson(context, url, request);
	}

}
