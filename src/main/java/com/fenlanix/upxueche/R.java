package com.fenlanix.upxueche;

public final class R {

  /**
   * Contains the animation resoures
   */
  public static final class anim {

    public static final int anim_enter = 0x7f040000;

    public static final int anim_exit = 0x7f040001;

    public static final int back_enter = 0x7f040002;

    public static final int back_exit = 0x7f040003;

    public static final int loading = 0x7f040004;

  }

  /**
   * Contains the custom defined attribute resources
   */
  public static final class attr {
    public static final int rightPadding = 0x7f010000;

    public static final int attrimage = 0x7f010001;

    public static final int attrtext = 0x7f010002;

    public static final int mills = 0x7f010003;

  }

  /**
   * Contains the color resources
   */
  public static final class color {

    public static final int black = 0x7f060000;

    public static final int white = 0x7f060001;

    public static final int light_white = 0x7f060002;

    public static final int lv = 0x7f060003;

    public static final int group_item_bg = 0x7f060004;

    public static final int group_item_pressed_bg = 0x7f060005;

    public static final int child_item_bg = 0x7f060006;

    public static final int child_item_diveder = 0x7f060007;

    public static final int list_item_text_pressed_bg = 0x7f060008;

    public static final int tab_text_color = 0x7f060009;

    public static final int tab_text_pressed_color = 0x7f06000a;

    public static final int topcolor = 0x7f06000b;

    public static final int hui = 0x7f06000c;

    public static final int mh = 0x7f06000d;

    public static final int jh = 0x7f06000e;

    public static final int gree = 0x7f06000f;

  }

  /**
   * Contains the dimension resources
   */
  public static final class dimen {

    public static final int activity_horizontal_margin = 0x7f070000;

    public static final int activity_vertical_margin = 0x7f070001;

    public static final int imgH = 0x7f070002;

    public static final int imgW = 0x7f070003;

    public static final int ac_login_tel = 0x7f070004;

    public static final int about_size = 0x7f070005;

    public static final int main_txtsize = 0x7f070006;

    public static final int mainFra_lineHeight = 0x7f070007;

    public static final int informationWidth = 0x7f070008;

  }

  /**
   * Contains the drawable resources
   */
  public static final class drawable {

    public static final int ic_launcher = 0x7f02004e;

    public static final int back_about = 0x7f020002;

    public static final int seachbtn = 0x7f0200a6;

    public static final int flash = 0x7f020034;

    public static final int splash = 0x7f0200b3;

    public static final int top_menu_on = 0x7f0200b9;

    public static final int bottom_exam_normal = 0x7f020010;

    public static final int bottom_exam_selected = 0x7f020011;

    public static final int bottom_school_normal = 0x7f020012;

    public static final int bottom_school_selected = 0x7f020013;

    public static final int bottom_tool_normal = 0x7f020014;

    public static final int bottom_tool_selected = 0x7f020015;

    public static final int checkbox_bg_nal = 0x7f020026;

    public static final int checkbox_bg_selected = 0x7f020027;

    public static final int input_bg = 0x7f020074;

    public static final int itembg = 0x7f020075;

    public static final int down = 0x7f020033;

    public static final int icon_dot = 0x7f020067;

    public static final int icon_dot_1 = 0x7f020068;

    public static final int point1 = 0x7f020099;

    public static final int point2 = 0x7f02009a;

    public static final int point3 = 0x7f02009b;

    public static final int point4 = 0x7f02009c;

    public static final int point5 = 0x7f02009d;

    public static final int question_list = 0x7f02009f;

    public static final int question_next = 0x7f0200a0;

    public static final int question_previous = 0x7f0200a1;

    public static final int question_studymode_off = 0x7f0200a2;

    public static final int question_studymode_on = 0x7f0200a3;

    public static final int ico_exam_result_100 = 0x7f020053;

    public static final int ico_exam_result_below90 = 0x7f020054;

    public static final int ico_exam_result_up90 = 0x7f020055;

    public static final int ico_exam_timer = 0x7f020056;

    public static final int ico_exam_finish = 0x7f020052;

    public static final int ico_radiobutton_right = 0x7f020063;

    public static final int ico_radiobutton_error = 0x7f020061;

    public static final int ico_radiobutton_selected = 0x7f020064;

    public static final int ico_radiobutton_none = 0x7f020062;

    public static final int ico_km_sxlx = 0x7f02005d;

    public static final int ico_km_zjlx = 0x7f02005e;

    public static final int ico_km_sjlx = 0x7f02005c;

    public static final int ico_km_zxlx = 0x7f02005f;

