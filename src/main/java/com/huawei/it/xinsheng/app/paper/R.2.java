package com.huawei.it.xinsheng.app.paper;

public final class R {

    public static final class attr {
        public static final int Inside_Interval = 0x52010004;
        public static final int Paint_Color = 0x52010003;
        public static final int Paint_Width = 0x52010002;
        public static final int fill = 0x52010001;
        public static final int max = 0x52010000;
        public static final int praiseColor = 0x52010005;
    }

    public static final class color {
        public static final int book_shelf_bg = 0x52060000;
        public static final int book_shelf_bg_night = 0x52060001;
        public static final int cate_name_text_color = 0x52060002;
        public static final int choose_class_bg_color = 0x52060003;
        public static final int choose_class_subline = 0x52060004;
        public static final int choose_class_text_selector = 0x5206000c;
        public static final int comment_border_scrollview = 0x52060005;
        public static final int detail_user_text_color = 0x52060006;
        public static final int paper_title = 0x52060007;
        public static final int paper_title_night = 0x52060008;
        public static final int paper_title_night_color = 0x52060009;
        public static final int paper_voise_time_color = 0x5206000a;
        public static final int water_mark_color = 0x5206000b;
    }

    public static final class drawable {
        public static final int bg_btn_in_list_item_download = 0x52020000;
        public static final int bg_btn_in_list_item_download_night = 0x52020001;
        public static final int bg_btn_in_list_item_preview = 0x52020002;
        public static final int bg_btn_in_list_item_preview_night = 0x52020003;
        public static final int bg_news_paper = 0x52020004;
        public static final int bg_row_space_btn_outer_ract = 0x52020005;
        public static final int bg_row_space_btn_outer_ract_empty = 0x52020006;
        public static final int bookshelf_layer_center = 0x52020007;
        public static final int choose_class_checked = 0x52020008;
        public static final int choose_class_checked_night = 0x52020009;
        public static final int choose_class_item_selector = 0x5202000a;
        public static final int choose_class_item_selector_night = 0x5202000b;
        public static final int choose_class_normal = 0x5202000c;
        public static final int choose_class_normal_night = 0x5202000d;
        public static final int download_pause = 0x5202000e;
        public static final int download_wait = 0x5202000f;
        public static final int icon_arrowhead_down_white = 0x52020010;
        public static final int icon_arrowhead_up_white = 0x52020011;
        public static final int icon_back_white = 0x52020012;
        public static final int icon_back_white_night = 0x52020013;
        public static final int icon_delete_new = 0x52020014;
        public static final int icon_download_new = 0x52020015;
        public static final int icon_guanliyouhua = 0x52020016;
        public static final int icon_guanliyouhua_white_night = 0x52020017;
        public static final int icon_huaweipeoplelogo_red_normal = 0x52020018;
        public static final int icon_huaweipeoplelogo_white_night = 0x52020019;
        public static final int icon_huaweipeoplelogo_white_normal = 0x5202001a;
        public static final int icon_huaweiren_multiple_1 = 0x5202001b;
        public static final int icon_huaweiren_multiple_1_night = 0x5202001c;
        public static final int icon_huaweiren_multiple_2 = 0x5202001d;
        public static final int icon_huaweiren_multiple_2_night = 0x5202001e;
        public static final int icon_huaweiren_multiple_3 = 0x5202001f;
        public static final int icon_huaweiren_multiple_3_night = 0x52020020;
        public static final int icon_huaweiren_multiple_4 = 0x52020021;
        public static final int icon_huaweiren_multiple_4_night = 0x52020022;
        public static final int icon_huaweirenlogo_red_normal = 0x52020023;
        public static final int icon_huaweirenlogo_white_night = 0x52020024;
        public static final int icon_huaweirenlogo_white_normal = 0x52020025;
        public static final int icon_search_white = 0x52020026;
        public static final int lanjuncankao_logo = 0x52020027;
        public static final int lanjuncankao_logo_night = 0x52020028;
        public static final int paper_pop_bg = 0x52020029;
        public static final int paper_pop_bg_night = 0x5202002a;
        public static final int paper_skin_clear = 0x5202002b;
        public static final int paper_skin_clear_night = 0x5202002c;
        public static final int paper_skin_default = 0x5202002d;
        public static final int paper_skin_default_night = 0x5202002e;
        public static final int paper_skin_night = 0x5202002f;
        public static final int paper_skin_night_night = 0x52020030;
        public static final int paper_skin_save_ear = 0x52020031;
        public static final int paper_skin_save_ear_night = 0x52020032;
        public static final int pic_loading_paper = 0x52020033;
        public static final int title_bar_menu_icon_paper = 0x52020034;
    }

