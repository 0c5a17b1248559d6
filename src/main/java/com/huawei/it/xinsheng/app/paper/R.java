package com.huawei.it.xinsheng.app.paper;

/**
 * Resource IDs of the paper module.
 */
public final class R {
    /** Color resources. */
    public static final class color {
        public static final int book_shelf_bg = 0x52060000;
        public static final int cate_name_text_color = 0x52060001;
        public static final int choose_class_bg_color = 0x52060002;
        public static final int choose_class_subline = 0x52060003;
        public static final int comment_border_scrollview = 0x52060004;
        public static final int detail_user_text_color = 0x52060005;
        public static final int paper_title = 0x52060006;
        public static final int paper_title_night = 0x52060007;
        public static final int paper_title_night_color = 0x52060008;
        public static final int paper_voise_time_color = 0x52060009;
        public static final int choose_class_text_selector = 0x5206000a;
        public static final int backgroud_color1 = 0x5206000b;
        public static final int book_shelf_bg_night = 0x5206000c;
        public static final int choice_black = 0x5206000d;
        public static final int choose_class_mean_color = 0x5206000e;
        public static final int color_333333 = 0x5206000f;
        public static final int color_CCCCCC = 0x52060010;
        public static final int color_fe4f4a = 0x52060011;
        public static final int comment_border_scrollview_fen = 0x52060012;
        public static final int comment_border_scrollview_yell = 0x52060013;
        public static final int comment_dialog_txt_color = 0x52060014;
        public static final int common_bg_color = 0x52060015;
        public static final int content_fragment_bg_night_color = 0x52060016;
        public static final int indicator = 0x52060017;
        public static final int main_title_text_selector_et = 0x52060018;
        public static final int news_bottom_color = 0x52060019;
        public static final int news_mian_color = 0x5206001a;
        public static final int paper_bg_clear = 0x5206001b;
        public static final int paper_bg_default = 0x5206001c;
        public static final int paper_bg_night = 0x5206001d;
        public static final int paper_bg_save_ear = 0x5206001e;
        public static final int paper_content_front4 = 0x5206001f;
        public static final int paper_item_title_bg_color = 0x52060020;
        public static final int pslidetab_bottom_color = 0x52060021;
        public static final int pslidetab_mean_color = 0x52060022;
        public static final int tab_item_sel_color = 0x52060023;
        public static final int text_color_list_item_abstract_day = 0x52060024;
        public static final int text_color_list_item_abstract_night = 0x52060025;
        public static final int text_color_list_item_title_night = 0x52060026;
        public static final int text_color_view_text = 0x52060027;
        public static final int widget_panel_bg_day = 0x52060028;
        public static final int widget_panel_bg_night = 0x52060029;
        public static final int widget_panel_bg_eye = 0x5206002a;
        public static final int widget_panel_bg_fresh = 0x5206002b;
        public static final int widget_panel_text_day = 0x5206002c;
        public static final int widget_panel_text_night = 0x5206002d;
        public static final int widget_list_line_day = 0x5206002e;
        public static final int widget_list_line_night = 0x5206002f;
        public static final int widget_photo_bg = 0x52060030;
        public static final int base_bar_bg_day = 0x52060031;
        public static final int base_bar_bg_night = 0x52060032;
        public static final int base_title_day = 0x52060033;
        public static final int base_title_night = 0x52060034;
        public static final int base_content_bg_day = 0x52060035;
        public static final int base_content_bg_night = 0x52060036;
        public static final int widget_list_info = 0x52060037;
        public static final int z_show_text_day = 0x52060038;
        public static final int z_show_text_night = 0x52060039;
        public static final int z_ptr_text = 0x5206003a;
    }

    /** Drawable resources. */
    public static final class drawable {
        public static final int bg_btn_in_list_item_download = 0x52020000;
        public static final int bg_btn_in_list_item_download_night = 0x52020001;
        public static final int bg_btn_in_list_item_preview = 0x52020002;
        public static final int bg_btn_in_list_item_preview_night = 0x52020003;
        public static final int bg_news_paper = 0x52020004;
        public static final int bg_row_space_btn_outer_ract = 0x52020005;
        public static final int bg_row_space_btn_outer_ract_empty = 0x52020006;
        public static final int choose_class_checked = 0x52020007;
        public static final int choose_class_checked_night = 0x52020008;
        public static final int choose_class_item_selector = 0x52020009;
        public static final int choose_class_item_selector_night = 0x5202000a;
        public static final int choose_class_normal = 0x5202000b;
        public static final int choose_class_normal_night = 0x5202000c;
        public static final int download_wait = 0x5202000d;
        public static final int icon_back_white = 0x5202000e;
        public static final int icon_back_white_night = 0x5202000f;
        public static final int icon_guanliyouhua = 0x52020010;
        public static final int icon_guanliyouhua_white_night = 0x52020011;
        public static final int icon_huaweipeoplelogo_red_normal = 0x52020012;
        public static final int icon_huaweipeoplelogo_white_night = 0x52020013;
        public static final int icon_huaweipeoplelogo_white_normal = 0x52020014;
        public static final int icon_huaweiren_multiple_1 = 0x52020015;
        public static final int icon_huaweiren_multiple_1_night = 0x52020016;
        public static final int icon_huaweiren_multiple_2 = 0x52020017;
        public static final int icon_huaweiren_multiple_2_night = 0x52020018;
        public static final int icon_huaweiren_multiple_3 = 0x52020019;
        public static final int icon_huaweiren_multiple_3_night = 0x5202001a;
        public static final int icon_huaweiren_multiple_4 = 0x5202001b;
        public static final int icon_huaweiren_multiple_4_night = 0x5202001c;
        public static final int icon_huaweirenlogo_red_normal = 0x5202001d;
        public static final int icon_huaweirenlogo_white_night = 0x5202001e;
        public static final int icon_huaweirenlogo_white_normal = 0x5202001f;
        public static final int icon_search_white = 0x52020020;
        public static final int lanjuncankao_logo = 0x52020021;
        public static final int lanjuncankao_logo_night = 0x52020022;
        public static final int paper_pop_bg = 0x52020023;
        public static final int paper_pop_bg_night = 0x52020024;
        public static final int paper_skin_clear = 0x52020025;
        public static final int paper_skin_clear_night = 0x52020026;
        public static final int paper_skin_default = 0x52020027;
        public static final int paper_skin_default_night = 0x52020028;
        public static final int paper_skin_night = 0x52020029;
        public static final int paper_skin_night_night = 0x5202002a;
        public static final int paper_skin_save_ear = 0x5202002b;
        public static final int paper_skin_save_ear_night = 0x5202002c;
        public static final int pic_loading_paper = 0x5202002d;
        public static final int background1 = 0x5202002e;
        public static final int background2 = 0x5202002f;
        public static final int background_select = 0x52020030;
        public static final int bg_view = 0x52020031;
        public static final int bg_view_day = 0x52020032;
        public static final int bookshelf_layer_center = 0x52020033;
        public static final int drawable_transparent = 0x52020034;
        public static final int icon_delete_new = 0x52020035;
        public static final int icon_download_new = 0x52020036;
        public static final int paper_bg = 0x52020037;
        public static final int paper_bottom2_background = 0x52020038;
        public static final int paper_bottom_background = 0x52020039;
        public static final int rectangle_list_paper = 0x5202003a;
        public static final int rectangle_sublist_paper = 0x5202003b;
        public static final int search_selector = 0x5202003c;
        public static final int search_selector_n = 0x5202003d;
        public static final int title_bar_menu_icon_paper = 0x5202003e;
        public static final int trans_btn_click = 0x5202003f;
        public static final int base_back_day = 0x52020040;
        public static final int base_back_night = 0x52020041;
        public static final int xs_keyboard_photo_icon = 0x52020042;
        public static final int xs_keyboard_at_icon = 0x52020043;
    }

