package com.valrorel.mxy;

public final class R {
    private R() {
    }

    public static final class array {
        public static int color_array_ime_voice_selection_page_background = 0x7f030002;
        public static int color_array_voice_card_name_bg = 0x7f030003;
        public static int color_array_voice_transform_action_panel_bg = 0x7f030004;
        public static int color_array_voice_transform_detail_popup_bg = 0x7f030005;
        public static int color_array_voice_transform_detail_popup_btn_bg = 0x7f030006;
        public static int colors_array_login_pop = 0x7f030007;
        public static int colors_array_polish_bt = 0x7f030008;
        public static int colors_array_vip_finish_guide_goods_bg_selected = 0x7f030009;
        public static int colors_array_vip_goods_bg_selected = 0x7f03000a;
        public static int colors_array_vip_goods_recommend_word = 0x7f03000b;

        private array() {
        }
    }

    public static final class attr {
        public static int animationDuration = 0x7f04003e;
        public static int blur_border_color = 0x7f0400a4;
        public static int blur_border_width = 0x7f0400a5;
        public static int blur_corner_radius = 0x7f0400a6;
        public static int blur_corner_radius_bottom_left = 0x7f0400a7;
        public static int blur_corner_radius_bottom_right = 0x7f0400a8;
        public static int blur_corner_radius_top_left = 0x7f0400a9;
        public static int blur_corner_radius_top_right = 0x7f0400aa;
        public static int blur_down_sample = 0x7f0400ab;
        public static int blur_mode = 0x7f0400ac;
        public static int blur_overlay_color = 0x7f0400ad;
        public static int blur_radius = 0x7f0400ae;
        public static int bottom_width = 0x7f0400c7;
        public static int civ_border_color = 0x7f0401bc;
        public static int civ_border_overlay = 0x7f0401bd;
        public static int civ_border_width = 0x7f0401be;
        public static int civ_fill_color = 0x7f0401c0;
        public static int gv_currentValue = 0x7f04032a;
        public static int gv_gradationGap = 0x7f04032b;
        public static int gv_gradationNumberGap = 0x7f04032c;
        public static int gv_gradationUnit = 0x7f04032d;
        public static int gv_indicatorLineLen = 0x7f04032e;
        public static int gv_longGradationLen = 0x7f04032f;
        public static int gv_longLineWidth = 0x7f040330;
        public static int gv_maxValue = 0x7f040331;
        public static int gv_minValue = 0x7f040332;
        public static int gv_numberPerCount = 0x7f040333;
        public static int gv_shortGradationLen = 0x7f040334;
        public static int gv_shortLineWidth = 0x7f040335;
        public static int helper = 0x7f04033a;
        public static int mxyAmplitudeRatio = 0x7f04050f;
        public static int mxyBehindWaveColor = 0x7f040510;
        public static int mxyCustomShapeDrawable = 0x7f040511;
        public static int mxyCustomShapeMaskDrawable = 0x7f040512;
        public static int mxyFrontWaveColor = 0x7f040513;
        public static int mxyShowWave = 0x7f040514;
        public static int mxyWaveLengthRatio = 0x7f040515;
        public static int mxyWaveShape = 0x7f040516;
        public static int mxyWaveShiftRatio = 0x7f040517;
        public static int mxyWaveWaterLevel = 0x7f040518;
        public static int mxy_home_bg = 0x7f040519;
        public static int mxy_home_experience_mxy_keyboard_icon = 0x7f04051a;
        public static int mxy_home_mode_select_icon = 0x7f04051b;
        public static int shape_color = 0x7f0406b1;
        public static int tipsTextColor = 0x7f040870;
        public static int tipsTextSize = 0x7f040871;
        public static int wheel_atmosphericEnabled = 0x7f0408fc;
        public static int wheel_curtainColor = 0x7f0408fd;
        public static int wheel_curtainCorner = 0x7f0408fe;
        public static int wheel_curtainEnabled = 0x7f0408ff;
        public static int wheel_curtainRadius = 0x7f040900;
        public static int wheel_curvedEnabled = 0x7f040901;
        public static int wheel_curvedIndicatorSpace = 0x7f040902;
        public static int wheel_curvedMaxAngle = 0x7f040903;
        public static int wheel_cyclicEnabled = 0x7f040904;
        public static int wheel_dateMode = 0x7f040905;
        public static int wheel_dayLabel = 0x7f040906;
        public static int wheel_indicatorColor = 0x7f04090a;
        public static int wheel_indicatorEnabled = 0x7f04090b;
        public static int wheel_indicatorSize = 0x7f04090c;
        public static int wheel_itemSpace = 0x7f04090e;
        public static int wheel_itemTextAlign = 0x7f04090f;
        public static int wheel_itemTextBoldSelected = 0x7f040910;
        public static int wheel_itemTextColor = 0x7f040911;
        public static int wheel_itemTextColorSelected = 0x7f040912;
        public static int wheel_itemTextSize = 0x7f040913;
        public static int wheel_itemTextSizeSelected = 0x7f040914;
        public static int wheel_maxWidthText = 0x7f040917;
        public static int wheel_monthLabel = 0x7f04091a;
        public static int wheel_sameWidthEnabled = 0x7f04091b;
        public static int wheel_visibleItemCount = 0x7f040921;
        public static int wheel_yearLabel = 0x7f040922;
        public static int zjun_bgColor = 0x7f040930;
        public static int zjun_gradationColor = 0x7f040931;
        public static int zjun_gradationColor_before = 0x7f040932;
        public static int zjun_indicatorLineColor = 0x7f040933;
        public static int zjun_indicatorLineWidth = 0x7f040934;
        public static int zjun_textColor = 0x7f040935;
        public static int zjun_textColor_before = 0x7f040936;
        public static int zjun_textSize = 0x7f040937;
        public static int zjun_textSize_selected = 0x7f040938;

        private attr() {
        }
    }