    public static final class id {
        public static final int action_btn = 0x52070030;
        public static final int bottom_bar = 0x52070016;
        public static final int btn_wrapper = 0x5207000f;
        public static final int cancel_publish_comment = 0x52070050;
        public static final int cate_num = 0x52070027;
        public static final int check_hide_comment = 0x52070058;
        public static final int check_hide_identity = 0x52070056;
        public static final int choose_class = 0x52070019;
        public static final int choose_class_item_1 = 0x52070002;
        public static final int choose_class_item_2 = 0x52070003;
        public static final int confirm_publish_comment = 0x5207004f;
        public static final int content_wrapper = 0x52070031;
        public static final int cover_color = 0x5207002b;
        public static final int cover_pic = 0x5207002a;
        public static final int current_class = 0x5207001a;
        public static final int download = 0x52070033;
        public static final int download_pause = 0x5207002e;
        public static final int download_pro = 0x5207002c;
        public static final int download_wait = 0x5207002f;
        public static final int editText_input_comment_content = 0x52070051;
        public static final int editor = 0x52070032;
        public static final int filter_indicator = 0x52070011;
        public static final int fl_contain2 = 0x52070017;
        public static final int fl_empty = 0x52070026;
        public static final int gotoAll = 0x5207003c;
        public static final int gv_popupLayout = 0x5207005d;
        public static final int header_relative = 0x5207004d;
        public static final int image_skin_clear = 0x5207004a;
        public static final int image_skin_default = 0x52070041;
        public static final int image_skin_night = 0x52070044;
        public static final int image_skin_save_ear = 0x52070047;
        public static final int item_wrapper = 0x52070006;
        public static final int iv_img = 0x5207001b;
        public static final int iv_paper_cover = 0x52070037;
        public static final int ivw_one = 0x52070020;
        public static final int ivw_three = 0x52070022;
        public static final int ivw_two = 0x52070021;
        public static final int layout_skin_clear = 0x52070049;
        public static final int layout_skin_default = 0x52070040;
        public static final int layout_skin_night = 0x52070043;
        public static final int layout_skin_save_ear = 0x52070046;
        public static final int ll_list_line_night = 0x5207001c;
        public static final int lly_image_show = 0x5207001f;
        public static final int lly_tabs = 0x5207000b;
        public static final int lly_view_line = 0x52070012;
        public static final int my_paper_indicator = 0x52070035;
        public static final int my_paper_vp = 0x52070036;
        public static final int news_list_contain_fl = 0x52070009;
        public static final int nickNameBlockvideo = 0x52070054;
        public static final int paper_content_detail_layout = 0x52070014;
        public static final int paper_content_fl = 0x52070013;
        public static final int paper_pop_subline = 0x52070005;
        public static final int paper_root = 0x5207000a;
        public static final int paper_tab = 0x5207000e;
        public static final int pic_wrapper = 0x52070029;
        public static final int pop_title = 0x52070004;
        public static final int printed_paper_pager = 0x52070018;
        public static final int progess_report = 0x5207002d;
        public static final int ptr_scro = 0x52070025;
        public static final int pulish_time = 0x52070028;
        public static final int rl_root = 0x52070038;
        public static final int rly_root = 0x5207003d;
        public static final int rly_tab_contain = 0x5207000d;
        public static final int rly_title = 0x5207005f;
        public static final int rly_top_view = 0x5207003e;
        public static final int root_view = 0x52070000;
        public static final int row_space_outer_1 = 0x52070059;
        public static final int row_space_outer_2 = 0x5207005a;
        public static final int row_space_outer_3 = 0x5207005b;
        public static final int row_space_outer_4 = 0x5207005c;
        public static final int share = 0x52070034;
        public static final int sl_comm_bot = 0x5207004c;
        public static final int text_hide_content = 0x52070057;
        public static final int text_hide_identity = 0x52070055;
        public static final int text_post_desc = 0x52070053;
        public static final int text_skin_clear = 0x5207004b;
        public static final int text_skin_default = 0x52070042;
        public static final int text_skin_night = 0x52070045;
        public static final int text_skin_save_ear = 0x52070048;
        public static final int title_comment = 0x5207004e;
        public static final int top_layout = 0x5207000c;
        public static final int top_line = 0x52070001;
        public static final int tv_cateName = 0x52070007;
        public static final int tv_cateName2 = 0x52070008;
        public static final int tv_contentText = 0x52070024;
        public static final int tv_headText = 0x52070023;
        public static final int tv_paper_editor = 0x5207003b;
        public static final int tv_paper_journal_name = 0x52070039;
        public static final int tv_paper_publish_time = 0x5207003a;
        public static final int tv_tip_info = 0x5207001d;
        public static final int tv_title_left = 0x52070060;
        public static final int tv_title_right = 0x52070061;
        public static final int tv_visitor_num = 0x5207001e;
        public static final int tvw_befour_magazine = 0x52070010;
        public static final int underline = 0x5207005e;
        public static final int view_line2 = 0x5207003f;
        public static final int web_view = 0x52070015;
        public static final int who_send_video_ll = 0x52070052;
    }

