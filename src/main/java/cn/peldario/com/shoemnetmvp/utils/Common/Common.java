package cn.peldario.com.shoemnetmvp.utils.Common;

import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.utils.SPUtils;

public class Common {

    /** Forgets the login, as logging out does (the server no longer accepts the token). */
    public static void SetOffLine() {
        SPUtils.put("uname", "");
        SPUtils.put("token", "");
        SPUtils.put("type", "1");
        SPUtils.put("avatar", "");
        SPUtils.put("isLogin", false);
        AppConstants.uname = "";
        AppConstants.TOKEN = "";
        AppConstants.RCTYPE = "1";
        AppConstants.avatar = "";
        AppConstants.isLogin = false;
    }
}
