/*
 * Read-only data for one entry on an author's home page: its media type, title and author, up to
 * three picture addresses or a video, a view count, a time, a delete flag and its id. Only getters
 * exist, so every value comes from whatever fills the fields.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

/**
 * An article or video on an author's home page; can_del 1 lets the viewer delete it.
 */
public class HomePageBean {
    private int img_type;
    private String avatar;
    private String title;
    private String authorname;
    private String name;
    private String pic1;
    private String pic2;
    private String pic3;
    private String video;
    private int view;
    private int mtime;
    /**
     * Unfilled, can_del reads 0, so any value but 1 leaves deleting off.
     */
    private int can_del;
    private int nid;

    public int getImg_type() {
        return img_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getName() {
        return name;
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

    public int getView() {
        return view;
    }

    public int getMtime() {
        return mtime;
    }

    public int getCan_del() {
        return can_del;
    }

    public int getNid() {
        return nid;
    }
}
