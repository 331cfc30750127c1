package com.igexin.sdk;

public final class R {

    public static final class layout {
        public static final int getui_notification = 2131492982;
        public static final int increment_popup_dialog = 2131492995;
        public static final int notification_inc = 2131493085;

        private layout() {
        }
    }

    private R() {
    }

    public static final class id {
        public static final int app_logo = 2131296299;
        public static final int app_logo_province = 2131296300;
        public static final int app_name = 2131296301;
        public static final int app_name_title = 2131296302;
        public static final int app_need_size = 2131296303;
        public static final int app_progress = 2131296304;
        public static final int app_size = 2131296305;
        public static final int app_version = 2131296306;
        public static final int click_down = 2131296374;
        public static final int click_down_img = 2131296375;
        public static final int click_upload = 2131296376;
        public static final int close = 2131296379;
        public static final int down_click_linearLayout = 2131296428;
        public static final int downlaod_progress_horizontal = 2131296430;
        public static final int download_app_name = 2131296434;
        public static final int download_app_version = 2131296435;
        public static final int download_layout = 2131296437;
        public static final int getui_big_bigtext_defaultView = 2131296513;
        public static final int getui_big_bigview_defaultView = 2131296514;
        public static final int getui_big_defaultView = 2131296515;
        public static final int getui_big_default_Content = 2131296516;
        public static final int getui_big_imageView_headsup = 2131296517;
        public static final int getui_big_imageView_headsup2 = 2131296518;
        public static final int getui_big_notification = 2131296519;
        public static final int getui_big_notification_content = 2131296520;
        public static final int getui_big_notification_date = 2131296521;
        public static final int getui_big_notification_icon = 2131296522;
        public static final int getui_big_notification_icon2 = 2131296523;
        public static final int getui_big_notification_title = 2131296524;
        public static final int getui_big_notification_title_center = 2131296525;
        public static final int getui_big_text_headsup = 2131296526;
        public static final int getui_bigview_banner = 2131296527;
        public static final int getui_bigview_expanded = 2131296528;
        public static final int getui_headsup_banner = 2131296529;
        public static final int getui_icon_headsup = 2131296530;
        public static final int getui_message_headsup = 2131296531;
        public static final int getui_notification__style2_title = 2131296532;
        public static final int getui_notification_bg = 2131296533;
        public static final int getui_notification_date = 2131296534;
        public static final int getui_notification_download_content = 2131296535;
        public static final int getui_notification_download_progressbar = 2131296536;
        public static final int getui_notification_headsup = 2131296537;
        public static final int getui_notification_icon = 2131296538;
        public static final int getui_notification_icon2 = 2131296539;
        public static final int getui_notification_style1 = 2131296540;
        public static final int getui_notification_style1_content = 2131296541;
        public static final int getui_notification_style1_title = 2131296542;
        public static final int getui_notification_style2 = 2131296543;
        public static final int getui_notification_style3 = 2131296544;
        public static final int getui_notification_style3_content = 2131296545;
        public static final int getui_notification_style4 = 2131296546;
        public static final int getui_time_headsup = 2131296547;
        public static final int getui_title_headsup = 2131296548;
        public static final int m_background = 2131296910;
        public static final int manage_app = 2131296913;
        public static final int maybe = 2131296917;
        public static final int maybe_list = 2131296918;
        public static final int next_time = 2131296965;
        public static final int notification_background = 2131296971;
        public static final int notification_diffsize = 2131296972;
        public static final int notification_fullsize = 2131296973;
        public static final int notification_icon = 2131296974;
        public static final int notification_layout = 2131296975;
        public static final int notification_name = 2131296978;
        public static final int notification_right = 2131296979;
        public static final int notification_right_left = 2131296980;
        public static final int notification_right_top_left = 2131296981;
        public static final int notification_right_under_left = 2131296982;
        public static final int notification_update_icon = 2131296983;
        public static final int notification_update_text = 2131296984;
        public static final int notification_version = 2131296985;
        public static final int other_operation = 2131296990;
        public static final int rec_install1 = 2131297088;
        public static final int rec_install2 = 2131297089;
        public static final int rec_install3 = 2131297090;
        public static final int rec_install4 = 2131297091;
        public static final int recommend1 = 2131297092;
        public static final int recommend2 = 2131297093;
        public static final int recommend3 = 2131297094;
        public static final int recommend4 = 2131297095;
        public static final int recommend_lin1 = 2131297096;
        public static final int recommend_lin2 = 2131297097;
        public static final int recommend_lin3 = 2131297098;
        public static final int recommend_lin4 = 2131297099;
        public static final int recommend_logo1 = 2131297100;
        public static final int recommend_logo2 = 2131297101;
        public static final int recommend_logo3 = 2131297102;
        public static final int recommend_logo4 = 2131297103;
        public static final int recommend_pro1 = 2131297104;
        public static final int recommend_pro2 = 2131297105;
        public static final int recommend_pro3 = 2131297106;
        public static final int recommend_pro4 = 2131297107;
        public static final int setup_app_name = 2131297209;
        public static final int setup_app_version = 2131297210;
        public static final int setup_icon = 2131297211;
        public static final int setup_layout = 2131297212;
        public static final int setup_message = 2131297213;
        public static final int setup_text = 2131297214;
        public static final int status = 2131297241;
        public static final int status1 = 2131297242;
        public static final int status2 = 2131297243;
        public static final int status3 = 2131297244;
        public static final int status4 = 2131297245;
        public static final int status_img = 2131297247;
        public static final int status_txt = 2131297248;
        public static final int update = 2131297609;
        public static final int update_msg = 2131297611;
        public static final int update_msg1 = 2131297612;
        public static final int update_msg2 = 2131297613;
        public static final int upload_status = 2131297615;
        public static final int wifi_download = 2131297670;

        private id() {
        }
    }
}
