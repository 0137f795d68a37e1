package obg1.IEatCockroaches;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int btn_go=0x7f020001;
        public static final int btn_go_pressed=0x7f020002;
        public static final int btn_ice=0x7f020003;
        public static final int btn_ice_checked=0x7f020004;
        public static final int btn_ice_pressed=0x7f020005;
        public static final int btn_lemon=0x7f020006;
        public static final int btn_lemon_checked=0x7f020007;
        public static final int btn_lemon_pressed=0x7f020008;
        public static final int btn_roach_all=0x7f020009;
        public static final int btn_roach_all_pressed=0x7f02000a;
        public static final int btn_roach_large=0x7f02000b;
        public static final int btn_roach_large_pressed=0x7f02000c;
        public static final int btn_roach_small=0x7f02000d;
        public static final int btn_roach_small_pressed=0x7f02000e;
        public static final int burp=0x7f02000f;
        public static final int button_roach_all=0x7f020010;
        public static final int button_roach_large=0x7f020011;
        public static final int button_roach_small=0x7f020012;
        public static final int cockroach=0x7f020013;
        public static final int enjoy=0x7f020014;
        public static final int go_button=0x7f020015;
        public static final int ice_checkbox=0x7f020016;
        public static final int icon=0x7f020017;
        public static final int lemon_checkbox=0x7f020018;
        public static final int prepare=0x7f020019;
        public static final int splash=0x7f02001a;
        public static final int title=0x7f02001b;
    }
    public static final class id {
        public static final int ButtonIce=0x7f050003;
        public static final int ButtonLemon=0x7f050004;
        public static final int ButtonRoach=0x7f050002;
        public static final int ButtonStart=0x7f050005;
        public static final int MenuLayout=0x7f050000;
        public static final int SplashScreenLayout=0x7f050007;
        public static final int TextView01=0x7f050001;
        public static final int ad=0x7f050006;
        public static final int splashscreen=0x7f050008;
    }
    public static final class layout {
        public static final int burp_toast=0x7f030000;
        public static final int main=0x7f030001;
        public static final int prepare_drink_toast=0x7f030002;
        public static final int splash=0x7f030003;
        public static final int start_drink_toast=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int game_about=0x7f040009;
        public static final int game_about_title=0x7f040008;
        public static final int game_cancel=0x7f04000d;
        public static final int game_finish_game=0x7f040010;
        public static final int game_finish_game_title=0x7f04000f;
        public static final int game_first_run=0x7f040013;
        public static final int game_first_run_title=0x7f040012;
        public static final int game_greet=0x7f040011;
        public static final int game_help=0x7f04000b;
        public static final int game_help_title=0x7f04000a;
        public static final int game_menu_about=0x7f040006;
        public static final int game_menu_help=0x7f040005;
        public static final int game_menu_new_game=0x7f040002;
        public static final int game_menu_quit=0x7f040004;
        public static final int game_menu_share=0x7f040003;
        public static final int game_menu_title=0x7f040000;
        public static final int game_not_implemented=0x7f040007;
        public static final int game_ok=0x7f04000c;
        public static final int game_roach_count=0x7f040014;
        public static final int game_roach_sizes=0x7f040015;
        public static final int game_with_ice=0x7f040017;
        public static final int game_with_lemon=0x7f040016;
        public static final int game_yes=0x7f04000e;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }
}
