/*
 * Carries one row of the headline lists and is Serializable, so a row can be passed whole between
 * screens. Most fields are read-only, but the comment count and the follow, collect and like flags
 * have setters. These let a screen update a row in place after an action instead of reloading the
 * list.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

import java.io.Serializable;

/**
 * One news, video, burst or advert row of the headline lists; img_type picks the row layout.
 */
public class NewsBean implements Serializable {
    private int nid;
    private int img_type;
    private String title;
    private String authorname;
    private String member_avatar;
    private String pic1;
    private String pic2;
    private String pic3;
    private String video;
    private String reason;
    private int comment;
    private int mtime;
    /**
     * Times are ints, so each must fit in 32 bits.
     */
    private int issuetime;
    private int examine;
    private int is_follow;
    private int authorid;
    private int authortype;
    private int is_coll;
    private int is_like;

    public int getNid() {
        return nid;
    }

    public int getImg_type() {
        return img_type;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getVideo() {
        return video;
    }

    public String getReason() {
        return reason;
    }

    public int getComment() {
        return comment;
    }

    /**
     * Setting comment changes only this object; a copy made by serializing it keeps the old count.
     */
    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getMtime() {
        return mtime;
    }

    public int getIssuetime() {
        return issuetime;
    }

    public int getExamine() {
        return examine;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * Follow state is stored per row, so rows by the same author hold separate flags that each
     * need setting.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getAuthorid() {
        return authorid;
    }

    public int getAuthortype() {
        return authortype;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