    public static final int ico_km_mnks = 0x7f02005b;

    public static final int ico_km_ksjl = 0x7f02005a;

    public static final int ico_km_ctj = 0x7f020059;

    public static final int more_acitivity_item_selector_full_corners = 0x7f020090;

    public static final int more_activity_item_selector_no_corners = 0x7f020093;

    public static final int more_acitivity_item_selector_top_corners = 0x7f020091;

    public static final int more_activity_item_selector_bottom_corners = 0x7f020092;

    public static final int more_gridview_item_selector_full_corners_yes = 0x7f020097;

    public static final int more_gridview_item_selector_full_corners_no = 0x7f020095;

    public static final int more_gridview_item_selector_full_corners_wanc = 0x7f020096;

    public static final int back_white = 0x7f020005;

    public static final int city_filter_selected = 0x7f02002c;

    public static final int city_filter_unselected = 0x7f02002d;

    public static final int home_found_go = 0x7f02003a;

    public static final int refresh_bg = 0x7f0200a4;

    public static final int main1 = 0x7f02007d;

    public static final int main2 = 0x7f02007e;

    public static final int main3 = 0x7f02007f;

    public static final int main4 = 0x7f020080;

    public static final int main5 = 0x7f020081;

    public static final int main6 = 0x7f020082;

    public static final int main7 = 0x7f020083;

    public static final int main8 = 0x7f020084;

    public static final int main_icon_1 = 0x7f020087;

    public static final int main_icon_2 = 0x7f020088;

    public static final int main_icon_3 = 0x7f020089;

    public static final int main_icon_4 = 0x7f02008a;

    public static final int main_icon_5 = 0x7f02008b;

    public static final int main_icon_6 = 0x7f02008c;

    public static final int main_icon_7 = 0x7f02008d;

    public static final int main_back_btn = 0x7f020085;

    public static final int main_back_btn_n = 0x7f020086;

    public static final int rembtn = 0x7f0200a5;

    public static final int video_cover = 0x7f0200c5;

    public static final int set = 0x7f0200a7;

    public static final int common_line = 0x7f020030;

    public static final int home_jiaolian_on = 0x7f02003b;

    public static final int wsq_right_on = 0x7f0200c6;

    public static final int home_btn_bg_d = 0x7f020039;

    public static final int ico_xcsp = 0x7f020065;

    public static final int ico_jksq = 0x7f020057;

    public static final int home = 0x7f020038;

    public static final int me = 0x7f02008e;

    public static final int tab2 = 0x7f0200b6;

    public static final int imgbtn_car_selected = 0x7f02006c;

    public static final int imgbtn_bus_selected = 0x7f02006b;

    public static final int imgbtn_motor_selected = 0x7f02006d;

    public static final int imgbtn_truck_selected = 0x7f02006e;

    public static final int btn_line = 0x7f020018;

    public static final int btn_right_default = 0x7f020021;

    public static final int btn_right_enter = 0x7f020022;

    public static final int back_i = 0x7f020004;

    public static final int loading = 0x7f020076;

    public static final int icon1 = 0x7f020066;

    public static final int logoinner = 0x7f020079;

    public static final int logo_ok = 0x7f020078;

    public static final int background = 0x7f020006;

    public static final int chong = 0x7f02002b;

    public static final int banner0 = 0x7f020009;

    public static final int banner1 = 0x7f02000a;

    public static final int banner2 = 0x7f02000b;

    public static final int banner3 = 0x7f02000c;

    public static final int corners = 0x7f020031;

    public static final int icon_phone = 0x7f02006a;

    public static final int icon_lock = 0x7f020069;

    public static final int btn_login_default = 0x7f02001a;

    public static final int btn_login_enter = 0x7f02001b;

    public static final int btn_login_register = 0x7f02001d;

    public static final int btn_register_enter = 0x7f020020;

    public static final int btn_register_default = 0x7f02001f;

    public static final int btn_login_login = 0x7f02001c;

    public static final int choicebox = 0x7f020029;

    public static final int btn_ic_refresh_nal = 0x7f020017;

    public static final int header_more_list = 0x7f020037;

    public static final int ic_action_list = 0x7f020042;

    public static final int ic_action_arrow_left = 0x7f020041;

    public static final int about_line_bg = 0x7f020000;

    public static final int index_icon1 = 0x7f02006f;

    public static final int index_icon2 = 0x7f020070;

    public static final int index_icon3 = 0x7f020071;

    public static final int index_icon6 = 0x7f020072;

    public static final int index_icon7 = 0x7f020073;