    /** Layout resources. */
    public static final class layout {
        public static final int activity_paper_content = 0x52030000;
        public static final int choose_class_item_layout = 0x52030002;
        public static final int choose_class_item_layout_night = 0x52030003;
        public static final int choose_class_layout_paper = 0x52030004;
        public static final int activity_paper_content2 = 0x52030001;
        public static final int fragment_paper_article_list = 0x52030005;
        public static final int fragment_paper_container = 0x52030006;
        public static final int fragment_paper_content_main = 0x52030007;
        public static final int fragment_paper_detail = 0x52030008;
        public static final int fragment_paper_last_cate = 0x52030009;
        public static final int fragment_paper_last_cate_rank3 = 0x5203000a;
        public static final int fragment_paper_latest_list = 0x5203000b;
        public static final int fragment_paper_printed_style = 0x5203000c;
        public static final int fragment_recommend = 0x5203000d;
        public static final int item_paper_list = 0x5203000e;
        public static final int item_paper_list2 = 0x5203000f;
        public static final int item_paper_list_info_layout = 0x52030010;
        public static final int item_paper_list_long_img = 0x52030011;
        public static final int item_paper_list_three_img = 0x52030012;
        public static final int lanjun_all_info_item = 0x52030013;
        public static final int last_newspaper_fragment_layout_paper = 0x52030014;
        public static final int last_newspaper_item_layout_paper_new = 0x52030015;
        public static final int paper_header_info = 0x52030016;
        public static final int paper_header_info2 = 0x52030017;
        public static final int paper_mullist_head_title = 0x52030019;
        public static final int paper_mullist_head_title_night = 0x5203001a;
        public static final int paper_publish_comment_layout = 0x5203001b;
        public static final int paper_row_space_layout = 0x5203001c;
        public static final int paper_more_skin_layout = 0x52030018;
        public static final int title_align_left_right = 0x5203001d;
        public static final int activity_last_category_layout = 0x5203001e;
        public static final int fragment_paper_main = 0x5203001f;
        public static final int last_newspaper_fragment_layout_paper_empty = 0x52030020;
        public static final int last_newspaper_item_layout_paper = 0x52030021;
        public static final int my_book_shelf_layout = 0x52030022;
        public static final int paper_multilist_paperlist_item = 0x52030023;
        public static final int widget_sure_dialog = 0x52030024;
        public static final int widget_upload_progress_dialog = 0x52030025;
        public static final int widget_more_menu_popup = 0x52030026;
        public static final int widget_more_menu_item = 0x52030027;
        public static final int widget_list_line = 0x52030028;
        public static final int widget_list_item = 0x52030029;
        public static final int widget_list_item2 = 0x5203002a;
        public static final int widget_attach_7img = 0x5203002b;
        public static final int widget_share_dialog = 0x5203002c;
        public static final int widget_share_item = 0x5203002d;
        public static final int widget_photo_pager = 0x5203002e;
        public static final int widget_picture_view = 0x5203002f;
        public static final int app_base_activity = 0x52030030;
        public static final int xs_key_board_view = 0x52030031;
    }

    /** Style resources. */
    public static final class style {
        public static final int dialogWhenLarge = 0x52050000;
        public static final int paper_commit_hide_identity = 0x52050001;
        public static final int paper_detail_person_name = 0x52050002;
        public static final int paper_detail_user_commit_desc = 0x52050003;
        public static final int paper_user_commit_detail_content = 0x52050004;
    }

