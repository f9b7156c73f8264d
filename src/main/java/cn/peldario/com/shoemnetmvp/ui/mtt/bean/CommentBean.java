/*
 * Read-only data for one comment or reply. It is Serializable, so it can travel whole, for example
 * in an Intent extra or Bundle. Besides the text and author it carries the target news id, counts,
 * a type that separates comments from replies, and fields naming the user and text being answered.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

import java.io.Serializable;

/**
 * A comment on a news item, or a reply (type 2, or 3 for a reply to a reply).
 */
public class CommentBean implements Serializable {
    private int id;
    private int uid;
    private int user_type;
    private int to_nid;
    private int count;
    private int agree;
    private int like;
    /**
     * type separates comments from replies as the class comment describes; nothing here checks its
     * value.
     */
    private int type;
    /**
     * add_time is an int, so the time it holds must fit in 32 bits.
     */
    private int add_time;
    private String content;
    private String user_name;
    private String user_avatar;
    private String to_user_name;
    private String father_content;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getTo_nid() {
        return to_nid;
    }

    public int getCount() {
        return count;
    }

    public int getAgree() {
        return agree;
    }

    public int getLike() {
        return like;
    }

    public int getType() {
        return type;
    }

    public int getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public String getFather_content() {
        return father_content;
    }
}
