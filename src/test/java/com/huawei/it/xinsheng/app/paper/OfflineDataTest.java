/*
 * Checks the offline side of an issue against a zip served by the paper server and against zips
 * and XML built by the test. The first test stores the zip under the MD5 name the readers expect.
 * It then compares the printed pages from OfflineDataUtils with the same page's XML parsed by
 * PrintedStylePaperXMLParser and checks the article list and its local file URLs. The other tests
 * check that XZip.UnZipFolder creates folders the archive does not list and throws IOException for
 * a truncated or absent archive. They also check that the XML parser accepts bad point values but
 * not an article id that is not a number.
 */
package com.huawei.it.xinsheng.app.paper;

import android.content.Context;
import android.graphics.RectF;

import com.huawei.it.xinsheng.app.paper.bean.NewsPaperContentResult;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperArticleResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperPagerResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedStylePaperResult;
import com.huawei.it.xinsheng.app.paper.download.XZip;
import com.huawei.it.xinsheng.app.paper.parsers.OfflineDataUtils;
import com.huawei.it.xinsheng.app.paper.parsers.PrintedStylePaperXMLParser;
import com.huawei.it.xinsheng.lib.publics.publics.config.UrlManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import md5.MD5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * An issue read offline from the zip that the server sends: OfflineDataUtils' printed pages and
 * article list from its data.json, and PrintedStylePaperXMLParser on its page XML; XZip on zips of
 * other forms.
 */
public class OfflineDataTest extends PaperTestBase {