    /** String resources. */
    public static final class string {
        public static final int choose_class_title = 0x52040000;
        public static final int choose_page = 0x52040001;
        public static final int comment_content_not_null = 0x52040002;
        public static final int download = 0x52040003;
        public static final int downloading = 0x52040004;
        public static final int e_All = 0x52040005;
        public static final int e_card_cancel_collect = 0x52040006;
        public static final int e_card_collect = 0x52040007;
        public static final int e_card_day_mode = 0x52040008;
        public static final int e_card_font_size = 0x52040009;
        public static final int e_card_has_praise = 0x5204000a;
        public static final int e_card_invert_order = 0x5204000b;
        public static final int e_card_night_mode = 0x5204000c;
        public static final int e_card_normal_order = 0x5204000d;
        public static final int e_card_row_spacing = 0x5204000e;
        public static final int e_card_share = 0x5204000f;
        public static final int e_card_skin_change = 0x52040010;
        public static final int e_download = 0x52040011;
        public static final int e_downloading = 0x52040012;
        public static final int e_editor = 0x52040013;
        public static final int e_paper_more_skin_option = 0x52040014;
        public static final int e_praise = 0x52040015;
        public static final int e_preview = 0x52040016;
        public static final int e_share = 0x52040017;
        public static final int e_skin_clear = 0x52040018;
        public static final int e_skin_default = 0x52040019;
        public static final int e_skin_night = 0x5204001a;
        public static final int e_skin_save_ear = 0x5204001b;
        public static final int editor = 0x5204001c;
        public static final int paper_befour_magazine = 0x5204001d;
        public static final int paper_current_magazine = 0x5204001e;
        public static final int paper_hide_content = 0x5204001f;
        public static final int paper_hide_identity = 0x52040020;
        public static final int paper_more_skin_option = 0x52040021;
        public static final int paper_publise_magazine = 0x52040022;
        public static final int paper_row_space_option = 0x52040023;
        public static final int paper_year_empty = 0x52040024;
        public static final int preview = 0x52040025;
        public static final int row_space_1 = 0x52040026;
        public static final int row_space_2 = 0x52040027;
        public static final int row_space_3 = 0x52040028;
        public static final int row_space_4 = 0x52040029;
        public static final int share = 0x5204002a;
        public static final int skin_clear = 0x5204002b;
        public static final int skin_default = 0x5204002c;
        public static final int skin_night = 0x5204002d;
        public static final int skin_save_ear = 0x5204002e;
        public static final int app_publics_latestRepot = 0x5204002f;
        public static final int cancel = 0x52040030;
        public static final int confirm_delete = 0x52040031;
        public static final int download_error = 0x52040032;
        public static final int download_file_is_exist = 0x52040033;
        public static final int download_space_is_full = 0x52040034;
        public static final int download_taskqueue_is_full = 0x52040035;
        public static final int dual_save_draft = 0x52040036;
        public static final int e_ = 0x52040037;
        public static final int e_download_error = 0x52040038;
        public static final int e_download_file_is_exist = 0x52040039;
        public static final int e_download_taskqueue_is_full = 0x5204003a;
        public static final int hend_list = 0x5204003b;
        public static final int lanjun_humanize_error = 0x5204003c;
        public static final int net_error = 0x5204003d;
        public static final int network_unavailable = 0x5204003e;
        public static final int no_net = 0x5204003f;
        public static final int paper_my_paper = 0x52040040;
        public static final int paper_no_data_error = 0x52040041;
        public static final int paper_title_push = 0x52040042;
        public static final int xs_comm_network_err = 0x52040043;
        public static final int widget_sure_ok = 0x52040044;
        public static final int widget_sure_cancel = 0x52040045;
        public static final int widget_progress_waiting = 0x52040046;
        public static final int widget_share_title = 0x52040047;
        public static final int widget_share_xinsheng = 0x52040048;
        public static final int widget_share_welink = 0x52040049;
        public static final int widget_share_wechat = 0x5204004a;
        public static final int widget_share_email = 0x5204004b;
        public static final int widget_share_no_target = 0x5204004c;
        public static final int base_back = 0x5204004d;
        public static final int base_right_button = 0x5204004e;
        public static final int xs_keyboard_send = 0x5204004f;
        public static final int bookshelf_empty = 0x52040050;
        public static final int z_ptr_pull_down = 0x52040051;
        public static final int z_ptr_release_down = 0x52040052;
        public static final int z_ptr_refreshing = 0x52040053;
        public static final int z_ptr_pull_up = 0x52040054;
        public static final int z_ptr_release_up = 0x52040055;
        public static final int z_ptr_loading_more = 0x52040056;
        public static final int z_show_loading = 0x52040057;
        public static final int z_show_error = 0x52040058;
        public static final int z_show_no_network = 0x52040059;
        public static final int z_show_empty = 0x5204005a;
        public static final int z_show_retry = 0x5204005b;
        public static final int z_time_just_now = 0x5204005c;
        public static final int z_time_minutes_ago = 0x5204005d;
        public static final int z_time_hours_ago = 0x5204005e;
    }

