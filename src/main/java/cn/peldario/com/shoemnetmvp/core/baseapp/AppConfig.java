/*
 * Holds app-wide static settings: a changeable app ID and the logging tag.
 */
package cn.peldario.com.shoemnetmvp.core.baseapp;

public class AppConfig {

    public static String APP_ID = "";
    //bug log
    public static final  String DEBUG_TAG="logger";
}
