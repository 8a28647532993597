package com.pritetia.gmcodereference;

public final class R {
    private R() {
    }

    public static final class array {
        public static int array_items = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int ad_bg = 2131099675;
        public static int ad_cta = 2131099676;
        public static int ad_label_bg = 2131099677;
        public static int ad_stroke = 2131099678;
        public static int ad_text_primary = 2131099679;
        public static int ad_text_secondary = 2131099680;
        public static int ads_yellow = 2131099681;
        public static int black = 2131099688;
        public static int colorAccent = 2131099707;
        public static int colorPrimary = 2131099708;
        public static int colorPrimaryDark = 2131099709;
        public static int colorprimary = 2131099710;
        public static int dotactive = 2131099764;
        public static int dotinactive = 2131099765;
        public static int exit_bg_color = 2131099768;
        public static int white = 2131100451;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int fab_margin = 2131165332;
        public static int layout_height = 2131165346;
        public static int text_size = 2131165985;
        public static int text_size_test = 2131165986;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ad_label_bg = 2131230839;
        public static int back_presed = 2131230845;
        public static int back_unpresed = 2131230846;
        public static int back_xml = 2131230847;
        public static int background11 = 2131230848;
        public static int bg_dialog = 2131230849;
        public static int bg_dialog_button_left = 2131230850;
        public static int bg_dialog_button_right = 2131230851;
        public static int exit_divider_settings = 2131230884;
        public static int exitbg_dialog = 2131230885;
        public static int ic_launcher = 2131230898;
        public static int native_ad_bg = 2131230966;
        public static int native_button = 2131230967;
        public static int pravicy_press = 2131230984;
        public static int pravicy_unpress = 2131230985;
        public static int privacy = 2131230986;
        public static int rate = 2131230987;
        public static int rate_press = 2131230988;
        public static int rate_unpress = 2131230989;
        public static int setbg = 2131230990;
        public static int splash = 2131230991;
        public static int tools = 2131230993;
        public static int tools_press = 2131230994;
        public static int tools_unpress = 2131230995;
        public static int tutorials = 2131230998;
        public static int tutorials_press = 2131230999;
        public static int tutorials_unpress = 2131231000;

        private drawable() {
        }
    }

    public static final class id {
        public static int activity_main = 2131296323;
        public static int activity_onlinemain = 2131296324;
        public static int ad_advertiser = 2131296325;
        public static int ad_app_icon = 2131296326;
        public static int ad_attribution = 2131296327;
        public static int ad_body = 2131296328;
        public static int ad_call_to_action = 2131296329;
        public static int ad_headline = 2131296330;
        public static int ad_media = 2131296331;
        public static int ad_price = 2131296332;
        public static int ad_stars = 2131296333;
        public static int ad_store = 2131296334;
        public static int admob = 2131296338;
        public static int banner_container = 2131296353;
        public static int btn_no = 2131296366;
        public static int btn_rate = 2131296367;
        public static int btn_yes = 2131296368;
        public static int dialog_message = 2131296413;
        public static int dialog_title = 2131296414;
        public static int fback = 2131296445;
        public static int gallery = 2131296461;
        public static int heading_layout = 2131296472;
        public static int heading_text = 2131296473;
        public static int img1 = 2131296486;
        public static int main = 2131296508;
        public static int native_ad_container = 2131296567;
        public static int policy_main = 2131296615;
        public static int privacy = 2131296619;
        public static int rateus = 2131296623;
        public static int recyclerview = 2131296626;
        public static int relativeLayout1 = 2131296627;
        public static int relative_total = 2131296628;
        public static int splash_main = 2131296676;
        public static int tellfriend = 2131296710;
        public static int textView1 = 2131296718;
        public static int tools = 2131296733;
        public static int top = 2131296734;
        public static int txtCancel = 2131296748;
        public static int txtConfirm = 2131296749;
        public static int txtMessage = 2131296750;
        public static int txtTitle = 2131296751;
        public static int webView1 = 2131296764;
        public static int web_main = 2131296765;
        public static int webview = 2131296766;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_launcher = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_online_main = 2131492894;
        public static int activity_privacy_policy = 2131492895;
        public static int activity_splash = 2131492896;
        public static int activity_webview = 2131492897;
        public static int ad_unified = 2131492898;
        public static int dialog_ads = 2131492918;
        public static int dialog_message = 2131492919;
        public static int exit_dialog_with_ad = 2131492920;
        public static int row_layout = 2131492981;

        private layout() {
        }
    }

    public static final class menu {
        public static int privacy = 2131623936;

        private menu() {
        }
    }

    public static final class raw {
        public static int ads_loding = 2131755008;

        private raw() {
        }
    }

    public static final class string {
        public static int ADMOB_APPOPEN = 2131820544;
        public static int ADMOB_BANNER = 2131820545;
        public static int ADMOB_INTERSTITIAL = 2131820546;
        public static int ADMOB_NATIVE = 2131820547;
        public static int ADX_APPOPEN = 2131820548;
        public static int ADX_BANNER = 2131820549;
        public static int ADX_INTERSTITIAL = 2131820550;
        public static int ADX_NATIVE = 2131820551;
        public static int app_main_frame = 2131820580;
        public static int app_name = 2131820581;
        public static int app_name2 = 2131820582;
        public static int rate = 2131820749;
        public static int tellafriend = 2131820764;
        public static int terms_privacy = 2131820765;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_AdAttribution = 2131886092;

        private style() {
        }
    }

    public static final class anim {
        public static int zoomin = 2130772012;
        public static int zoomout = 2130772013;

        private anim() {
        }
    }
}