    public static final class color {
        public static int auditionBtn = 0x7f060025;
        public static int bg_white_borderd8d8ed_r8 = 0x7f06002d;
        public static int black = 0x7f06002e;
        public static int black20 = 0x7f06002f;
        public static int black40 = 0x7f060030;
        public static int black60 = 0x7f060031;
        public static int black70 = 0x7f060032;
        public static int black80 = 0x7f060033;
        public static int bottom_title_active = 0x7f060035;
        public static int bottom_title_inactive = 0x7f060036;
        public static int cancelBtn = 0x7f060041;
        /** 背景色 */
        public static int colorBack = 0x7f06005c;
        public static int colorOnPrimary = 0x7f06005d;
        public static int colorOnPrimaryContainer = 0x7f06005e;
        public static int colorOnSecondary = 0x7f06005f;
        public static int colorPrimary = 0x7f060060;
        public static int colorPrimaryBtn = 0x7f060061;
        public static int colorPrimaryContainer = 0x7f060062;
        public static int colorPrimaryGreen = 0x7f060064;
        public static int colorPrimaryInverse = 0x7f060065;
        public static int colorPrimaryLight = 0x7f060066;
        public static int colorPrimaryVariant = 0x7f060067;
        public static int colorSecondary = 0x7f060068;
        public static int colorSecondaryContainer = 0x7f060069;
        public static int colorSecondaryVariant = 0x7f06006a;
        public static int color_0000ff = 0x7f06006b;
        public static int color_00cbff = 0x7f06006c;
        public static int color_00cda1 = 0x7f06006d;
        public static int color_080808 = 0x7f06006e;
        public static int color_0d0d0d = 0x7f06006f;
        public static int color_0f0e0c = 0x7f060070;
        public static int color_111 = 0x7f060071;
        public static int color_111111 = 0x7f060072;
        public static int color_1a1a1a = 0x7f060073;
        public static int color_222222 = 0x7f060074;
        public static int color_252525 = 0x7f060075;
        public static int color_26_black = 0x7f060076;
        public static int color_28 = 0x7f060077;
        public static int color_3314 = 0x7f060078;
        public static int color_333 = 0x7f060079;
        public static int color_333333 = 0x7f06007a;
        public static int color_388ded = 0x7f06007b;
        public static int color_3bb74c = 0x7f06007c;
        public static int color_3d3d3d = 0x7f06007d;
        public static int color_3f434e = 0x7f06007e;
        public static int color_444 = 0x7f06007f;
        public static int color_454545 = 0x7f060080;
        public static int color_555 = 0x7f060081;
        public static int color_563a00 = 0x7f060082;
        public static int color_5f6ec7 = 0x7f060083;
        public static int color_61 = 0x7f060084;
        public static int color_666 = 0x7f060085;
        public static int color_666666 = 0x7f060086;
        public static int color_6b443b = 0x7f060087;
        public static int color_706864 = 0x7f060088;
        public static int color_7483dc = 0x7f060089;
        public static int color_757575 = 0x7f06008a;
        public static int color_777 = 0x7f06008b;
        public static int color_7b46f2 = 0x7f06008c;
        public static int color_7d6ff6 = 0x7f06008d;
        public static int color_808080 = 0x7f06008e;
        public static int color_888 = 0x7f06008f;
        public static int color_969696 = 0x7f060090;
        public static int color_990 = 0x7f060091;
        public static int color_999 = 0x7f060092;
        public static int color_999999 = 0x7f060093;
        public static int color_9a9da9 = 0x7f060094;
        public static int color_D7D7D7 = 0x7f060095;
        public static int color_FF7F00 = 0x7f060096;
        public static int color_FFC000 = 0x7f060097;
        public static int color_aa = 0x7f060098;
        public static int color_aaaaaa = 0x7f060099;
        public static int color_abb4e8 = 0x7f06009a;
        public static int color_adadad = 0x7f06009b;
        public static int color_alipay = 0x7f06009c;
        public static int color_b1b0b8 = 0x7f06009d;
        public static int color_b4b0b0 = 0x7f06009e;
        public static int color_b7b7b7 = 0x7f06009f;
        public static int color_bb = 0x7f0600a0;
        public static int color_bbb = 0x7f0600a1;
        public static int color_bdc4ec = 0x7f0600a2;
        public static int color_boy = 0x7f0600a4;
        public static int color_c1 = 0x7f0600a5;
        public static int color_c276 = 0x7f0600a6;
        public static int color_c2c9f1 = 0x7f0600a7;
        public static int color_c58f1e = 0x7f0600a8;
        public static int color_c8 = 0x7f0600a9;
        public static int color_c8c9cc = 0x7f0600aa;
        public static int color_cbcddc = 0x7f0600ab;
        public static int color_ccc = 0x7f0600ac;
        public static int color_ccfff = 0x7f0600ad;
        public static int color_d0aba4 = 0x7f0600ae;
        public static int color_d0d6f5 = 0x7f0600af;
        public static int color_d2 = 0x7f0600b0;
        public static int color_d3 = 0x7f0600b1;
        public static int color_d3d3d3 = 0x7f0600b2;
        public static int color_d4 = 0x7f0600b3;
        public static int color_d7d4ea = 0x7f0600b4;
        public static int color_d8 = 0x7f0600b5;
        public static int color_d8d8ed = 0x7f0600b6;
        public static int color_dd = 0x7f0600b7;
        public static int color_dec6ca = 0x7f0600b8;
        public static int color_dfdafa = 0x7f0600b9;
        public static int color_e15064 = 0x7f0600ba;
        public static int color_e1e5f9 = 0x7f0600bb;
        public static int color_e3e5f9 = 0x7f0600bc;
        public static int color_e7e7e7 = 0x7f0600bd;
        public static int color_e7f5fa = 0x7f0600be;
        public static int color_e8e8e8 = 0x7f0600bf;
        public static int color_e8f7fb = 0x7f0600c0;
        public static int color_eaeaea = 0x7f0600c1;
        public static int color_ebeefc = 0x7f0600c2;
        public static int color_ebeefe = 0x7f0600c3;
        public static int color_eceefa = 0x7f0600c4;
        public static int color_eee = 0x7f0600c5;
        public static int color_ef7327 = 0x7f0600c6;
        public static int color_eff1fc = 0x7f0600c7;
        public static int color_f1 = 0x7f0600c8;
        public static int color_f1f2f4 = 0x7f0600c9;
        public static int color_f1f3fd = 0x7f0600ca;
        public static int color_f2_ff = 0x7f0600cb;
        public static int color_f3 = 0x7f0600cc;
        public static int color_f3592b = 0x7f0600cd;
        public static int color_f3d2cc = 0x7f0600ce;
        public static int color_f3f3f3 = 0x7f0600cf;
        public static int color_f4e6e4 = 0x7f0600d0;
        public static int color_f4eefd = 0x7f0600d1;
        public static int color_f5 = 0x7f0600d2;
        public static int color_f56464 = 0x7f0600d3;
        public static int color_f5f5f5 = 0x7f0600d4;
        public static int color_f5f5fc = 0x7f0600d5;
        public static int color_f6c1c1 = 0x7f0600d6;
        public static int color_f769a7 = 0x7f0600d7;
        public static int color_f8 = 0x7f0600d8;
        public static int color_f85e3f = 0x7f0600d9;
        public static int color_f86276 = 0x7f0600da;
        public static int color_f86862 = 0x7f0600db;
        public static int color_f93f58 = 0x7f0600dc;
        public static int color_fa = 0x7f0600dd;
        public static int color_fa5050 = 0x7f0600de;
        public static int color_fabac3 = 0x7f0600df;
        public static int color_fae1e1 = 0x7f0600e0;
        public static int color_fbeaf7 = 0x7f0600e1;
        public static int color_fc9caa = 0x7f0600e2;
        public static int color_fd7d64 = 0x7f0600e3;
        public static int color_fde131 = 0x7f0600e4;
        public static int color_fdf0ed = 0x7f0600e5;
        public static int color_fe = 0x7f0600e6;
        public static int color_fee131 = 0x7f0600e7;
        public static int color_fef2ee = 0x7f0600e8;
        public static int color_fef3f1 = 0x7f0600e9;
        public static int color_fefefe = 0x7f0600ea;
        public static int color_ff3e3e = 0x7f0600eb;
        public static int color_ff3f3f = 0x7f0600ec;
        public static int color_ff5050 = 0x7f0600ed;
        public static int color_ff6648 = 0x7f0600ee;
        public static int color_ff666666 = 0x7f0600ef;
        public static int color_ff6e3e = 0x7f0600f0;
        public static int color_ff7171 = 0x7f0600f1;
        public static int color_ff844e = 0x7f0600f2;
        public static int color_ff9e4d = 0x7f0600f3;
        public static int color_ffa44c = 0x7f0600f4;
        public static int color_ffbbae = 0x7f0600f5;
        public static int color_ffc3cc = 0x7f0600f6;
        public static int color_ffc4cc = 0x7f0600f7;
        public static int color_ffccf5ff = 0x7f0600f8;
        public static int color_ffe0e6 = 0x7f0600f9;
        public static int color_ffe1e4 = 0x7f0600fa;
        public static int color_ffe7e0 = 0x7f0600fb;
        public static int color_ffe8eb = 0x7f0600fc;
        public static int color_ffe9e0 = 0x7f0600fd;
        public static int color_ffecef = 0x7f0600fe;
        public static int color_ffedef = 0x7f0600ff;
        public static int color_ffeeee = 0x7f060100;
        public static int color_ffefef = 0x7f060101;
        public static int color_fff0ec = 0x7f060102;
        public static int color_fff0f0 = 0x7f060103;
        public static int color_fff1f1 = 0x7f060104;
        public static int color_fff5ec = 0x7f060105;
        public static int color_fff5ed = 0x7f060106;
        public static int color_girl = 0x7f060107;
        /** 绿色 3bb74c */
        public static int color_green_3bb74c = 0x7f060108;
        public static int color_half_black = 0x7f060109;
        public static int color_line_ee = 0x7f06010a;
        public static int color_pink_f769a7 = 0x7f06010b;
        public static int color_transparent = 0x7f06010c;
        public static int color_wechat = 0x7f06010d;
        public static int color_yellow_ffbc1c = 0x7f06010e;
        public static int common_red = 0x7f060157;
        public static int divider_line = 0x7f06019d;
        public static int divider_line_gray = 0x7f06019e;
        public static int grey_unable = 0x7f0601ad;
        public static int home_choose_mode_text_color = 0x7f0601b0;
        public static int home_switch_mode_pop_text_color = 0x7f0601b1;
        public static int home_tag_tone_text_color = 0x7f0601b2;
        public static int ic_launcher_background = 0x7f0601b3;
        public static int image_color_accent = 0x7f0601b4;
        public static int image_color_black = 0x7f0601b5;
        public static int image_color_blue = 0x7f0601b6;
        public static int image_color_cyan = 0x7f0601b7;
        public static int image_color_primary = 0x7f0601b8;
        public static int image_color_red = 0x7f0601b9;
        public static int image_color_white = 0x7f0601ba;
        public static int image_color_yellow = 0x7f0601bb;
        public static int ime_skin_color_00 = 0x7f0601bc;
        public static int ime_skin_color_00_Alpha_03 = 0x7f0601bd;
        public static int ime_skin_color_00_Alpha_15 = 0x7f0601be;
        public static int ime_skin_color_00_Alpha_25 = 0x7f0601bf;
        public static int ime_skin_color_01 = 0x7f0601c0;
        public static int ime_skin_color_09 = 0x7f0601c1;
        public static int ime_skin_color_10 = 0x7f0601c2;
        public static int ime_skin_color_11 = 0x7f0601c3;
        public static int ime_skin_color_12 = 0x7f0601c4;
        public static int ime_skin_color_13 = 0x7f0601c5;
        public static int ime_skin_color_14 = 0x7f0601c6;
        public static int ime_skin_color_15 = 0x7f0601c7;
        public static int ime_skin_color_16 = 0x7f0601c8;
        public static int ime_skin_color_btn_blue_bg = 0x7f0601c9;
        public static int ime_skin_color_btn_blue_border = 0x7f0601ca;
        public static int ime_skin_color_btn_blue_press = 0x7f0601cb;
        public static int ime_skin_color_btn_blue_shadow = 0x7f0601cc;
        public static int ime_skin_color_btn_grey_bg = 0x7f0601cd;
        public static int ime_skin_color_btn_grey_border = 0x7f0601ce;
        public static int ime_skin_color_btn_grey_press = 0x7f0601cf;
        public static int ime_skin_color_btn_grey_shadow = 0x7f0601d0;
        public static int ime_skin_color_btn_white_bg = 0x7f0601d1;
        public static int ime_skin_color_btn_white_border = 0x7f0601d2;
        public static int ime_skin_color_btn_white_press = 0x7f0601d3;
        public static int ime_skin_color_btn_white_shadow = 0x7f0601d4;
        public static int ime_skin_color_btn_white_text = 0x7f0601d5;
        public static int ime_skin_input_mode_text_color = 0x7f0601d6;
        public static int ime_skin_key_blue_border_color = 0x7f0601d7;
        public static int ime_skin_key_blue_color = 0x7f0601d8;
        public static int ime_skin_key_blue_pressed_mask_color = 0x7f0601d9;
        public static int ime_skin_key_blue_shadow_color = 0x7f0601da;
        public static int ime_skin_key_grey_border_color = 0x7f0601db;
        public static int ime_skin_key_grey_color = 0x7f0601dc;
        public static int ime_skin_key_grey_pressed_mask_color = 0x7f0601dd;
        public static int ime_skin_key_grey_shadow_color = 0x7f0601de;
        public static int ime_skin_key_text_color = 0x7f0601df;
        public static int ime_skin_key_white_border_color = 0x7f0601e0;
        public static int ime_skin_key_white_color = 0x7f0601e1;
        public static int ime_skin_key_white_pressed_mask_color = 0x7f0601e2;
        public static int ime_skin_key_white_shadow_color = 0x7f0601e3;
        public static int ime_skin_menu_bg_color = 0x7f0601e4;
        public static int ime_voice_record_body_background = 0x7f0601e5;
        public static int main_home_tab_text_color = 0x7f060384;
        public static int mxy_background_color = 0x7f06059e;
        public static int mxy_color_blue = 0x7f06059f;
        public static int mxy_common_blue_color = 0x7f0605a0;
        public static int mxy_skin_color_1 = 0x7f0605a1;
        public static int mxy_skin_color_2 = 0x7f0605a2;
        public static int mxy_skin_color_2_40 = 0x7f0605a3;
        public static int mxy_skin_color_3 = 0x7f0605a4;
        public static int mxy_skin_color_4 = 0x7f0605a5;
        public static int mxy_skin_color_4_40 = 0x7f0605a6;
        public static int mxy_skin_color_chat_tag_bg_love = 0x7f0605a7;
        public static int mxy_skin_color_chat_tag_bg_work = 0x7f0605a8;
        public static int mxy_skin_color_chat_tag_switch_type_bg_love = 0x7f0605a9;
        public static int mxy_skin_color_chat_tag_switch_type_bg_work = 0x7f0605aa;
        public static int popBackground = 0x7f0605b0;
        public static int popBackgroundWhite = 0x7f0605b1;
        public static int purple_200 = 0x7f0605e8;
        public static int purple_500 = 0x7f0605e9;
        public static int purple_700 = 0x7f0605ea;
        public static int selector_color_voice_category_tab = 0x7f0605f2;
        public static int selector_float_xl_type_item_color = 0x7f0605f3;
        public static int shapeGradientEndColor = 0x7f0605f4;
        public static int shapeGradientStartColor = 0x7f0605f5;
        public static int teal_200 = 0x7f0605fd;
        public static int teal_700 = 0x7f0605fe;
        public static int textAvatarName = 0x7f0605ff;
        public static int textColorCancel = 0x7f060600;
        public static int textColorHint = 0x7f060601;
        public static int textColorPrimary = 0x7f060602;
        public static int textColorSecondary = 0x7f060603;
        public static int textUnable = 0x7f060604;
        public static int textVipBtn = 0x7f060605;
        public static int textVipDark = 0x7f060606;
        public static int textVipLight = 0x7f060607;
        public static int transparent = 0x7f06060a;
        public static int white = 0x7f060627;
        public static int white10 = 0x7f060628;
        public static int white40 = 0x7f060629;
        public static int white50 = 0x7f06062a;
        public static int white70 = 0x7f06062b;
        public static int windowBackground = 0x7f06062c;

