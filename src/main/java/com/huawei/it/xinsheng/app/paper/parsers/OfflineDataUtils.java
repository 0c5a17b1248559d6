/*
 * Loads an offline newspaper issue stored under the app's files directory and parses its data.json
 * into result beans. Both public parsers name the issue folder after an MD5 of sortId, uid and
 * cateId, then call getPaperHomeData. That method unzips the issue's archive on first use and
 * returns the JSON text, after which each parser walks the page array. getArticleListData builds
 * page and article lists, and getPrintedStyleData builds page images with article corner
 * coordinates. Any parsing error is logged, and the partly filled result is returned instead of
 * being thrown.
 */
package com.huawei.it.xinsheng.app.paper.parsers;

import android.content.Context;

import com.huawei.it.xinsheng.app.paper.bean.NewsPaperContentResult;
import com.huawei.it.xinsheng.app.paper.bean.NewsPaperPageResult;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperArticleResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperPagerResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedStylePaperResult;
import com.huawei.it.xinsheng.app.paper.download.XZip;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import md5.MD5;

import org.json.JSONArray;
import org.json.JSONObject;

import z.td.component.utils.LogUtil;

public class OfflineDataUtils {

    private static final String TAG = OfflineDataUtils.class.getName();

    /**
     * Fallback for missing string fields in the article list; it appears as the text "-100", so a
     * missing pageId parses to -100.
     */
    private static int defaultValue = -100;

    /**
     * 获取首页数据
     */
    public static String getPaperHomeData(String filePath, String fileName) throws Exception {
        // filePath must end with a separator because the names are joined directly. The archive is
        // expected at filePath + fileName + ".zip" and is extracted only while data.json is
        // absent, so later calls read the extracted copy.
        StringBuilder stringBuilder = new StringBuilder();
        File file = new File(filePath + fileName + "/data.json");
        if (!file.exists()) {
            File newFile = new File(filePath + fileName);
            if (!newFile.exists()) {
                newFile.mkdirs();
            }
            XZip.UnZipFolder(filePath + fileName + ".zip", filePath + fileName);
        }
        // If the file still does not exist after extraction, readFromFile swallows the open error
        // and an empty string is returned. That makes the callers' JSONObject constructor throw
        // into their catch blocks.
        readFromFile(stringBuilder, file);
        return stringBuilder.toString();
    }

    /**
     * Lines are appended without their line breaks, which JSON tolerates. A read error stops
     * reading but keeps what was already appended, and the reader is still closed in finally.
     */
    private static void readFromFile(StringBuilder stringBuilder, File file) throws IOException {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
    }

    /**
     * 读取离线报纸的版面文章列表数据
     */
    public static NewsPaperContentResult getArticleListData(Context context, String sortId, String cateId, int uid) {
        // Example: sortId "3", uid 7 and cateId "12" hash the key "3_7_12", so data is read from
        // <files>/xinsheng_newspaper/<hash>/data.json.
        String filePath = context.getFilesDir().getAbsolutePath() + "/xinsheng_newspaper/";
        String fileName = MD5.ToMD5(sortId + "_" + uid + "_" + cateId);
        NewsPaperContentResult newsPaperContentResult = new NewsPaperContentResult();
        try {
            String homeData = getPaperHomeData(filePath, fileName);
            JSONObject jsonObject = new JSONObject(homeData);
            newsPaperContentResult.setCateId(jsonObject.optInt("cateId"));
            // sortId and publishDate use the strict getters, so an issue lacking either one stops
            // parsing here, leaving only cateId set.
            newsPaperContentResult.setSortId(jsonObject.getInt("sortId"));
            newsPaperContentResult.setCateName(jsonObject.optString("cateName"));
            newsPaperContentResult.setCreateDate(jsonObject.getString("publishDate"));
            JSONArray pageListArray = jsonObject.optJSONArray("pageList");
            // A missing pageList leaves the result with its header fields and no pages.
            if (pageListArray != null) {
                for (int i = 0; i < pageListArray.length(); i++) {
                    NewsPaperPageResult newsPaperPageResult = new NewsPaperPageResult();
                    JSONObject pageListTemp = pageListArray.getJSONObject(i);
                    String pageId = pageListTemp.optString("pageId", String.valueOf(defaultValue));
                    String pageName = pageListTemp.optString("pageName", String.valueOf(defaultValue));
                    // A pageId that is not an integer throws here; pages added earlier stay in the
                    // result, while this page and later ones are dropped.
                    newsPaperPageResult.setPageId(Integer.parseInt(pageId));
                    newsPaperPageResult.setPageName(pageName);
                    // Unlike pageList, each page must have an info array, because getJSONArray
                    // throws when it is absent.
                    JSONArray infoArray = pageListTemp.getJSONArray("info");
                    for (int j = 0; j < infoArray.length(); j++) {
                        PaperListResult paperListResult = new PaperListResult();
                        JSONObject infoTemp = infoArray.getJSONObject(j);
                        paperListResult.setInfoId(infoTemp.optString("infoId", String.valueOf(defaultValue)));
                        paperListResult.setTitle(infoTemp.optString("title", String.valueOf(defaultValue)));
                        paperListResult.setSummary(infoTemp.optString("summary", String.valueOf(defaultValue)));
                        paperListResult.setClickNum(infoTemp.optString("clickNum", String.valueOf(defaultValue)));
                        paperListResult.setCommentNum(infoTemp.optString("commentNum", String.valueOf(defaultValue)));
                        paperListResult.setDingNum(infoTemp.optString("dingNum", String.valueOf(defaultValue)));
                        paperListResult.setAuthor(infoTemp.optString("author"));
                        String imgUrl = infoTemp.optString("imgUrl");
                        if (imgUrl == null || "".equals(imgUrl.trim())) {
                            paperListResult.setImgUrl("");
                        }
                        if (imgUrl != null && !"".equals(imgUrl.trim())) {
                            paperListResult.setImgUrl("file://" + filePath + fileName + "/" + imgUrl);
                        }
                        newsPaperPageResult.getArticleResults().add(paperListResult);
                    }
                    newsPaperContentResult.getPageResults().add(newsPaperPageResult);
                }
            }
        } catch (Exception e) {
            // Errors are only logged; the caller gets whatever pages were completed before the
            // failure.
            LogUtil.developerLog(TAG, "exception:" + e.getMessage());
        }
        return newsPaperContentResult;
    }