    @Test
    public void downloadedIssueGivesItsPagesFromTheUnzippedFiles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "xinsheng_newspaper");
        dir.mkdirs();
        // MD5 of sortId_userId_cateId, here board 2, user 7 and issue 206, the same values passed
        // to the readers below.
        String name = MD5.ToMD5("2_7_206");
        try (InputStream in = new URL(UrlManager.paperUrl("downloadPaper", "sortId", "2", "cateId", "206",
                "userKey", "k7")).openStream()) {
            // Only the zip is stored here; the page image checked below exists because the reader
            // unzipped it.
            Files.copy(in, new File(dir, name + ".zip").toPath());
        }

        PrintedStylePaperResult r = OfflineDataUtils.getPrintedStyleData(app, "2", "206", 7);
        assertEquals(3, r.getPagerInfos().size());
        PrintedPaperPagerResult page = r.getPagerInfos().get(0);
        File image = new File(dir, name + "/pages/2061.png");
        assertEquals("file://" + image.getAbsolutePath(), page.getImageUrl());
        assertTrue(image.isFile());
        assertEquals("1", page.getPageName());
        assertEquals(20601, page.getArticleInfos().get(0).getArticleID());
        // Eight numbers, four x,y corner points of the first article's area on the page.
        assertArrayEquals(new int[]{570, 140, 570, 366, 30, 366, 30, 140},
                page.getArticleInfos().get(0).getLocationInfos());

        // the page's XML, as HotClickView reads it, gives the same areas
        PrintedPaperPagerResult xml;
        try (InputStream in = new FileInputStream(new File(dir, name + "/pages/2061.xml"))) {
            xml = PrintedStylePaperXMLParser.getPagerResult(in);
        }
        assertEquals(3, xml.getArticleInfos().size());
        for (int i = 0; i < 3; i++) {
            assertEquals(page.getArticleInfos().get(i).getArticleID(), xml.getArticleInfos().get(i).getArticleID());
            assertArrayEquals(page.getArticleInfos().get(i).getLocationInfos(), xml.getArticleInfos().get(i).getLocationInfos());
        }

        // the offline article list, from the same data.json
        NewsPaperContentResult list = OfflineDataUtils.getArticleListData(app, "2", "206", 7);
        assertEquals(206, list.getCateId());
        assertEquals("2026-03-02", list.getCreateDate());
        assertEquals(3, list.getPageResults().size());
        assertEquals(2061, list.getPageResults().get(0).getPageId());
        List<PaperListResult> rows = list.getPageResults().get(0).getArticleResults();
        File picture = new File(dir, name + "/images/20601_1.png");
        assertEquals("file://" + picture.getAbsolutePath(), rows.get(0).getImgUrl());
        assertTrue(picture.isFile());
        // An article with no picture gets an empty image URL, not null.
        assertEquals("", rows.get(2).getImgUrl());

        // an issue that was not downloaded has no pages
        assertEquals(0, OfflineDataUtils.getPrintedStyleData(app, "2", "205", 7).getPagerInfos().size());
        assertEquals(0, OfflineDataUtils.getArticleListData(app, "2", "205", 7).getPageResults().size());
    }

    @Test
    public void unzipMakesTheFoldersAndFailsOnACutOrMissingArchive() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "unzip");
        dir.mkdirs();
        // an archive with no entries of its own for its folders
        File zip = new File(dir, "issue.zip");
        // 20000 random bytes from a fixed seed make the last entry large, so cutting 10000 bytes
        // off the archive lands inside that entry on every run.
        byte[] png = new byte[20000];
        new Random(1).nextBytes(png);
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("data.json"));
            z.write("{}".getBytes(StandardCharsets.UTF_8));
            z.putNextEntry(new ZipEntry("pages/2061.png"));
            z.write(png);
        }
        // The target folder does not exist yet, and neither does its pages subfolder.
        XZip.UnZipFolder(zip.getPath(), dir + "/issue");
        assertArrayEquals(png, Files.readAllBytes(new File(dir, "issue/pages/2061.png").toPath()));

        // one cut short in its last entry, and one that is not there
        File cut = new File(dir, "cut.zip");
        // Keeps all but the last 10000 bytes of the archive.
        Files.write(cut.toPath(), Arrays.copyOf(Files.readAllBytes(zip.toPath()), (int) zip.length() - 10000));
        for (String path : new String[]{cut.getPath(), dir + "/none.zip"}) {
            try {
                XZip.UnZipFolder(path, dir + "/cut");
                fail(path + " must fail the unzip");
            } catch (IOException expected) {
                // OfflineDataUtils' callers then give an empty issue
            }
        }
        // The entry before the cut is still extracted, but the cut entry leaves no file behind.
        assertTrue(new File(dir, "cut/data.json").isFile());
        assertFalse(new File(dir, "cut/pages/2061.png").exists());
    }

    @Test
    public void pageXmlAreasBearBadPointsButNotABadId() throws Exception {
        // The page-level points outside any article are not an article, so only the two articles
        // come back.
        PrintedPaperPagerResult page = PrintedStylePaperXMLParser.getPagerResult(xml(
                "<page><points>1,2,3,4</points>"
                        + "<article id=\"5\"><points> 10,20,x,80 </points></article>"
                        + "<article id=\"6\"><points>0,0,100,0,100,50,0,50</points></article></page>"));
        assertEquals(2, page.getArticleInfos().size());
        PrintedPaperArticleResult rect = page.getArticleInfos().get(0);
        // The x that is not a number is read as 0, and the spaces around the list are ignored.
        assertArrayEquals(new int[]{10, 20, 0, 80}, rect.getLocationInfos());
        // One RectF is passed to each isInArea call as scratch space.
        RectF scratch = new RectF();
        // The area's y values run from 20 to 80, so (5, 50) is inside and (5, 90) is below it.
        assertTrue(rect.isInArea(scratch, 5, 50));
        assertFalse(rect.isInArea(scratch, 5, 90));
        PrintedPaperArticleResult shape = page.getArticleInfos().get(1);
        // Eight numbers are the corners of a 100 by 50 box: (50, 25) is inside it and (150, 25) is
        // past its right edge.
        assertTrue(shape.isInArea(scratch, 50, 25));
        assertFalse(shape.isInArea(scratch, 150, 25));

        try {
            PrintedStylePaperXMLParser.getPagerResult(xml("<page><article id=\"a6\"><points>1,2,3,4</points></article></page>"));
            fail("an article id that is no number must fail the page");
        } catch (NumberFormatException expected) {
            // HotClickView then shows the page without areas
        }
    }

    /**
     * Prefixes the XML declaration and returns the text as UTF-8 bytes.
     */
    private static InputStream xml(String s) {
        return new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + s).getBytes(StandardCharsets.UTF_8));
    }
}
