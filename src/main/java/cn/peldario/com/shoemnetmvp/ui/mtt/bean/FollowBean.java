/*
 * Gson-mapped holder with the same member fields as FanBean except is_follow, created through
 * objectFromData. With no is_follow field, any such key in the JSON is ignored rather than stored.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

import com.google.gson.Gson;

public class FollowBean {

    private int member_id;
    private String member_name;
    private String introduce;
    private int add_time;
    private int user_type;

    /**
     * Parses one JSON object per call with a fresh Gson instance; absent keys keep the field
     * defaults of 0 or null.
     */
    public static FollowBean objectFromData(String str) {

        return new Gson().fromJson(str, FollowBean.class);
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    /**
     * Declared apart from the other fields but still filled by Gson, since member order does not
     * matter.
     */
    private String member_avatar;

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }


}
