/*
 * Holds shared constants: four paper skin codes, two draft-origin codes and the "index" key.
 * CommentDialog compares its skin argument against the skin codes.
 */
package com.huawei.it.xinsheng.app.paper.config;

public class PaperConst {

    public static final String INDEX = "index";

    public static final int PAPER_SKIN_DEFAULT = 0x01; //日间

    public static final int PAPER_SKIN_NIGHT = 0x02;  //夜间

    public static final int PAPER_SKIN_SAVE_EAR = 0x03;

    public static final int PAPER_SKIN_CLEAR = 0x04;


    public static final int PAPER_DRAFT_FROM_ARTICLE = 0x00;

    public static final int PAPER_DRAFT_FROM_DRAFT = 0x02;

}
