/*
 * Holds the fields of a login result parsed from a JSON string. objectFromData builds an instance
 * with Gson, which fills each private field from the JSON key of the same name, and the getters
 * and setters then read or replace those values.
 */
package cn.peldario.com.shoemnetmvp.ui.login.bean;

import com.google.gson.Gson;

public class LoginBean {

    /**
     * Field names double as the JSON keys Gson reads, so renaming one stops that value from being
     * filled.
     */
    private int rcid;
    private String rctype;
    private int rcrz;
    private String name;
    private int scid;
    private String scsid;
    private String avatar;
    private String token;

    /**
     * Creates a new Gson on each call and maps the whole string onto a fresh instance; keys absent
     * from the JSON leave ints at 0 and Strings at null, and malformed JSON makes Gson throw
     * rather than return.
     */
    public static LoginBean objectFromData(String str) {

        return new Gson().fromJson(str, LoginBean.class);
    }



    public int getRcid() {
        return rcid;
    }

    public void setRcid(int rcid) {
        this.rcid = rcid;
    }

    public String getRctype() {
        return rctype;
    }

    public void setRctype(String rctype) {
        this.rctype = rctype;
    }

    public int getRcrz() {
        return rcrz;
    }

    public void setRcrz(int rcrz) {
        this.rcrz = rcrz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScid() {
        return scid;
    }

    public void setScid(int scid) {
        this.scid = scid;
    }

    public String getScsid() {
        return scsid;
    }

    public void setScsid(String scsid) {
        this.scsid = scsid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