    public static final int toast_top = 0x7f0200b8;

    public static final int font_61515 = 0x7f020035;

    public static final int arror = 0x7f020001;

    public static final int back_bg = 0x7f020003;

    public static final int ic_car_flag_true = 0x7f02004d;

    public static final int choicebox_1 = 0x7f02002a;

    public static final int ic_car_flag = 0x7f020046;

    public static final int cut_off_line1 = 0x7f020032;

    public static final int ico_jtbz = 0x7f020058;

    public static final int ic_car_flag1_true = 0x7f020048;

    public static final int ic_car_flag2_true = 0x7f02004a;

    public static final int ic_car_flag3_true = 0x7f02004c;

    public static final int ic_car_flag1 = 0x7f020047;

    public static final int ic_car_flag2 = 0x7f020049;

    public static final int ic_car_flag3 = 0x7f02004b;

    public static final int ic_action_users = 0x7f020045;

    public static final int sort_bar_asc = 0x7f0200b1;

    public static final int sort_bar_desc = 0x7f0200b2;

    public static final int common_bg_btn_nal = 0x7f02002e;

    public static final int common_bg_btn_selected = 0x7f02002f;

    public static final int shape_top_corner_no_bottom_line1 = 0x7f0200aa;

    public static final int shape_top_corner_no_bottom_line2 = 0x7f0200ab;

    public static final int shape_top_corner_no_bottom_line3 = 0x7f0200ac;

    public static final int ico_ksjq = 0x7f020060;

    public static final int m_icon_1 = 0x7f02007a;

    public static final int m_icon_2 = 0x7f02007b;

    public static final int m_icon_3 = 0x7f02007c;

    public static final int shape_top_corner_no_bottom_line5 = 0x7f0200ae;

    public static final int mypop_bg = 0x7f020098;

    public static final int child_item_selector = 0x7f020028;

    public static final int group_item_selector = 0x7f020036;

    public static final int location_marker = 0x7f020077;

    public static final int shape_top_corner_no_bottom_line4 = 0x7f0200ad;

    public static final int ico_display_error_only_no = 0x7f020050;

    public static final int ico_display_error_only_yes = 0x7f020051;

    public static final int shape_top_corner_no_bottom_line6 = 0x7f0200af;

    public static final int shape_top_corner_no_bottom_line7 = 0x7f0200b0;

    public static final int background1 = 0x7f020007;

    public static final int background2 = 0x7f020008;

    public static final int bg_input01 = 0x7f02000d;

    public static final int bg_input02 = 0x7f02000e;

    public static final int bg_menu = 0x7f02000f;

    public static final int btn_ic_back = 0x7f020016;

    public static final int btn_list = 0x7f020019;

    public static final int btn_more_enter = 0x7f02001e;

    public static final int button_course = 0x7f020023;

    public static final int button_send = 0x7f020024;

    public static final int button_user = 0x7f020025;

    public static final int home_left_cartype = 0x7f02003c;

    public static final int home_left_feedback = 0x7f02003d;

    public static final int home_left_local = 0x7f02003e;

    public static final int home_left_right = 0x7f02003f;

    public static final int home_left_school = 0x7f020040;

    public static final int ic_action_list_2 = 0x7f020043;

    public static final int ic_action_user = 0x7f020044;

    public static final int ic_sliding_menu_setting = 0x7f02004f;

    public static final int money = 0x7f02008f;

    public static final int more_gridview_item_selector_full_corners = 0x7f020094;

    public static final int point6 = 0x7f02009e;

    public static final int setting_arrow = 0x7f0200a8;

    public static final int setting_icon = 0x7f0200a9;

    public static final int start = 0x7f0200b4;

    public static final int sub_tit = 0x7f0200b5;

    public static final int tab_textcolor = 0x7f0200b7;

    public static final int topbar = 0x7f0200ba;

    public static final int ucenter_bg = 0x7f0200bb;

    public static final int ucenter_icon0 = 0x7f0200bc;

    public static final int ucenter_icon1 = 0x7f0200bd;

    public static final int ucenter_icon2 = 0x7f0200be;

    public static final int ucenter_icon3 = 0x7f0200bf;

    public static final int ucenter_icon4 = 0x7f0200c0;

    public static final int ucenter_icon5 = 0x7f0200c1;

    public static final int ucenter_icon6 = 0x7f0200c2;

    public static final int ucenter_icon7 = 0x7f0200c3;

    public static final int ucenter_icon8 = 0x7f0200c4;

  }

  /**
   * Contains the id resources
   */
  public static final class id {

    public static final int action_settings = 0x7f0b0111;

