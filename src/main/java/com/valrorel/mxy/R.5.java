package com.valrorel.mxy;

public final class R {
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
