/*
 * Checks the URLs PaperUrlSet builds in two ways. The host is taken from the "paper.server" system
 * property at the moment a URL is built. Comment text and mask names with reserved or non-ASCII
 * characters also reach the stub server unchanged. Requests go through ParsersTest.get, and the
 * second test chains publish, reply and reply listing by the commentId the server returns.
 */
package com.huawei.it.xinsheng.app.paper;

import com.huawei.it.xinsheng.app.paper.request.PaperUrlSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * PaperUrlSet's URLs through UrlManager: the server is the "paper.server" setting, and what a
 * user writes reaches the server as written.
 */
public class PaperUrlSetTest extends PaperTestBase {

    @Test
    public void urlsFollowTheServerSetting() {
        // The address the base class started the server on is restored in finally, so later
        // requests in this class still reach the stub server.
        String started = System.getProperty("paper.server");
        try {
            System.setProperty("paper.server", "http://10.1.2.3:9000/");
            // A trailing slash on the setting still gives a single slash before "paper".
            assertEquals("http://10.1.2.3:9000/paper?method=getLatestInfoList&sortId=4&userId=7",
                    PaperUrlSet.getLatestInfoListUrl("4", "7"));
            assertEquals("http://10.1.2.3:9000/mdm/InternalInformationServlet?method=getNewsCateList&sortId=6",
                    PaperUrlSet.getLastNewsPaperResultUrlMDM("6"));
        } finally {
            System.setProperty("paper.server", started);
        }
        // After the restore, URLs use the started server again, so the property is read on each
        // call rather than kept.
        assertTrue(PaperUrlSet.getAttentionListUrl().startsWith(started + "/paper?method=attentionList"));
    }

    @Test
    public void commentTextAndNameReachTheServerAsWritten() throws Exception {
        // Each of &, =, %, #, + and the non-ASCII letters would change or cut a query string if it
        // were sent unescaped.
        String text = "Tom & Jerry = 100% #1 + \u00fc \u4e2d";
        JSONObject posted = ParsersTest.get(PaperUrlSet.getrequestCommentPublishResultUrl(text, 20601, 1, 0, 0,
                "7", "2", "m1", "Zo\u00eb B&C", "img"));
        assertEquals(1, posted.getInt("code"));
        assertEquals(text, posted.getJSONObject("result").getString("comment"));
        assertEquals("Zo\u00eb B&C", posted.getJSONObject("result").getString("maskName"));
        assertEquals("1", posted.getJSONObject("result").getString("isHideContent"));

        // The server's id of the new comment becomes the parent of the reply and then selects that
        // comment's replies.
        int id = posted.getInt("commentId");
        JSONObject reply = ParsersTest.get(PaperUrlSet.getCommentReplyResultUrl("re: " + text, 20601, 0, 0, 0,
                "7", "2", id, "m1", "Zo\u00eb", ""));
        assertEquals(id, reply.getJSONObject("result").getInt("parentId"));

        // the replies of that comment: infoId goes in first, the comment id third
        JSONArray replies = ParsersTest.get(PaperUrlSet.getMoreCommentDetailResultUrl(20601, "7", String.valueOf(id),
                "2", "v")).getJSONArray("result");
        // Exactly one reply exists, the one just posted.
        assertEquals(1, replies.length());
        assertEquals("re: " + text, replies.getJSONObject(0).getString("comment"));
    }
}