    public static final int layout_bottom = 0x7f0b0033;

    public static final int radiogroup = 0x7f0b0034;

    public static final int radio_index = 0x7f0b0035;

    public static final int radio_monotor = 0x7f0b0036;

    public static final int radio_solution = 0x7f0b0037;

    public static final int myschool_next = 0x7f0b0038;

    public static final int id_menu = 0x7f0b0039;

    public static final int home_container = 0x7f0b003b;

    public static final int title = 0x7f0b003e;

    public static final int sub_home = 0x7f0b003d;

    public static final int center_fram = 0x7f0b003c;

    public static final int sub_title = 0x7f0b0056;

    public static final int txtreleasedate = 0x7f0b002a;

    public static final int edit_pwd = 0x7f0b0029;

    public static final int edit_name = 0x7f0b0026;

    public static final int textname = 0x7f0b002b;

    public static final int edit_mobile = 0x7f0b0023;

    public static final int realtabcontent = 0x7f0b0032;

    public static final int chooseschool = 0x7f0b002f;

    public static final int ac_login_telET = 0x7f0b002c;

    public static final int ac_login_passwordET = 0x7f0b002d;

    public static final int RememberPwd = 0x7f0b002e;

    public static final int ac_login_loginBtn = 0x7f0b0030;

    public static final int logTel = 0x7f0b0031;

    public static final int gridview = 0x7f0b0047;

    public static final int txtGPSCity = 0x7f0b004b;

    public static final int sel_textd = 0x7f0b004a;

    public static final int txt = 0x7f0b004d;

    public static final int selectcity_next = 0x7f0b0049;

    public static final int select_ding = 0x7f0b004f;

    public static final int txt_ding = 0x7f0b0050;

    public static final int selectcity_fram = 0x7f0b004c;

    public static final int selectCity = 0x7f0b004e;

    public static final int select_btn = 0x7f0b0051;

    public static final int set_back = 0x7f0b0052;

    public static final int exam_title = 0x7f0b0010;

    public static final int exam_viewpage = 0x7f0b0011;

    public static final int sxlx = 0x7f0b0040;

    public static final int zxlx = 0x7f0b0042;

    public static final int sjlx = 0x7f0b0041;

    public static final int mnks = 0x7f0b0043;

    public static final int examRecord_title = 0x7f0b0014;

    public static final int examRecord_subTitle = 0x7f0b0015;

    public static final int examRecord_list = 0x7f0b0016;

    public static final int complete_btn = 0x7f0b000e;

    public static final int back_exam = 0x7f0b000f;

    public static final int examRecord = 0x7f0b0045;

    public static final int btnback_examRecord = 0x7f0b0013;

    public static final int img_complete = 0x7f0b000c;

    public static final int fen = 0x7f0b000d;

    public static final int schoolList = 0x7f0b000a;

    public static final int back_complete = 0x7f0b000b;

    public static final int refresh = 0x7f0b0007;

    public static final int seach_school = 0x7f0b0008;

    public static final int Search = 0x7f0b0009;

    public static final int about = 0x7f0b0053;

    public static final int about_sign_linear = 0x7f0b00c5;

    public static final int sign_out = 0x7f0b00c6;

    public static final int Relative1 = 0x7f0b00c7;

    public static final int frameBookStart = 0x7f0b00c8;

    public static final int frameBookSearch = 0x7f0b00c9;

    public static final int Relative2 = 0x7f0b00cb;

    public static final int frameBookExam = 0x7f0b00ca;

    public static final int frameSchedule = 0x7f0b00cc;

    public static final int frameAdvise = 0x7f0b00ce;

    public static final int framePublish = 0x7f0b00cd;

    public static final int login_back = 0x7f0b0001;

    public static final int sub_One = 0x7f0b00d8;

    public static final int sub_Two = 0x7f0b00d9;

    public static final int sub_Three = 0x7f0b00da;

    public static final int sub_Four = 0x7f0b00db;

    public static final int web_me = 0x7f0b00e3;

    public static final int xcmn = 0x7f0b00df;

    public static final int xcdt = 0x7f0b00e0;

    public static final int xcsp = 0x7f0b00e2;

    public static final int stfx = 0x7f0b00e1;

    public static final int xinshou = 0x7f0b00dc;

    public static final int shiyong = 0x7f0b00dd;

    public static final int falv = 0x7f0b00de;

    public static final int info_liner1 = 0x7f0b001b;

    public static final int info_liner2 = 0x7f0b001e;

    public static final int txt_loc = 0x7f0b001d;