    public static final class layout {
        public static final int activity_paper_content = 0x52030000;
        public static final int activity_paper_content2 = 0x52030001;
        public static final int choose_class_item_layout = 0x52030002;
        public static final int choose_class_item_layout_night = 0x52030003;
        public static final int choose_class_layout_paper = 0x52030004;
        public static final int fragment_paper_article_list = 0x52030005;
        public static final int fragment_paper_container = 0x52030006;
        public static final int fragment_paper_content_main = 0x52030007;
        public static final int fragment_paper_detail = 0x52030008;
        public static final int fragment_paper_last_cate = 0x52030009;
        public static final int fragment_paper_latest_list = 0x5203000a;
        public static final int fragment_paper_main = 0x5203000b;
        public static final int fragment_paper_printed_style = 0x5203000c;
        public static final int fragment_recommend = 0x5203000d;
        public static final int item_paper_list = 0x5203000e;
        public static final int item_paper_list2 = 0x5203000f;
        public static final int item_paper_list_info_layout = 0x52030010;
        public static final int item_paper_list_long_img = 0x52030011;
        public static final int item_paper_list_three_img = 0x52030012;
        public static final int lanjun_all_info_item = 0x52030013;
        public static final int last_newspaper_fragment_layout_paper = 0x52030014;
        public static final int last_newspaper_fragment_layout_paper_empty = 0x52030015;
        public static final int last_newspaper_item_layout_paper = 0x52030016;
        public static final int last_newspaper_item_layout_paper_new = 0x52030017;
        public static final int my_book_shelf_layout = 0x52030018;
        public static final int paper_header_info = 0x52030019;
        public static final int paper_header_info2 = 0x5203001a;
        public static final int paper_more_skin_layout = 0x5203001b;
        public static final int paper_mullist_head_title = 0x5203001c;
        public static final int paper_mullist_head_title_night = 0x5203001d;
        public static final int paper_publish_comment_layout = 0x5203001e;
        public static final int paper_row_space_layout = 0x5203001f;
        public static final int popup_grid_layout = 0x52030020;
        public static final int title_align_left_right = 0x52030021;
    }