    /** ID resources. */
    public static final class id {
        public static final int action_btn = 0x5207002d;
        public static final int content_wrapper = 0x52070025;
        public static final int filter_indicator = 0x52070010;
        public static final int bottom_bar = 0x52070015;
        public static final int btn_wrapper = 0x5207000e;
        public static final int cate_num = 0x5207002e;
        public static final int cover_color = 0x52070028;
        public static final int cover_pic = 0x52070027;
        public static final int download_pause = 0x5207002b;
        public static final int download_pro = 0x52070029;
        public static final int download_wait = 0x5207002c;
        public static final int fl_empty = 0x52070024;
        public static final int item_wrapper = 0x52070005;
        public static final int ptr_scro = 0x52070023;
        public static final int pulish_time = 0x5207002f;
        public static final int tv_contentText = 0x52070022;
        public static final int paper_pop_subline = 0x52070004;
        public static final int paper_tab = 0x5207000d;
        public static final int row_space_outer_1 = 0x52070047;
        public static final int row_space_outer_2 = 0x52070048;
        public static final int row_space_outer_3 = 0x52070049;
        public static final int row_space_outer_4 = 0x5207004a;
        public static final int lly_tabs = 0x5207000a;
        public static final int top_layout = 0x5207000b;
        public static final int paper_root = 0x52070009;
        public static final int rly_tab_contain = 0x5207000c;
        public static final int news_list_contain_fl = 0x52070008;
        public static final int choose_class_item_1 = 0x52070001;
        public static final int choose_class_item_2 = 0x52070002;
        public static final int root_view = 0x52070000;
        public static final int rly_top_view = 0x52070039;
        public static final int paper_content_detail_layout = 0x52070013;
        public static final int paper_content_fl = 0x52070012;
        public static final int rl_root = 0x52070033;
        public static final int printed_paper_pager = 0x52070017;
        public static final int iv_paper_cover = 0x52070032;
        public static final int share = 0x52070031;
        public static final int pic_wrapper = 0x52070026;
        public static final int editor = 0x52070030;
        public static final int text_skin_default = 0x5207003d;
        public static final int image_skin_default = 0x5207003c;
        public static final int layout_skin_default = 0x5207003b;
        public static final int tv_visitor_num = 0x5207001c;
        public static final int ivw_one = 0x5207001e;
        public static final int ivw_two = 0x5207001f;
        public static final int ivw_three = 0x52070020;
        public static final int tv_headText = 0x52070021;
        public static final int lly_image_show = 0x5207001d;
        public static final int tv_paper_journal_name = 0x52070034;
        public static final int tv_paper_editor = 0x52070036;
        public static final int lly_view_line = 0x52070011;
        public static final int view_line2 = 0x5207003a;
        public static final int rly_root = 0x52070038;
        public static final int choose_class = 0x52070018;
        public static final int gotoAll = 0x52070037;
        public static final int tv_cateName = 0x52070006;
        public static final int tv_cateName2 = 0x52070007;
        public static final int layout_skin_night = 0x5207003e;
        public static final int tv_tip_info = 0x5207001b;
        public static final int tv_paper_publish_time = 0x52070035;
        public static final int image_skin_save_ear = 0x52070042;
        public static final int image_skin_clear = 0x52070045;
        public static final int ll_list_line_night = 0x5207001a;
        public static final int image_skin_night = 0x5207003f;
        public static final int layout_skin_clear = 0x52070044;
        public static final int rly_title = 0x5207004b;
        public static final int text_skin_clear = 0x52070046;
        public static final int text_skin_save_ear = 0x52070043;
        public static final int layout_skin_save_ear = 0x52070041;
        public static final int text_skin_night = 0x52070040;
        public static final int tv_title_left = 0x5207004c;
        public static final int tv_title_right = 0x5207004d;
        public static final int current_class = 0x52070019;
        public static final int fl_contain2 = 0x52070016;
        public static final int pop_title = 0x52070003;
        public static final int progess_report = 0x5207002a;
        public static final int tvw_befour_magazine = 0x5207000f;
        public static final int web_view = 0x52070014;
        public static final int bg = 0x5207004e;
        public static final int btnBack = 0x5207004f;
        public static final int btnRight2 = 0x52070050;
        public static final int cbx_hide = 0x52070052;
        public static final int cbx_hide_user = 0x52070053;
        public static final int comment_num = 0x52070054;
        public static final int content_layout = 0x52070055;
        public static final int ding_num = 0x52070056;
        public static final int download_text = 0x52070057;
        public static final int et_comment_content = 0x52070058;
        public static final int fl_contain = 0x52070059;
        public static final int hide_user_title = 0x5207005a;
        public static final int id_content_contain = 0x5207005b;
        public static final int iv_main = 0x5207005c;
        public static final int key_board_view = 0x5207005d;
        public static final int ll_list_line = 0x5207005f;
        public static final int ll_list_line_noxs = 0x52070060;
        public static final int ll_root = 0x52070061;
        public static final int my_paper_indicator = 0x52070062;
        public static final int my_paper_vp = 0x52070063;
        public static final int news_layout_news_bottomer_layout = 0x52070064;
        public static final int paper_class = 0x52070065;
        public static final int paper_content_main = 0x52070066;
        public static final int paper_cover_margin = 0x52070067;
        public static final int paper_detail_comment_bar = 0x52070068;
        public static final int paper_detail_other_function_layout = 0x52070069;
        public static final int paper_list_item_bottom = 0x5207006a;
        public static final int paper_list_item_doctor_name = 0x5207006b;
        public static final int paper_list_item_last_line = 0x5207006c;
        public static final int paper_list_item_sub_line = 0x5207006d;
        public static final int paper_list_item_title = 0x5207006e;
        public static final int root = 0x5207006f;
        public static final int tabs = 0x52070070;
        public static final int text_title = 0x52070071;
        public static final int title_right_image_1 = 0x52070072;
        public static final int tv_hide_title = 0x52070073;
        public static final int tv_in_comment_total = 0x52070074;
        public static final int tv_in_zan = 0x52070075;
        public static final int tv_mulitem_name = 0x52070076;
        public static final int tv_summary = 0x52070077;
        public static final int tv_tittle = 0x52070078;
        public static final int v_line = 0x52070079;
        public static final int v_pager_indecator = 0x5207007a;
        public static final int view_line = 0x5207007b;
        public static final int view_mulitem_bottomline = 0x5207007c;
        public static final int view_mulitem_line = 0x5207007d;
        public static final int sure_dialog_message = 0x5207007e;
        public static final int sure_dialog_ok = 0x5207007f;
        public static final int sure_dialog_cancel = 0x52070080;
        public static final int upload_progress_message = 0x52070081;
        public static final int more_menu_grid = 0x52070082;
        public static final int more_menu_item_icon = 0x52070083;
        public static final int more_menu_item_name = 0x52070084;
        public static final int list_line_view = 0x52070085;
        public static final int share_dialog_root = 0x52070086;
        public static final int share_dialog_title = 0x52070087;
        public static final int share_dialog_targets = 0x52070088;
        public static final int share_dialog_cancel = 0x52070089;
        public static final int share_item_name = 0x5207008a;
        public static final int photo_pager = 0x5207008b;
        public static final int photo_pager_index = 0x5207008c;
        public static final int picture_view_root = 0x5207008d;
        public static final int picture_view_title = 0x5207008e;
        public static final int picture_view_image = 0x5207008f;
        public static final int base_root = 0x52070090;
        public static final int base_action_bar = 0x52070091;
        public static final int base_title = 0x52070092;
        public static final int xs_keyboard_photo = 0x52070093;
        public static final int xs_keyboard_at = 0x52070094;
        public static final int xs_keyboard_nick = 0x52070095;
        public static final int xs_keyboard_send = 0x52070096;
        public static final int list_item_title = 0x52070097;
        public static final int list_item_summary = 0x52070098;
        public static final int list_item_info = 0x52070099;
        public static final int list_item_img = 0x5207009a;
        public static final int list_item2_attach = 0x5207009b;
        public static final int attach_row_0 = 0x5207009c;
        public static final int attach_row_1 = 0x5207009d;
        public static final int attach_row_2 = 0x5207009e;
        public static final int attach_img_0 = 0x5207009f;
        public static final int attach_img_1 = 0x520700a0;
        public static final int attach_img_2 = 0x520700a1;
        public static final int attach_img_3 = 0x520700a2;
        public static final int attach_img_4 = 0x520700a3;
        public static final int attach_img_5 = 0x520700a4;
        public static final int attach_img_6 = 0x520700a5;
        public static final int z_holder_tag = 0x520700a6;
        public static final int z_image_url_tag = 0x520700a7;
        public static final int z_view_pager = 0x520700a8;
    }
    
