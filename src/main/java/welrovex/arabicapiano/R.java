package welrovex.arabicapiano;

public final class R {

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int key_size = 2130903043;
        public static int key_size_value = 2130903044;
        public static int preloaded_fonts = 2130903045;

        private array() {
        }
    }

    public static final class attr {
        public static int fullscreenBackgroundColor = 2130968815;
        public static int fullscreenTextColor = 2130968816;

        private attr() {
        }
    }

    public static final class color {
        public static int black_overlay = 2131099681;
        public static int cardview_light_background = 2131099694;
        public static int ic_launcher_background = 2131099716;
        public static int light_blue_600 = 2131099717;
        public static int light_blue_900 = 2131099718;
        public static int light_blue_A200 = 2131099719;
        public static int light_blue_A400 = 2131099720;
        public static int new_barred = 2131099733;
        public static int new_gray = 2131099734;
        public static int new_gray2 = 2131099735;
        public static int new_sett_back = 2131099736;
        public static int new_sett_item_back = 2131099737;
        public static int new_sett_strok = 2131099738;
        public static int new_settback = 2131099739;
        public static int new_textblack = 2131099740;
        public static int new_textblue = 2131099741;
        public static int new_textwhite = 2131099742;
        public static int new_transblack = 2131099743;
        public static int new_transwhite = 2131099744;
        public static int transparent = 2131099769;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int addbut_H = 2131165267;
        public static int bar_add_w = 2131165268;
        public static int bigbtn_HW = 2131165269;
        public static int btn_mrgn = 2131165272;
        public static int checkbtn_HW = 2131165273;
        public static int closeHW = 2131165274;
        public static int leftbar_W = 2131165297;
        public static int leftbarrow_H = 2131165298;
        public static int listitem_H = 2131165299;
        public static int mainbar_H = 2131165300;
        public static int seek_H = 2131165316;
        public static int seek_W = 2131165317;
        public static int sett_butt_W = 2131165318;
        public static int sett_dilg_W = 2131165319;
        public static int smallbtn_HW = 2131165320;
        public static int smallbtn_pad = 2131165321;
        public static int tune_dilg_W = 2131165330;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int back_circle_black = 2131230801;
        public static int black = 2131230802;
        public static int black_pressed = 2131230803;
        public static int fore_circle_red = 2131230831;
        public static int ic_launcher_background = 2131230834;
        public static int instr = 2131230835;
        public static int new_accord = 2131230836;
        public static int new_add = 2131230837;
        public static int new_barback = 2131230838;
        public static int new_bass = 2131230839;
        public static int new_check = 2131230840;
        public static int new_checkselector = 2131230841;
        public static int new_closeblack = 2131230842;
        public static int new_closewhite = 2131230843;
        public static int new_electpiano = 2131230844;
        public static int new_file = 2131230845;
        public static int new_flute = 2131230846;
        public static int new_guitar = 2131230847;
        public static int new_harmonica = 2131230848;
        public static int new_harp = 2131230849;
        public static int new_instr = 2131230850;
        public static int new_macaras = 2131230851;
        public static int new_nocheck = 2131230852;
        public static int new_organ = 2131230853;
        public static int new_piano1 = 2131230854;
        public static int new_piano2 = 2131230855;
        public static int new_piano3 = 2131230856;
        public static int new_pizzicato = 2131230857;
        public static int new_play = 2131230858;
        public static int new_prog = 2131230859;
        public static int new_restart = 2131230860;
        public static int new_rhodes = 2131230861;
        public static int new_sax = 2131230862;
        public static int new_seekback = 2131230863;
        public static int new_sett = 2131230864;
        public static int new_stop = 2131230865;
        public static int new_synth = 2131230866;
        public static int new_thumb = 2131230867;
        public static int new_track = 2131230868;
        public static int new_trackp = 2131230869;
        public static int new_trumpet = 2131230870;
        public static int new_tune = 2131230871;
        public static int new_vibra = 2131230872;
        public static int new_vibraphone = 2131230873;
        public static int new_violen = 2131230874;
        public static int settback = 2131230887;
        public static int setting = 2131230888;
        public static int settitemback = 2131230889;
        public static int white = 2131230893;
        public static int white_pressed = 2131230894;

        private drawable() {
        }
    }

    public static final class font {
        public static int bunitobold = 2131296256;
        public static int nunito = 2131296257;
        public static int nunito_bold = 2131296258;
        public static int nunito_regular = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static int DTitle1 = 2131361794;
        public static int DTitle2 = 2131361795;
        public static int LinearLayout31 = 2131361797;
        public static int Tones = 2131361805;
        public static int adView = 2131361862;
        public static int bar1 = 2131361880;
        public static int button1 = 2131361897;
        public static int button2 = 2131361898;
        public static int c1 = 2131361900;
        public static int c2 = 2131361901;
        public static int c3 = 2131361902;
        public static int closesett = 2131361915;
        public static int container = 2131361919;
        public static int file = 2131361957;
        public static int icon1 = 2131361973;
        public static int iconmusic = 2131361976;
        public static int imageView1 = 2131361981;
        public static int layoutimage = 2131361992;
        public static int linearLayout1 = 2131361999;
        public static int linearLayout2 = 2131362000;
        public static int listview = 2131362003;
        public static int play = 2131362031;
        public static int rateb = 2131362038;
        public static int rd1 = 2131362040;
        public static int rd2 = 2131362041;
        public static int rd3 = 2131362042;
        public static int rdgroup = 2131362043;
        public static int row1 = 2131362050;
        public static int rythseekBar = 2131362051;
        public static int seekBar = 2131362067;
        public static int setTitle = 2131362069;
        public static int setting = 2131362070;
        public static int shareb = 2131362071;
        public static int stop = 2131362098;
        public static int t1 = 2131362102;
        public static int textView1 = 2131362121;
        public static int textView10 = 2131362122;
        public static int textView11 = 2131362123;
        public static int textView12 = 2131362124;
        public static int textView13 = 2131362125;
        public static int textView14 = 2131362126;
        public static int textView15 = 2131362127;
        public static int textView16 = 2131362128;
        public static int textView17 = 2131362129;
        public static int textView18 = 2131362130;
        public static int textView19 = 2131362131;
        public static int textView2 = 2131362132;
        public static int textView20 = 2131362133;
        public static int textView3 = 2131362134;
        public static int textView4 = 2131362135;
        public static int textView5 = 2131362136;
        public static int textView6 = 2131362137;
        public static int textView7 = 2131362138;
        public static int textView8 = 2131362139;
        public static int textView9 = 2131362140;
        public static int toplayout = 2131362148;
        public static int toplayout1 = 2131362149;
        public static int tuneLayout = 2131362153;
        public static int tunning = 2131362154;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558428;
        public static int fragment_fullscreen = 2131558433;
        public static int new_tile_dialog = 2131558434;
        public static int new_tile_items = 2131558435;
        public static int new_tune_dialog = 2131558436;
        public static int new_tune_item = 2131558437;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        public static int ic_launcher_round = 2131623939;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int n_accordion = 2131689472;
        public static int n_bass = 2131689473;
        public static int n_epiano = 2131689474;
        public static int n_flute = 2131689475;
        public static int n_guitar = 2131689476;
        public static int n_harmonica = 2131689477;
        public static int n_harp = 2131689478;
        public static int n_macaras = 2131689479;
        public static int n_organ = 2131689480;
        public static int n_piano_1 = 2131689481;
        public static int n_piano_2 = 2131689482;
        public static int n_piano_3 = 2131689483;
        public static int n_pizzicato = 2131689484;
        public static int n_rhodes = 2131689485;
        public static int n_sax = 2131689486;
        public static int n_synth = 2131689487;
        public static int n_trumpet = 2131689488;
        public static int n_vibra = 2131689489;
        public static int n_vibraphone = 2131689490;
        public static int n_violin = 2131689491;

        private raw() {
        }
    }

    public static final class string {
        public static int Do = 2131755008;
        public static int Dosh = 2131755009;
        public static int Fash = 2131755010;
        public static int La = 2131755011;
        public static int Lash = 2131755012;
        public static int Mi = 2131755013;
        public static int Re = 2131755014;
        public static int Resh = 2131755015;
        public static int Si = 2131755016;
        public static int Sol = 2131755017;
        public static int Solsh = 2131755018;
        public static int action_settings = 2131755046;
        public static int admob_appid = 2131755047;
        public static int admob_banner_id = 2131755048;
        public static int admob_banner_idtest = 2131755049;
        public static int app_name = 2131755051;
        public static int close = 2131755052;
        public static int defualt = 2131755072;
        public static int dummy_button = 2131755073;
        public static int fa = 2131755074;
        public static int file = 2131755078;
        public static int instruments = 2131755079;
        public static int play = 2131755093;
        public static int setting = 2131755102;
        public static int setting_title = 2131755103;
        public static int settkeepscr = 2131755104;
        public static int settkeylable = 2131755105;
        public static int settkeypress = 2131755106;
        public static int settkeyrate = 2131755107;
        public static int settkeyshare = 2131755108;
        public static int settkeysize = 2131755109;
        public static int stop = 2131755111;
        public static int title_activity_setting = 2131755112;
        public static int title_activity_settings_fragment = 2131755113;
        public static int tone = 2131755114;
        public static int tunning = 2131755115;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131820549;
        public static int AppTheme = 2131820550;
        public static int ThemeOverlay_ArabicPianoReskin_FullscreenContainer = 2131820822;
        public static int Widget_AppTheme_ButtonBar_Fullscreen = 2131820896;
        public static int mbluetext = 2131820899;
        public static int minsttitle = 2131820900;
        public static int mseekbar = 2131820901;
        public static int mtunetext = 2131820902;
        public static int mtunetitle = 2131820903;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] FullscreenAttrs = {2130968815, 2130968816};
        public static int FullscreenAttrs_fullscreenBackgroundColor = 0;
        public static int FullscreenAttrs_fullscreenTextColor = 1;

        private styleable() {
        }
    }

    private R() {
    }
}
