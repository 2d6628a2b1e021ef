package id.melneno.aluladv;

public final class R {
    private R() {}

    public static final class color {
        public static int accent = 2131034137;
        public static int accent_dark = 2131034138;
        public static int background = 2131034143;
        public static int black = 2131034148;
        public static int border = 2131034149;
        public static int card_background = 2131034160;
        public static int danger = 2131034165;
        public static int primary = 2131034870;
        public static int primary_100 = 2131034871;
        public static int primary_50 = 2131034872;
        public static int primary_600 = 2131034873;
        public static int primary_700 = 2131034874;
        public static int primary_800 = 2131034875;
        public static int primary_dark = 2131034876;
        public static int primary_light = 2131034879;
        public static int success = 2131034892;
        public static int surface = 2131034893;
        public static int text_muted = 2131034900;
        public static int text_primary = 2131034901;
        public static int text_secondary = 2131034902;
        public static int transparent = 2131034905;
        public static int warning = 2131034906;
        public static int white = 2131034907;
        private color() {}
    }

    public static final class drawable {
        public static int app_icon = 2131165303;
        public static int bg_badge_available = 2131165306;
        public static int bg_badge_pending = 2131165307;
        public static int bg_button_gradient_primary = 2131165308;
        public static int bg_button_primary = 2131165309;
        public static int bg_card = 2131165310;
        public static int bg_gradient_primary = 2131165311;
        public static int bg_header_hero_dark = 2131165312;
        public static int bg_qr_badge = 2131165313;
        public static int bg_splash_dark = 2131165314;
        public static int bg_tab_pill_selected = 2131165315;
        public static int bg_tab_segmented_container = 2131165316;
        public static int ic_arrow_right = 2131165331;
        public static int ic_camera_scan = 2131165338;
        public static int ic_launcher_background = 2131165342;
        public static int ic_launcher_foreground = 2131165343;
        public static int ic_lock = 2131165344;
        public static int ic_logo_alula = 2131165345;
        public static int ic_mail = 2131165349;
        public static int ic_qr_code = 2131165354;
        public static int logo_primary_dark = 2131165357;
        public static int logo_primary_light = 2131165358;
        private drawable() {}
    }

    public static final class id {
        public static int btnLogin = 2131230818;
        public static int btnLogout = 2131230819;
        public static int btnProceed = 2131230820;
        public static int btnRetry = 2131230821;
        public static int btnRetryCheck = 2131230822;
        public static int btnScanQr = 2131230823;
        public static int btnStartTest = 2131230824;
        public static int btnSubmitCode = 2131230825;
        public static int btnTabAccount = 2131230826;
        public static int btnTabCode = 2131230827;
        public static int btnVerifyCode = 2131230828;
        public static int cardForm = 2131230833;
        public static int cardQrScanner = 2131230834;
        public static int cardRecommendation = 2131230835;
        public static int etDashboardCode = 2131230914;
        public static int etEmail = 2131230915;
        public static int etPassword = 2131230916;
        public static int etTestCode = 2131230917;
        public static int examProgressBar = 2131230918;
        public static int examWebView = 2131230919;
        public static int headerHeroBackground = 2131230948;
        public static int ivAppLogo = 2131230970;
        public static int ivHeaderLogo = 2131230971;
        public static int ivSplashLogo = 2131230972;
        public static int layoutAccountLogin = 2131230977;
        public static int layoutCodeEntry = 2131230978;
        public static int layoutEmptyTasks = 2131230979;
        public static int layoutError = 2131230980;
        public static int layoutSegmentedTabs = 2131230981;
        public static int layoutTasksContainer = 2131230982;
        public static int progressBar = 2131231104;
        public static int swipeRefresh = 2131231179;
        public static int tabLayout = 2131231180;
        public static int tilEmail = 2131231211;
        public static int tilPassword = 2131231212;
        public static int tilTestCode = 2131231213;
        public static int tvEstimatedLoadTime = 2131231233;
        public static int tvFooterText = 2131231234;
        public static int tvHeaderSubtitle = 2131231235;
        public static int tvHeaderTitle = 2131231236;
        public static int tvPingStatus = 2131231237;
        public static int tvPingValue = 2131231238;
        public static int tvSpeedStatus = 2131231239;
        public static int tvSpeedValue = 2131231240;
        public static int tvSplashTagline = 2131231241;
        public static int tvTaskClient = 2131231242;
        public static int tvTaskCode = 2131231243;
        public static int tvTaskDesc = 2131231244;
        public static int tvTaskModuleCount = 2131231245;
        public static int tvTaskName = 2131231246;
        public static int tvTaskPayloadSize = 2131231247;
        public static int tvTaskStatus = 2131231248;
        public static int tvTaskTime = 2131231249;
        public static int tvUserEmail = 2131231250;
        public static int tvUserName = 2131231251;
        public static int tvVerdictMessage = 2131231252;
        public static int tvVerdictTitle = 2131231253;
        private id() {}
    }

    public static final class layout {
        public static int activity_dashboard = 2131427356;
        public static int activity_exam = 2131427357;
        public static int activity_login = 2131427358;
        public static int activity_network_check = 2131427359;
        public static int activity_splash = 2131427360;
        public static int item_assessment_task = 2131427379;
        public static int layout_error = 2131427380;
        private layout() {}
    }

    public static final class string {
        public static int app_footer = 2131689500;
        public static int app_name = 2131689501;
        public static int app_tagline = 2131689502;
        public static int btn_login = 2131689511;
        public static int btn_logout = 2131689512;
        public static int btn_retry = 2131689513;
        public static int btn_scan_qr_desc = 2131689514;
        public static int btn_scan_qr_title = 2131689515;
        public static int btn_start_test = 2131689516;
        public static int btn_verify_code = 2131689517;
        public static int dialog_exit_cancel = 2131689530;
        public static int dialog_exit_confirm = 2131689531;
        public static int dialog_exit_message = 2131689532;
        public static int dialog_exit_title = 2131689533;
        public static int empty_tasks = 2131689534;
        public static int error_connection_desc = 2131689536;
        public static int error_connection_title = 2131689537;
        public static int greeting_welcome = 2131689542;
        public static int hint_email = 2131689544;
        public static int hint_password = 2131689545;
        public static int hint_test_code = 2131689546;
        public static int label_pin_code = 2131689549;
        public static int section_active_tasks = 2131689668;
        public static int section_code_entry = 2131689669;
        public static int subtitle_account_login = 2131689673;
        public static int subtitle_code_login = 2131689674;
        public static int subtitle_login = 2131689675;
        public static int tab_account = 2131689676;
        public static int tab_test_code = 2131689677;
        public static int title_dashboard = 2131689678;
        public static int title_login = 2131689679;
        public static int title_portal = 2131689680;
        private string() {}
    }

    public static final class style {
        public static int Theme_AlulaDV = 2131755531;
        public static int Theme_AlulaDV_Exam = 2131755532;
        public static int Theme_AlulaDV_Splash = 2131755533;
        private style() {}
    }

    public static final class xml {
        public static int file_paths = 2131886080;
        public static int network_security_config = 2131886081;
        private xml() {}
    }
}