        private color() {
        }
    }

    public static final class anim {
        public static int anim_down_out = 0x7f01000c;
        public static int anim_marquee_in = 0x7f01000d;
        public static int anim_marquee_out = 0x7f01000e;
        public static int anim_up_in = 0x7f01000f;
        public static int pop_in = 0x7f010038;
        public static int pop_out = 0x7f010039;
        public static int silde_bottom_out = 0x7f01004a;
        public static int slide_bottom_in = 0x7f01004b;

        private anim() {
        }
    }


    public static final class drawable {

        public static int bg_00cbff_gradient_r30=0x7f080089;
        public static int bg_111=0x7f08008a;
        public static int bg_26=0x7f08008b;
        public static int bg_26t_dark=0x7f08008c;
        public static int bg_515155_r12=0x7f08008d;
        public static int bg_6c60fe_r20=0x7f08008e;
        public static int bg_6c60fe_r20_1=0x7f08008f;
        public static int bg_7d6ff6_r10=0x7f080090;
        public static int bg_7d6ff6_r30=0x7f080091;
        public static int bg_9t=0x7f080092;
        public static int bg_9t_dark=0x7f080093;
        public static int bg_activity_day_root_bg=0x7f080094;
        public static int bg_activity_vip_type_bg=0x7f080095;
        public static int bg_black_gradient_r12=0x7f080096;
        public static int bg_black_gradient_r21=0x7f080097;
        public static int bg_black_gradient_r27=0x7f080098;
        public static int bg_black_r4=0x7f080099;
        public static int bg_change_kb_type=0x7f08009a;
        public static int bg_change_kb_type_dark=0x7f08009b;
        public static int bg_countdowntimer=0x7f08009c;
        public static int bg_e0def2_r15=0x7f08009e;
        public static int bg_e3e3e3_r15=0x7f08009f;
        public static int bg_f4_r20=0x7f0800a1;
        public static int bg_fef1d0_r4=0x7f0800a2;
        public static int bg_finish_guide_vip_top=0x7f0800a3;
        public static int bg_gradient_chat_tag_top_bg_love=0x7f0800a4;
        public static int bg_gradient_chat_tag_top_bg_work=0x7f0800a5;
        public static int bg_gray_f3_r24=0x7f0800a6;
        public static int bg_guide_send=0x7f0800a7;
        public static int bg_ime_border=0x7f0800a8;
        public static int bg_ime_voice_record_bottom_overlay=0x7f0800a9;
        public static int bg_ime_voice_scene=0x7f0800aa;
        public static int bg_ime_voice_scene_white_overlay=0x7f0800ab;
        public static int bg_ime_voice_selection_bottom_overlay=0x7f0800ac;
        public static int bg_init_top=0x7f0800ad;
        public static int bg_init_top_tip=0x7f0800ae;
        public static int bg_kb_guide=0x7f0800af;
        public static int bg_kb_guide_2=0x7f0800b0;
        public static int bg_kb_guide_bt=0x7f0800b1;
        public static int bg_kb_guide_create=0x7f0800b2;
        public static int bg_kb_guide_end_2=0x7f0800b3;
        public static int bg_kb_guide_end_3=0x7f0800b4;
        public static int bg_kb_guide_step_1=0x7f0800b5;
        public static int bg_kb_guide_step_2=0x7f0800b6;
        public static int bg_kb_guide_step_3=0x7f0800b7;
        public static int bg_kb_guide_step_4=0x7f0800b8;
        public static int bg_kb_job=0x7f0800b9;
        public static int bg_kb_love=0x7f0800ba;
        public static int bg_mine_vip=0x7f0800bb;
        public static int bg_mine_vip_2=0x7f0800bc;
        public static int bg_new_vip=0x7f0800bd;
        public static int bg_order_window=0x7f0800be;
        public static int bg_payway_qixi=0x7f0800bf;
        public static int bg_polish_dark=0x7f0800c0;
        public static int bg_polish_light=0x7f0800c1;
        public static int bg_polish_reply_bt=0x7f0800c2;
        public static int bg_r12_7d6ff6=0x7f0800c3;
        public static int bg_r12_a445f7=0x7f0800c4;
        public static int bg_r12_ffd343=0x7f0800c5;
        public static int bg_r12_white_transparent_80=0x7f0800c6;
        public static int bg_r44_black_transparency10=0x7f0800c7;
        public static int bg_rank_love=0x7f0800c8;
        public static int bg_rank_work=0x7f0800c9;
        public static int bg_redemption=0x7f0800ca;
        public static int bg_system_message_red_dot=0x7f0800cb;
        public static int bg_tag_collect=0x7f0800cc;
        public static int bg_tag_collect_top=0x7f0800cd;
        public static int bg_text_2_voice_top=0x7f0800ce;
        public static int bg_top=0x7f0800cf;
        public static int bg_translate=0x7f0800d0;
        public static int bg_transparent_dp5=0x7f0800d1;
        public static int bg_unenable=0x7f0800d2;
        public static int bg_updata=0x7f0800d3;
        public static int bg_vip_bottom=0x7f0800d4;
        public static int bg_vip_item_desc_1=0x7f0800d5;
        public static int bg_vip_pay_btn=0x7f0800d6;
        public static int bg_vip_perpetual_pay_btn=0x7f0800d7;
        public static int bg_vip_qixi=0x7f0800d8;

