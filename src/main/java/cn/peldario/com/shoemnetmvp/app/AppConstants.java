package cn.peldario.com.shoemnetmvp.app;

/**
 * The logged-in user and screen values shared by the whole app; App restores the login at start.
 */
public class AppConstants {
    public static String TOKEN = "";
    /** "1" person / job seeker, "2" company */
    public static String RCTYPE = "1";
    public static int rcid;
    public static int scid;
    public static String uname = "";
    public static String avatar = "";
    public static boolean isLogin;
    public static String CITY = "";
    public static int Ignore_updated_versions;

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static int VIEW_HEIGHT;

    public static final String LOCATION_SUCCESS = "LOCATION_SUCCESS";
    public static final String CLEAR_NEWS_HISTORY = "CLEAR_NEWS_HISTORY";
    public static final String CLEAR_GOODS_HISTORY = "CLEAR_GOODS_HISTORY";
}