    public static final class raw {
        public static final int paper_boards = 0x520a0000;
    }

    public static final class dimen {
        public static final int base_action_bar_height = 0x52080000;
        public static final int base_list_item_margin_lr = 0x52080001;
    }

    public static final class styleable {
        /** BottomSheet styleable. */
        public static final int[] BottomSheet = new int[] {
                0x7f0100e7, 0x7f0100e8, 0x7f0100e9, 0x7f0100ea,
                0x7f0100eb, 0x7f0100ec, 0x7f0100ed, 0x7f0100ee,
                0x7f0100ef, 0x7f0100f0, 0x7f0100f1, 0x7f0100f2,
                0x7f0100f3
        };
        public static final int BottomSheet_bottom_sheet_bg_color = 0x00000000;
        public static final int BottomSheet_bottom_sheet_title_text_appearance = 0x00000001;
        public static final int BottomSheet_bottom_sheet_list_text_appearance = 0x00000002;
        public static final int BottomSheet_bottom_sheet_grid_text_appearance = 0x00000003;
        public static final int BottomSheet_bottom_sheet_message_text_appearance = 0x00000004;
        public static final int BottomSheet_bottom_sheet_message_title_text_appearance = 0x00000005;
        public static final int BottomSheet_bottom_sheet_button_text_appearance = 0x00000006;
        public static final int BottomSheet_bottom_sheet_item_icon_color = 0x00000007;
        public static final int BottomSheet_bottom_sheet_grid_spacing = 0x00000008;
        public static final int BottomSheet_bottom_sheet_grid_bottom_padding = 0x00000009;
        public static final int BottomSheet_bottom_sheet_grid_top_padding = 0x0000000a;
        public static final int BottomSheet_bottom_sheet_selector = 0x0000000b;
        public static final int BottomSheet_bottom_sheet_column_count = 0x0000000c;

        /** CircleProgressBar styleable. */
        public static final int[] CircleProgressBar = new int[] {
                0x52010000, 0x52010001, 0x52010002, 0x52010003,
                0x52010004
        };
        public static final int CircleProgressBar_max = 0x00000000;
        public static final int CircleProgressBar_fill = 0x00000001;
        public static final int CircleProgressBar_Paint_Width = 0x00000002;
        public static final int CircleProgressBar_Paint_Color = 0x00000003;
        public static final int CircleProgressBar_Inside_Interval = 0x00000004;

        /** CommentsListView styleable. */
        public static final int[] CommentsListView = new int[] {
                0x7f010137
        };
        public static final int CommentsListView_comlist_isNight = 0x00000000;

        /** CropImageView styleable. */
        public static final int[] CropImageView = new int[] {
                0x7f010142, 0x7f010143, 0x7f010144, 0x7f010145
        };
        public static final int CropImageView_highlightColor = 0x00000000;
        public static final int CropImageView_showThirds = 0x00000001;
        public static final int CropImageView_showCircle = 0x00000002;
        public static final int CropImageView_showHandles = 0x00000003;

        /** CustomPagerSlidingTabScrip styleable. */
        public static final int[] CustomPagerSlidingTabScrip = new int[] {
                0x7f010146, 0x7f010147, 0x7f010148, 0x7f010149,
                0x7f01014a, 0x7f01014b, 0x7f01014c, 0x7f01014d,
                0x7f01014e, 0x7f01014f, 0x7f010150, 0x7f010151,
                0x7f010152, 0x7f010153, 0x7f010154, 0x7f010155,
                0x7f010156, 0x7f010157
        };
        public static final int CustomPagerSlidingTabScrip_indicatorColor = 0x00000000;
        public static final int CustomPagerSlidingTabScrip_underlineColor = 0x00000001;
        public static final int CustomPagerSlidingTabScrip_dividerColor = 0x00000002;
        public static final int CustomPagerSlidingTabScrip_indicatorHeight = 0x00000003;
        public static final int CustomPagerSlidingTabScrip_underlineHeight = 0x00000004;
        public static final int CustomPagerSlidingTabScrip_dividerPadding2 = 0x00000005;
        public static final int CustomPagerSlidingTabScrip_isdrawdivider = 0x00000006;
        public static final int CustomPagerSlidingTabScrip_tabPaddingLeftRight = 0x00000007;
        public static final int CustomPagerSlidingTabScrip_scrollOffset = 0x00000008;
        public static final int CustomPagerSlidingTabScrip_tabBackground2 = 0x00000009;
        public static final int CustomPagerSlidingTabScrip_shouldExpand = 0x0000000a;
        public static final int CustomPagerSlidingTabScrip_tab_textAllCaps = 0x0000000b;
        public static final int CustomPagerSlidingTabScrip_tabTextColor2 = 0x0000000c;
        public static final int CustomPagerSlidingTabScrip_tabTextColorSelect = 0x0000000d;
        public static final int CustomPagerSlidingTabScrip_tabTextSize = 0x0000000e;
        public static final int CustomPagerSlidingTabScrip_defaulttabPadding = 0x0000000f;
        public static final int CustomPagerSlidingTabScrip_dividerWidth = 0x00000010;
        public static final int CustomPagerSlidingTabScrip_mdividerPadding = 0x00000011;

