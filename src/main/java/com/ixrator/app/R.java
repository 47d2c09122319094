package com.ixrator.app;

public final class R {
    private R() {
    }

    public static final class id {
        public static int inputText = 2131362037;
        public static int btnNext = 2131361899;
        public static int splashLogo = 2131362245;
        public static int splashVersion = 2131362246;
        public static int activity_main_webview = 2131361863;
        public static int notInternetText = 2131362145;
        public static int NoNetworkProgressBar = 2131361799;
        public static int noServiceText = 2131362140;
        public static int introPreview = 2131362038;
        public static int tvMessage = 2131362321;
        public static int imageView = 2131362032;
        public static int btnHome = 2131361898;
        public static int btnAppDetail = 2131361895;
        public static int tvBody = 2131362320;
        public static int textViewVersion = 2131362290;
        public static int tvTitle = 2131362322;
        public static int header_top_no_network = 2131362017;
        public static int btnAppDownload = 2131361896;
        public static int btnRefresh = 2131361900;
        public static int btnCheckCInternetConnect = 2131361897;

        private id() {
        }
    }

    public static final class string {
        public static int commit = 2131820604;
        public static int cancel = 2131820596;
        public static int btn_next_width = 2131820588;
        public static int version_txt = 2131820824;
        public static int close = 2131820603;
        public static int app_version = 2131820577;
        public static int problem_while_login = 2131820794;
        public static int home = 2131820659;
        public static int google_app_id = 2131820654;
        public static int gcm_defaultSenderId = 2131820646;
        public static int get_permission_desc = 2131820650;
        public static int msg_not_service = 2131820718;
        public static int project_id = 2131820795;
        public static int app_desc = 2131820574;
        public static int msg_get_permissions = 2131820716;
        public static int you_already_have_the_lastest_version = 2131820826;
        public static int problem_to_check_login = 2131820793;
        public static int problem_error_api_connect = 2131820791;
        public static int get_permission_title = 2131820652;
        public static int slide_title_1 = 2131820807;
        public static int btn_next_height = 2131820587;
        public static int google_storage_bucket = 2131820656;
        public static int slide_title_3 = 2131820809;
        public static int get_permission_msg = 2131820651;
        public static int problem_in_myket_service = 2131820792;
        public static int enter = 2131820626;
        public static int show_app_detail = 2131820801;
        public static int slide_title_2 = 2131820808;
        public static int grant = 2131820657;
        public static int app_download = 2131820575;
        public static int check_for_update = 2131820600;
        public static int Loading = 2131820544;
        public static int google_api_key = 2131820653;
        public static int app_name = 2131820576;
        public static int ok = 2131820783;
        public static int wait_for_server_response = 2131820825;
        public static int google_crash_reporting_api_key = 2131820655;
        public static int please_wait_splash = 2131820789;
        public static int try_again = 2131820812;
        public static int slide_desc_1 = 2131820804;
        public static int check_internet_connection = 2131820601;
        public static int slide_desc_3 = 2131820806;
        public static int version = 2131820823;
        public static int msg_not_internet_connect = 2131820717;
        public static int update = 2131820813;
        public static int you_are_logged_in = 2131820827;
        public static int new_version_is_available = 2131820781;
        public static int slide_desc_2 = 2131820805;
        public static int WaitWhileLoading = 2131820545;
        public static int login_to_myket = 2131820662;

        private string() {
        }
    }

    public static final class dimen {
        public static int btn_next_height = 2131165273;
        public static int bg_circle_radius = 2131165271;
        public static int btn_slide_active_weight = 2131165276;
        public static int btn_next_weight = 2131165274;
        public static int activity_horizontal_margin = 2131165265;
        public static int btn_slide_inactive_height = 2131165277;
        public static int alert_gap_margin = 2131165267;
        public static int activity_vertical_margin = 2131165266;
        public static int btn_slide_inactive_weight = 2131165278;
        public static int alert_padding_bottom = 2131165269;
        public static int bg_rounded_radius = 2131165272;
        public static int textView_font_size = 2131166000;
        public static int alert_padding = 2131165268;
        public static int btn_slide_active_height = 2131165275;

        private dimen() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558428;
        public static int alert_layout = 2131558432;
        public static int update_dialog = 2131558534;
        public static int activity_no_service = 2131558430;
        public static int activity_splash = 2131558431;
        public static int activity_no_network = 2131558429;

        private layout() {
        }
    }

    public static final class color {
        public static int new_feature = 2131100417;
        public static int textView_title = 2131100442;
        public static int bg = 2131099681;
        public static int text_button = 2131100443;

        public static int textView_body = 2131100441;
        public static int clr_black = 2131099699;
        public static int clr_white = 2131099703;
        public static int button = 2131099690;
        public static int clr_primary = 2131099701;

        public static int clr_secondary = 2131099702;
        public static int clr_error = 2131099700;
        public static int bg_header_top = 2131099682;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_signal_wifi_off = 2131230899;
        public static int dialog_bg = 2131230874;
        public static int bg_circle_primary = 2131230841;
        public static int rounded_button_secondary = 2131231046;

        private drawable() {
        }

    }

    public static final class style {
        public static int Base_Theme_Ixrator = 2131886200;

        public static int Theme_Ixrator = 2131886742;
        public static int Theme_Ixrator_Splash = 2131886743;

        private style() {
        }
    }

    public static final class font {
        public static int antic = 2131296256;
        public static int yekan_bakh_fa_num_bold = 2131296257;

        public static int yekan_bakh_fa_num_regular = 2131296258;

        private font() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132017152;

        private xml() {
        }
    }

    public static final class raw {
        public static int logo_base = 2131755010;
        public static int logo = 2131755009;

        private raw() {
        }
    }
}
