/*
 * Holds the full article or video for a detail screen and is Serializable, so it can be passed as
 * one object. Unlike NewsBean it has no setters. The text, HTML content, media addresses, author,
 * counts and the viewer's collect, like and follow state are all read-only once filled.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

import java.io.Serializable;

/**
 * Article or video detail; content is HTML, is_like is 1 liked, 2 disliked.
 */
public class NewsDetailBean implements Serializable {
    private int nid;
    private String title;
    private String desc;
    private String video;
    private String pic1;
    private String pic2;
    private String pic3;
    private String avatar;
    private String name;
    /**
     * Content is HTML, so it needs a view that renders HTML, such as the WebView used in
     * ImageAndTextDetailFragment.
     */
    private String content;
    private int authorid;
    private int authortype;
    private int is_collection;
    private int comment;
    private int agree;
    private int view;
    private int release_type;
    /**
     * With 1 for liked and 2 for disliked, the unfilled default 0 means neither.
     */
    private int is_like;
    private int is_follow;
    /**
     * Times are ints, as in NewsBean.
     */
    private int issuetime;
    private int mtime;

    public int getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getVideo() {
        return video;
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

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getAuthorid() {
        return authorid;
    }

    public int getAuthortype() {
        return authortype;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public int getComment() {
        return comment;
    }

    public int getAgree() {
        return agree;
    }

    public int getView() {
        return view;
    }

    public int getRelease_type() {
        return release_type;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getIssuetime() {
        return issuetime;
    }

    public int getMtime() {
        return mtime;
    }
}