        public static int bg_white10_r24 = 0x7f0800d9;
        public static int bg_white50_r24 = 0x7f0800da;
        public static int bg_white80_r12 = 0x7f0800db;
        public static int bg_white_borderd8d8ed_r8 = 0x7f0800dc;
        public static int bg_white_r12 = 0x7f0800de;
        public static int bg_white_r15 = 0x7f0800df;
        public static int bg_white_r20_top = 0x7f0800e0;
        public static int bg_white_r24 = 0x7f0800e1;
        public static int bg_white_r50 = 0x7f0800e2;
        public static int bg_white_top_r20 = 0x7f0800e3;
        public static int bt_xsyh = 0x7f0800e4;
        public static int btn_bg_finish_guide_pop = 0x7f0800e5;
        public static int def_kb = 0x7f080140;
        public static int default_boy = 0x7f080141;
        public static int default_girl = 0x7f080142;
        public static int default_head = 0x7f080143;
        public static int default_skin = 0x7f080144;
        public static int del_image_icon = 0x7f080145;
        public static int gif_guide_end = 0x7f0801a0;
        public static int gif_loading = 0x7f0801a1;
        public static int gif_loading_blue = 0x7f0801a2;
        public static int gif_loading_red = 0x7f0801a3;
        public static int gif_loading_yellow = 0x7f0801a4;
        public static int gradient_000000_to_black = 0x7f0801a7;
        public static int gradient_454545_to_6e6a93 = 0x7f0801a8;
        public static int gradient_46a6ff_to_acd7ff = 0x7f0801a9;
        public static int gradient_4faaff_to_b661ff = 0x7f0801aa;
        public static int gradient_536dff_to_a280ff = 0x7f0801ab;
        public static int gradient_b2acff_to_ffffff = 0x7f0801ac;
        public static int gradient_b867ff_to_d9afff = 0x7f0801ad;
        public static int gradient_b9f9ff_to_f0e7ff = 0x7f0801ae;
        public static int gradient_b9f9ff_to_f0e7ff_2 = 0x7f0801af;
        public static int gradient_black_0_to_100 = 0x7f0801b0;
        public static int gradient_ff9f5a_to_f44b22 = 0x7f0801b1;
        public static int gradient_ffcff9_to_fee59f = 0x7f0801b2;
        public static int gradient_ffee95_to_ffdc7d_no_stroke = 0x7f0801b3;
        public static int gradient_fff9eb_to_fff9ec = 0x7f0801b4;
        public static int gradient_ffffff40_to_ffffff0 = 0x7f0801b5;
        public static int gradient_ffffff_to_ddefff = 0x7f0801b6;
        public static int home_bg_experience_mxy_keyboard = 0x7f0801b7;
        public static int home_switch_mode_pop_love_bg = 0x7f0801b8;
        public static int home_switch_mode_pop_love_bg_normal = 0x7f0801b9;
        public static int home_switch_mode_pop_love_bg_pressed = 0x7f0801ba;
        public static int home_switch_mode_pop_work_bg = 0x7f0801bb;
        public static int home_switch_mode_pop_work_bg_normal = 0x7f0801bc;
        public static int home_switch_mode_pop_work_bg_pressed = 0x7f0801bd;
        public static int home_switch_mode_pop_work_bg_pressed_dark = 0x7f0801be;
        public static int ic_add_blue_20dp = 0x7f0801bf;
        public static int ic_add_cart_num = 0x7f0801c0;
        public static int ic_add_lightblue_circle_24dp = 0x7f0801c1;
        public static int ic_add_red_circle_24dp = 0x7f0801c2;
        public static int ic_add_white_circle_24dp = 0x7f0801c3;
        public static int ic_ai = 0x7f0801c4;
        public static int ic_arrow_down_black_14dp = 0x7f0801c6;
        public static int ic_arrow_down_black_24dp = 0x7f0801c7;
        public static int ic_arrow_green_right = 0x7f0801c8;
        public static int ic_arrow_left_white_1 = 0x7f0801c9;
        public static int ic_arrow_right_gray_14dp = 0x7f0801ca;
        public static int ic_arrow_right_gray_16dp = 0x7f0801cb;
        public static int ic_arrow_up_black_14dp = 0x7f0801cc;
        public static int ic_arrow_up_blue_16dp = 0x7f0801cd;
        public static int ic_boy = 0x7f0801d0;
        public static int ic_bubble_48 = 0x7f0801d1;
        public static int ic_bubble_53 = 0x7f0801d2;
        public static int ic_bubble_56 = 0x7f0801d3;
        public static int ic_bubble_60 = 0x7f0801d4;
        public static int ic_bubble_62 = 0x7f0801d5;
        public static int ic_bubble_68 = 0x7f0801d6;
        public static int ic_calendar = 0x7f0801d7;
        public static int ic_change_ime = 0x7f0801de;
        public static int ic_change_ime_dark = 0x7f0801df;
        public static int ic_chat_tag_add_love = 0x7f0801e0;
        public static int ic_chat_tag_add_work = 0x7f0801e1;
        public static int ic_chat_tag_black_24dp = 0x7f0801e2;
        public static int ic_chat_tag_black_24dp_normal = 0x7f0801e3;
        public static int ic_chat_tag_black_24dp_pressed = 0x7f0801e4;
        public static int ic_chat_tag_float_love = 0x7f0801e5;
        public static int ic_chat_tag_float_love_num_bg = 0x7f0801e6;
        public static int ic_chat_tag_float_work = 0x7f0801e7;
        public static int ic_chat_tag_float_work_num_bg = 0x7f0801e8;
        public static int ic_clear_circle_black666_20dp = 0x7f0801eb;
        public static int ic_close_ime = 0x7f0801ed;
        public static int ic_close_voice = 0x7f0801ee;
        public static int ic_close_white_circle_gray_20dp = 0x7f0801ef;
        public static int ic_close_white_circle_gray_36dp = 0x7f0801f0;
        public static int ic_collected_personal_info = 0x7f0801f1;
        public static int ic_copy_12 = 0x7f0801f2;
        public static int ic_copy_13 = 0x7f0801f3;
        public static int ic_custom_tag = 0x7f0801f4;
        public static int ic_customized_management = 0x7f0801f5;
        public static int ic_delete_21 = 0x7f0801f6;
        public static int ic_delete_22 = 0x7f0801f7;
        public static int ic_delete_circle_black_14dp = 0x7f0801f8;
        public static int ic_delete_circle_reduces_white_14dp = 0x7f0801f9;
        public static int ic_down = 0x7f0801fc;
        public static int ic_exclusive_management_popup_bg = 0x7f0801fd;
        public static int ic_fire_small_12dp = 0x7f0801fe;
        public static int ic_fire_wave_bg = 0x7f0801ff;
        public static int ic_fire_wave_mask = 0x7f080200;
        public static int ic_girl = 0x7f080201;
        public static int ic_home_btn_experience_love = 0x7f080222;
        public static int ic_home_btn_experience_workplace = 0x7f080223;
        public static int ic_home_menu_ai_voice = 0x7f080224;
        public static int ic_home_menu_chat_tag = 0x7f080225;
        public static int ic_home_menu_exclusive_label = 0x7f080226;
        public static int ic_home_switch_mode_pop_love = 0x7f080227;
        public static int ic_home_switch_mode_pop_work = 0x7f080228;
        public static int ic_home_tag_setting_16 = 0x7f080229;
        public static int ic_home_vip = 0x7f08022a;
        public static int ic_ime_voice_overlay_text_result_pause = 0x7f08022b;
        public static int ic_ime_voice_overlay_text_result_play = 0x7f08022c;
        public static int ic_kb_guide_1 = 0x7f08022d;
        public static int ic_kb_guide_10 = 0x7f08022e;
        public static int ic_kb_guide_11 = 0x7f08022f;
        public static int ic_kb_guide_12 = 0x7f080230;
        public static int ic_kb_guide_13 = 0x7f080231;
        public static int ic_kb_guide_14 = 0x7f080232;
        public static int ic_kb_guide_15 = 0x7f080233;
        public static int ic_kb_guide_16 = 0x7f080234;
        public static int ic_kb_guide_17 = 0x7f080235;
        public static int ic_kb_guide_18 = 0x7f080236;
        public static int ic_kb_guide_2 = 0x7f080237;
        public static int ic_kb_guide_3 = 0x7f080238;
        public static int ic_kb_guide_4 = 0x7f080239;
        public static int ic_kb_guide_5 = 0x7f08023a;
        public static int ic_kb_guide_6 = 0x7f08023b;
        public static int ic_kb_guide_7 = 0x7f08023c;
        public static int ic_kb_guide_8 = 0x7f08023d;
        public static int ic_kb_guide_9 = 0x7f08023e;
        public static int ic_kb_logo = 0x7f08023f;
        public static int ic_kb_logo_dark = 0x7f080240;
        public static int ic_kb_sayhi = 0x7f080241;
        public static int ic_kb_sayhi_dark = 0x7f080242;
        public static int ic_keyboard_guide_step_1_hand = 0x7f080244;
        public static int ic_laji = 0x7f080245;
        public static int ic_last_login = 0x7f080246;
        public static int ic_line = 0x7f080247;
        public static int ic_locking_blue_24dp = 0x7f080248;
        public static int ic_locking_red_24dp = 0x7f080249;
        public static int ic_locking_white_24dp = 0x7f08024a;
        public static int ic_login_popup_phone = 0x7f08024b;
        public static int ic_login_wechat = 0x7f08024c;
        public static int ic_logo_100dp = 0x7f08024d;
        public static int ic_love_black_18dp = 0x7f08024e;
        public static int ic_love_black_24dp = 0x7f08024f;
        public static int ic_love_gray_24dp = 0x7f080250;
        public static int ic_love_white_24dp = 0x7f080251;
        public static int ic_main_home_keyboard = 0x7f080255;
        public static int ic_mine_black_24dp = 0x7f08025c;
        public static int ic_mine_black_24dp_normal = 0x7f08025d;
        public static int ic_mine_black_24dp_pressed = 0x7f08025e;
        public static int ic_mkf = 0x7f08025f;
        public static int ic_mkf_2 = 0x7f080260;
        public static int ic_msg_default_avatar_1 = 0x7f0802e2;
        public static int ic_msg_default_avatar_2 = 0x7f0802e3;
        public static int ic_my_voice_check_normal = 0x7f0802e8;
        public static int ic_my_voice_check_selected = 0x7f0802e9;
        public static int ic_onekey_login = 0x7f0802ea;
        public static int ic_open_voice = 0x7f0802eb;
        public static int ic_placeholder_logo = 0x7f0802ec;
        public static int ic_play_my_voice = 0x7f0802ed;
        public static int ic_polish = 0x7f0802ee;
        public static int ic_polish_ai = 0x7f0802ef;
        public static int ic_polish_close_dark = 0x7f0802f0;
        public static int ic_polish_close_light = 0x7f0802f1;
        public static int ic_polish_loading = 0x7f0802f2;
        public static int ic_polish_refresh_dark = 0x7f0802f3;
        public static int ic_polish_refresh_light = 0x7f0802f4;
        public static int ic_pop_bg = 0x7f0802f5;
        public static int ic_question_mark = 0x7f0802f6;
        public static int ic_recoder_pause = 0x7f0802f7;
        public static int ic_recoder_play = 0x7f0802f8;
        public static int ic_renewal_zfb = 0x7f0802f9;
        public static int ic_selected_24dp = 0x7f0802fb;
        public static int ic_selected_ebebeb_24dp = 0x7f0802fc;
        public static int ic_selected_white80_24dp = 0x7f0802fd;
        public static int ic_send_voice_arrow = 0x7f0802fe;
        public static int ic_send_voice_logo = 0x7f0802ff;
        public static int ic_setting_mine = 0x7f080300;
        public static int ic_share_download = 0x7f080301;
        public static int ic_share_pyq = 0x7f080302;
        public static int ic_share_wx = 0x7f080303;
        public static int ic_star_white_24dp = 0x7f080304;
        public static int ic_status_fail = 0x7f080305;
        public static int ic_status_pass = 0x7f080306;
        public static int ic_switch_type_love_14dp = 0x7f080307;
        public static int ic_switch_type_work_14dp = 0x7f080308;
        public static int ic_system_message = 0x7f080309;
        public static int ic_tag_collect_tip = 0x7f08030a;
        public static int ic_tag_collecte = 0x7f08030b;
        public static int ic_text_voice_select = 0x7f08030c;
        public static int ic_text_voice_unselect = 0x7f08030d;
        public static int ic_third_party_sharing_list = 0x7f08030e;
        public static int ic_traits_img = 0x7f08030f;
        public static int ic_vip_heart = 0x7f080311;
        public static int ic_vip_voice_card = 0x7f080312;
        public static int ic_vip_voice_card_detail_popup = 0x7f080313;
        public static int ic_vip_white_18 = 0x7f080314;
        public static int ic_voice_selection_title = 0x7f080315;
        public static int ic_voice_send_notification = 0x7f080316;
        public static int ic_voice_send_other_app = 0x7f080317;
        public static int ic_voice_send_qq = 0x7f080318;
        public static int ic_voice_send_tiktok = 0x7f080319;
        public static int ic_voice_send_wechat = 0x7f08031a;
        public static int ic_voice_transform_card_hotness = 0x7f08031b;
        public static int ic_voice_transform_record_pause = 0x7f08031c;
        public static int ic_voice_transform_record_start = 0x7f08031d;
        public static int ic_voice_transform_recording_voice_hint = 0x7f08031e;
        public static int ic_voice_transform_recording_voice_white = 0x7f08031f;
        public static int ic_voice_transform_sing_flag = 0x7f080320;
        public static int ic_voice_transform_text_to_voice_white = 0x7f080321;
        public static int ic_voice_vip = 0x7f080322;
        public static int ic_voice_voice_select = 0x7f080323;
        public static int ic_voice_voice_unselect = 0x7f080324;
        public static int ic_wechat_white_24 = 0x7f08032d;
        public static int ic_workplace_black_18dp = 0x7f08032e;
        public static int ic_workplace_black_24dp = 0x7f08032f;
        public static int ic_workplace_gray_24dp = 0x7f080330;
        public static int ic_workplace_white_24dp = 0x7f080331;
        public static int iccon_tip = 0x7f080332;
        public static int icon_add_job = 0x7f080333;
        public static int icon_add_love = 0x7f080334;
        public static int icon_ai = 0x7f080335;
        public static int icon_app_name = 0x7f080336;
        public static int icon_arrow_right = 0x7f080337;
        public static int icon_back = 0x7f080338;
        public static int icon_black_pop_close = 0x7f080339;
        public static int icon_camra_add = 0x7f08033a;
        public static int icon_change_pay = 0x7f08033b;
        public static int icon_changekb = 0x7f08033c;
        public static int icon_changekb_dark = 0x7f08033d;
        public static int icon_clear_et = 0x7f08033e;
        public static int icon_close = 0x7f08033f;
        public static int icon_close_vip = 0x7f080340;
        public static int icon_close_w = 0x7f080341;
        public static int icon_copy = 0x7f080342;
        public static int icon_copy_2 = 0x7f080343;
        public static int icon_creat_kb = 0x7f080344;
        public static int icon_create_kb_bottom = 0x7f080345;
        public static int icon_dwon = 0x7f080348;
        public static int icon_emojibar_recents = 0x7f080349;
        public static int icon_huifuta = 0x7f08034a;
        public static int icon_kb_back = 0x7f08034b;
        public static int icon_kb_back_1 = 0x7f08034c;
        public static int icon_kb_change = 0x7f08034d;
        public static int icon_kb_change_dark = 0x7f08034e;
        public static int icon_kb_change_lang = 0x7f08034f;
        public static int icon_kb_change_lang_2 = 0x7f080350;
        public static int icon_kb_change_lang__dark_2 = 0x7f080351;
        public static int icon_kb_change_lang_dark = 0x7f080352;
        public static int icon_kb_change_love = 0x7f080353;
        public static int icon_kb_chat_tag = 0x7f080354;
        public static int icon_kb_diy_tag = 0x7f080355;
        public static int icon_kb_job_1 = 0x7f080356;
        public static int icon_kb_job_2 = 0x7f080357;
        public static int icon_kb_logo = 0x7f080358;
        public static int icon_kb_love_1 = 0x7f080359;
        public static int icon_kb_love_2 = 0x7f08035a;
        public static int icon_kb_my_tag = 0x7f08035b;
        public static int icon_kb_up = 0x7f08035c;
        public static int icon_kb_up_case = 0x7f08035d;
        public static int icon_kb_up_case_all_time = 0x7f08035e;
        public static int icon_kb_vip = 0x7f08035f;
        public static int icon_kefu = 0x7f080360;
        public static int icon_login_popup_selection = 0x7f080361;
        public static int icon_make_tag = 0x7f080362;
        public static int icon_mine_about = 0x7f080363;
        public static int icon_mine_complain = 0x7f080364;
        public static int icon_mine_keyboard = 0x7f080365;
        public static int icon_mine_vip = 0x7f080366;
        public static int icon_mine_vip_logo = 0x7f080367;
        public static int icon_net_lost = 0x7f080368;
        public static int icon_newvip_close = 0x7f080369;
        public static int icon_notify_close = 0x7f08036a;
        public static int icon_notify_open = 0x7f08036b;
        public static int icon_open_vip_select = 0x7f08036c;
        public static int icon_open_vip_select_black = 0x7f08036d;
        public static int icon_open_vip_unselect = 0x7f08036e;
        public static int icon_open_vip_unselect_1 = 0x7f08036f;
        public static int icon_pop_copy_new = 0x7f080370;
        public static int icon_privacy_agreement = 0x7f080371;
        public static int icon_qie_jian_pan = 0x7f080372;
        public static int icon_redemption_bg = 0x7f080373;
        public static int icon_redemption_bt_bg = 0x7f080374;
        public static int icon_redemption_close = 0x7f080375;
        public static int icon_rocket = 0x7f080376;
        public static int icon_ruler_right = 0x7f080377;
        public static int icon_star_select = 0x7f080378;
        public static int icon_star_unselect = 0x7f080379;
        public static int icon_symbol_chinese = 0x7f08037a;
        public static int icon_symbol_english = 0x7f08037b;
        public static int icon_symbol_greek = 0x7f08037c;
        public static int icon_symbol_japanese_hiragana = 0x7f08037d;
        public static int icon_symbol_japanese_katakana = 0x7f08037e;
        public static int icon_symbol_lock = 0x7f08037f;
        public static int icon_symbol_math = 0x7f080380;
        public static int icon_symbol_parentheses = 0x7f080381;
        public static int icon_symbol_phonetic = 0x7f080382;
        public static int icon_symbol_pinyin = 0x7f080383;
        public static int icon_symbol_russian = 0x7f080384;
        public static int icon_symbol_sequence_1 = 0x7f080385;
        public static int icon_symbol_sequence_2 = 0x7f080386;
        public static int icon_symbol_special_1 = 0x7f080387;
        public static int icon_symbol_special_2 = 0x7f080388;
        public static int icon_tag_collect_down = 0x7f080389;
        public static int icon_tag_collect_logo = 0x7f08038a;
        public static int icon_tag_collect_up = 0x7f08038b;
        public static int icon_tag_rank_top_1 = 0x7f08038c;
        public static int icon_tag_rank_top_2 = 0x7f08038d;
        public static int icon_tag_rank_top_3 = 0x7f08038e;
        public static int icon_up = 0x7f08038f;
        public static int icon_user_protocol = 0x7f080390;
        public static int icon_vip_power1 = 0x7f080391;
        public static int icon_vip_power2 = 0x7f080392;
        public static int icon_vip_power3 = 0x7f080393;
        public static int icon_vip_power4 = 0x7f080394;
        public static int icon_vip_rank = 0x7f080395;
        public static int icon_vip_select = 0x7f080396;
        public static int icon_vip_unselect = 0x7f080397;
        public static int icon_white_close = 0x7f080398;
        public static int icon_wx = 0x7f080399;
        public static int icon_xiaolian_more = 0x7f08039a;
        public static int icon_xiaolian_setting2 = 0x7f08039b;
        public static int icon_y_1 = 0x7f08039c;
        public static int icon_y_2 = 0x7f08039d;
        public static int icon_zfb = 0x7f08039e;
        public static int image_load_polish = 0x7f08039f;
        public static int image_polish_dark = 0x7f0803a0;
        public static int image_polish_light = 0x7f0803a1;
        public static int image_send_voice_guide_1 = 0x7f0803a2;
        public static int image_send_voice_guide_2 = 0x7f0803a3;
        public static int ime_icon_menu_switch_input = 0x7f0803a4;
        public static int ime_key_grey_bg = 0x7f0803a5;
        public static int ime_key_grey_bg_normal = 0x7f0803a6;
        public static int ime_key_grey_bg_pressed = 0x7f0803a7;
        public static int ime_key_love_bg = 0x7f0803a8;
        public static int ime_key_love_bg_normal = 0x7f0803a9;
        public static int ime_key_white_bg = 0x7f0803aa;
        public static int ime_key_white_bg_normal = 0x7f0803ab;
        public static int ime_key_white_bg_pressed = 0x7f0803ac;
        public static int ime_tag_bg_love = 0x7f0803ad;
        public static int ime_tag_bg_work = 0x7f0803ae;
        public static int img_activity_center_bg = 0x7f0803af;
        public static int img_activity_center_img = 0x7f0803b0;
        public static int img_activity_rights_and_interests = 0x7f0803b1;
        public static int img_activity_slogan = 0x7f0803b2;
        public static int img_activity_top_bg = 0x7f0803b3;
        public static int img_box = 0x7f0803b4;
        public static int img_chat_tag_tone_detail_love_popup_bg = 0x7f0803b5;
        public static int img_chat_tag_tone_detail_love_popup_line = 0x7f0803b6;
        public static int img_chat_tag_tone_detail_work_popup_bg = 0x7f0803b7;
        public static int img_chat_tag_tone_detail_work_popup_line = 0x7f0803b8;
        public static int img_chat_tag_top_menu_ai_voice = 0x7f0803b9;
        public static int img_chat_tag_top_menu_ai_voice_small = 0x7f0803ba;
        public static int img_chat_tag_top_menu_exclusive_label_love = 0x7f0803bb;
        public static int img_chat_tag_top_menu_exclusive_label_love_small = 0x7f0803bc;
        public static int img_chat_tag_top_menu_exclusive_label_work = 0x7f0803bd;
        public static int img_chat_tag_top_menu_exclusive_label_work_small = 0x7f0803be;
        public static int img_chat_tag_top_menu_intentional_collection = 0x7f0803bf;
        public static int img_chat_tag_top_menu_intentional_collection_small = 0x7f0803c0;
        public static int img_chat_tag_top_menu_ranking = 0x7f0803c1;
        public static int img_chat_tag_top_menu_ranking_small = 0x7f0803c2;
        public static int img_chat_tag_top_second_layer = 0x7f0803c3;
        public static int img_cold_start_membership_plan_pay = 0x7f0803c4;
        public static int img_dialog_top_gradient = 0x7f0803c5;
        public static int img_exclusive = 0x7f0803c6;
        public static int img_exclusive_label_bg = 0x7f0803c7;
        public static int img_exclusive_label_confirm_star = 0x7f0803c8;
        public static int img_exclusive_label_confirm_top_bg = 0x7f0803c9;
        public static int img_exclusive_label_detail_bubble = 0x7f0803ca;
        public static int img_exclusive_label_title = 0x7f0803cb;
        public static int img_finish_guide_membership_plan_pay = 0x7f0803cc;
        public static int img_finish_guide_membership_plan_pay_2 = 0x7f0803cd;
        public static int img_guide_tip_1 = 0x7f0803ce;
        public static int img_guide_tip_2 = 0x7f0803cf;
        public static int img_guide_tip_3 = 0x7f0803d0;
        public static int img_home_bg_love = 0x7f0803d1;
        public static int img_home_bg_workplace = 0x7f0803d2;
        public static int img_home_second_layer_bg = 0x7f0803d3;
        public static int img_home_user_image_love_boy = 0x7f0803d4;
        public static int img_home_user_image_love_girl = 0x7f0803d5;
        public static int img_home_user_image_work_boy = 0x7f0803d6;
        public static int img_home_user_image_work_girl = 0x7f0803d7;
        public static int img_jxhl = 0x7f0803d8;
        public static int img_left_hand = 0x7f0803d9;
        public static int img_message_left_bg = 0x7f0803da;
        public static int img_message_right_bg = 0x7f0803db;
        public static int img_mxy_exclusive_label_bg = 0x7f0803dc;
        public static int img_mxy_main_tab_bg = 0x7f0803dd;
        public static int img_mxy_mascot_cry_right = 0x7f0803de;
        public static int img_mxy_mascot_love_left = 0x7f0803df;
        public static int img_mxy_mascot_question_right = 0x7f0803e0;
        public static int img_mxy_mascot_sad_dialog = 0x7f0803e1;
        public static int img_mxy_mascot_sad_empty = 0x7f0803e2;
        public static int img_mxy_mascot_shyness_right = 0x7f0803e3;
        public static int img_mxy_mascot_sleepy_empty = 0x7f0803e4;
        public static int img_mxy_mascot_smile_right = 0x7f0803e5;
        public static int img_mxy_mascot_star_left = 0x7f0803e6;
        public static int img_mxy_mascot_wink_left = 0x7f0803e7;
        public static int img_mxy_mascot_wink_right_dialog = 0x7f0803e8;
        public static int img_mxy_splash_bg = 0x7f0803e9;
        public static int img_mxy_splash_layer_bg = 0x7f0803ea;
        public static int img_mxy_splash_layer_bottom_img = 0x7f0803eb;
        public static int img_mxy_splash_layer_center = 0x7f0803ec;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin=0x7f070051;
        public static int activity_vertical_margin=0x7f070052;
        public static int bottom_tab_height=0x7f070054;
        public static int dp_0=0x7f07025b;
        public static int dp_0_1=0x7f07025c;
        public static int dp_0_5=0x7f07025d;
        public static int dp_1=0x7f07025e;
        public static int dp_10=0x7f07025f;
        public static int dp_100=0x7f070260;
        public static int dp_101=0x7f070261;
        public static int dp_102=0x7f070262;
        public static int dp_103=0x7f070263;
        public static int dp_104=0x7f070264;
        public static int dp_105=0x7f070265;
        public static int dp_106=0x7f070266;
        public static int dp_107=0x7f070267;
        public static int dp_108=0x7f070268;
        public static int dp_109=0x7f070269;
        public static int dp_11=0x7f07026a;
        public static int dp_110=0x7f07026b;
        public static int dp_111=0x7f07026c;
        public static int dp_112=0x7f07026d;
        public static int dp_113=0x7f07026e;
        public static int dp_114=0x7f07026f;
        public static int dp_115=0x7f070270;
        public static int dp_116=0x7f070271;
        public static int dp_117=0x7f070272;
        public static int dp_118=0x7f070273;
        public static int dp_119=0x7f070274;
        public static int dp_12=0x7f070275;
        public static int dp_120=0x7f070276;
        public static int dp_121=0x7f070277;
        public static int dp_122=0x7f070278;
        public static int dp_123=0x7f070279;
        public static int dp_124=0x7f07027a;
        public static int dp_125=0x7f07027b;
        public static int dp_126=0x7f07027c;
        public static int dp_127=0x7f07027d;
        public static int dp_128=0x7f07027e;
        public static int dp_129=0x7f07027f;
        public static int dp_13=0x7f070280;
        public static int dp_130=0x7f070281;
        public static int dp_131=0x7f070282;
        public static int dp_132=0x7f070283;
        public static int dp_133=0x7f070284;
        public static int dp_134=0x7f070285;
        public static int dp_135=0x7f070286;
        public static int dp_136=0x7f070287;
        public static int dp_137=0x7f070288;
        public static int dp_138=0x7f070289;
        public static int dp_139=0x7f07028a;
        public static int dp_14=0x7f07028b;
        public static int dp_140=0x7f07028c;
        public static int dp_141=0x7f07028d;
        public static int dp_142=0x7f07028e;
        public static int dp_143=0x7f07028f;
        public static int dp_144=0x7f070290;
        public static int dp_145=0x7f070291;
        public static int dp_146=0x7f070292;
        public static int dp_147=0x7f070293;
        public static int dp_148=0x7f070294;
        public static int dp_149=0x7f070295;
        public static int dp_15=0x7f070296;
        public static int dp_150=0x7f070297;
        public static int dp_151=0x7f070298;
        public static int dp_152=0x7f070299;
        public static int dp_153=0x7f07029a;
        public static int dp_154=0x7f07029b;
        public static int dp_155=0x7f07029c;
        public static int dp_156=0x7f07029d;
        public static int dp_157=0x7f07029e;
        public static int dp_158=0x7f07029f;
        public static int dp_159=0x7f0702a0;
        public static int dp_16=0x7f0702a1;
        public static int dp_160=0x7f0702a2;
        public static int dp_161=0x7f0702a3;
        public static int dp_162=0x7f0702a4;
        public static int dp_163=0x7f0702a5;
        public static int dp_164=0x7f0702a6;
        public static int dp_165=0x7f0702a7;
        public static int dp_166=0x7f0702a8;
        public static int dp_167=0x7f0702a9;
        public static int dp_168=0x7f0702aa;
        public static int dp_169=0x7f0702ab;
        public static int dp_17=0x7f0702ac;
        public static int dp_170=0x7f0702ad;
        public static int dp_171=0x7f0702ae;
        public static int dp_172=0x7f0702af;
        public static int dp_173=0x7f0702b0;
        public static int dp_174=0x7f0702b1;
        public static int dp_175=0x7f0702b2;
        public static int dp_176=0x7f0702b3;
        public static int dp_177=0x7f0702b4;
        public static int dp_178=0x7f0702b5;
        public static int dp_179=0x7f0702b6;
        public static int dp_18=0x7f0702b7;
        public static int dp_180=0x7f0702b8;
        public static int dp_181=0x7f0702b9;
        public static int dp_182=0x7f0702ba;
        public static int dp_183=0x7f0702bb;
        public static int dp_184=0x7f0702bc;
        public static int dp_185=0x7f0702bd;
        public static int dp_186=0x7f0702be;
        public static int dp_187=0x7f0702bf;
        public static int dp_188=0x7f0702c0;
        public static int dp_189=0x7f0702c1;
        public static int dp_19=0x7f0702c2;
        public static int dp_190=0x7f0702c3;
        public static int dp_191=0x7f0702c4;
        public static int dp_192=0x7f0702c5;
        public static int dp_193=0x7f0702c6;
        public static int dp_194=0x7f0702c7;
        public static int dp_195=0x7f0702c8;
        public static int dp_196=0x7f0702c9;
        public static int dp_197=0x7f0702ca;
        public static int dp_198=0x7f0702cb;
        public static int dp_199=0x7f0702cc;
        public static int dp_1_5=0x7f0702cd;
        public static int dp_2=0x7f0702ce;
        public static int dp_20=0x7f0702cf;
        public static int dp_200=0x7f0702d0;
        public static int dp_201=0x7f0702d1;
        public static int dp_202=0x7f0702d2;
        public static int dp_203=0x7f0702d3;
        public static int dp_204=0x7f0702d4;
        public static int dp_205=0x7f0702d5;
        public static int dp_206=0x7f0702d6;
        public static int dp_207=0x7f0702d7;
        public static int dp_208=0x7f0702d8;
        public static int dp_209=0x7f0702d9;
        public static int dp_21=0x7f0702da;
        public static int dp_210=0x7f0702db;
        public static int dp_211=0x7f0702dc;
        public static int dp_212=0x7f0702dd;
        public static int dp_213=0x7f0702de;
        public static int dp_214=0x7f0702df;
        public static int dp_215=0x7f0702e0;
        public static int dp_216=0x7f0702e1;
        public static int dp_217=0x7f0702e2;
        public static int dp_218=0x7f0702e3;
        public static int dp_219=0x7f0702e4;
        public static int dp_22=0x7f0702e5;
        public static int dp_220=0x7f0702e6;
        public static int dp_221=0x7f0702e7;
        public static int dp_222=0x7f0702e8;
        public static int dp_223=0x7f0702e9;
        public static int dp_224=0x7f0702ea;
        public static int dp_225=0x7f0702eb;
        public static int dp_226=0x7f0702ec;
        public static int dp_227=0x7f0702ed;
        public static int dp_228=0x7f0702ee;
        public static int dp_229=0x7f0702ef;
        public static int dp_23=0x7f0702f0;
        public static int dp_230=0x7f0702f1;
        public static int dp_231=0x7f0702f2;
        public static int dp_232=0x7f0702f3;
        public static int dp_233=0x7f0702f4;
        public static int dp_234=0x7f0702f5;
        public static int dp_235=0x7f0702f6;
        public static int dp_236=0x7f0702f7;
        public static int dp_237=0x7f0702f8;
        public static int dp_238=0x7f0702f9;
        public static int dp_239=0x7f0702fa;
        public static int dp_24=0x7f0702fb;
        public static int dp_240=0x7f0702fc;
        public static int dp_241=0x7f0702fd;
        public static int dp_242=0x7f0702fe;
        public static int dp_243=0x7f0702ff;
        public static int dp_244=0x7f070300;
        public static int dp_245=0x7f070301;
        public static int dp_246=0x7f070302;
        public static int dp_247=0x7f070303;
        public static int dp_248=0x7f070304;
        public static int dp_249=0x7f070305;
        public static int dp_25=0x7f070306;
        public static int dp_250=0x7f070307;
        public static int dp_251=0x7f070308;
        public static int dp_252=0x7f070309;
        public static int dp_253=0x7f07030a;
        public static int dp_254=0x7f07030b;
        public static int dp_255=0x7f07030c;
        public static int dp_256=0x7f07030d;
        public static int dp_257=0x7f07030e;
        public static int dp_258=0x7f07030f;
        public static int dp_259=0x7f070310;
        public static int dp_26=0x7f070311;
        public static int dp_260=0x7f070312;
        public static int dp_261=0x7f070313;
        public static int dp_262=0x7f070314;
        public static int dp_263=0x7f070315;
        public static int dp_264=0x7f070316;
        public static int dp_265=0x7f070317;
        public static int dp_266=0x7f070318;
        public static int dp_267=0x7f070319;
        public static int dp_268=0x7f07031a;
        public static int dp_269=0x7f07031b;
        public static int dp_27=0x7f07031c;
        public static int dp_270=0x7f07031d;
        public static int dp_271=0x7f07031e;
        public static int dp_272=0x7f07031f;
        public static int dp_273=0x7f070320;
        public static int dp_274=0x7f070321;
        public static int dp_275=0x7f070322;
        public static int dp_276=0x7f070323;
        public static int dp_277=0x7f070324;
        public static int dp_278=0x7f070325;
        public static int dp_279=0x7f070326;
        public static int dp_28=0x7f070327;
        public static int dp_280=0x7f070328;
        public static int dp_281=0x7f070329;
        public static int dp_282=0x7f07032a;
        public static int dp_283=0x7f07032b;
        public static int dp_284=0x7f07032c;
        public static int dp_285=0x7f07032d;
        public static int dp_286=0x7f07032e;
        public static int dp_287=0x7f07032f;
        public static int dp_288=0x7f070330;
        public static int dp_289=0x7f070331;
        public static int dp_29=0x7f070332;
        public static int dp_290=0x7f070333;
        public static int dp_291=0x7f070334;
        public static int dp_292=0x7f070335;
        public static int dp_293=0x7f070336;
        public static int dp_294=0x7f070337;
        public static int dp_295=0x7f070338;
        public static int dp_296=0x7f070339;
        public static int dp_297=0x7f07033a;
        public static int dp_298=0x7f07033b;
        public static int dp_299=0x7f07033c;
        public static int dp_2_5=0x7f07033d;
        public static int dp_3=0x7f07033e;
        public static int dp_30=0x7f07033f;
        public static int dp_300=0x7f070340;
        public static int dp_301=0x7f070341;
        public static int dp_302=0x7f070342;
        public static int dp_303=0x7f070343;
        public static int dp_304=0x7f070344;
        public static int dp_305=0x7f070345;
        public static int dp_306=0x7f070346;
        public static int dp_307=0x7f070347;
        public static int dp_308=0x7f070348;
        public static int dp_309=0x7f070349;
        public static int dp_31=0x7f07034a;
        public static int dp_310=0x7f07034b;
        public static int dp_311=0x7f07034c;
        public static int dp_312=0x7f07034d;
        public static int dp_313=0x7f07034e;
        public static int dp_314=0x7f07034f;
        public static int dp_315=0x7f070350;
        public static int dp_316=0x7f070351;
        public static int dp_317=0x7f070352;
        public static int dp_318=0x7f070353;
        public static int dp_319=0x7f070354;
        public static int dp_32=0x7f070355;
        public static int dp_320=0x7f070356;
        public static int dp_321=0x7f070357;
        public static int dp_322=0x7f070358;
        public static int dp_323=0x7f070359;
        public static int dp_324=0x7f07035a;
        public static int dp_325=0x7f07035b;
        public static int dp_326=0x7f07035c;
        public static int dp_327=0x7f07035d;
        public static int dp_328=0x7f07035e;
        public static int dp_329=0x7f07035f;
        public static int dp_33=0x7f070360;
        public static int dp_330=0x7f070361;
        public static int dp_331=0x7f070362;
        public static int dp_332=0x7f070363;
        public static int dp_333=0x7f070364;
        public static int dp_334=0x7f070365;
        public static int dp_335=0x7f070366;
        public static int dp_336=0x7f070367;
        public static int dp_337=0x7f070368;
        public static int dp_338=0x7f070369;
        public static int dp_339=0x7f07036a;
        public static int dp_34=0x7f07036b;
        public static int dp_340=0x7f07036c;
        public static int dp_341=0x7f07036d;
        public static int dp_342=0x7f07036e;
        public static int dp_343=0x7f07036f;
        public static int dp_344=0x7f070370;
        public static int dp_345=0x7f070371;
        public static int dp_346=0x7f070372;
        public static int dp_347=0x7f070373;
        public static int dp_348=0x7f070374;
        public static int dp_349=0x7f070375;
        public static int dp_35=0x7f070376;
        public static int dp_350=0x7f070377;
        public static int dp_351=0x7f070378;
        public static int dp_352=0x7f070379;
        public static int dp_353=0x7f07037a;
        public static int dp_354=0x7f07037b;
        public static int dp_355=0x7f07037c;
        public static int dp_356=0x7f07037d;
        public static int dp_357=0x7f07037e;
        public static int dp_358=0x7f07037f;
        public static int dp_359=0x7f070380;
        public static int dp_36=0x7f070381;
        public static int dp_360=0x7f070382;
        public static int dp_365=0x7f070383;
        public static int dp_369=0x7f070384;
        public static int dp_37=0x7f070385;
        public static int dp_370=0x7f070386;
        public static int dp_38=0x7f070387;
        public static int dp_380=0x7f070388;
        public static int dp_388=0x7f070389;
        public static int dp_39=0x7f07038a;
        public static int dp_3_5=0x7f07038b;
        public static int dp_4=0x7f07038c;
        public static int dp_40=0x7f07038d;
        public static int dp_400=0x7f07038e;
        public static int dp_41=0x7f07038f;
        public static int dp_410=0x7f070390;
        public static int dp_42=0x7f070391;
        public static int dp_422=0x7f070392;
        public static int dp_43=0x7f070393;
        public static int dp_44=0x7f070394;
        public static int dp_45=0x7f070395;
        public static int dp_46=0x7f070396;
        public static int dp_47=0x7f070397;
        public static int dp_472=0x7f070398;
        public static int dp_48=0x7f070399;
        public static int dp_49=0x7f07039a;
        public static int dp_4_5=0x7f07039b;
        public static int dp_5=0x7f07039c;
        public static int dp_50=0x7f07039d;
        public static int dp_500=0x7f07039e;
        public static int dp_51=0x7f07039f;
        public static int dp_52=0x7f0703a0;
        public static int dp_53=0x7f0703a1;
        public static int dp_54=0x7f0703a2;
        public static int dp_55=0x7f0703a3;
        public static int dp_56=0x7f0703a4;
        public static int dp_57=0x7f0703a5;
        public static int dp_58=0x7f0703a6;
        public static int dp_59=0x7f0703a7;
        public static int dp_6=0x7f0703a8;
        public static int dp_60=0x7f0703a9;
        public static int dp_600=0x7f0703aa;
        public static int dp_61=0x7f0703ab;
        public static int dp_62=0x7f0703ac;
        public static int dp_63=0x7f0703ad;
        public static int dp_64=0x7f0703ae;
        public static int dp_640=0x7f0703af;
        public static int dp_65=0x7f0703b0;
        public static int dp_66=0x7f0703b1;
        public static int dp_67=0x7f0703b2;
        public static int dp_68=0x7f0703b3;
        public static int dp_69=0x7f0703b4;
        public static int dp_7=0x7f0703b5;
        public static int dp_70=0x7f0703b6;
        public static int dp_71=0x7f0703b7;
        public static int dp_72=0x7f0703b8;
        public static int dp_720=0x7f0703b9;
        public static int dp_73=0x7f0703ba;
        public static int dp_74=0x7f0703bb;
        public static int dp_75=0x7f0703bc;
        public static int dp_76=0x7f0703bd;
        public static int dp_77=0x7f0703be;
        public static int dp_78=0x7f0703bf;
        public static int dp_79=0x7f0703c0;
        public static int dp_8=0x7f0703c1;
        public static int dp_80=0x7f0703c2;
        public static int dp_81=0x7f0703c3;
        public static int dp_82=0x7f0703c4;
        public static int dp_83=0x7f0703c5;
        public static int dp_84=0x7f0703c6;
        public static int dp_85=0x7f0703c7;
        public static int dp_86=0x7f0703c8;
        public static int dp_87=0x7f0703c9;
        public static int dp_88=0x7f0703ca;
        public static int dp_89=0x7f0703cb;
        public static int dp_9=0x7f0703cc;
        public static int dp_90=0x7f0703cd;
        public static int dp_91=0x7f0703ce;
        public static int dp_92=0x7f0703cf;
        public static int dp_93=0x7f0703d0;
        public static int dp_94=0x7f0703d1;
        public static int dp_95=0x7f0703d2;
        public static int dp_96=0x7f0703d3;
        public static int dp_97=0x7f0703d4;
        public static int dp_98=0x7f0703d5;
        public static int dp_99=0x7f0703d6;
        public static int dp_m_1=0x7f0703d7;
        public static int dp_m_10=0x7f0703d8;
        public static int dp_m_12=0x7f0703d9;
        public static int dp_m_2=0x7f0703da;
        public static int dp_m_20=0x7f0703db;
        public static int dp_m_3=0x7f0703dc;
        public static int dp_m_30=0x7f0703dd;
        public static int dp_m_5=0x7f0703de;
        public static int dp_m_60=0x7f0703df;
        public static int dp_m_8=0x7f0703e0;
        public static int fab_margin=0x7f070404;
        public static int ime_corner_radius=0x7f07040f;
        public static int sp_10=0x7f0706f1;
        public static int sp_11=0x7f0706f2;
        public static int sp_12=0x7f0706f3;
        public static int sp_13=0x7f0706f4;
        public static int sp_14=0x7f0706f5;
        public static int sp_15=0x7f0706f6;
        public static int sp_16=0x7f0706f7;
        public static int sp_17=0x7f0706f8;
        public static int sp_18=0x7f0706f9;
        public static int sp_19=0x7f0706fa;
        public static int sp_20=0x7f0706fb;
        public static int sp_21=0x7f0706fc;
        public static int sp_22=0x7f0706fd;
        public static int sp_23=0x7f0706fe;
        public static int sp_24=0x7f0706ff;
        public static int sp_25=0x7f070700;
        public static int sp_28=0x7f070701;
        public static int sp_30=0x7f070702;
        public static int sp_32=0x7f070703;
        public static int sp_34=0x7f070704;
        public static int sp_36=0x7f070705;
        public static int sp_38=0x7f070706;
        public static int sp_40=0x7f070707;
        public static int sp_42=0x7f070708;
        public static int sp_48=0x7f070709;
        public static int sp_50=0x7f07070a;
        public static int sp_6=0x7f07070b;
        public static int sp_7=0x7f07070c;
        public static int sp_8=0x7f07070d;
        public static int sp_9=0x7f07070e;
        public static int text_margin=0x7f07070f;
        public static int text_size_large=0x7f070710;
        public static int text_size_large_2=0x7f070711;
        public static int text_size_large_3=0x7f070712;
        public static int text_size_large_4=0x7f070713;
        public static int text_size_medium=0x7f070714;
        public static int text_size_medium_2=0x7f070715;
        public static int text_size_medium_3=0x7f070716;
        public static int text_size_medium_4=0x7f070717;
        public static int text_size_small=0x7f070718;
        public static int text_size_small_2=0x7f070719;
        public static int text_size_small_3=0x7f07071a;
        public static int text_size_small_4=0x7f07071b;
    }