    public static final int info_liner4 = 0x7f0b0021;

    public static final int info_liner3 = 0x7f0b0024;

    public static final int ver = 0x7f0b00fe;

    public static final int info_liner5 = 0x7f0b0027;

    public static final int info_pwd_txt = 0x7f0b0028;

    public static final int customlinear = 0x7f0b007e;

    public static final int orthertv1 = 0x7f0b007d;

    public static final int edit_newname = 0x7f0b007f;

    public static final int customviewlayLink = 0x7f0b0080;

    public static final int customviewlayMessage = 0x7f0b007c;

    public static final int customviewtvTitle = 0x7f0b007b;

    public static final int customviewlayTitle = 0x7f0b007a;

    public static final int choose_ok = 0x7f0b0081;

    public static final int listView1 = 0x7f0b0076;

    public static final int dialog_loading_img = 0x7f0b0083;

    public static final int dialog_txt = 0x7f0b0084;

    public static final int exam_img1 = 0x7f0b0086;

    public static final int exam_img2 = 0x7f0b0089;

    public static final int exam_img3 = 0x7f0b008c;

    public static final int exam_img4 = 0x7f0b008f;

    public static final int exam_img5 = 0x7f0b0092;

    public static final int exam_txt3 = 0x7f0b008d;

    public static final int exam_txt4 = 0x7f0b0090;

    public static final int exam_txt5 = 0x7f0b0093;

    public static final int group_textView = 0x7f0b0096;

    public static final int id_img6 = 0x7f0b00a1;

    public static final int left_right6 = 0x7f0b00a2;

    public static final int progressBar1 = 0x7f0b0095;

    public static final int id_img1 = 0x7f0b0099;

    public static final int left_right1 = 0x7f0b009a;

    public static final int image = 0x7f0b00aa;

    public static final int id_img5 = 0x7f0b00a7;

    public static final int left_right5 = 0x7f0b00a8;

    public static final int id_img2 = 0x7f0b009d;

    public static final int left_right2 = 0x7f0b009e;

    public static final int id_img4 = 0x7f0b00a4;

    public static final int left_right4 = 0x7f0b00a5;

    public static final int footer_layout = 0x7f0b0094;

    public static final int gridView_item = 0x7f0b00ff;

    public static final int huoche = 0x7f0b00d1;

    public static final int huoche_img = 0x7f0b00d2;

    public static final int keche = 0x7f0b00d3;

    public static final int keche_img = 0x7f0b00d4;

    public static final int xiaoche = 0x7f0b00cf;

    public static final int xiaoche_img = 0x7f0b00d0;

    public static final int motuoche = 0x7f0b00d5;

    public static final int motuoche_img = 0x7f0b00d6;

    public static final int baomin = 0x7f0b00d7;

    public static final int question = 0x7f0b00e5;

    public static final int picture = 0x7f0b00e6;

    public static final int question_result = 0x7f0b00f4;

    public static final int answerone_layout = 0x7f0b00e8;

    public static final int answerone_image = 0x7f0b00e9;

    public static final int answerone = 0x7f0b00ea;

    public static final int answertwo_layout = 0x7f0b00eb;

    public static final int answertwo_image = 0x7f0b00ec;

    public static final int answertwo = 0x7f0b00ed;

    public static final int answerthree_layout = 0x7f0b00ee;

    public static final int answerthree_image = 0x7f0b00ef;

    public static final int answerthree = 0x7f0b00f0;

    public static final int answerfour_layout = 0x7f0b00f1;

    public static final int answerfour_image = 0x7f0b00f2;

    public static final int answerfour = 0x7f0b00f3;

    public static final int anwser = 0x7f0b00f5;

    public static final int best_explain = 0x7f0b00f6;

    public static final int question_explain = 0x7f0b00f7;

    public static final int ratingbar_Small = 0x7f0b00f9;

    public static final int ratingbar_layout = 0x7f0b00f8;

    public static final int schoolName = 0x7f0b00fb;

    public static final int schoolloc = 0x7f0b00fc;

    public static final int schoolAddress = 0x7f0b00fd;

    public static final int web_xueyuan = 0x7f0b010d;

    public static final int log_sch = 0x7f0b0100;

    public static final int liner_jx = 0x7f0b0102;

    public static final int jx_fram1 = 0x7f0b0103;

    public static final int jx_loc = 0x7f0b0104;

    public static final int jx_loc_img = 0x7f0b0105;

    public static final int jx_fram2 = 0x7f0b0106;

    public static final int jx_fram3 = 0x7f0b0108;

    public static final int jx_fram4 = 0x7f0b010a;

