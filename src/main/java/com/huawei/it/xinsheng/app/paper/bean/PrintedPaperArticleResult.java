/*
 * Describes one article's clickable area on a printed paper page. It holds an article id, an
 * optional url, and coordinates as a flat int array of x,y pairs. Either setLocationInfos, or
 * setPts from a delimited string, rebuilds an android Path from those pairs through CheckArea.
 * isInArea then hit-tests a point against that path. Exactly four values are treated as two
 * opposite corners of a rectangle. Any other count is treated as a polygon.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

import z.td.component.utils.LogUtil;

/**
 * 电子报版面数据
 *
 */

public class PrintedPaperArticleResult {

    /**
     * 文章id
     */
    private int articleID;

    /**
     * 坐标点位
     */

    private int[] locationInfos;

    private String url;

    /**
     * Built by CheckArea and null until coordinates are first set, in which case isInArea always
     * returns false.
     */
    private Path path;
    private boolean isRectF;

    public PrintedPaperArticleResult() {
        super();
    }

    public String getUrl() {
        return VOUtil.get(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getArticleID() {
        return VOUtil.get(articleID);
    }

    public void setArticleID(int articleID) {
        this.articleID = VOUtil.get(articleID);
    }


    public int[] getLocationInfos() {
        return VOUtil.get(locationInfos);
    }

    public void setLocationInfos(int[] locationInfos) {
        // The path is built before the array is stored, and the array must not be null, because
        // CheckArea reads its length.
        CheckArea(locationInfos);
        this.locationInfos = VOUtil.get(locationInfos);
    }

    /**
     * Moves to the first pair, draws lines through the rest, and closes the shape. Java evaluates
     * the arguments left to right, so each pts[i++], pts[i++] reads x then y. The length must be
     * even: with three values, the second pair reads pts[3] and throws
     * ArrayIndexOutOfBoundsException. An empty array gives a path with no points.
     */
    private void CheckArea(int[] pts) {
        path = new Path();
        isRectF = false;
        int points = pts.length;
        // Four values are two points, and the bounds of the line between them form the rectangle;
        // for example, 10,20,110,220 gives left 10, top 20, right 110, bottom 220.
        if (points == 4) {
            isRectF = true;

        }
        for (int i = 0; i < points; ) {
            if (0 == i) {
                path.moveTo(pts[i++], pts[i++]);
            } else {
                path.lineTo(pts[i++], pts[i++]);
            }
        }
        path.close();
    }


    /**
     * 判断坐标是否在区域内
     */
    public boolean isInArea(RectF rectf, float x, float y) {
        // The caller's rectf is reused as scratch space and is overwritten with the path's bounds.
        boolean resStatus = false;
        if (path != null) {
            rectf.setEmpty();
            path.computeBounds(rectf, true);
            if (isRectF) {
                // In the four-value example, the point 50,50 lies inside and returns true, while
                // 5,50 lies outside and returns false.
                resStatus = rectf.contains(x, y);
            } else {
                Region r = new Region();
                r.setPath(path, r);
                // The region is the path clipped to its bounds, with the bounds cast to int. The
                // float point is also cast toward zero, so x 12.9 is tested as 12.
                r.setPath(path, new Region((int) rectf.left, (int) rectf.top, (int) rectf.right, (int) rectf.bottom));
                resStatus = r.contains((int) x, (int) y);
            }
        }
        return resStatus;
    }

    public void setPts(String pts, String split) {
        String[] ptsArray = null;
        // String.split treats split as a regular expression and drops trailing empty strings. For
        // example, "10,20,110,220" split by "," gives four values.
        if (pts != null) {
            ptsArray = pts.split(split);
        }
        // 设置整形数组操作
        setStrArrayToIntArray(ptsArray);
    }

    private void setStrArrayToIntArray(String[] strArray) {
        // A null or empty array returns early, leaving the previous coordinates and path in place.
        if (strArray == null || strArray.length == 0) {
            return;
        }
        int[] IntArray = new int[strArray.length];
        // The new array becomes the stored coordinates before it is filled.
        locationInfos = IntArray;
        int min = IntArray.length;

        for (int i = 0; i < min; i++) {
            try {
                // Integer.parseInt does not trim whitespace, so for "12, 30" split by "," the "
                // 30" entry fails and is stored as 0, and the failure is logged.
                IntArray[i] = Integer.parseInt(strArray[i]);
            } catch (Exception e) {
                IntArray[i] = 0;
                LogUtil.developerLog(getClass().getName(), "exception:" + e.getMessage());
            }
        }
        // Rebuilds the path from the parsed values, so the same even-length rule as
        // setLocationInfos applies.
        CheckArea(IntArray);
    }


}
