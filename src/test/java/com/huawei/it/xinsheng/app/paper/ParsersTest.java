/*
 * Fetches the stub server's answers with get and feeds them to Parsers, then checks the beans
 * built for issue contents, printed pages and the column list. Several tests then edit the fetched
 * JSONObject, removing keys or changing values, and parse it again. This shows what the parser
 * keeps from partial data: a page without rows ends the page list, a missing corner becomes 0,0,
 * and a bad article ends the column list. get is package-visible because PaperUrlSetTest uses it
 * for its requests.
 */
package com.huawei.it.xinsheng.app.paper;

import android.graphics.RectF;

import com.huawei.it.xinsheng.app.paper.bean.LanJunAllContentBean;
import com.huawei.it.xinsheng.app.paper.bean.NewsPaperContentResult;
import com.huawei.it.xinsheng.app.paper.bean.NewsPaperPageResult;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperArticleResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperPagerResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedStylePaperResult;
import com.huawei.it.xinsheng.app.paper.parsers.Parsers;
import com.huawei.it.xinsheng.app.paper.request.PaperUrlSet;

import org.json.JSONObject;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Parsers on the paper server's answers to the URLs of PaperUrlSet, as they come and with the
 * faults the parsers are written to bear.
 */
public class ParsersTest extends PaperTestBase {

    @Test
    public void issueContentsGivePagesArticlesAndRowTypes() throws Exception {
        NewsPaperContentResult r = Parsers.ParserNewsPaperContentResponseData(
                get(PaperUrlSet.getNewsPaperContentResultUrl("2", "0")), "2");
        assertEquals(206, r.getCateId());
        assertEquals(2, r.getSortId());
        assertEquals("Issue 6", r.getCateName());
        assertEquals("2026-03-02", r.getCreateDate());
        // Issue ids keep the server's order, newest first.
        assertArrayEquals(new int[]{206, 205, 204, 203, 202, 201}, r.getCateList());
        assertEquals(3, r.getPageResults().size());
        NewsPaperPageResult first = r.getPageResults().get(0);
        assertEquals(2061, first.getPageId());
        assertEquals("1", first.getPageName());
        PaperListResult a = first.getArticleResults().get(0);
        assertEquals("20601", a.getInfoId());
        assertEquals(System.getProperty("paper.server") + "/img/article/20601_1.png", a.getImgUrl());
        // "1", "2", "3" pick their row kinds, anything else the plain row
        assertEquals("[1, 0, 0, 2, 0, 0, 0, 0, 0]", itemTypes(r).toString());
        // The row kind is worked out from the type on each call, so changing the type after
        // parsing changes the result.
        a.setType("3");
        assertEquals(3, a.getItemType());
        a.setType("7");
        assertEquals(0, a.getItemType());

        // board 6 comes from the MDM service and keeps no list of issues
        NewsPaperContentResult six = Parsers.ParserNewsPaperContentResponseData(
                get(PaperUrlSet.getNewsPaperContentResultUrlMDM("6"), "AppName", "Xinsheng"), "6");
        assertEquals(606, six.getCateId());
        // The list of issues is null here, not an empty array.
        assertNull(six.getCateList());
        assertEquals(3, six.getPageResults().size());

        // the followed list is one flat page of rows whose picture is "picUrl"
        NewsPaperContentResult followed = Parsers.ParserNewsPaperContentResponseData(
                get(PaperUrlSet.getAttentionListUrl()), "21");
        // The answer is parsed as board "21" and gives a single page holding all 20 rows.
        assertEquals(1, followed.getPageResults().size());
        assertEquals(20, followed.getPageResults().get(0).getArticleResults().size());
        assertEquals(System.getProperty("paper.server") + "/img/article/20601_1.png",
                followed.getPageResults().get(0).getArticleResults().get(0).getImgUrl());
    }

    @Test
    public void faultyIssueAnswersKeepWhatCameBefore() throws Exception {
        // An unknown board gives an empty page list and no name instead of throwing.
        NewsPaperContentResult unknown = Parsers.ParserNewsPaperContentResponseData(
                get(PaperUrlSet.getNewsPaperContentResultUrl("99", "0")), "99");
        assertEquals(0, unknown.getPageResults().size());
        assertNull(unknown.getCateName());

        JSONObject answer = get(PaperUrlSet.getNewsPaperContentResultUrl("2", "0"));
        JSONObject row = answer.getJSONArray("page").getJSONObject(0).getJSONArray("info").getJSONObject(0);
        // An "&amp;amp;" escaped twice comes out as a plain "&", as asserted below.
        row.put("imgUrl", "http://img.test/a.png?w=1&amp;amp;h=2");
        answer.getJSONArray("page").getJSONObject(1).remove("info");
        NewsPaperContentResult r = Parsers.ParserNewsPaperContentResponseData(answer, "2");
        // Parsing stops at the second page, which has no rows, so that page and the third one are
        // dropped and only the first remains.
        assertEquals(1, r.getPageResults().size());
        assertEquals("http://img.test/a.png?w=1&h=2", r.getPageResults().get(0).getArticleResults().get(0).getImgUrl());

        answer.remove("cateList");
        // Without cateList no page is kept at all.
        assertEquals(0, Parsers.ParserNewsPaperContentResponseData(answer, "2").getPageResults().size());
    }