        /** EdgeLineTextLineColorStyleable styleable. */
        public static final int[] EdgeLineTextLineColorStyleable = new int[] {
                0x7f010163
        };
        public static final int EdgeLineTextLineColorStyleable_lineColor = 0x00000000;

        /** EmoticonsIndicatorView styleable. */
        public static final int[] EmoticonsIndicatorView = new int[] {
                0x7f010164, 0x7f010165
        };
        public static final int EmoticonsIndicatorView_bmpNomal = 0x00000000;
        public static final int EmoticonsIndicatorView_bmpSelect = 0x00000001;

        /** ExpandableTextView styleable. */
        public static final int[] ExpandableTextView = new int[] {
                0x7f010166, 0x7f010167, 0x7f010168, 0x7f010169,
                0x7f01016a, 0x7f01016b
        };
        public static final int ExpandableTextView_maxCollapsedLines = 0x00000000;
        public static final int ExpandableTextView_animDuration = 0x00000001;
        public static final int ExpandableTextView_expandDrawable = 0x00000002;
        public static final int ExpandableTextView_collapseDrawable = 0x00000003;
        public static final int ExpandableTextView_contentTextColor = 0x00000004;
        public static final int ExpandableTextView_contentTextSize = 0x00000005;

        /** ExpandableTextViewAttr styleable. */
        public static final int[] ExpandableTextViewAttr = new int[] {
                0x7f01016c, 0x7f01016d
        };
        public static final int ExpandableTextViewAttr_maxExpandLines = 0x00000000;
        public static final int ExpandableTextViewAttr_duration = 0x00000001;

        /** FlexboxLayout styleable. */
        public static final int[] FlexboxLayout = new int[] {
                0x7f01016e, 0x7f01016f, 0x7f010170, 0x7f010171,
                0x7f010172, 0x7f010173, 0x7f010174, 0x7f010175,
                0x7f010176, 0x7f010177, 0x7f010178
        };
        public static final int FlexboxLayout_flexDirection = 0x00000000;
        public static final int FlexboxLayout_flexWrap = 0x00000001;
        public static final int FlexboxLayout_justifyContent = 0x00000002;
        public static final int FlexboxLayout_alignItems = 0x00000003;
        public static final int FlexboxLayout_alignContent = 0x00000004;
        public static final int FlexboxLayout_dividerDrawable = 0x00000005;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 0x00000006;
        public static final int FlexboxLayout_dividerDrawableVertical = 0x00000007;
        public static final int FlexboxLayout_showDivider = 0x00000008;
        public static final int FlexboxLayout_showDividerHorizontal = 0x00000009;
        public static final int FlexboxLayout_showDividerVertical = 0x0000000a;

        /** FlexboxLayout_Layout styleable. */
        public static final int[] FlexboxLayout_Layout = new int[] {
                0x7f010179, 0x7f01017a, 0x7f01017b, 0x7f01017c,
                0x7f01017d, 0x7f01017e, 0x7f01017f, 0x7f010180,
                0x7f010181, 0x7f010182
        };
        public static final int FlexboxLayout_Layout_layout_order = 0x00000000;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 0x00000001;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 0x00000002;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 0x00000003;
        public static final int FlexboxLayout_Layout_layout_alignSelf = 0x00000004;
        public static final int FlexboxLayout_Layout_layout_minWidth = 0x00000005;
        public static final int FlexboxLayout_Layout_layout_minHeight = 0x00000006;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 0x00000007;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 0x00000008;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 0x00000009;

        /** FontSizeStype styleable. */
        public static final int[] FontSizeStype = new int[] {
                0x7f010008, 0x7f010032
        };
        public static final int FontSizeStype_darkColor = 0x00000000;
        public static final int FontSizeStype_lightColor = 0x00000001;

        /** HintEditText styleable. */
        public static final int[] HintEditText = new int[] {
                0x7f010194, 0x7f010195, 0x7f010196
        };
        public static final int HintEditText_maxLength = 0x00000000;
        public static final int HintEditText_texthit = 0x00000001;
        public static final int HintEditText_noWordCountSuffix = 0x00000002;

        /** KPSwitchPanelLayout styleable. */
        public static final int[] KPSwitchPanelLayout = new int[] {
                0x7f010197
        };
        public static final int KPSwitchPanelLayout_ignore_recommend_height = 0x00000000;

        /** PageIndicatorStype styleable. */
        public static final int[] PageIndicatorStype = new int[] {
                0x7f010008, 0x7f010032
        };
        public static final int PageIndicatorStype_darkColor = 0x00000000;
        public static final int PageIndicatorStype_lightColor = 0x00000001;

        /** PlayView styleable. */
        public static final int[] PlayView = new int[] {
                0x7f0101ad, 0x7f0101ae, 0x7f0101af, 0x7f0101b0,
                0x7f0101b1
        };
        public static final int PlayView_progress_default_color = 0x00000000;
        public static final int PlayView_progress_reached_color = 0x00000001;
        public static final int PlayView_progress_reached_height = 0x00000002;
        public static final int PlayView_progress_default_height = 0x00000003;
        public static final int PlayView_circle_radius = 0x00000004;