    public static final class string {
        public static int out_app              = 2131952278;
        public static int ipc                  = 2131952074;
        public static int next                 = 2131952274;
        public static int title_activity_main  = 2131952408;
        public static int mxy_tab_chat_tag     = 2131952267;
        public static int customized_keyboard  = 2131951963;
        public static int back                 = 2131951796;
        public static int select_default_keyboard = 2131952375;
        public static int third_party_sharing_list = 2131952404;
        public static int experience_mxy_keyboard = 2131952053;
        public static int app_name             = 2131951793;
        public static int agree_and_continue   = 2131951788;
        public static int experience_keyboard_first = 2131952052;
        public static int privacy_policy       = 2131952291;
        public static int mxy_tab_home         = 2131952268;
        public static int switch_your_mxy_keyboard = 2131952400;
        public static int power_tip            = 2131952289;
        public static int own_phone_login      = 2131952279;
        public static int voice_send_delay_seconds = 2131952423;
        public static int str_paste_and_search = 2131952398;
        public static int vip_agree            = 2131952421;
        public static int mxy_tab_mine         = 2131952269;
        public static int user_agree           = 2131952420;
        public static int mine                 = 2131952177;
        public static int chat_popularity      = 2131951871;
        public static int preserve             = 2131952290;
        public static int cancel_text          = 2131951815;
        public static int write_down_your_question = 2131952424;
        public static int splash_tips          = 2131952379;
        public static int collected_personal_info = 2131951873;
        public static int splash_agree_confirm = 2131952378;
        public static int disagree             = 2131951971;
        public static int continue_viewing     = 2131951953;
        public static int nice_keyboard        = 2131952275;
        public static int my_keyboard          = 2131952270;
        public static int keyboard_creat_finish = 2131952081;
        public static int love_keyboard_label  = 2131952127;
        public static int tag_manager          = 2131952402;
        public static int vip_subscribe_agree  = 2131952422;
        public static int has_ccount_to_login  = 2131952058;
        public static int understand_you_better = 2131952419;
        public static int keyboard_user        = 2131952082;

