/*
 * One row of the browsing history: enough of a news item to draw it (type, author, title, first
 * picture or video, time), plus nid for the news item and bid for the history entry itself.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

/**
 * One row of the news browsing history; bid is the history entry's id.
 */
public class ScanHistoryBean {
    private int img_type;
    private String member_avatar;
    private String authorname;
    private String title;
    private String video;
    private String pic1;
    private int issuetime;
    /**
     * Keep nid and bid apart: nid identifies the news item, bid the history record.
     */
    private int nid;
    private int bid;

    public int getImg_type() {
        return img_type;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getPic1() {
        return pic1;
    }

    public int getIssuetime() {
        return issuetime;
    }

    public int getNid() {
        return nid;
    }

    public int getBid() {
        return bid;
    }
}