        /** PraiseColorTheme styleable. */
        public static final int[] PraiseColorTheme = new int[] {
                0x52010005
        };
        public static final int PraiseColorTheme_praiseColor = 0x00000000;

        /** PullToRefresh styleable. */
        public static final int[] PullToRefresh = new int[] {
                0x7f0101b5, 0x7f0101b6, 0x7f0101b7, 0x7f0101b8,
                0x7f0101b9, 0x7f0101ba, 0x7f0101bb, 0x7f0101bc,
                0x7f0101bd, 0x7f0101be, 0x7f0101bf, 0x7f0101c0,
                0x7f0101c1, 0x7f0101c2, 0x7f0101c3, 0x7f0101c4,
                0x7f0101c5, 0x7f0101c6, 0x7f0101c7
        };
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00000000;
        public static final int PullToRefresh_ptrHeaderBackground = 0x00000001;
        public static final int PullToRefresh_ptrHeaderTextColor = 0x00000002;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00000003;
        public static final int PullToRefresh_ptrMode = 0x00000004;
        public static final int PullToRefresh_ptrShowIndicator = 0x00000005;
        public static final int PullToRefresh_ptrDrawable = 0x00000006;
        public static final int PullToRefresh_ptrDrawableStart = 0x00000007;
        public static final int PullToRefresh_ptrDrawableEnd = 0x00000008;
        public static final int PullToRefresh_ptrOverScroll = 0x00000009;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 0x0000000a;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x0000000b;
        public static final int PullToRefresh_ptrAnimationStyle = 0x0000000c;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x0000000d;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x0000000e;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x0000000f;
        public static final int PullToRefresh_ptrAdapterViewBackground = 0x00000010;
        public static final int PullToRefresh_ptrDrawableTop = 0x00000011;
        public static final int PullToRefresh_ptrDrawableBottom = 0x00000012;

        /** PumpAnswerListView styleable. */
        public static final int[] PumpAnswerListView = new int[] {
                0x7f0101c8
        };
        public static final int PumpAnswerListView_pumplist_isNight = 0x00000000;

        /** RatingBar styleable. */
        public static final int[] RatingBar = new int[] {
                0x7f0101c9, 0x7f0101ca, 0x7f0101cb, 0x7f0101cc,
                0x7f0101cd, 0x7f0101ce, 0x7f0101cf, 0x7f0101d0,
                0x7f0101d1, 0x7f0101d2
        };
        public static final int RatingBar_starImageSize = 0x00000000;
        public static final int RatingBar_starPadding = 0x00000001;
        public static final int RatingBar_starCount = 0x00000002;
        public static final int RatingBar_starEmpty = 0x00000003;
        public static final int RatingBar_starFill = 0x00000004;
        public static final int RatingBar_starHalf = 0x00000005;
        public static final int RatingBar_clickable = 0x00000006;
        public static final int RatingBar_starStep = 0x00000007;
        public static final int RatingBar_stepSize = 0x00000008;
        public static final int RatingBar_widthExpand = 0x00000009;

        /** RoundImageView styleable. */
        public static final int[] RoundImageView = new int[] {
                0x7f01003a, 0x7f0101de, 0x7f0101df, 0x7f0101e0, 0x7f0101e1
        };
        public static final int RoundImageView_type = 0x00000000;
        public static final int RoundImageView_borderRadius = 0x00000001;
        public static final int RoundImageView_circle_border_width = 0x00000002;
        public static final int RoundImageView_circle_border_color = 0x00000003;
        public static final int RoundImageView_circle_border_show = 0x00000004;

        /** RoundProgressBar styleable. */
        public static final int[] RoundProgressBar = new int[] {
                0x7f0101e2, 0x7f0101e3, 0x7f0101e4, 0x7f0101e5,
                0x7f0101e6, 0x7f0101e7, 0x7f0101e8, 0x7f0101e9
        };
        public static final int RoundProgressBar_roundColor = 0x00000000;
        public static final int RoundProgressBar_roundProgressColor = 0x00000001;
        public static final int RoundProgressBar_roundWidth = 0x00000002;
        public static final int RoundProgressBar_rpbTextColor = 0x00000003;
        public static final int RoundProgressBar_textSize = 0x00000004;
        public static final int RoundProgressBar_rpbMax = 0x00000005;
        public static final int RoundProgressBar_textIsDisplayable = 0x00000006;
        public static final int RoundProgressBar_style = 0x00000007;

        /** ScaleView styleable. */
        public static final int[] ScaleView = new int[] {
                0x7f0101ea, 0x7f0101eb
        };
        public static final int ScaleView_scaleValue = 0x00000000;
        public static final int ScaleView_fullScreen = 0x00000001;

        /** SendToView styleable. */
        public static final int[] SendToView = new int[] {
                0x7f0101fb
        };
        public static final int SendToView_name = 0x00000000;

        /** SlipButton styleable. */
        public static final int[] SlipButton = new int[] {
                0x7f0101fc, 0x7f0101fd, 0x7f0101fe
        };
        public static final int SlipButton_switch_on_Bkg_drawable = 0x00000000;
        public static final int SlipButton_switch_off_Bkg_drawable = 0x00000001;
        public static final int SlipButton_slip_Btn_drawable = 0x00000002;

        /** StateViewColorSTyeleable styleable. */
        public static final int[] StateViewColorSTyeleable = new int[] {
                0x7f010008, 0x7f010032, 0x7f010200
        };
        public static final int StateViewColorSTyeleable_darkColor = 0x00000000;
        public static final int StateViewColorSTyeleable_lightColor = 0x00000001;
        public static final int StateViewColorSTyeleable_dieColor = 0x00000002;