    public static final int kb_img = 0x7f0b0107;

    public static final int jg_img = 0x7f0b010b;

    public static final int list = 0x7f0b0101;

    public static final int jx_list = 0x7f0b010c;

    public static final int toast_layout = 0x7f0b010e;

    public static final int txt_Title = 0x7f0b010f;

    public static final int txt_context = 0x7f0b0110;

    public static final int km3_text = 0x7f0b00b8;

    public static final int km2_text = 0x7f0b00b7;

    public static final int schoolN = 0x7f0b00c1;

    public static final int mlks_liner1 = 0x7f0b00bb;

    public static final int mlks_liner2 = 0x7f0b00bc;

    public static final int mlks_liner3 = 0x7f0b00bd;

    public static final int mlks_liner4 = 0x7f0b00be;

    public static final int mlks_liner5 = 0x7f0b00c0;

    public static final int id_timer = 0x7f0b00bf;

    public static final int exam_txt1 = 0x7f0b0087;

    public static final int test_pre = 0x7f0b0085;

    public static final int test_next = 0x7f0b0088;

    public static final int test_count = 0x7f0b008b;

    public static final int test_adderror = 0x7f0b0091;

    public static final int test_learnmode = 0x7f0b008e;

    public static final int bottom_exam_img = 0x7f0b006e;

    public static final int bottom_exam_txt = 0x7f0b006f;

    public static final int bottom_school_img = 0x7f0b0071;

    public static final int bottom_school_txt = 0x7f0b0072;

    public static final int bottom_tool_img = 0x7f0b0074;

    public static final int bottom_tool_txt = 0x7f0b0075;

    public static final int child_liner = 0x7f0b0078;

    public static final int child_textView = 0x7f0b0079;

    public static final int listView2 = 0x7f0b0077;

    public static final int text2 = 0x7f0b0070;

    public static final int text3 = 0x7f0b0073;

    public static final int text1 = 0x7f0b006d;

    public static final int info_bkdq_txt = 0x7f0b001c;

    public static final int info_sjh_txt = 0x7f0b0022;

    public static final int info_xm_txt = 0x7f0b0025;

    public static final int txt_school = 0x7f0b0020;

    public static final int info_jx_txt = 0x7f0b001f;

    public static final int wanc = 0x7f0b001a;

    public static final int ks_agin = 0x7f0b0017;

    public static final int ks_delete = 0x7f0b0018;

    public static final int title_tv = 0x7f0b003a;

    public static final int back_about = 0x7f0b0000;

    public static final int introduce = 0x7f0b0054;

    public static final int set = 0x7f0b00c2;

    public static final int back_ques = 0x7f0b0046;

    public static final int ct = 0x7f0b0044;

    public static final int back_selectcity = 0x7f0b0048;

    public static final int back_sub = 0x7f0b0055;

    public static final int back_km3 = 0x7f0b0058;

    public static final int list_km3 = 0x7f0b0059;

    public static final int back_km3_mj = 0x7f0b005a;

    public static final int list_km3_mj = 0x7f0b005b;

    public static final int list_km2 = 0x7f0b005d;

    public static final int back_km2 = 0x7f0b005c;

    public static final int back_xsjk = 0x7f0b005f;

    public static final int xsjk_title = 0x7f0b0060;

    public static final int xsjk_list = 0x7f0b0061;

    public static final int back_zjlx = 0x7f0b0062;

    public static final int zjlx_title = 0x7f0b0063;

    public static final int list_sxlx = 0x7f0b0064;

    public static final int back_zxlx = 0x7f0b0065;

    public static final int title_zxlx = 0x7f0b0066;

    public static final int list_zxlx1 = 0x7f0b0068;

    public static final int list_zxlx2 = 0x7f0b0069;

    public static final int list_zxlx3 = 0x7f0b006a;

    public static final int list_zxlx4 = 0x7f0b006b;

    public static final int list_zxlx5 = 0x7f0b006c;

    public static final int zxlx_scroll = 0x7f0b0067;

    public static final int viewpager = 0x7f0b00c3;

    public static final int bmxz_list = 0x7f0b0005;

    public static final int zijx_txt1 = 0x7f0b00ac;

    public static final int zijx_txt2 = 0x7f0b00ad;

    public static final int zijx_txt4 = 0x7f0b00ae;

    public static final int zijx_txt3 = 0x7f0b00af;

    public static final int rel_sujecter = 0x7f0b009c;

    public static final int location = 0x7f0b009b;

    public static final int school = 0x7f0b009f;

    public static final int information = 0x7f0b00a0;

