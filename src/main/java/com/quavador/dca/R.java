package com.quavador.dca;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034202;
        public static final int notification_icon_bg_color = 2131034203;
        public static final int notification_material_background_media_default_color = 2131034204;
        public static final int primary_text_default_material_dark = 2131034209;
        public static final int ripple_material_light = 2131034214;
        public static final int secondary_text_default_material_dark = 2131034215;
        public static final int secondary_text_default_material_light = 2131034216;
        public static final int kprogresshud_default_color = 2131034183;
        public static final int kprogresshud_grey_color = 2131034184;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165376;
        public static final int notification_bg = 2131165377;
        public static final int notification_bg_low = 2131165378;
        public static final int notification_bg_low_normal = 2131165379;
        public static final int notification_bg_low_pressed = 2131165380;
        public static final int notification_bg_normal = 2131165381;
        public static final int notification_bg_normal_pressed = 2131165382;
        public static final int notification_icon_background = 2131165383;
        public static final int notification_template_icon_bg = 2131165384;
        public static final int notification_template_icon_low_bg = 2131165385;
        public static final int notification_tile_bg = 2131165386;
        public static final int notify_panel_notification_icon_bg = 2131165387;
        public static final int sdk_btn_tv_control = 2131165394;
        public static final int sdk_nav_back = 2131165395;
        public static final int img_load2 = 2131165370;
        public static final int kprogresshud_spinner = 2131165373;

        private drawable() {
        }
    }

    public static final class attr {
        public static final int font = 2130903176;
        public static final int fontProviderAuthority = 2130903178;
        public static final int fontProviderCerts = 2130903179;
        public static final int fontProviderFetchStrategy = 2130903180;
        public static final int fontProviderFetchTimeout = 2130903181;
        public static final int fontProviderPackage = 2130903182;
        public static final int fontProviderQuery = 2130903183;
        public static final int fontStyle = 2130903184;
        public static final int fontWeight = 2130903186;

        private attr() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230768;
        public static final int action_divider = 2131230770;
        public static final int action_image = 2131230771;
        public static final int action_text = 2131230777;
        public static final int actions = 2131230778;
        public static final int async = 2131230796;
        public static final int blocking = 2131230803;
        public static final int chronometer = 2131230834;
        public static final int end_padder = 2131230900;
        public static final int forever = 2131230916;
        public static final int icon = 2131230983;
        public static final int icon_group = 2131230984;
        public static final int info = 2131230993;
        public static final int italic = 2131230994;
        public static final int line1 = 2131231003;
        public static final int line3 = 2131231004;
        public static final int media_actions = 2131231015;
        public static final int normal = 2131231027;
        public static final int notification_background = 2131231028;
        public static final int notification_main_column = 2131231029;
        public static final int notification_main_column_container = 2131231030;
        public static final int right_icon = 2131231065;
        public static final int right_side = 2131231066;
        public static final int rootlayout = 2131231069;
        public static final int status_bar_latest_event_content = 2131231112;
        public static final int text = 2131231133;
        public static final int text2 = 2131231134;
        public static final int time = 2131231144;
        public static final int back = 2131230797;
        public static final int background = 2131230798;
        public static final int cancel_action = 2131230817;
        public static final int container = 2131230839;
        public static final int details_label = 2131230890;
        public static final int label = 2131230998;
        public static final int gotobuyskill = 2131230972;
        public static final int title = 2131231145;
        public static final int webview = 2131231170;
        public static final int action0 = 2131230760;
        public static final int root = 2131231068;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296258;
        public static final int status_bar_notification_info_maxnum = 2131296260;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131361878;
        public static final int notification_action_tombstone = 2131361879;
        public static final int notification_media_action = 2131361880;
        public static final int notification_media_cancel_action = 2131361881;
        public static final int notification_template_big_media = 2131361882;
        public static final int notification_template_big_media_custom = 2131361883;
        public static final int notification_template_big_media_narrow = 2131361884;
        public static final int notification_template_big_media_narrow_custom = 2131361885;
        public static final int notification_template_custom_big = 2131361886;
        public static final int notification_template_icon_group = 2131361887;
        public static final int notification_template_lines_media = 2131361888;
        public static final int notification_template_media = 2131361889;
        public static final int notification_template_media_custom = 2131361890;
        public static final int notification_template_part_chronometer = 2131361891;
        public static final int notification_template_part_time = 2131361892;
        public static final int sdk_activity_skill_two_level = 2131361896;
        public static final int fragment_web_view = 2131361862;
        public static final int kprogresshud_hud = 2131361877;

        private layout() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689725;
        public static final int TextAppearance_Compat_Notification_Info = 2131689726;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689727;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689728;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689729;
        public static final int TextAppearance_Compat_Notification_Media = 2131689730;
        public static final int TextAppearance_Compat_Notification_Time = 2131689731;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689732;
        public static final int TextAppearance_Compat_Notification_Title = 2131689733;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689734;
        public static final int Widget_Compat_NotificationActionContainer = 2131689840;
        public static final int Widget_Compat_NotificationActionText = 2131689841;
        public static final int auth_dialog = 2131689843;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131624032;
        public static final int status_bar_notification_info_overflow = 2131624356;
        public static final int hello_blank_fragment = 2131624322;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{
                2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183};
        public static final int[] FontFamilyFont = new int[]{
                16844082, 16844083, 16844095, 16844143, 16844144, 2130903176,
                2130903184, 2130903185, 2130903186, 2130903383};

        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

}
