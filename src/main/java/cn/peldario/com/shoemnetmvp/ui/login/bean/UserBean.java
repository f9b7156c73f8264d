/*
 * Holds a user's profile values decoded from JSON by objectFromData through Gson, which matches
 * JSON keys to field names, including the underscored ones; the accessors expose each value
 * unchanged.
 */
package cn.peldario.com.shoemnetmvp.ui.login.bean;

import com.google.gson.Gson;

public class UserBean {

    private String name;
    private String avatar;
    /**
     * Declared int here, so Gson parses rctype as a number, while the login class keeps the same
     * key as a String.
     */
    private int rctype;
    private int rcrz;
    /**
     * Underscored names must match the JSON keys exactly; renamed fields would stay at 0 after
     * parsing.
     */
    private int member_follow;
    private int member_fans;


    /**
     * Builds a fresh Gson per call; absent keys keep their defaults, and malformed JSON throws.
     */
    public static UserBean objectFromData(String str) {

        return new Gson().fromJson(str, UserBean.class);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRctype() {
        return rctype;
    }

    public void setRctype(int rctype) {
        this.rctype = rctype;
    }

    public int getRcrz() {
        return rcrz;
    }

    public void setRcrz(int rcrz) {
        this.rcrz = rcrz;
    }

    public int getMember_follow() {
        return member_follow;
    }

    public void setMember_follow(int member_follow) {
        this.member_follow = member_follow;
    }

    public int getMember_fans() {
        return member_fans;
    }

    public void setMember_fans(int member_fans) {
        this.member_fans = member_fans;
    }
}