        // AGC string resources
        public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131951645;
        public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131951646;
        public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131951647;
        public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131951648;
        public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131951649;
        public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131951650;
        public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131951651;
        public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131951652;
        public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131951653;
        public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131951654;
        public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131951655;
        public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131951656;
        public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131951657;
        public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131951658;
        public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131951659;
        public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131951660;
        public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131951661;
        public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131951662;
        public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131951663;
        public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131951664;
        public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131951665;
        public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131951666;
        public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131951667;
        public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131951668;
        public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131951669;
        public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131951670;
        public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131951671;
        public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131951672;
        public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131951673;
        public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131951674;
        public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131951675;
        public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131951676;
        public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131951677;
        public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131951678;
        public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131951679;
        public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131951680;
        public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131951681;
        public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131951682;
        public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131951683;
        public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131951684;
        public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131951685;
        public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131951686;
        public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131951687;
        public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131951688;
        public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131951689;
        public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131951690;
        public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131951691;
        public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131951692;
        public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131951693;
        public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131951694;
        public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131951695;
        public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131951696;
        public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131951697;
        public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131951698;
        public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131951699;
        public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131951700;
        public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131951701;
        public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131951702;
        public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131951703;

        // AGC plugin string resources
        public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131951704;
        public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131951705;
        public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131951706;
        public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131951707;
        public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131951708;
        public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131951709;
        public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131951710;
        public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131951711;
        public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131951712;
        public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131951713;
        public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131951714;
        public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131951715;
        public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131951716;
        public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131951717;
        public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131951718;
        public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131951719;
        public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131951720;
        public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131951721;
        public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131951722;
        public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131951723;
        public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131951724;
        public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131951725;
        public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131951726;
        public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131951727;
        public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131951728;
        public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131951729;
        public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131951730;
        public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131951731;
        public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131951732;
        public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131951733;
        public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131951734;
        public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131951735;
        public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131951736;
        public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131951737;
        public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131951738;
        public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131951739;
        public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131951740;
        public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131951741;
        public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131951742;
        public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131951743;
        public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131951744;
        public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131951745;
        public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131951746;
        public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131951747;
        public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131951748;
        public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131951749;
        public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131951750;
        public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131951751;
        public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131951752;
        public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131951753;
        public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131951754;
        public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131951755;
        public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131951756;
        public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131951757;
        public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131951758;
        public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131951759;
        public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131951760;

