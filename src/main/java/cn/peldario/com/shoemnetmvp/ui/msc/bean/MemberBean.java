/*
 * Holds the member's profile as returned, with sex as an int code and every other field as a
 * string; getters only.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * Answer of member/getMemberInfo.
 */
public class MemberBean {

    private String member_name;
    /**
     * Birthday is kept as text and not parsed here.
     */
    private String member_birthday;
    /**
     * 1 = male, 2 = female, otherwise not given.
     */
    private int member_sex;
    private String member_avatar;
    private String member_mobile;
    private String member_email;

    public String getMember_name() {
        return member_name;
    }

    public String getMember_birthday() {
        return member_birthday;
    }

    /**
     * A missing key leaves 0, which falls in the not-given case.
     */
    public int getMember_sex() {
        return member_sex;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMember_email() {
        return member_email;
    }
}