    public static final class string {
        public static final int choose_class_title = 0x52040000;
        public static final int choose_page = 0x52040001;
        public static final int comment_content_not_null = 0x52040002;
        public static final int confirm_delete = 0x52040003;
        public static final int download = 0x52040004;
        public static final int download_file_is_exist = 0x52040005;
        public static final int download_space_is_full = 0x52040006;
        public static final int download_taskqueue_is_full = 0x52040007;
        public static final int downloading = 0x52040008;
        public static final int e_All = 0x52040009;
        public static final int e_download = 0x5204000a;
        public static final int e_download_error = 0x5204000b;
        public static final int e_download_file_is_exist = 0x5204000c;
        public static final int e_download_taskqueue_is_full = 0x5204000d;
        public static final int e_downloading = 0x5204000e;
        public static final int e_editor = 0x5204000f;
        public static final int e_preview = 0x52040010;
        public static final int e_share = 0x52040011;
        public static final int editor = 0x52040012;
        public static final int paper_befour_magazine = 0x52040013;
        public static final int paper_current_magazine = 0x52040014;
        public static final int paper_empty = 0x52040015;
        public static final int paper_hide_content = 0x52040016;
        public static final int paper_hide_identity = 0x52040017;
        public static final int paper_more_skin_option = 0x52040018;
        public static final int paper_my_paper = 0x52040019;
        public static final int paper_no_data_error = 0x5204001a;
        public static final int paper_publise_magazine = 0x5204001b;
        public static final int paper_row_space_option = 0x5204001c;
        public static final int paper_year_empty = 0x5204001d;
        public static final int preview = 0x5204001e;
        public static final int row_space_1 = 0x5204001f;
        public static final int row_space_2 = 0x52040020;
        public static final int row_space_3 = 0x52040021;
        public static final int row_space_4 = 0x52040022;
        public static final int share = 0x52040023;
        public static final int skin_clear = 0x52040024;
        public static final int skin_default = 0x52040025;
        public static final int skin_night = 0x52040026;
        public static final int skin_save_ear = 0x52040027;
    }

    public static final class style {
        public static final int paper_commit_hide_identity = 0x52050000;
        public static final int paper_detail_person_name = 0x52050001;
        public static final int paper_detail_user_commit_desc = 0x52050002;
        public static final int paper_user_commit_detail_content = 0x52050003;
    }