        // Common permission string resources
        public static int common_permission_get_installed_apps = 2131951926;
        public static int common_permission_image_and_video    = 2131951930;
        public static int common_permission_do_not_disturb_access = 2131951923;
        public static int common_permission_background_sensors_fail_hint = 2131951912;
        public static int common_permission_display_over_other_apps = 2131951922;
        public static int common_permission_background_location_fail_hint = 2131951911;
        public static int common_permission_fail_hint          = 2131951925;
        public static int common_permission_manual_assign_fail_background_sensors_hint = 2131951935;
        public static int common_permission_unknown            = 2131951949;
        public static int common_permission_call_logs          = 2131951916;
        public static int common_permission_manual_assign_fail_background_location_hint = 2131951934;
        public static int common_permission_modify_system_settings = 2131951941;
        public static int common_permission_apps_with_usage_access = 2131951909;
        public static int common_permission_phone              = 2131951944;
        public static int common_permission_background_default_option_label = 2131951910;
        public static int common_permission_storage            = 2131951948;
        public static int common_permission_alert              = 2131951905;
        public static int common_permission_sms                = 2131951947;
        public static int common_permission_description        = 2131951921;
        public static int common_permission_body_sensors       = 2131951913;
        public static int common_permission_location           = 2131951932;
        public static int common_permission_microphone         = 2131951940;
        public static int common_permission_picture_in_picture = 2131951945;
        public static int common_permission_comma              = 2131951918;
        public static int common_permission_fail_assign_hint   = 2131951924;
        public static int common_permission_denied             = 2131951920;
        public static int common_permission_music_and_audio    = 2131951942;
        public static int common_permission_body_sensors_background = 2131951914;
        public static int common_permission_calendar           = 2131951915;
        public static int common_permission_install_unknown_apps = 2131951931;
        public static int common_permission_vpn                = 2131951950;
        public static int common_permission_ignore_battery_optimize = 2131951929;
        public static int common_permission_camera             = 2131951917;
        public static int common_permission_access_media_location = 2131951901;
        public static int common_permission_alarms_reminders   = 2131951904;
        public static int common_permission_location_background = 2131951933;
        public static int common_permission_activity_recognition_api29 = 2131951902;
        public static int common_permission_allow_notifications = 2131951907;
        public static int common_permission_post_notifications = 2131951946;
        public static int common_permission_media_location_hint_fail = 2131951938;
        public static int common_permission_granted            = 2131951928;
        public static int common_permission_nearby_devices     = 2131951943;
        public static int common_permission_allow_notifications_access = 2131951908;
        public static int common_permission_all_file_access    = 2131951906;
        public static int common_permission_goto_setting_page  = 2131951927;
        public static int common_permission_manual_assign_fail_hint = 2131951936;
        public static int common_permission_message            = 2131951939;
        public static int common_permission_contacts           = 2131951919;
        public static int common_permission_manual_fail_hint   = 2131951937;
        public static int common_permission_activity_recognition_api30 = 2131951903;

