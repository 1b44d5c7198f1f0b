/*
 * Gives readable names to the int resource identifiers that Android uses for views and other
 * id-type resources, so code can pass a name instead of a raw number to calls such as
 * findViewById. Every field is a public static final int set from a constant, and all of them
 * share the upper half 0x7f0e. The class keeps no mutable state, has no methods and needs no call
 * order: callers just read the constants. Each value has to agree with the resource table packaged
 * with the app. Otherwise a lookup by that name finds a different view or none.
 */
package com.alvovik.neighbourmother;

/**
 * Every member is static, so there is nothing to create or configure. Because the class is final
 * it cannot be extended, and because it declares no constructor Java gives it a public no-argument
 * one that does nothing.
 */
public final class R$id {
	/**
	 * Each value follows the Android resource id layout 0xPPTTEEEE. The top byte 0x7f is the
	 * package id Android gives an app's own resources, the next byte 0x0e is the type index that
	 * every field here shares, and the low 16 bits are the entry index. For action0 the entry is
	 * 0x0254, which is 2*256 + 5*16 + 4 = 596.
	 */
	public static final int action0 = 0x7f0e0254;
	/**
	 * These are compile-time constants, so Java copies each value into every class that reads it
	 * rather than loading it from here at run time. If a value here changes, callers compiled
	 * earlier keep the old number until they are recompiled too.
	 */
	public static final int action_bar = 0x7f0e0060;
	/**
	 * Entry 0x0000 is the lowest index a field here can hold, so this field equals the bare prefix
	 * 0x7f0e0000. In decimal that is 32526 * 65536 = 2131623936. The top bit is clear, so the
	 * value is positive and fits below Integer.MAX_VALUE (2147483647), as does every other value
	 * with this prefix.
	 */
	public static final int action_bar_activity_content = 0x7f0e0000;
	public static final int action_bar_container = 0x7f0e005f;
	public static final int action_bar_root = 0x7f0e005b;
	public static final int action_bar_spinner = 0x7f0e0001;
	public static final int action_bar_subtitle = 0x7f0e0040;
	public static final int action_bar_title = 0x7f0e003f;
	public static final int action_context_bar = 0x7f0e0061;
	public static final int action_divider = 0x7f0e0258;
	public static final int action_menu_divider = 0x7f0e0002;
	public static final int action_menu_presenter = 0x7f0e0003;
	public static final int action_mode_bar = 0x7f0e005d;
	public static final int action_mode_bar_stub = 0x7f0e005c;
	public static final int action_mode_close_button = 0x7f0e0041;
	public static final int activity_chooser_view_content = 0x7f0e0042;
	public static final int ad_imageview = 0x7f0e020c;
	public static final int ad_point_ll = 0x7f0e0244;
	public static final int ad_rela = 0x7f0e020b;
	/**
	 * Because the value is a constant expression, it can be used as a case label in a switch on a
	 * clicked view's id. For add, 0x1a is 26, so the full id is 2131623936 + 26 = 2131623962,
	 * which is the number a log or debugger shows instead of the name.
	 */
	public static final int add = 0x7f0e001a;
	public static final int add_money = 0x7f0e00da;
	public static final int add_money_text = 0x7f0e00d9;
	public static final int add_repast = 0x7f0e00d3;
	public static final int add_repast_text = 0x7f0e00d2;
	public static final int additional_expense = 0x7f0e00de;
	public static final int address_label = 0x7f0e0126;
	public static final int age_label = 0x7f0e0124;
	public static final int alertTitle = 0x7f0e004e;
	public static final int alipay_btn_exit = 0x7f0e01b3;
	public static final int all = 0x7f0e0032;
	public static final int always = 0x7f0e0038;
	public static final int apply_status = 0x7f0e011f;
	public static final int atIndustry_label = 0x7f0e0131;
	public static final int attache_address = 0x7f0e0212;
	public static final int attache_age = 0x7f0e0210;
	public static final int attache_image = 0x7f0e0237;
	public static final int attache_name = 0x7f0e020f;
	public static final int attache_photo = 0x7f0e020e;
	public static final int attache_post = 0x7f0e0211;
	public static final int attache_sex = 0x7f0e015c;
	public static final int auto = 0x7f0e0021;
	public static final int back = 0x7f0e0070;
	public static final int beginning = 0x7f0e0036;
	public static final int bmapView = 0x7f0e01a7;
	public static final int bottom = 0x7f0e0022;
	public static final int bottom_rela = 0x7f0e00db;
	public static final int bottom_send = 0x7f0e0199;
	public static final int btn_add = 0x7f0e01a4;
	public static final int btn_choice = 0x7f0e0095;
	public static final int btn_complete = 0x7f0e00fe;
	public static final int btn_downOrder = 0x7f0e020a;
	public static final int btn_exit = 0x7f0e01b1;
	public static final int btn_finish = 0x7f0e0115;
	public static final int btn_login = 0x7f0e01a0;
	public static final int btn_next = 0x7f0e014c;
	public static final int btn_previous = 0x7f0e0114;
	public static final int btn_save = 0x7f0e018b;
	public static final int btn_start_taste = 0x7f0e018d;
	public static final int btn_submit = 0x7f0e01cc;
	public static final int buttonPanel = 0x7f0e0049;
	public static final int camera = 0x7f0e01e1;
	public static final int cancel = 0x7f0e01dc;
	public static final int cancel_action = 0x7f0e0255;
	public static final int cancle = 0x7f0e00e5;
	public static final int category1 = 0x7f0e0246;
	public static final int category2 = 0x7f0e0249;
	public static final int category3 = 0x7f0e024c;
	public static final int category4 = 0x7f0e024f;
	public static final int cater_service_label = 0x7f0e0173;
	public static final int center = 0x7f0e0023;
	public static final int center_horizontal = 0x7f0e0024;
	public static final int center_vertical = 0x7f0e0025;
	/**
	 * The fields are listed in name order, not numeric order. Here checkbox is entry 0x0057 while
	 * its neighbour children_image_head is 0x01ea, so the position of a field in this list says
	 * nothing about its value.
	 */
	public static final int checkbox = 0x7f0e0057;
	public static final int children_image_head = 0x7f0e01ea;
	public static final int children_info_edit = 0x7f0e007c;
	public static final int children_info_text = 0x7f0e01e9;
	public static final int children_name = 0x7f0e01eb;
	public static final int children_school = 0x7f0e01ed;
	public static final int children_sex = 0x7f0e01ec;
	public static final int choice_identity = 0x7f0e018e;
	public static final int choice_service_content = 0x7f0e00bb;
	public static final int choice_service_icon_right = 0x7f0e0165;
	public static final int choose_service_label = 0x7f0e0163;
	public static final int chronometer = 0x7f0e025a;
	public static final int cimg1 = 0x7f0e021d;
	public static final int cimg2 = 0x7f0e0223;
	public static final int cimg3 = 0x7f0e0229;
	public static final int city_container = 0x7f0e010b;
	public static final int class_text = 0x7f0e00a5;
	public static final int clip_horizontal = 0x7f0e002e;
	public static final int clip_vertical = 0x7f0e002f;
	public static final int code_text = 0x7f0e019c;
	public static final int collapseActionView = 0x7f0e0039;
	public static final int commissioner = 0x7f0e0190;
	public static final int company_web = 0x7f0e0153;
	public static final int complete_service = 0x7f0e00e4;
	public static final int completed_immediately = 0x7f0e00df;
	public static final int confirmBtn = 0x7f0e0185;
	public static final int confirmMoney = 0x7f0e0184;
	public static final int contact_phone = 0x7f0e007d;
	public static final int contentPanel = 0x7f0e004f;
	public static final int custom = 0x7f0e0055;
	public static final int customPanel = 0x7f0e0054;
	public static final int dage_label = 0x7f0e0142;
	public static final int datap_sure = 0x7f0e0154;
	public static final int datePicker = 0x7f0e0155;
	public static final int dcn_label = 0x7f0e0144;
	public static final int decor_content_parent = 0x7f0e005e;
	public static final int default_activity_button = 0x7f0e0045;
	public static final int delete_order_item = 0x7f0e0233;
	public static final int design_bottom_sheet = 0x7f0e01cf;
	public static final int design_menu_item_action_area = 0x7f0e01d6;
	public static final int design_menu_item_action_area_stub = 0x7f0e01d5;
	public static final int design_menu_item_text = 0x7f0e01d4;
	public static final int design_navigation_view = 0x7f0e01d3;
	public static final int disableHome = 0x7f0e000e;
	public static final int down_order_date = 0x7f0e01ab;
	public static final int down_order_date_text = 0x7f0e01aa;
	public static final int driver_age = 0x7f0e008d;
	public static final int driver_licence = 0x7f0e008e;
	public static final int edit = 0x7f0e01dd;
	public static final int edit_info = 0x7f0e01e5;
	public static final int edit_query = 0x7f0e0062;
	public static final int education_certification_img = 0x7f0e0091;
	public static final int emergency_contact_text = 0x7f0e00ad;
	public static final int emergency_phone_text = 0x7f0e00af;
	public static final int end = 0x7f0e0026;
	public static final int end_padder = 0x7f0e025e;
	public static final int enterAlways = 0x7f0e0015;
	public static final int enterAlwaysCollapsed = 0x7f0e0016;
	public static final int environment_image1 = 0x7f0e0084;
	public static final int environment_image2 = 0x7f0e0085;
	public static final int environment_image3 = 0x7f0e0086;
	public static final int et_age = 0x7f0e0125;
	public static final int et_atneighbourhood = 0x7f0e0129;
	public static final int et_dage = 0x7f0e0143;
	public static final int et_dcn = 0x7f0e0145;
	public static final int et_detailAddress = 0x7f0e012a;
	public static final int et_industry = 0x7f0e0132;
	public static final int et_js_address_end = 0x7f0e00ca;
	public static final int et_js_address_start = 0x7f0e00c5;
	public static final int et_name = 0x7f0e0121;
	public static final int et_nurse_address = 0x7f0e0171;
	public static final int et_vage = 0x7f0e013e;
	public static final int et_vbrand = 0x7f0e0136;
	public static final int exitUntilCollapsed = 0x7f0e0017;
	public static final int expand_activities_button = 0x7f0e0043;
	public static final int expanded_menu = 0x7f0e0056;
	public static final int extra_cast = 0x7f0e017c;
	public static final int extra_cast_label = 0x7f0e017b;
	public static final int extra_tip = 0x7f0e00d5;
	public static final int extra_tip_text = 0x7f0e00d4;
	public static final int fill = 0x7f0e0030;
	public static final int fill_horizontal = 0x7f0e0031;
	public static final int fill_vertical = 0x7f0e0027;
	public static final int finish_payment = 0x7f0e0206;
	public static final int finish_payment_icon = 0x7f0e0205;
	public static final int fixed = 0x7f0e003d;
	public static final int fl_content = 0x7f0e01c5;
	public static final int grade = 0x7f0e0081;
	public static final int grade_class = 0x7f0e00b7;
	public static final int grade_text = 0x7f0e00a3;
	public static final int group_buying_cacu_ll = 0x7f0e0175;
	public static final int hackyViewPager = 0x7f0e01b5;
	public static final int head_photo = 0x7f0e009a;
	public static final int home = 0x7f0e0004;
	public static final int homeAsUp = 0x7f0e000f;
	public static final int home_address_text = 0x7f0e00a9;
	public static final int home_center_loc = 0x7f0e0253;
	public static final int home_head_viewpager = 0x7f0e0243;
	public static final int horizontal = 0x7f0e0034;
	public static final int household_head_relation_text = 0x7f0e00a7;
	public static final int icon = 0x7f0e0047;
	public static final int icon1 = 0x7f0e01f1;
	public static final int icon2 = 0x7f0e01f3;
	public static final int icon3 = 0x7f0e01f5;
	public static final int icon4 = 0x7f0e01f7;
	public static final int icon5 = 0x7f0e01fa;
	public static final int icon_right = 0x7f0e00b4;
	public static final int icon_right1 = 0x7f0e00e8;
	public static final int icon_right2 = 0x7f0e00ed;
	public static final int icon_right3 = 0x7f0e00f6;
	public static final int icon_right4 = 0x7f0e01f8;
	public static final int icon_right5 = 0x7f0e01fb;
	public static final int id_gridView = 0x7f0e0198;
	public static final int id_item_image = 0x7f0e022f;
	public static final int id_item_select = 0x7f0e0230;
	public static final int ifRoom = 0x7f0e003a;
	public static final int image = 0x7f0e0044;
	public static final int imageLibs = 0x7f0e01e0;
	public static final int imageView = 0x7f0e01b7;
	public static final int imageView2 = 0x7f0e01db;
	public static final int image_head_portrait = 0x7f0e01e6;
	public static final int imageview = 0x7f0e023c;
	public static final int img = 0x7f0e01c6;
	public static final int imgdetail_cancer = 0x7f0e0197;
	public static final int imgdetail_return = 0x7f0e0196;
	public static final int imglist = 0x7f0e0194;
	public static final int imglist_cancer = 0x7f0e0192;
	public static final int imgv = 0x7f0e022d;
	public static final int imgv1 = 0x7f0e0247;
	public static final int imgv2 = 0x7f0e024a;
	public static final int imgv3 = 0x7f0e024d;
	public static final int imgv4 = 0x7f0e0250;
	public static final int info = 0x7f0e025d;
	public static final int input_add_content = 0x7f0e01df;
	public static final int input_class = 0x7f0e00f3;
	public static final int input_code = 0x7f0e019d;
	public static final int input_detailed_address = 0x7f0e018a;
	public static final int input_emergency_contact = 0x7f0e00fc;
	public static final int input_emergency_phone = 0x7f0e00fd;
	public static final int input_grade = 0x7f0e00f1;
	public static final int input_home_address = 0x7f0e00f8;
	public static final int input_housing_estate = 0x7f0e0189;
	public static final int input_name = 0x7f0e00ea;
	public static final int input_nickname = 0x7f0e00fb;
	public static final int input_phone = 0x7f0e00fa;
	public static final int input_school = 0x7f0e00ef;
	public static final int input_service_desc = 0x7f0e01cb;
	public static final int isOwner = 0x7f0e012c;
	public static final int item1 = 0x7f0e021b;
	public static final int item2 = 0x7f0e0221;
	public static final int item3 = 0x7f0e0227;
	public static final int item_touch_helper_previous_elevation = 0x7f0e0005;
	public static final int iv_dc = 0x7f0e0112;
	public static final int iv_dc_delete = 0x7f0e0113;
	public static final int iv_idcard = 0x7f0e014a;
	public static final int iv_idcard_delete = 0x7f0e014b;
	/**
	 * iv_img1 (0x0117) and iv_img1_delete (0x0118) hold adjacent numbers, but Java sees no link
	 * between them. Each one is looked up on its own, and nothing in the code derives one from the
	 * other by adding one.
	 */
	public static final int iv_img1 = 0x7f0e0117;
	public static final int iv_img1_delete = 0x7f0e0118;
	public static final int iv_img2 = 0x7f0e011a;
	public static final int iv_img2_delete = 0x7f0e011b;
	public static final int iv_img3 = 0x7f0e011d;
	public static final int iv_img3_delete = 0x7f0e011e;
	public static final int iv_standard = 0x7f0e0147;
	public static final int iv_standard_delete = 0x7f0e0148;
	public static final int iv_tc = 0x7f0e010f;
	public static final int iv_tc_delete = 0x7f0e0110;
	public static final int iv_vimg = 0x7f0e0140;
	public static final int iv_vimg_delete = 0x7f0e0141;
	public static final int js_address_label = 0x7f0e00c3;
	public static final int juior_high_school_text = 0x7f0e01c0;
	public static final int left = 0x7f0e0028;
	public static final int letterOverlay = 0x7f0e010d;
	public static final int letter_container = 0x7f0e010c;
	public static final int line = 0x7f0e0096;
	public static final int line1 = 0x7f0e016f;
	public static final int line2 = 0x7f0e01be;
	public static final int line3 = 0x7f0e01c1;
	public static final int line4 = 0x7f0e01c4;
	public static final int line_tete = 0x7f0e0073;
	public static final int linear = 0x7f0e01b4;
	public static final int linearLayout1 = 0x7f0e0076;
	public static final int lines = 0x7f0e00e0;
	public static final int listMode = 0x7f0e000b;
	public static final int list_counselling_grade = 0x7f0e0106;
	public static final int list_counselling_time = 0x7f0e0107;
	public static final int list_item = 0x7f0e0046;
	public static final int list_morning = 0x7f0e0101;
	public static final int list_night = 0x7f0e0103;
	public static final int list_nurse = 0x7f0e0104;
	public static final int list_weekend = 0x7f0e0109;
	public static final int listview = 0x7f0e01fc;
	public static final int ll_add_money = 0x7f0e00d8;
	public static final int ll_all_service_type = 0x7f0e0092;
	public static final int ll_btn_content = 0x7f0e00dd;
	public static final int ll_category_pra = 0x7f0e0245;
	public static final int ll_children_info = 0x7f0e0099;
	public static final int ll_commissioner = 0x7f0e01ee;
	public static final int ll_commissioner_info = 0x7f0e01ef;
	public static final int ll_counselling = 0x7f0e0105;
	public static final int ll_dorder_person_info = 0x7f0e015a;
	public static final int ll_environment = 0x7f0e0083;
	public static final int ll_environment_all = 0x7f0e0082;
	public static final int ll_home_center_loc = 0x7f0e0252;
	public static final int ll_images = 0x7f0e01ca;
	public static final int ll_info = 0x7f0e020d;
	public static final int ll_item_city = 0x7f0e0215;
	public static final int ll_js_address_end = 0x7f0e00cb;
	public static final int ll_js_address_start = 0x7f0e00c6;
	public static final int ll_login = 0x7f0e019b;
	public static final int ll_money = 0x7f0e0239;
	public static final int ll_morning = 0x7f0e0100;
	public static final int ll_night = 0x7f0e0102;
	public static final int ll_nurse = 0x7f0e00ce;
	public static final int ll_order_valid_time = 0x7f0e0181;
	public static final int ll_pick_up = 0x7f0e00bc;
	public static final int ll_point = 0x7f0e01b6;
	public static final int ll_qualification_info = 0x7f0e008f;
	public static final int ll_send_code = 0x7f0e019e;
	public static final int ll_service = 0x7f0e0213;
	public static final int ll_service_content = 0x7f0e0093;
	public static final int ll_tag = 0x7f0e015e;
	public static final int ll_text = 0x7f0e0134;
	public static final int ll_username = 0x7f0e01e7;
	public static final int ll_vehicle_info = 0x7f0e0087;
	public static final int ll_wait_payment = 0x7f0e01fe;
	public static final int ll_weekend = 0x7f0e0108;
	public static final int loading = 0x7f0e01e3;
	public static final int location = 0x7f0e0218;
	public static final int log = 0x7f0e0074;
	public static final int login_top_icon = 0x7f0e019a;
	/**
	 * Passing an id like this to findViewById returns null when the current view hierarchy has no
	 * view with that id, for example if the value and the packaged resources disagree. The failure
	 * then shows up later as a NullPointerException at the first use of the result, not at the
	 * lookup itself.
	 */
	public static final int map_setpoint_complete = 0x7f0e01a6;
	public static final int media_actions = 0x7f0e0257;
	public static final int middle = 0x7f0e0037;
	public static final int mini = 0x7f0e0033;
	public static final int money = 0x7f0e01d8;
	public static final int multiply = 0x7f0e001b;
	public static final int myProgressBar = 0x7f0e0152;
	public static final int name1 = 0x7f0e0220;
	public static final int name2 = 0x7f0e0226;
	public static final int name3 = 0x7f0e022c;
	public static final int name_label = 0x7f0e0120;
	public static final int name_text = 0x7f0e009b;
	public static final int navigation_header_container = 0x7f0e01d2;
	public static final int never = 0x7f0e003b;
	public static final int nickname = 0x7f0e007e;
	public static final int nickname_text = 0x7f0e009d;
	public static final int none = 0x7f0e0010;
	public static final int normal = 0x7f0e000c;
	public static final int nurse_address = 0x7f0e00cf;
	public static final int nurse_address_label = 0x7f0e0170;
	public static final int order_content = 0x7f0e0207;
	public static final int order_delete = 0x7f0e01fd;
	public static final int order_no = 0x7f0e01ad;
	public static final int order_no_text = 0x7f0e01ac;
	public static final int order_refresh = 0x7f0e00b2;
	public static final int order_time = 0x7f0e0238;
	public static final int order_title = 0x7f0e0235;
	public static final int order_valid_time = 0x7f0e0182;
	public static final int org_edit = 0x7f0e014d;
	public static final int parallax = 0x7f0e002c;
	public static final int parentPanel = 0x7f0e004b;
	public static final int pause = 0x7f0e01c7;
	public static final int pay_money = 0x7f0e01af;
	public static final int pay_money_text = 0x7f0e01ae;
	public static final int payment_money = 0x7f0e023b;
	public static final int payment_money_status = 0x7f0e023a;
	public static final int payment_status = 0x7f0e0234;
	public static final int pcater_num = 0x7f0e0178;
	public static final int pcater_plus = 0x7f0e0179;
	public static final int pcater_subtract = 0x7f0e0177;
	public static final int person_address = 0x7f0e0161;
	public static final int person_age = 0x7f0e015d;
	public static final int person_headimg = 0x7f0e0159;
	public static final int person_name = 0x7f0e015b;
	public static final int person_rela = 0x7f0e0158;
	public static final int person_service_type = 0x7f0e0160;
	public static final int phone = 0x7f0e00b9;
	public static final int phone_text = 0x7f0e00ab;
	public static final int photoCancel = 0x7f0e01e2;
	public static final int pin = 0x7f0e002d;
	public static final int plate_number = 0x7f0e0089;
	public static final int platform = 0x7f0e00d7;
	public static final int platform_text = 0x7f0e00d6;
	public static final int platform_walfare_label = 0x7f0e017e;
	public static final int plus_cater_label = 0x7f0e0174;
	public static final int pre_school_text = 0x7f0e01bb;
	public static final int primary_school_text = 0x7f0e01bd;
	public static final int progressBar = 0x7f0e01cd;
	/**
	 * progress_circular (0x0006) and progress_horizontal (0x0007) have some of the smallest entry
	 * indexes in the file, next to home (0x0004) and action_menu_presenter (0x0003). Low numbers
	 * carry no extra meaning to Java, which only compares the ints for equality.
	 */
	public static final int progress_circular = 0x7f0e0006;
	public static final int progress_horizontal = 0x7f0e0007;
	public static final int provinces_city_district_text = 0x7f0e0187;
	public static final int radio = 0x7f0e0059;
	public static final int rala_sex = 0x7f0e0122;
	public static final int rala_vcondition = 0x7f0e013a;
	public static final int rala_vtype = 0x7f0e0137;
	public static final int ratingBar = 0x7f0e01de;
	public static final int ratingBar1 = 0x7f0e021f;
	public static final int ratingBar2 = 0x7f0e0225;
	public static final int ratingBar3 = 0x7f0e022b;
	public static final int rb_check = 0x7f0e0214;
	public static final int real_payment_money = 0x7f0e00e3;
	public static final int real_payment_text = 0x7f0e00e2;
	public static final int realtabcontent = 0x7f0e01a5;
	public static final int reason = 0x7f0e01d9;
	public static final int refresh = 0x7f0e0156;
	public static final int rela = 0x7f0e0216;
	public static final int rela_ad = 0x7f0e0242;
	public static final int rela_atOwner = 0x7f0e012b;
	public static final int rela_bottom = 0x7f0e0157;
	public static final int rela_bottom_line = 0x7f0e0180;
	public static final int rela_btm_content = 0x7f0e0183;
	public static final int rela_cater_service = 0x7f0e0172;
	public static final int rela_choose_service = 0x7f0e0162;
	public static final int rela_dc = 0x7f0e0111;
	public static final int rela_idcard = 0x7f0e0149;
	public static final int rela_img1 = 0x7f0e0116;
	public static final int rela_img2 = 0x7f0e0119;
	public static final int rela_img3 = 0x7f0e011c;
	public static final int rela_js_address_end = 0x7f0e00c9;
	public static final int rela_js_address_start = 0x7f0e00c4;
	public static final int rela_platform_walfare = 0x7f0e017d;
	public static final int rela_province = 0x7f0e0127;
	public static final int rela_service_date = 0x7f0e0166;
	public static final int rela_standard = 0x7f0e0146;
	public static final int rela_start_time = 0x7f0e016a;
	public static final int rela_tc = 0x7f0e010e;
	public static final int rela_techerDegree = 0x7f0e012e;
	public static final int rela_top = 0x7f0e006f;
	public static final int repast_service = 0x7f0e00d1;
	public static final int repast_text = 0x7f0e00d0;
	public static final int research = 0x7f0e0071;
	public static final int resume = 0x7f0e01c8;
	public static final int right = 0x7f0e0029;
	public static final int rl_about_company = 0x7f0e0077;
	public static final int rl_about_update = 0x7f0e0078;
	public static final int rl_about_us = 0x7f0e01f6;
	public static final int rl_add = 0x7f0e01a2;
	public static final int rl_add_money = 0x7f0e017f;
	public static final int rl_alipay = 0x7f0e01b2;
	public static final int rl_attache_info = 0x7f0e0236;
	public static final int rl_bottom = 0x7f0e0209;
	public static final int rl_children_info = 0x7f0e01e8;
	public static final int rl_choice = 0x7f0e0094;
	public static final int rl_commissioner_info = 0x7f0e01f0;
	public static final int rl_commissioner_recruit = 0x7f0e01f2;
	public static final int rl_customer_service_phone = 0x7f0e01f4;
	public static final int rl_default_page = 0x7f0e01a3;
	public static final int rl_finish_payment = 0x7f0e0204;
	public static final int rl_head = 0x7f0e01e4;
	public static final int rl_head_photo = 0x7f0e00e6;
	public static final int rl_household_head_relation = 0x7f0e00f4;
	public static final int rl_js_address = 0x7f0e016e;
	public static final int rl_juior_high_school = 0x7f0e01bf;
	public static final int rl_line = 0x7f0e00c8;
	public static final int rl_money = 0x7f0e00e1;
	public static final int rl_phone = 0x7f0e00b8;
	public static final int rl_pick_up = 0x7f0e00c1;
	public static final int rl_pre_school = 0x7f0e01ba;
	public static final int rl_primary_school = 0x7f0e01bc;
	public static final int rl_provinces_city_district = 0x7f0e0186;
	public static final int rl_senior_high_school = 0x7f0e01c2;
	public static final int rl_setting = 0x7f0e01f9;
	public static final int rl_sex = 0x7f0e00eb;
	public static final int rl_underway = 0x7f0e0201;
	public static final int rl_wechat_pay = 0x7f0e01b0;
	public static final int school = 0x7f0e0080;
	public static final int school_text = 0x7f0e00a1;
	public static final int screen = 0x7f0e001c;
	public static final int scroll = 0x7f0e0018;
	public static final int scrollIndicatorDown = 0x7f0e0053;
	public static final int scrollIndicatorUp = 0x7f0e0050;
	public static final int scrollView = 0x7f0e0051;
	public static final int scrollable = 0x7f0e003e;
	public static final int search_badge = 0x7f0e0064;
	public static final int search_bar = 0x7f0e0063;
	public static final int search_button = 0x7f0e0065;
	public static final int search_close_btn = 0x7f0e006a;
	public static final int search_edit_frame = 0x7f0e0066;
	/**
	 * Entry indexes here are hexadecimal. search_go_btn is 0x006c, which is 108 decimal, and
	 * search_close_btn two lines above is 0x006a, which is 106. Misreading the base gives wrong
	 * numbers when matching a logged id back to its name.
	 */
	public static final int search_go_btn = 0x7f0e006c;
	public static final int search_mag_icon = 0x7f0e0067;
	public static final int search_plate = 0x7f0e0068;
	public static final int search_src_text = 0x7f0e0069;
	public static final int search_voice_btn = 0x7f0e006d;
	public static final int select_dialog_listview = 0x7f0e006e;
	public static final int send_code = 0x7f0e019f;
	public static final int senior_high_school_text = 0x7f0e01c3;
	public static final int service_content = 0x7f0e01a9;
	public static final int service_content_text = 0x7f0e01a8;
	public static final int service_date = 0x7f0e00be;
	public static final int service_date_label = 0x7f0e0167;
	public static final int service_desc = 0x7f0e0232;
	public static final int service_icon = 0x7f0e015f;
	public static final int service_icon_right = 0x7f0e0169;
	public static final int service_starttime = 0x7f0e00c0;
	public static final int service_starttime_text = 0x7f0e00bf;
	public static final int service_tab = 0x7f0e01b9;
	public static final int service_text = 0x7f0e00ba;
	public static final int service_time = 0x7f0e0231;
	public static final int service_time_text = 0x7f0e00bd;
	public static final int sex = 0x7f0e007f;
	public static final int sex1 = 0x7f0e021e;
	public static final int sex2 = 0x7f0e0224;
	public static final int sex3 = 0x7f0e022a;
	public static final int sex_bg1 = 0x7f0e021c;
	public static final int sex_bg2 = 0x7f0e0222;
	public static final int sex_bg3 = 0x7f0e0228;
	public static final int sex_label = 0x7f0e0123;
	public static final int sex_text = 0x7f0e009f;
	public static final int shortcut = 0x7f0e0058;
	public static final int showCustom = 0x7f0e0011;
	public static final int showHome = 0x7f0e0012;
	public static final int showTitle = 0x7f0e0013;
	public static final int snackbar_action = 0x7f0e01d1;
	public static final int snackbar_text = 0x7f0e01d0;
	public static final int snap = 0x7f0e0019;
	public static final int spacer = 0x7f0e004a;
	public static final int spinner = 0x7f0e00ff;
	public static final int splash_image = 0x7f0e01c9;
	public static final int split_action_bar = 0x7f0e0008;
	public static final int src_atop = 0x7f0e001d;
	public static final int src_in = 0x7f0e001e;
	public static final int src_over = 0x7f0e001f;
	public static final int start = 0x7f0e002a;
	public static final int start_time_label = 0x7f0e016b;
	public static final int status_bar_latest_event_content = 0x7f0e0256;
	public static final int submenuarrow = 0x7f0e005a;
	public static final int submit = 0x7f0e0133;
	public static final int submit_area = 0x7f0e006b;
	public static final int submit_fd = 0x7f0e023e;
	public static final int submit_js = 0x7f0e023f;
	public static final int submit_kh = 0x7f0e0240;
	public static final int submit_zc = 0x7f0e0241;
	public static final int sure = 0x7f0e01da;
	public static final int sv_content = 0x7f0e0098;
	public static final int sv_view = 0x7f0e0072;
	public static final int tabMode = 0x7f0e000d;
	public static final int tab_title = 0x7f0e014f;
	public static final int tag1 = 0x7f0e00e7;
	public static final int tag2 = 0x7f0e00e9;
	public static final int tag3 = 0x7f0e00ec;
	public static final int tag4 = 0x7f0e00ee;
	public static final int tag5 = 0x7f0e00f0;
	public static final int tag6 = 0x7f0e00f2;
	public static final int tag7 = 0x7f0e00f5;
	public static final int tag8 = 0x7f0e00f7;
	public static final int tag9 = 0x7f0e00f9;
	public static final int take_picture = 0x7f0e00dc;
	public static final int teacher_certification_img = 0x7f0e0090;
	public static final int techerDegree_label = 0x7f0e012f;
	/**
	 * text (0x025c) and text2 (0x025b) are told apart only by their numbers. A layout or caller
	 * that swaps the names gets the other view without any compile error, because both are plain
	 * ints of the same type.
	 */
	public static final int text = 0x7f0e025c;
	public static final int text2 = 0x7f0e025b;
	public static final int textSpacerNoButtons = 0x7f0e0052;
	public static final int textView1 = 0x7f0e0079;
	public static final int textView2 = 0x7f0e007a;
	public static final int textView3 = 0x7f0e007b;
	public static final int text_input_password_toggle = 0x7f0e01d7;
	public static final int textv = 0x7f0e022e;
	public static final int textview = 0x7f0e023d;
	public static final int time = 0x7f0e0259;
	public static final int time_icon_right = 0x7f0e016d;
	public static final int title = 0x7f0e0048;
	public static final int title_font_color = 0x7f0e0193;
	public static final int title_status = 0x7f0e00b1;
	public static final int title_template = 0x7f0e004d;
	public static final int top = 0x7f0e002b;
	public static final int topPanel = 0x7f0e004c;
	public static final int top_line = 0x7f0e01a1;
	public static final int top_rela = 0x7f0e0195;
	public static final int top_text = 0x7f0e014e;
	public static final int top_title_rela = 0x7f0e0191;
	public static final int total_money = 0x7f0e010a;
	public static final int touch_outside = 0x7f0e01ce;
	public static final int tv_atOwner = 0x7f0e012d;
	public static final int tv_cater_hint = 0x7f0e017a;
	public static final int tv_choose_service = 0x7f0e0164;
	public static final int tv_class = 0x7f0e00a6;
	public static final int tv_emergency_contact = 0x7f0e00ae;
	public static final int tv_emergency_phone = 0x7f0e00b0;
	public static final int tv_grade = 0x7f0e00a4;
	public static final int tv_home_address = 0x7f0e00aa;
	public static final int tv_household_head_relation = 0x7f0e00a8;
	public static final int tv_js_address_end = 0x7f0e00cc;
	public static final int tv_js_address_end_prompt = 0x7f0e00cd;
	public static final int tv_js_address_start = 0x7f0e00c7;
	public static final int tv_letter = 0x7f0e0217;
	public static final int tv_location = 0x7f0e021a;
	public static final int tv_location_label = 0x7f0e0219;
	public static final int tv_name = 0x7f0e009c;
	public static final int tv_nickname = 0x7f0e009e;
	public static final int tv_pcater_price = 0x7f0e0176;
	public static final int tv_phone = 0x7f0e00ac;
	public static final int tv_province = 0x7f0e0128;
	public static final int tv_provinces_city_district = 0x7f0e0188;
	public static final int tv_school = 0x7f0e00a2;
	public static final int tv_service_date = 0x7f0e0168;
	public static final int tv_sex = 0x7f0e00a0;
	public static final int tv_start_time = 0x7f0e016c;
	public static final int tv_techerDegree = 0x7f0e0130;
	public static final int tv_vcondition = 0x7f0e013c;
	public static final int tv_version = 0x7f0e0075;
	public static final int tv_vtype = 0x7f0e0139;
	public static final int txt1 = 0x7f0e0248;
	public static final int txt2 = 0x7f0e024b;
	public static final int txt3 = 0x7f0e024e;
	public static final int txt4 = 0x7f0e0251;
	public static final int underway = 0x7f0e0203;
	public static final int underway_icon = 0x7f0e0202;
	public static final int up = 0x7f0e0009;
	public static final int useLogo = 0x7f0e0014;
	public static final int user = 0x7f0e018f;
	public static final int user_image = 0x7f0e00b3;
	public static final int user_name = 0x7f0e00b5;
	public static final int user_sex = 0x7f0e00b6;
	public static final int v_pick_up = 0x7f0e00c2;
	public static final int vage_label = 0x7f0e013d;
	public static final int vbrand_label = 0x7f0e0135;
	public static final int vcamera_label = 0x7f0e013f;
	public static final int vcondition_label = 0x7f0e013b;
	/**
	 * Since every field is an int, the compiler accepts any of these names wherever an id is
	 * expected, including one from an unrelated screen. Only the runtime lookup shows whether the
	 * current hierarchy contains a view with that id.
	 */
	public static final int vehicle_age = 0x7f0e008c;
	public static final int vehicle_condition = 0x7f0e008b;
	public static final int vehicle_image = 0x7f0e0088;
	public static final int vehicle_model = 0x7f0e008a;
	public static final int vertical = 0x7f0e0035;
	public static final int view_line = 0x7f0e0150;
	public static final int view_lines = 0x7f0e01b8;
	public static final int view_offset_helper = 0x7f0e000a;
	public static final int view_pager_content = 0x7f0e0151;
	public static final int vp_guide_pager = 0x7f0e018c;
	public static final int vtype_label = 0x7f0e0138;
	public static final int wait_payment = 0x7f0e0200;
	public static final int wait_payment_icon = 0x7f0e01ff;
	public static final int web = 0x7f0e0208;
	public static final int withText = 0x7f0e003c;
	public static final int wrap_content = 0x7f0e0020;
	public static final int xListView = 0x7f0e0097;
	/**
	 * The xlistview group is numbered consecutively from 0x025f to 0x0266. footer_content is
	 * 0x025f, footer_progressbar 0x0260, footer_hint_textview 0x0261, then the header fields run
	 * from 0x0262 (content) to 0x0266 (progressbar). Again, this order differs from the
	 * alphabetical order in this list.
	 */
	public static final int xlistview_footer_content = 0x7f0e025f;
	public static final int xlistview_footer_hint_textview = 0x7f0e0261;
	public static final int xlistview_footer_progressbar = 0x7f0e0260;
	public static final int xlistview_header_content = 0x7f0e0262;
	public static final int xlistview_header_hint_textview = 0x7f0e0264;
	/**
	 * xlistview_header_progressbar has entry 0x0266, which is 2*256 + 6*16 + 6 = 614, so its full
	 * id is 2131623936 + 614 = 2131624550.
	 */
	public static final int xlistview_header_progressbar = 0x7f0e0266;
	public static final int xlistview_header_text = 0x7f0e0263;
	/**
	 * The last field follows the same rules as all the others: it is a static final int constant
	 * under the shared 0x7f0e prefix, with entry 0x0265 (613 decimal), so its full id is
	 * 2131624549.
	 */
	public static final int xlistview_header_time = 0x7f0e0265;
}