    /**
     * 读取离线报纸的版面图及文章区域数据
     */
    public static PrintedStylePaperResult getPrintedStyleData(Context context, String sortId, String cateId, int uid) {
        // Uses the same folder naming and extraction as getArticleListData, but reads the page
        // array from pageImgList.
        String filePath = context.getFilesDir().getAbsolutePath() + "/xinsheng_newspaper/";
        String fileName = MD5.ToMD5(sortId + "_" + uid + "_" + cateId);
        PrintedStylePaperResult printedStylePaperResult = new PrintedStylePaperResult();
        try {
            String homeData = getPaperHomeData(filePath, fileName);
            JSONObject jsonObject = new JSONObject(homeData);
            printedStylePaperResult.setCateId(jsonObject.optInt("cateId"));
            JSONArray pageListArray = jsonObject.optJSONArray("pageImgList");
            for (int i = 0; i < pageListArray.length(); i++) {
                PrintedPaperPagerResult printedPaperPagerResult = new PrintedPaperPagerResult();
                JSONObject pageListImgTemp = pageListArray.getJSONObject(i);
                // pageId has no fallback here, so a missing one gives "", Integer.parseInt throws,
                // and the loop ends through the catch.
                String pageId = pageListImgTemp.optString("pageId");
                String imgUrl = pageListImgTemp.optString("imgUrl");
                String pageName = pageListImgTemp.optString("pageName");
                printedPaperPagerResult.setPageId(Integer.parseInt(pageId));
                // imgUrl is always turned into a file URL, even when it is empty.
                printedPaperPagerResult.setImageUrl("file://" + filePath + fileName + "/" + imgUrl);
                printedPaperPagerResult.setPageName(pageName);
                JSONArray pageListImgInfoArray = pageListImgTemp.getJSONArray("info");
                for (int j = 0; j < pageListImgInfoArray.length(); j++) {
                    PrintedPaperArticleResult printedPaperArticleResult = new PrintedPaperArticleResult();
                    JSONObject pageListImgInfoTemp = pageListImgInfoArray.getJSONObject(j);
                    String infoId = pageListImgInfoTemp.optString("infoId");
                    // Each corner is an "x,y" string; a missing corner defaults to "0,0".
                    String topRight = pageListImgInfoTemp.optString("topRight", "0,0");
                    String buttomRight = pageListImgInfoTemp.optString("buttomRight", "0,0");
                    String buttomLeft = pageListImgInfoTemp.optString("buttomLeft", "0,0");
                    String topLeft = pageListImgInfoTemp.optString("topLeft", "0,0");
                    int[] locations = analysisLocationInfos(topRight, buttomRight, buttomLeft, topLeft);
                    // infoId must be numeric for the same reason as pageId above.
                    printedPaperArticleResult.setArticleID(Integer.parseInt(infoId));
                    printedPaperArticleResult.setLocationInfos(locations);
                    printedPaperPagerResult.getArticleInfos().add(printedPaperArticleResult);
                }
                printedStylePaperResult.getPagerInfos().add(printedPaperPagerResult);
            }
        } catch (Exception e) {
            LogUtil.developerLog(TAG, "exception:" + e.getMessage());
        }
        return printedStylePaperResult;
    }

    /**
     * Packs four "x,y" corners into eight ints in the order topRight, buttomRight, buttomLeft,
     * topLeft, with x before y. For example, topRight "10,20" and topLeft "5,20" give
     * locations[0]=10, [1]=20, [6]=5 and [7]=20. A corner without a comma, or with a non-numeric
     * part, throws, and the caller's catch absorbs the error.
     */
    private static int[] analysisLocationInfos(String topRight, String buttomRight, String buttomLeft, String topLeft) {
        int[] locations = new int[8];
        String[] topRights = topRight.split(",");
        locations[0] = Integer.parseInt(topRights[0]);
        locations[1] = Integer.parseInt(topRights[1]);
        String[] buttomRights = buttomRight.split(",");
        locations[2] = Integer.parseInt(buttomRights[0]);
        locations[3] = Integer.parseInt(buttomRights[1]);
        String[] buttomLefts = buttomLeft.split(",");
        locations[4] = Integer.parseInt(buttomLefts[0]);
        locations[5] = Integer.parseInt(buttomLefts[1]);
        String[] topLefts = topLeft.split(",");
        locations[6] = Integer.parseInt(topLefts[0]);
        locations[7] = Integer.parseInt(topLefts[1]);
        return locations;
    }
}
