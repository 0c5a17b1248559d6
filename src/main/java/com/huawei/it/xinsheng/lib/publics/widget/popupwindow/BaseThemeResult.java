package com.huawei.it.xinsheng.lib.publics.widget.popupwindow;

import java.io.Serializable;

/**
 * A theme: a board (id is its sort id) or a year tab (id and name are the year), and whether it
 * is the current one.
 */
public class BaseThemeResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String themeId;
    public String themeName;
    public boolean isCurrentTheme;

    public BaseThemeResult() {
    }

    public BaseThemeResult(String themeId, String themeName) {
        this.themeId = themeId;
        this.themeName = themeName;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setCurrentTheme(boolean isCurrentTheme) {
        this.isCurrentTheme = isCurrentTheme;
    }
}
