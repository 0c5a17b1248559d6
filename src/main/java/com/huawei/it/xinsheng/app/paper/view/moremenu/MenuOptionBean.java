/*
 * Holds a menu entry's text, icon and color, which only the constructor sets, and turns them into
 * a readable string.
 */
package com.huawei.it.xinsheng.app.paper.view.moremenu;

public class MenuOptionBean {
    /** 条目文字 */
    private String name = "";

    /** 条目图标 */
    private int drawable = -1;

    /** 条目颜色 */
    private int color = -1;

    public MenuOptionBean(String name, int drawable, int color) {
        super();
        this.name = name;
        this.drawable = drawable;
        this.color = color;
    }

    @Override
    public String toString() {
        // For example, name Share, drawable 5 and color -1 give "[MenuOptionBean], {name:Share,
        // drawable:5,color:-1}".
        StringBuilder str = new StringBuilder("[MenuOptionBean]");
        str.append(", {name:").append(name).append(", drawable:").append(drawable).append(",color:").append(color)
                .append("}");
        return str.toString();
    }

}