        // Error, mode and paste string resources
        public static int network_connect_timeout_error_please_try_again_later = 2131952273;
        public static int request_too_frequent_please_try_again_later = 2131952370;
        public static int the_server_has_deserted_please_try_again_later = 2131952403;
        public static int mode_love            = 2131952178;
        public static int mode_workplace       = 2131952179;
        public static int str_paste_hint       = 2131952399;

        private string() {}
    }


    public static final class xml{
        private xml() {}

        public static int backup_rules = 2132148224;

        public static int data_extraction_rules = 2132148226;

        public static int method = 2132148228;
    }

    public static final class styleable{
        private styleable() {}

        public static int[] BubbleTipsView = {
                2130968638, 2130970736, 2130970737
        };
        public static int BubbleTipsView_animationDuration = 0;
        public static int BubbleTipsView_tipsTextColor = 1;
        public static int BubbleTipsView_tipsTextSize = 2;
        public static int[] CircleImageView = {
                2130969020, 2130969021, 2130969022, 2130969023,
                2130969024
        };
        public static int CircleImageView_civ_border_color = 0;
        public static int CircleImageView_civ_border_overlay = 1;
        public static int CircleImageView_civ_border_width = 2;
        public static int CircleImageView_civ_circle_background_color = 3;
        public static int CircleImageView_civ_fill_color = 4;
        public static int[] ConcaveShapeView = {
                2130968775, 2130970289
        };
        public static int ConcaveShapeView_bottom_width = 0;
        public static int ConcaveShapeView_shape_color = 1;
        public static int[] DateWheelLayout = {
                2130970885, 2130970886, 2130970906, 2130970914
        };
        public static int DateWheelLayout_wheel_dateMode = 0;
        public static int DateWheelLayout_wheel_dayLabel = 1;
        public static int DateWheelLayout_wheel_monthLabel = 2;
        public static int DateWheelLayout_wheel_yearLabel = 3;
        public static int[] GalleryRecyclerView = {
                2130969402
        };
        public static int GalleryRecyclerView_helper = 0;
        public static int[] MxyWaveView = {
                2130969871, 2130969872, 2130969873, 2130969874,
                2130969875, 2130969876, 2130969877, 2130969878,
                2130969879, 2130969880
        };
        public static int MxyWaveView_mxyAmplitudeRatio = 0;
        public static int MxyWaveView_mxyBehindWaveColor = 1;
        public static int MxyWaveView_mxyCustomShapeDrawable = 2;
        public static int MxyWaveView_mxyCustomShapeMaskDrawable = 3;
        public static int MxyWaveView_mxyFrontWaveColor = 4;
        public static int MxyWaveView_mxyShowWave = 5;
        public static int MxyWaveView_mxyWaveLengthRatio = 6;
        public static int MxyWaveView_mxyWaveShape = 7;
        public static int MxyWaveView_mxyWaveShiftRatio = 8;
        public static int MxyWaveView_mxyWaveWaterLevel = 9;
        public static int[] RuleView = {
                2130969386, 2130969387, 2130969388, 2130969389,
                2130969390, 2130969391, 2130969392, 2130969393,
                2130969394, 2130969395, 2130969396, 2130969397,
                2130970928, 2130970929, 2130970930, 2130970931,
                2130970932, 2130970933, 2130970934, 2130970935,
                2130970936
        };
        public static int RuleView_gv_currentValue = 0;

        public static int RuleView_gv_gradationGap = 1;

        public static int RuleView_gv_gradationNumberGap = 2;

        public static int RuleView_gv_gradationUnit = 3;

        public static int RuleView_gv_indicatorLineLen = 4;

        public static int RuleView_gv_longGradationLen = 5;

        public static int RuleView_gv_longLineWidth = 6;

        public static int RuleView_gv_maxValue = 7;

        public static int RuleView_gv_minValue = 8;

        public static int RuleView_gv_numberPerCount = 9;

        public static int RuleView_gv_shortGradationLen = 10;

        public static int RuleView_gv_shortLineWidth = 11;

        public static int RuleView_zjun_bgColor = 12;

        public static int RuleView_zjun_gradationColor = 13;

        public static int RuleView_zjun_gradationColor_before = 14;

        public static int RuleView_zjun_indicatorLineColor = 15;

        public static int RuleView_zjun_indicatorLineWidth = 16;

        public static int RuleView_zjun_textColor = 17;

        public static int RuleView_zjun_textColor_before = 18;

        public static int RuleView_zjun_textSize = 19;

        public static int RuleView_zjun_textSize_selected = 20;

        public static int[] ShapeBlurView = {
                2130968740, 2130968741, 2130968742, 2130968743,
                2130968744, 2130968745, 2130968746, 2130968747,
                2130968748, 2130968749, 2130968750
        };
        public static int ShapeBlurView_blur_border_color = 0;

        public static int ShapeBlurView_blur_border_width = 1;

        public static int ShapeBlurView_blur_corner_radius = 2;

        public static int ShapeBlurView_blur_corner_radius_bottom_left = 3;

        public static int ShapeBlurView_blur_corner_radius_bottom_right = 4;

        public static int ShapeBlurView_blur_corner_radius_top_left = 5;

        public static int ShapeBlurView_blur_corner_radius_top_right = 6;

        public static int ShapeBlurView_blur_down_sample = 7;

        public static int ShapeBlurView_blur_mode = 8;

        public static int ShapeBlurView_blur_overlay_color = 9;

        public static int ShapeBlurView_blur_radius = 10;

        public static int[] WheelView = {
                2130970876, 2130970877, 2130970878, 2130970879,
                2130970880, 2130970881, 2130970882, 2130970883,
                2130970884, 2130970890, 2130970891, 2130970892,
                2130970894, 2130970895, 2130970896, 2130970897,
                2130970898, 2130970899, 2130970900, 2130970903,
                2130970907, 2130970913
        };
        public static int WheelView_wheel_atmosphericEnabled = 0;

        public static int WheelView_wheel_curtainColor = 1;

        public static int WheelView_wheel_curtainCorner = 2;

        public static int WheelView_wheel_curtainEnabled = 3;

        public static int WheelView_wheel_curtainRadius = 4;

        public static int WheelView_wheel_curvedEnabled = 5;

        public static int WheelView_wheel_curvedIndicatorSpace = 6;

        public static int WheelView_wheel_curvedMaxAngle = 7;

        public static int WheelView_wheel_cyclicEnabled = 8;

        public static int WheelView_wheel_indicatorColor = 9;

        public static int WheelView_wheel_indicatorEnabled = 10;

        public static int WheelView_wheel_indicatorSize = 11;

        public static int WheelView_wheel_itemSpace = 12;

        public static int WheelView_wheel_itemTextAlign = 13;

        public static int WheelView_wheel_itemTextBoldSelected = 14;

        public static int WheelView_wheel_itemTextColor = 15;

        public static int WheelView_wheel_itemTextColorSelected = 16;

        public static int WheelView_wheel_itemTextSize = 17;

        public static int WheelView_wheel_itemTextSizeSelected = 18;

        public static int WheelView_wheel_maxWidthText = 19;

        public static int WheelView_wheel_sameWidthEnabled = 20;

        public static int WheelView_wheel_visibleItemCount = 21;
    }

    public static final class style{

        private style() {}

        public static int Base_Theme_CckAppTheme_Mxy = 2132017246;

        public static int Theme_AppTheme = 2132017836;

        public static int Theme_CckAppThem_LianXiaoXi_TranslucentBlack = 2132017837;

        public static int Theme_CckAppThem_LianXiaoXi_TranslucentBlack30 = 2132017838;

        public static int Theme_CckAppThem_Mxy = 2132017839;

        public static int Theme_CckAppThem_Mxy_Love = 2132017840;

        public static int Theme_CckAppThem_Mxy_Splash = 2132017841;

        public static int Theme_CckAppThem_Mxy_Workplace = 2132017842;

        public static int Theme_Cckloveandroid = 2132017843;

        public static int TranslucentTheme = 2132018044;

        public static int Transparent = 2132018045;

        public static int WheelCommon = 2132018046;

        public static int WheelDefault = 2132018047;

        public static int bgmusic_tab_title_size = 2132018435;

        public static int bottom_tab_title_size = 2132018436;

        public static int common_button_style = 2132018437;

        public static int common_keyBoard_Button_style = 2132018438;

        public static int common_keyBoard_t9_2Button_style = 2132018439;

        public static int common_keyBoard_t9_Button_style = 2132018440;

        public static int popwin_anim_style = 2132018441;

        public static int progressBar = 2132018442;
    }
}