    public static final int setting = 0x7f0b00a9;

    public static final int rel_about = 0x7f0b00a6;

    public static final int rel_sujectsi = 0x7f0b00a3;

    public static final int viewGroup = 0x7f0b00c4;

    public static final int map = 0x7f0b00ba;

    public static final int back_map = 0x7f0b00b9;

    public static final int bmxz_txt = 0x7f0b00ab;

    public static final int question_page = 0x7f0b00e4;

    public static final int jx_gz = 0x7f0b00b3;

    public static final int back_info = 0x7f0b0019;

    public static final int address = 0x7f0b00b5;

    public static final int jx_phong = 0x7f0b00b6;

    public static final int ac_webview_webView = 0x7f0b005e;

    public static final int back_bmxz = 0x7f0b0004;

    public static final int back_examRecord = 0x7f0b0012;

    public static final int banben = 0x7f0b0003;

    public static final int best_explain1 = 0x7f0b00fa;

    public static final int choose_back = 0x7f0b0006;

    public static final int choose_no = 0x7f0b0082;

    public static final int exam_txt2 = 0x7f0b008a;

    public static final int img_map = 0x7f0b0097;

    public static final int jx_money = 0x7f0b00b4;

    public static final int jx_name = 0x7f0b00b1;

    public static final int ratingBar1 = 0x7f0b00b2;

    public static final int rel_sujectyi = 0x7f0b0098;

    public static final int rq_img = 0x7f0b0109;

    public static final int schoolimg = 0x7f0b00b0;

    public static final int sub_web = 0x7f0b0057;

    public static final int video1 = 0x7f0b00e7;

    public static final int web = 0x7f0b0002;

    public static final int zjlx = 0x7f0b003f;

  }

  /**
   * Contains the layout resources
   */
  public static final class layout {

    public static final int activity_one = 0x7f03000d;

    public static final int below_layout = 0x7f030019;

    public static final int activity_two = 0x7f030014;

    public static final int activity_three = 0x7f030012;

    public static final int qlj_tab_index = 0x7f030030;

    public static final int qlj_tab_monitor = 0x7f030031;

    public static final int qlj_tab_more = 0x7f030032;

    public static final int two_fragment = 0x7f03003a;

    public static final int activity_mychool = 0x7f03000b;

    public static final int testdo_gridview_item_layout = 0x7f030038;

    public static final int question_page_layout = 0x7f030035;

    public static final int qlj_tab_solution = 0x7f030034;

    public static final int menu_onefragment = 0x7f03002c;

    public static final int schoollist = 0x7f030036;

    public static final int group_item_layout = 0x7f030021;

    public static final int child_item_layout = 0x7f03001b;

    public static final int three_fragemnt_layout = 0x7f030039;

    public static final int activity_three_mj = 0x7f030013;

    public static final int activity_about = 0x7f030000;

    public static final int activity_selectcity = 0x7f03000f;

    public static final int activity_zjlx = 0x7f030017;

    public static final int activity_sub = 0x7f030011;

    public static final int left_menu = 0x7f030022;

    public static final int qlj_tab_expert_online = 0x7f03002f;

    public static final int activity_login = 0x7f030008;

    public static final int activity_zxlx = 0x7f030018;

    public static final int line = 0x7f030023;

    public static final int activity_new_main = 0x7f03000c;

    public static final int qlj_tab_query = 0x7f030033;

    public static final int line_bmxz = 0x7f030024;

    public static final int activity_bmxz = 0x7f030001;

    public static final int one_fragment_layout = 0x7f03002e;

    public static final int maplocation_activity = 0x7f03002b;

    public static final int line_jx1 = 0x7f030027;

    public static final int activity_information = 0x7f030006;

    public static final int line_zjlx = 0x7f03002a;

    public static final int exam_below_layout = 0x7f03001f;

    public static final int splash = 0x7f030037;

    public static final int footer_layout = 0x7f030020;

    public static final int line_jx = 0x7f030026;

    public static final int activity_xsjk = 0x7f030016;

    public static final int bottom_layout = 0x7f03001a;

    public static final int line_comp = 0x7f030025;

    public static final int activity_questionnumber = 0x7f03000e;

    public static final int activity_chooseschool = 0x7f030002;

    public static final int activity_examrecord = 0x7f030005;

    public static final int line_km2 = 0x7f030028;

    public static final int activity_examdetail = 0x7f030004;

    public static final int activity_examcomplete = 0x7f030003;

    public static final int activity_webview = 0x7f030015;

    public static final int activity_main = 0x7f030009;

