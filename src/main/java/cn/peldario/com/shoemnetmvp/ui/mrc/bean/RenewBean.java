/*
 * Carries versionCode, versionName, a down_url and remark text; with getters only and no
 * constructor, its values arrive only through reflection-based parsing.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class RenewBean {

    private int versionCode;
    private String versionName;
    private String down_url;
    private String remark;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getRemark() {
        return remark;
    }
}