    public static final class styleable {
        public static final int[] BottomSheet = {
                0x7f0100d7, 0x7f0100d8, 0x7f0100d9, 0x7f0100da, 0x7f0100db, 0x7f0100dc,
                0x7f0100dd, 0x7f0100de, 0x7f0100df, 0x7f0100e0, 0x7f0100e1, 0x7f0100e2,
                0x7f0100e3
        };
        public static final int BottomSheet_bottom_sheet_bg_color = 0;
        public static final int BottomSheet_bottom_sheet_button_text_appearance = 6;
        public static final int BottomSheet_bottom_sheet_column_count = 12;
        public static final int BottomSheet_bottom_sheet_grid_bottom_padding = 9;
        public static final int BottomSheet_bottom_sheet_grid_spacing = 8;
        public static final int BottomSheet_bottom_sheet_grid_text_appearance = 3;
        public static final int BottomSheet_bottom_sheet_grid_top_padding = 10;
        public static final int BottomSheet_bottom_sheet_item_icon_color = 7;
        public static final int BottomSheet_bottom_sheet_list_text_appearance = 2;
        public static final int BottomSheet_bottom_sheet_message_text_appearance = 4;
        public static final int BottomSheet_bottom_sheet_message_title_text_appearance = 5;
        public static final int BottomSheet_bottom_sheet_selector = 11;
        public static final int BottomSheet_bottom_sheet_title_text_appearance = 1;
        public static final int[] CircleProgressBar = {
                0x52010000, 0x52010001, 0x52010002, 0x52010003, 0x52010004
        };
        public static final int CircleProgressBar_Inside_Interval = 4;
        public static final int CircleProgressBar_Paint_Color = 3;
        public static final int CircleProgressBar_Paint_Width = 2;
        public static final int CircleProgressBar_fill = 1;
        public static final int CircleProgressBar_max = 0;
        public static final int[] CommentsListView = {
                0x7f0100ff
        };
        public static final int CommentsListView_comlist_isNight = 0;
        public static final int[] CropImageView = {
                0x7f01010a, 0x7f01010b, 0x7f01010c, 0x7f01010d
        };
        public static final int CropImageView_highlightColor = 0;
        public static final int CropImageView_showCircle = 2;
        public static final int CropImageView_showHandles = 3;
        public static final int CropImageView_showThirds = 1;
        public static final int[] CustomPagerSlidingTabScrip = {
                0x7f01010e, 0x7f01010f, 0x7f010110, 0x7f010111, 0x7f010112, 0x7f010113,
                0x7f010114, 0x7f010115, 0x7f010116, 0x7f010117, 0x7f010118, 0x7f010119,
                0x7f01011a, 0x7f01011b, 0x7f01011c, 0x7f01011d, 0x7f01011e, 0x7f01011f
        };
        public static final int CustomPagerSlidingTabScrip_defaulttabPadding = 15;
        public static final int CustomPagerSlidingTabScrip_dividerColor = 2;
        public static final int CustomPagerSlidingTabScrip_dividerPadding2 = 5;
        public static final int CustomPagerSlidingTabScrip_dividerWidth = 16;
        public static final int CustomPagerSlidingTabScrip_indicatorColor = 0;
        public static final int CustomPagerSlidingTabScrip_indicatorHeight = 3;
        public static final int CustomPagerSlidingTabScrip_isdrawdivider = 6;
        public static final int CustomPagerSlidingTabScrip_mdividerPadding = 17;
        public static final int CustomPagerSlidingTabScrip_scrollOffset = 8;
        public static final int CustomPagerSlidingTabScrip_shouldExpand = 10;
        public static final int CustomPagerSlidingTabScrip_tabBackground2 = 9;
        public static final int CustomPagerSlidingTabScrip_tabPaddingLeftRight = 7;
        public static final int CustomPagerSlidingTabScrip_tabTextColor2 = 12;
        public static final int CustomPagerSlidingTabScrip_tabTextColorSelect = 13;
        public static final int CustomPagerSlidingTabScrip_tabTextSize = 14;
        public static final int CustomPagerSlidingTabScrip_tab_textAllCaps = 11;
        public static final int CustomPagerSlidingTabScrip_underlineColor = 1;
        public static final int CustomPagerSlidingTabScrip_underlineHeight = 4;
        public static final int[] EdgeLineTextLineColorStyleable = {
                0x7f01012b
        };
        public static final int EdgeLineTextLineColorStyleable_lineColor = 0;
        public static final int[] ExpandableTextViewAttr = {
                0x7f01012c, 0x7f01012d
        };
        public static final int ExpandableTextViewAttr_duration = 1;
        public static final int ExpandableTextViewAttr_maxExpandLines = 0;
        public static final int[] FlexboxLayout = {
                0x7f01012e, 0x7f01012f, 0x7f010130, 0x7f010131, 0x7f010132, 0x7f010133,
                0x7f010134, 0x7f010135, 0x7f010136, 0x7f010137, 0x7f010138
        };
        public static final int FlexboxLayout_alignContent = 4;
        public static final int FlexboxLayout_alignItems = 3;
        public static final int FlexboxLayout_dividerDrawable = 5;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 6;
        public static final int FlexboxLayout_dividerDrawableVertical = 7;
        public static final int FlexboxLayout_flexDirection = 0;
        public static final int FlexboxLayout_flexWrap = 1;
        public static final int FlexboxLayout_justifyContent = 2;
        public static final int FlexboxLayout_showDivider = 8;
        public static final int FlexboxLayout_showDividerHorizontal = 9;
        public static final int FlexboxLayout_showDividerVertical = 10;
        public static final int[] FlexboxLayout_Layout = {
                0x7f010139, 0x7f01013a, 0x7f01013b, 0x7f01013c, 0x7f01013d, 0x7f01013e,
                0x7f01013f, 0x7f010140, 0x7f010141, 0x7f010142
        };
        public static final int FlexboxLayout_Layout_layout_alignSelf = 4;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 3;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 1;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 2;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 8;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 7;
        public static final int FlexboxLayout_Layout_layout_minHeight = 6;
        public static final int FlexboxLayout_Layout_layout_minWidth = 5;
        public static final int FlexboxLayout_Layout_layout_order = 0;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 9;
        public static final int[] FontSizeStype = {
                0x7f010007, 0x7f010030
        };
        public static final int FontSizeStype_darkColor = 0;
        public static final int FontSizeStype_lightColor = 1;
        public static final int[] HintEditText = {
                0x7f01014a, 0x7f01014b, 0x7f01014c
        };
        public static final int HintEditText_maxLength = 0;
        public static final int HintEditText_noWordCountSuffix = 2;
        public static final int HintEditText_texthit = 1;
        public static final int[] KPSwitchPanelLayout = {
                0x7f01014d
        };
        public static final int KPSwitchPanelLayout_ignore_recommend_height = 0;
        public static final int[] PageIndicatorStype = {
                0x7f010007, 0x7f010030
        };
        public static final int PageIndicatorStype_darkColor = 0;
        public static final int PageIndicatorStype_lightColor = 1;
        public static final int[] PlayView = {
                0x7f01015d, 0x7f01015e, 0x7f01015f, 0x7f010160, 0x7f010161
        };
        public static final int PlayView_circle_radius = 4;
        public static final int PlayView_progress_default_color = 0;
        public static final int PlayView_progress_default_height = 3;
        public static final int PlayView_progress_reached_color = 1;
        public static final int PlayView_progress_reached_height = 2;
        public static final int[] PraiseColorTheme = {
                0x52010005
        };
        public static final int PraiseColorTheme_praiseColor = 0;
        public static final int[] PullToRefresh = {
                0x7f010165, 0x7f010166, 0x7f010167, 0x7f010168, 0x7f010169, 0x7f01016a,
                0x7f01016b, 0x7f01016c, 0x7f01016d, 0x7f01016e, 0x7f01016f, 0x7f010170,
                0x7f010171, 0x7f010172, 0x7f010173, 0x7f010174, 0x7f010175, 0x7f010176,
                0x7f010177
        };
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] PumpAnswerListView = {
                0x7f010178
        };
        public static final int PumpAnswerListView_pumplist_isNight = 0;
        public static final int[] RatingBar = {
                0x7f010179, 0x7f01017a, 0x7f01017b, 0x7f01017c, 0x7f01017d, 0x7f01017e,
                0x7f01017f, 0x7f010180, 0x7f010181, 0x7f010182
        };
        public static final int RatingBar_clickable = 6;
        public static final int RatingBar_starCount = 2;
        public static final int RatingBar_starEmpty = 3;
        public static final int RatingBar_starFill = 4;
        public static final int RatingBar_starHalf = 5;
        public static final int RatingBar_starImageSize = 0;
        public static final int RatingBar_starPadding = 1;
        public static final int RatingBar_starStep = 7;
        public static final int RatingBar_stepSize = 8;
        public static final int RatingBar_widthExpand = 9;
        public static final int[] RoundImageView = {
                0x7f010038, 0x7f010189, 0x7f01018a, 0x7f01018b, 0x7f01018c
        };
        public static final int RoundImageView_borderRadius = 1;
        public static final int RoundImageView_circle_border_color = 3;
        public static final int RoundImageView_circle_border_show = 4;
        public static final int RoundImageView_circle_border_width = 2;
        public static final int RoundImageView_type = 0;
        public static final int[] RoundProgressBar = {
                0x7f01018d, 0x7f01018e, 0x7f01018f, 0x7f010190, 0x7f010191, 0x7f010192,
                0x7f010193, 0x7f010194
        };
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidth = 2;
        public static final int RoundProgressBar_rpbMax = 5;
        public static final int RoundProgressBar_rpbTextColor = 3;
        public static final int RoundProgressBar_style = 7;
        public static final int RoundProgressBar_textIsDisplayable = 6;
        public static final int RoundProgressBar_textSize = 4;
        public static final int[] ScaleView = {
                0x7f010195, 0x7f010196
        };
        public static final int ScaleView_fullScreen = 1;
        public static final int ScaleView_scaleValue = 0;
        public static final int[] SendToView = {
                0x7f0101a6
        };
        public static final int SendToView_name = 0;
        public static final int[] SlipButton = {
                0x7f0101a7, 0x7f0101a8, 0x7f0101a9
        };
        public static final int SlipButton_slip_Btn_drawable = 2;
        public static final int SlipButton_switch_off_Bkg_drawable = 1;
        public static final int SlipButton_switch_on_Bkg_drawable = 0;
        public static final int[] StateViewColorSTyeleable = {
                0x7f010007, 0x7f010030, 0x7f0101ab
        };
        public static final int StateViewColorSTyeleable_darkColor = 0;
        public static final int StateViewColorSTyeleable_dieColor = 2;
        public static final int StateViewColorSTyeleable_lightColor = 1;
        public static final int[] SwipeBackLayout = {
                0x7f0101ac, 0x7f0101ad, 0x7f0101ae, 0x7f0101af, 0x7f0101b0
        };
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_shadow_bottom = 4;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        public static final int[] SwitchButton = {
                0x7f0101b1, 0x7f0101b2, 0x7f0101b3, 0x7f0101b4, 0x7f0101b5, 0x7f0101b6,
                0x7f0101b7, 0x7f0101b8, 0x7f0101b9, 0x7f0101ba, 0x7f0101bb, 0x7f0101bc,
                0x7f0101bd, 0x7f0101be, 0x7f0101bf, 0x7f0101c0, 0x7f0101c1, 0x7f0101c2,
                0x7f0101c3, 0x7f0101c4
        };
        public static final int SwitchButton_kswAnimationDuration = 15;
        public static final int SwitchButton_kswBackColor = 12;
        public static final int SwitchButton_kswBackDrawable = 11;
        public static final int SwitchButton_kswBackMeasureRatio = 14;
        public static final int SwitchButton_kswBackRadius = 10;
        public static final int SwitchButton_kswFadeBack = 13;
        public static final int SwitchButton_kswTextMarginH = 19;
        public static final int SwitchButton_kswTextOff = 18;
        public static final int SwitchButton_kswTextOn = 17;
        public static final int SwitchButton_kswThumbColor = 1;
        public static final int SwitchButton_kswThumbDrawable = 0;
        public static final int SwitchButton_kswThumbHeight = 8;
        public static final int SwitchButton_kswThumbMargin = 2;
        public static final int SwitchButton_kswThumbMarginBottom = 4;
        public static final int SwitchButton_kswThumbMarginLeft = 5;
        public static final int SwitchButton_kswThumbMarginRight = 6;
        public static final int SwitchButton_kswThumbMarginTop = 3;
        public static final int SwitchButton_kswThumbRadius = 9;
        public static final int SwitchButton_kswThumbWidth = 7;
        public static final int SwitchButton_kswTintColor = 16;
        public static final int[] SwitchTabLabel = {
                0x7f0101d0
        };
        public static final int SwitchTabLabel_iTextSize = 0;
        public static final int[] Switcher = {
                0x7f0101d1
        };
        public static final int Switcher_key = 0;
        public static final int[] TabView = {
                0x7f0101e2, 0x7f0101e3, 0x7f0101e4
        };
        public static final int TabView_tab_image = 0;
        public static final int TabView_tab_name = 1;
        public static final int TabView_text_color = 2;
        public static final int[] VoteSelectItem = {
                0x7f010209, 0x7f01020a, 0x7f01020b, 0x7f01020c
        };
        public static final int VoteSelectItem_initItemCount = 0;
        public static final int VoteSelectItem_itemLayout = 1;
        public static final int VoteSelectItem_limitLayout = 3;
        public static final int VoteSelectItem_lineSize = 2;
        public static final int[] WaitingDots = {
                0x7f01020d, 0x7f01020e, 0x7f01020f, 0x7f010210
        };
        public static final int WaitingDots_autoplay = 3;
        public static final int WaitingDots_dotsColor = 0;
        public static final int WaitingDots_jumpHeight = 2;
        public static final int WaitingDots_period = 1;
        public static final int[] WheelView = {
                0x7f010211, 0x7f010212, 0x7f010213, 0x7f010214, 0x7f010215
        };
        public static final int WheelView_centerDrawable = 2;
        public static final int WheelView_custombackground = 3;
        public static final int WheelView_isNight = 4;
        public static final int WheelView_items_text_color = 1;
        public static final int WheelView_value_text_color = 0;
        public static final int[] faceview = {
                0x7f010216
        };
        public static final int faceview_displaymode = 0;
        public static final int[] p_CustomPagerSlidingTabScrip = {
                0x7f010217, 0x7f010218, 0x7f010219, 0x7f01021a, 0x7f01021b, 0x7f01021c,
                0x7f01021d, 0x7f01021e, 0x7f01021f, 0x7f010220, 0x7f010221, 0x7f010222,
                0x7f010223, 0x7f010224, 0x7f010225, 0x7f010226, 0x7f010227, 0x7f010228
        };
        public static final int p_CustomPagerSlidingTabScrip_p_defaulttabPadding = 15;
        public static final int p_CustomPagerSlidingTabScrip_p_dividerColor = 2;
        public static final int p_CustomPagerSlidingTabScrip_p_dividerPadding = 5;
        public static final int p_CustomPagerSlidingTabScrip_p_dividerWidth = 16;
        public static final int p_CustomPagerSlidingTabScrip_p_indicatorColor = 0;
        public static final int p_CustomPagerSlidingTabScrip_p_indicatorHeight = 3;
        public static final int p_CustomPagerSlidingTabScrip_p_isdrawdivider = 6;
        public static final int p_CustomPagerSlidingTabScrip_p_mdividerPadding = 17;
        public static final int p_CustomPagerSlidingTabScrip_p_scrollOffset = 8;
        public static final int p_CustomPagerSlidingTabScrip_p_shouldExpand = 10;
        public static final int p_CustomPagerSlidingTabScrip_p_tabBackground = 9;
        public static final int p_CustomPagerSlidingTabScrip_p_tabPaddingLeftRight = 7;
        public static final int p_CustomPagerSlidingTabScrip_p_tabTextColor = 12;
        public static final int p_CustomPagerSlidingTabScrip_p_tabTextColorSelect = 13;
        public static final int p_CustomPagerSlidingTabScrip_p_tabTextSize = 14;
        public static final int p_CustomPagerSlidingTabScrip_p_textAllCaps = 11;
        public static final int p_CustomPagerSlidingTabScrip_p_underlineColor = 1;
        public static final int p_CustomPagerSlidingTabScrip_p_underlineHeight = 4;
    }
}
