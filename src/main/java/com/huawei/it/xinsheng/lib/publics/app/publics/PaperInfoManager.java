package com.huawei.it.xinsheng.lib.publics.app.publics;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.fragment.PaperContentMainFragment;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import z.td.component.manager.ContextManager;

/**
 * The paper boards, read once from res/raw/paper_boards.json: each board's sort id, name, years
 * of issues and whether it is a tab of the paper home ("home"; the followed list, 21, is not).
 */
public final class PaperInfoManager {

    private static final PaperInfoManager INSTANCE = new PaperInfoManager();

    private static List<Board> boards;

    private PaperInfoManager() {
    }

    public static PaperInfoManager get() {
        return INSTANCE;
    }

    /**
     * The home's boards in order, as themes (id the sort id, name the board name).
     */
    public List<BaseThemeResult> getPaperHomeDate() {
        List<BaseThemeResult> list = new ArrayList<BaseThemeResult>();
        for (Board board : homeBoards()) {
            list.add(new BaseThemeResult(board.sortId, board.name));
        }
        return list;
    }

    /**
     * The names of the home's boards in order.
     */
    public List<String> getBoardBlockNameList() {
        List<String> names = new ArrayList<String>();
        for (Board board : homeBoards()) {
            names.add(board.name);
        }
        return names;
    }

    /**
     * The name of the board with this sort id, or "" for none.
     */
    public static String getBoardBlockName(String sortId) {
        Board board = find(sortId);
        return board == null ? "" : board.name;
    }

    /**
     * The board's years, newest first, each a theme whose id and name are the year; empty for an
     * unknown board.
     */
    public static List<BaseThemeResult> getYears(String sortId) {
        List<BaseThemeResult> years = new ArrayList<BaseThemeResult>();
        Board board = find(sortId);
        if (board != null) {
            for (String year : board.years) {
                years.add(new BaseThemeResult(year, year));
            }
        }
        return years;
    }

    /**
     * The page of the home board at this position: its PaperContentMainFragment, opened from
     * "main" on the board's newest issue.
     */
    public Fragment getPaperContentFragment(Context context, int position) {
        Board board = homeBoards().get(position);
        PaperListIntentBean param = new PaperListIntentBean();
        param.setSortId(board.sortId);
        param.setSortName(board.name);
        param.setCateId("");
        param.setOffline(false);
        param.setFrom("main");
        return PaperContentMainFragment.newInstance(param);
    }

    private static List<Board> homeBoards() {
        List<Board> list = new ArrayList<Board>();
        for (Board board : boards()) {
            if (board.home) {
                list.add(board);
            }
        }
        return list;
    }

    private static Board find(String sortId) {
        for (Board board : boards()) {
            if (board.sortId.equals(sortId)) {
                return board;
            }
        }
        return null;
    }

    private static synchronized List<Board> boards() {
        if (boards == null) {
            boards = readBoards(ContextManager.getAppContext());
        }
        return boards;
    }

    private static List<Board> readBoards(Context context) {
        try {
            JSONArray array = new JSONObject(readRaw(context, R.raw.paper_boards)).getJSONArray("boards");
            List<Board> list = new ArrayList<Board>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                JSONArray yearArray = item.getJSONArray("years");
                List<String> years = new ArrayList<String>();
                for (int j = 0; j < yearArray.length(); j++) {
                    years.add(yearArray.getString(j));
                }
                list.add(new Board(item.getString("sortId"), item.getString("name"),
                        item.getBoolean("home"), years));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the paper boards file", e);
        }
    }

    private static String readRaw(Context context, int resId) throws IOException {
        InputStream in = context.getResources().openRawResource(resId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** One board of the data file. */
    private static final class Board {
        final String sortId;
        final String name;
        final boolean home;
        final List<String> years;

        Board(String sortId, String name, boolean home, List<String> years) {
            this.sortId = sortId;
            this.name = name;
            this.home = home;
            this.years = years;
        }
    }
}
