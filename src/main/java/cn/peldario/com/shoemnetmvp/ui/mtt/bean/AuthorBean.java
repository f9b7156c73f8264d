/*
 * Read-only profile data for an author's home page: name, avatar, introduction, fan and follow
 * counts, whether the viewer follows, and the author's id and type.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

/**
 * An author's profile as shown on the home page.
 */
public class AuthorBean {
    private String name;
    private String avatar;
    private String introduce;
    private int fans;
    private int follow;
    /**
     * The follow state is an int flag, not a boolean; an unfilled value reads 0.
     */
    private int is_follow;
    private int authorid;
    private int authortype;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getAuthorid() {
        return authorid;
    }

    public int getAuthortype() {
        return authortype;
    }
}
