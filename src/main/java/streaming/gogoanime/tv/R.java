package streaming.gogoanime.tv;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {
        }

        public static final int grid_animation = 0x7f01001d;
    }

    public static final class color {
        private color() {
        }

        public static final int black = 0x7f060030;
        public static final int btn_color = 0x7f06003b;
        public static final int colorOnPrimary = 0x7f060043;
        public static final int colorOnSecondary = 0x7f060044;
        public static final int colorPrimary = 0x7f060045;
        public static final int colorPrimaryVariant = 0x7f060046;
        public static final int colorSecondary = 0x7f060047;
        public static final int colorSecondaryVariant = 0x7f060048;
        public static final int towatch_color = 0x7f060282;
        public static final int white = 0x7f060283;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 0x7f070052;
        public static final int activity_vertical_margin = 0x7f070053;
        public static final int banner_height = 0x7f07005d;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int anime_year_back = 0x7f08005f;
        public static final int app_icon = 0x7f080060;
        public static final int backward_ic = 0x7f080090;
        public static final int bookmarks_ic = 0x7f080091;
        public static final int btn_back = 0x7f080092;
        public static final int close_ic = 0x7f08009b;
        public static final int controls_back = 0x7f0800af;
        public static final int empty_ic = 0x7f0800b5;
        public static final int episodes_back = 0x7f0800b6;
        public static final int eps_type_back = 0x7f0800b7;
        public static final int explored_ic = 0x7f080107;
        public static final int favorised_ic = 0x7f080108;
        public static final int forward_ic = 0x7f080109;
        public static final int genre_back = 0x7f08010a;
        public static final int ic_stat_onesignal_default = 0x7f080117;
        public static final int list_ic = 0x7f080118;
        public static final int lock_ic = 0x7f080119;
        public static final int movies_ic = 0x7f08012c;
        public static final int next_ic = 0x7f080138;
        public static final int not_explored_ic = 0x7f080139;
        public static final int not_favorised_ic = 0x7f08013a;
        public static final int pause_ic = 0x7f080147;
        public static final int play_ic = 0x7f080148;
        public static final int prev_ic = 0x7f080149;
        public static final int scaling_ic = 0x7f08014a;
        public static final int search_ic = 0x7f08014b;
        public static final int server_back = 0x7f08014c;
        public static final int sort_down_ic = 0x7f08014d;
        public static final int sort_top_ic = 0x7f08014e;
        public static final int speed_ic = 0x7f08014f;
        public static final int status_back = 0x7f080150;
        public static final int type_back = 0x7f080155;
        public static final int unlock_back = 0x7f080156;
        public static final int unlock_ic = 0x7f080157;
        public static final int updates_ic = 0x7f080158;
        public static final int vtitle_back = 0x7f080159;
        public static final int watch_back = 0x7f08015a;
        public static final int watch_ep_back = 0x7f08015b;
    }

    public static final class id {
        private id() {
        }

        public static final int activityList_loading = 0x7f0a0056;
        public static final int activityList_recyclerView = 0x7f0a0057;
        public static final int activityList_refresh = 0x7f0a0058;
        public static final int activityList_toolbar = 0x7f0a0059;
        public static final int anime_genresRecyclerView = 0x7f0a006a;
        public static final int anime_infos = 0x7f0a006b;
        public static final int anime_loading = 0x7f0a006c;
        public static final int anime_poster = 0x7f0a006d;
        public static final int anime_released = 0x7f0a006e;
        public static final int anime_root = 0x7f0a006f;
        public static final int anime_secondTitle = 0x7f0a0070;
        public static final int anime_status = 0x7f0a0071;
        public static final int anime_summary = 0x7f0a0072;
        public static final int anime_title = 0x7f0a0073;
        public static final int anime_toolbar = 0x7f0a0074;
        public static final int anime_type = 0x7f0a0075;
        public static final int banner_adRoot = 0x7f0a007f;
        public static final int bottom_icons = 0x7f0a008b;
        public static final int container = 0x7f0a00b5;
        public static final int empty = 0x7f0a00ea;
        public static final int episode_loading = 0x7f0a00f0;
        public static final int episode_recyclerView = 0x7f0a00f1;
        public static final int episode_root = 0x7f0a00f2;
        public static final int episode_title = 0x7f0a00f3;
        public static final int episode_toolbar = 0x7f0a00f4;
        public static final int episodes_loading = 0x7f0a00f5;
        public static final int episodes_number = 0x7f0a00f6;
        public static final int episodes_recyclerView = 0x7f0a00f7;
        public static final int episodes_root = 0x7f0a00f8;
        public static final int episodes_toolbar = 0x7f0a00f9;
        public static final int episodes_type = 0x7f0a00fa;
        public static final int exo_duration = 0x7f0a0108;
        public static final int exo_ffwd = 0x7f0a010c;
        public static final int exo_pause = 0x7f0a0117;
        public static final int exo_play = 0x7f0a0118;
        public static final int exo_playback_speed = 0x7f0a011a;
        public static final int exo_position = 0x7f0a011b;
        public static final int exo_progress = 0x7f0a011d;
        public static final int exo_rew = 0x7f0a0120;
        public static final int exo_scaling = 0x7f0a0122;
        public static final int favorite = 0x7f0a0131;
        public static final int favorite_loading = 0x7f0a0132;
        public static final int favorite_recyclerView = 0x7f0a0133;
        public static final int favorite_root = 0x7f0a0134;
        public static final int genre_name = 0x7f0a0148;
        public static final int go_now = 0x7f0a014c;
        public static final int history_icon = 0x7f0a0156;
        public static final int latest_episode = 0x7f0a0171;
        public static final int latest_loading = 0x7f0a0172;
        public static final int latest_poster = 0x7f0a0173;
        public static final int latest_recyclerView = 0x7f0a0174;
        public static final int latest_root = 0x7f0a0175;
        public static final int latest_title = 0x7f0a0176;
        public static final int list_loading = 0x7f0a0182;
        public static final int list_poster = 0x7f0a0183;
        public static final int list_recyclerView = 0x7f0a0184;
        public static final int list_refresh = 0x7f0a0185;
        public static final int list_released = 0x7f0a0186;
        public static final int list_root = 0x7f0a0187;
        public static final int list_title = 0x7f0a0188;
        public static final int loading = 0x7f0a0189;
        public static final int lock = 0x7f0a018b;
        public static final int log = 0x7f0a018c;
        public static final int mobile_navigation = 0x7f0a01aa;
        public static final int native_adRoot = 0x7f0a01cd;
        public static final int nav_bookmarks = 0x7f0a01db;
        public static final int nav_host_fragment_activity_main = 0x7f0a01dd;
        public static final int nav_latest = 0x7f0a01df;
        public static final int nav_list = 0x7f0a01e0;
        public static final int nav_movies = 0x7f0a01e1;
        public static final int nav_search = 0x7f0a01e2;
        public static final int nav_view = 0x7f0a01e3;
        public static final int next = 0x7f0a01ee;
        public static final int player_view = 0x7f0a0210;
        public static final int prev = 0x7f0a0213;
        public static final int progress = 0x7f0a0214;
        public static final int root_controls = 0x7f0a0223;
        public static final int root_layout = 0x7f0a0224;
        public static final int search_editText = 0x7f0a0236;
        public static final int search_recyclerView = 0x7f0a023b;
        public static final int search_refresh = 0x7f0a023c;
        public static final int server_itm_title = 0x7f0a0242;
        public static final int server_itm_watch = 0x7f0a0243;
        public static final int sort = 0x7f0a0256;
        public static final int splash_button = 0x7f0a025b;
        public static final int splash_loading = 0x7f0a025c;
        public static final int splash_message = 0x7f0a025d;
        public static final int toolbar = 0x7f0a029e;
        public static final int unlock = 0x7f0a02ad;
        public static final int video_back = 0x7f0a02b1;
        public static final int video_title = 0x7f0a02b3;
        public static final int watch_ep = 0x7f0a02bc;
        public static final int webView = 0x7f0a02bd;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ac_anime = 0x7f0d001c;
        public static final int ac_episode = 0x7f0d001d;
        public static final int ac_episodes = 0x7f0d001e;
        public static final int ac_exo_player = 0x7f0d001f;
        public static final int ac_list = 0x7f0d0020;
        public static final int ac_main = 0x7f0d0021;
        public static final int ac_splash = 0x7f0d0022;
        public static final int ac_web_player = 0x7f0d0023;
        public static final int episodes_item = 0x7f0d0037;
        public static final int fg_bookmarked = 0x7f0d0043;
        public static final int fg_latest = 0x7f0d0044;
        public static final int fg_list = 0x7f0d0045;
        public static final int fg_search = 0x7f0d0046;
        public static final int genre_itm = 0x7f0d0047;
        public static final int latest_itm = 0x7f0d0048;
        public static final int list_itm = 0x7f0d0049;
        public static final int my_controls = 0x7f0d008c;
        public static final int server_itm = 0x7f0d00a0;
    }

    public static final class menu {
        private menu() {
        }

        public static final int menu_anime = 0x7f0e0001;
        public static final int menu_bottom = 0x7f0e0002;
        public static final int menu_eps = 0x7f0e0003;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int gogoanime_tv = 0x7f0f0000;
    }

    public static final class navigation {
        private navigation() {
        }

        public static final int mobile_navigation = 0x7f100000;
    }

    public static final class string {
        private string() {
        }

        public static final int UserAgent = 0x7f130000;
        public static final int app_name = 0x7f13001d;
        public static final int bookmarks_label = 0x7f130020;
        public static final int episodes_label = 0x7f13003b;
        public static final int info_label = 0x7f130079;
        public static final int list_label = 0x7f13007c;
        public static final int movies_label = 0x7f1300a4;
        public static final int next = 0x7f1300cb;
        public static final int no_bookmarked_anime = 0x7f1300cc;
        public static final int previous_label = 0x7f1300d7;
        public static final int search_label = 0x7f1300d8;
        public static final int sort_label = 0x7f1300da;
        public static final int updates_label = 0x7f1300dc;
        public static final int watch_ep = 0x7f1300dd;
        public static final int watch_label = 0x7f1300de;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_GoGoAnimeTV = 0x7f14026c;
        public static final int Theme_GoGoAnimeTV_AppBarOverlay = 0x7f14026d;
        public static final int Theme_GoGoAnimeTV_BottomMenuActiveTitle = 0x7f14026e;
        public static final int Theme_GoGoAnimeTV_BottomMenuInactiveTitle = 0x7f14026f;
        public static final int Theme_GoGoAnimeTV_Fullscreen = 0x7f140270;
        public static final int Theme_GoGoAnimeTV_NoActionBar = 0x7f140271;
        public static final int Theme_GoGoAnimeTV_PopupOverlay = 0x7f140272;
        public static final int Theme_WAO_ToolbarTitleAppearance = 0x7f1402bc;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 0x7f160000;
        public static final int data_extraction_rules = 0x7f160001;
    }
}