    @Test
    public void printedPagesGiveAreasInCornerOrderAndLinks() throws Exception {
        JSONObject answer = get(PaperUrlSet.getPrintedStylePaperResultUrl("4", "0"));
        PrintedStylePaperResult r = Parsers.ParsersPrintedStylePaperResult(answer);
        assertEquals(3, r.getPagerInfos().size());
        PrintedPaperPagerResult page = r.getPagerInfos().get(0);
        assertEquals(System.getProperty("paper.server") + "/img/page/4061.png", page.getImageUrl());
        PrintedPaperArticleResult area = page.getArticleInfos().get(0);
        assertEquals(40601, area.getArticleID());
        // top-right, bottom-right, bottom-left, top-left
        assertArrayEquals(new int[]{570, 140, 570, 366, 30, 366, 30, 140}, area.getLocationInfos());
        RectF scratch = new RectF();
        // The point (300, 200) lies inside those bounds and (300, 400) lies below y 366, while
        // scratch holds the rectangle built for each test.
        assertTrue(area.isInArea(scratch, 300, 200));
        assertFalse(area.isInArea(scratch, 300, 400));
        // A plain area carries no link.
        assertTrue(area.getUrl() == null || area.getUrl().isEmpty());
        PrintedPaperArticleResult link = r.getPagerInfos().get(2).getArticleInfos().get(2);
        assertEquals(40609, link.getArticleID());
        assertTrue(link.getUrl(), link.getUrl().endsWith("&infoId=40609"));

        // a page without areas is left out, a missing corner is 0,0
        answer.getJSONArray("page").getJSONObject(0).remove("info");
        // The second page loses its top-left corner while the first loses all its areas.
        answer.getJSONArray("page").getJSONObject(1).getJSONArray("info").getJSONObject(0).remove("topLeft");
        r = Parsers.ParsersPrintedStylePaperResult(answer);
        // The first page is dropped, so index 0 is now the former second page, whose missing
        // corner shows as the trailing 0,0.
        assertEquals(2, r.getPagerInfos().size());
        assertArrayEquals(new int[]{570, 140, 570, 366, 30, 366, 0, 0},
                r.getPagerInfos().get(0).getArticleInfos().get(0).getLocationInfos());
    }

    @Test
    public void lanJunColumnsStopAtABadArticle() throws Exception {
        // Paging parameters are added to the MDM URL so one answer holds every column.
        JSONObject answer = get(PaperUrlSet.getLastNewsPaperResultUrlMDM("6") + "&current=1&size=80",
                "AppName", "Xinsheng");
        LanJunAllContentBean r = Parsers.ParserLanJunAllContentResult(answer);
        assertEquals(6, r.getCates().size());
        assertEquals(606, r.getCates().get(0).getCateId());
        assertEquals("Issue 6", r.getCates().get(0).getCateName());
        assertEquals(60601, r.getCates().get(0).getArticleList().get(0).getInfoId());

        answer.getJSONArray("cates").getJSONObject(2).getJSONArray("infoList").getJSONObject(0).put("infoId", "x");
        // A non-numeric infoId in the third column stops parsing there, keeping only the two
        // columns before it.
        assertEquals(2, Parsers.ParserLanJunAllContentResult(answer).getCates().size());
    }

    /**
     * Row kinds of all pages are flattened in order so one string can compare them.
     */
    private static List<Integer> itemTypes(NewsPaperContentResult r) {
        List<Integer> types = new ArrayList<>();
        for (NewsPaperPageResult p : r.getPageResults()) {
            for (PaperListResult a : p.getArticleResults()) {
                types.add(a.getItemType());
            }
        }
        return types;
    }

    /** GETs a server answer, with a header name and value if given. */
    static JSONObject get(String url, String... header) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The header is only set when exactly a name and a value are given, and otherwise ignored.
        if (header.length == 2) {
            c.setRequestProperty(header[0], header[1]);
        }
        // The body is decoded as UTF-8, and the stream is closed by try-with-resources.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