        /** SwipeBackLayout styleable. */
        public static final int[] SwipeBackLayout = new int[] {
                0x7f010201, 0x7f010202, 0x7f010203, 0x7f010204,
                0x7f010205
        };
        public static final int SwipeBackLayout_edge_size = 0x00000000;
        public static final int SwipeBackLayout_edge_flag = 0x00000001;
        public static final int SwipeBackLayout_shadow_left = 0x00000002;
        public static final int SwipeBackLayout_shadow_right = 0x00000003;
        public static final int SwipeBackLayout_shadow_bottom = 0x00000004;

        /** SwitchTabLabel styleable. */
        public static final int[] SwitchTabLabel = new int[] {
                0x7f010211
        };
        public static final int SwitchTabLabel_iTextSize = 0x00000000;

        /** Switcher styleable. */
        public static final int[] Switcher = new int[] {
                0x7f010212
        };
        public static final int Switcher_key = 0x00000000;

        /** TabView styleable. */
        public static final int[] TabView = new int[] {
                0x7f010223, 0x7f010224, 0x7f010225
        };
        public static final int TabView_tab_image = 0x00000000;
        public static final int TabView_tab_name = 0x00000001;
        public static final int TabView_text_color = 0x00000002;

        /** VoteSelectItem styleable. */
        public static final int[] VoteSelectItem = new int[] {
                0x7f01024a, 0x7f01024b, 0x7f01024c, 0x7f01024d
        };
        public static final int VoteSelectItem_initItemCount = 0x00000000;
        public static final int VoteSelectItem_itemLayout = 0x00000001;
        public static final int VoteSelectItem_lineSize = 0x00000002;
        public static final int VoteSelectItem_limitLayout = 0x00000003;

        /** WaitingDots styleable. */
        public static final int[] WaitingDots = new int[] {
                0x7f01024e, 0x7f01024f, 0x7f010250, 0x7f010251
        };
        public static final int WaitingDots_dotsColor = 0x00000000;
        public static final int WaitingDots_period = 0x00000001;
        public static final int WaitingDots_jumpHeight = 0x00000002;
        public static final int WaitingDots_autoplay = 0x00000003;

        /** WheelView styleable. */
        public static final int[] WheelView = new int[] {
                0x7f010252, 0x7f010253, 0x7f010254, 0x7f010255,
                0x7f010256
        };
        public static final int WheelView_value_text_color = 0x00000000;
        public static final int WheelView_items_text_color = 0x00000001;
        public static final int WheelView_centerDrawable = 0x00000002;
        public static final int WheelView_custombackground = 0x00000003;
        public static final int WheelView_isNight = 0x00000004;

        /** XsKeyBoardView styleable. */
        public static final int[] XsKeyBoardView = new int[] {
                0x7f010257, 0x7f010258, 0x7f010259
        };
        public static final int XsKeyBoardView_show_default_emoticon = 0x00000000;
        public static final int XsKeyBoardView_show_download_emoticon_icon = 0x00000001;
        public static final int XsKeyBoardView_show_custom_emoticon = 0x00000002;

        /** faceview styleable. */
        public static final int[] faceview = new int[] {
                0x7f01025a
        };
        public static final int faceview_displaymode = 0x00000000;

        /** p_CustomPagerSlidingTabScrip styleable. */
        public static final int[] p_CustomPagerSlidingTabScrip = new int[] {
                0x7f01025b, 0x7f01025c, 0x7f01025d, 0x7f01025e,
                0x7f01025f, 0x7f010260, 0x7f010261, 0x7f010262,
                0x7f010263, 0x7f010264, 0x7f010265, 0x7f010266,
                0x7f010267, 0x7f010268, 0x7f010269, 0x7f01026a,
                0x7f01026b, 0x7f01026c
        };
        public static final int p_CustomPagerSlidingTabScrip_p_indicatorColor = 0x00000000;
        public static final int p_CustomPagerSlidingTabScrip_p_underlineColor = 0x00000001;
        public static final int p_CustomPagerSlidingTabScrip_p_dividerColor = 0x00000002;
        public static final int p_CustomPagerSlidingTabScrip_p_indicatorHeight = 0x00000003;
        public static final int p_CustomPagerSlidingTabScrip_p_underlineHeight = 0x00000004;
        public static final int p_CustomPagerSlidingTabScrip_p_dividerPadding = 0x00000005;
        public static final int p_CustomPagerSlidingTabScrip_p_isdrawdivider = 0x00000006;
        public static final int p_CustomPagerSlidingTabScrip_p_tabPaddingLeftRight = 0x00000007;
        public static final int p_CustomPagerSlidingTabScrip_p_scrollOffset = 0x00000008;
        public static final int p_CustomPagerSlidingTabScrip_p_tabBackground = 0x00000009;
        public static final int p_CustomPagerSlidingTabScrip_p_shouldExpand = 0x0000000a;
        public static final int p_CustomPagerSlidingTabScrip_p_textAllCaps = 0x0000000b;
        public static final int p_CustomPagerSlidingTabScrip_p_tabTextColor = 0x0000000c;
        public static final int p_CustomPagerSlidingTabScrip_p_tabTextColorSelect = 0x0000000d;
        public static final int p_CustomPagerSlidingTabScrip_p_tabTextSize = 0x0000000e;
        public static final int p_CustomPagerSlidingTabScrip_p_defaulttabPadding = 0x0000000f;
        public static final int p_CustomPagerSlidingTabScrip_p_dividerWidth = 0x00000010;
        public static final int p_CustomPagerSlidingTabScrip_p_mdividerPadding = 0x00000011;
    }

    /** Attr IDs (outside styleable). */
    public static final class attr {
        public static final int max = 0x52010000;
        public static final int fill = 0x52010001;
        public static final int Paint_Width = 0x52010002;
        public static final int Paint_Color = 0x52010003;
        public static final int Inside_Interval = 0x52010004;
        public static final int praiseColor = 0x52010005;
    }
}