    public static final int line_km3 = 0x7f030029;

    public static final int activity_setting = 0x7f030010;

    public static final int activity_introduction = 0x7f030007;

    public static final int dialog_delete = 0x7f03001c;

    public static final int activity_mlksexamdetail = 0x7f03000a;

    public static final int dialog_loading = 0x7f03001d;

    public static final int mlksexam_below_layout = 0x7f03002d;

    public static final int dialog_prompt = 0x7f03001e;

    public static final int userdefinedtoast = 0x7f03003b;

  }

  /**
   * Contains the menu resources
   */
  public static final class menu {

    public static final int main = 0x7f0a0000;

  }

  /**
   * Contains the raw resources
   */
  public static final class raw {

    public static final int db_weather = 0x7f050000;

    public static final int default_db_base = 0x7f050001;

    public static final int dh1 = 0x7f050002;

    public static final int dh2 = 0x7f050003;

    public static final int dh3 = 0x7f050004;

    public static final int dh3_3_1_3 = 0x7f050005;

    public static final int dh3_3_1_7 = 0x7f050006;

    public static final int dh3_3_1_8 = 0x7f050007;

    public static final int dh3_3_2_16 = 0x7f050008;

    public static final int dh3_3_2_4 = 0x7f050009;

    public static final int dh3_4_1_11 = 0x7f05000a;

    public static final int dh3_4_1_13 = 0x7f05000b;

    public static final int dh3_4_1_14 = 0x7f05000c;

    public static final int dh3_4_1_4 = 0x7f05000d;

    public static final int dh3_4_1_8 = 0x7f05000e;

    public static final int dh3_4_1_9 = 0x7f05000f;

    public static final int dh3_4_2_11 = 0x7f050010;

    public static final int dh4 = 0x7f050011;

    public static final int dh4_1_2_5 = 0x7f050012;

    public static final int dh4_1_2_8 = 0x7f050013;

    public static final int dh4_2_2_2 = 0x7f050014;

    public static final int dh5 = 0x7f050015;

    public static final int dh6 = 0x7f050016;

    public static final int dh7 = 0x7f050017;

    public static final int dh8 = 0x7f050018;

  }

  /**
   * Contains the vaules resources
   */
  public static final class string {

    public static final int app_name = 0x7f080000;

    public static final int lastReleaseDate = 0x7f080001;

    public static final int action_settings = 0x7f080002;

    public static final int abboutus = 0x7f080003;

    public static final int hotline = 0x7f080004;

    public static final int versionname = 0x7f080005;

    public static final int needtoknow = 0x7f080006;

    public static final int pleasechooseschool = 0x7f080007;

    public static final int pleaseinputschoolename = 0x7f080008;

    public static final int search = 0x7f080009;

    public static final int examresult = 0x7f08000a;

    public static final int myscore = 0x7f08000b;

    public static final int autoLoc = 0x7f08000c;

    public static final int mansSelectCity = 0x7f08000d;

    public static final int selectedCity = 0x7f08000e;

    public static final int selectarea = 0x7f08000f;

    public static final int nextstep = 0x7f080010;

    public static final int gpslocarea = 0x7f080011;

    public static final int nearcoach = 0x7f080012;

    public static final int noNetwork = 0x7f080013;

    public static final int kmyprompt = 0x7f080015;

    public static final int kmsprompt = 0x7f080016;

    public static final int about = 0x7f080017;

    public static final int Prompt = 0x7f080018;

    public static final int websiteurl = 0x7f080014;

  }

  /**
   * Contains the style resources
   */
  public static final class style {

    public static final int AppBaseTheme = 0x7f090000;

    public static final int AppTheme = 0x7f090001;

    public static final int maintabt = 0x7f090002;

    public static final int LoadingDialog = 0x7f090003;

    public static final int dialog = 0x7f090004;

    public static final int CustomCheckboxTheme = 0x7f090005;

    public static final int ThemeActivity = 0x7f090006;

    public static final int AnimationActivity = 0x7f090007;

    public static final int Theme_CustomDialog = 0x7f090008;

  }

  /**
   * Contains the styleable resources
   */
  public static final class styleable {

    public static final int[] SlidingMenu = {0x7f010000};

    public static final int SlidingMenu_rightPadding = 0;

    public static final int[] CountDownView = {0x7f010003};

    public static final int CountDownView_mills = 0;

    public static final int[] myViewDefinedAttr = {0x7f010001, 0x7f010002};

    public static final int myViewDefinedAttr_attrimage = 0;

    public static final int myViewDefinedAttr_attrtext = 1;

  };
}
