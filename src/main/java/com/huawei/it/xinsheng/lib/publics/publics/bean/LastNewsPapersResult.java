package com.huawei.it.xinsheng.lib.publics.publics.bean;

import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import z.td.component.bean.base.BaseBean;

/**
 * A board's issues of a year, as the server answers getNewsCateList: the board's sortId, the
 * asked "year", all its "years" as a comma-separated list and the issues ("cates"). Field names
 * are the server's JSON keys; {@link #convertYear()} turns "years" into the year themes.
 */
public class LastNewsPapersResult extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int sortId;
    private String year = "";
    private String years = "";
    private List<LastNewsPaperResult> cates = new ArrayList<LastNewsPaperResult>();
    private List<BaseThemeResult> yearList = new ArrayList<BaseThemeResult>();

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public List<LastNewsPaperResult> getCates() {
        return cates;
    }

    public void setCates(List<LastNewsPaperResult> cates) {
        this.cates = cates;
    }

    public List<BaseThemeResult> getYearList() {
        return yearList;
    }

    /**
     * Rebuilds the year themes from "years": one theme per entry, id and name the entry, the one
     * equal to "year" marked current.
     */
    public void convertYear() {
        yearList.clear();
        if (years == null || years.isEmpty()) {
            return;
        }
        for (String entry : years.split(",")) {
            BaseThemeResult theme = new BaseThemeResult(entry, entry);
            theme.setCurrentTheme(entry.equals(year));
            yearList.add(theme);
        }
    }
}
