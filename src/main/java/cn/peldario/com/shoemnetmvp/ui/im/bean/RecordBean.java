/*
 * Carries one chat message, both as read from the local record table and as received from the
 * server, along with the integer codes used for its type. The three constructors cover a
 * server-style record, a minimal outgoing one and a full local row whose first argument is the
 * local lid. GetParamStr joins the identifying fields into one string for duplicate checks. Fields
 * a constructor does not set keep Java defaults: 0 for ints and null for strings.
 */
package cn.peldario.com.shoemnetmvp.ui.im.bean;

public class RecordBean {

    public static final int CONTENT_TYPE_UNKNOWN = 0;
    // 文本消息、拨打电话
    public static final int CONTENT_TYPE_TEXT = 1;
    public static final int CONTENT_TYPE_MOBILE_IMAGE = 2;
    public static final int CONTENT_TYPE_CALL_PHONE = 3;
    public static final int CONTENT_TYPE_SHAKE_WINDOW = 4;
    public static final int CONTENT_TYPE_IMAGE_CONFIRM = 5;

    // 应聘消息、不相关消息
    public static final int CONTENT_TYPE_Irrelevantly = 7;//不符合要求
    public static final int CONTENT_TYPE_ApplyJob= 8; //应聘
    public static final int CONTENT_TYPE_Invited= 9; //成功邀请

    /**
     * Server-assigned message id; the five-argument constructor does not set it, so it stays 0
     * there.
     */
    private int id;// 消息id
    private String tag;// 会话标识
    private int suid;
    private int ruid;
    private int stime; // 发送时间戳
    private String content = ""; // 发送内容
    private int type; // 消息类型
    private int state;
    private String sip; // 消息IP地址
    private int read;// 是否已读
    private int down;// 是否下载
    /**
     * Local row id, set only by the twelve-argument constructor or setLid; it is separate from the
     * server id above.
     */
    private int lid;// 本地id
    private int send;// 是否成功发送

    /**
     * 取得判断重复的参数
     *
     * @return
     */
    public String GetParamStr() {
        // Joins the fields with no separator, so suid 12, ruid 3, stime 100, type 1 and content
        // "hi" give "1231001hi"; a null content appends the text null.
        return suid + "" + ruid + "" + stime + "" + type + "" + content;
    }

    public RecordBean(int id, int suid, int ruid, int stime, String content, int type, int state) {
        super();
        this.id = id;
        this.suid = suid;
        this.ruid = ruid;
        this.stime = stime;
        // Every constructor assigns content, so the empty-string default on the field is replaced
        // by the argument, null included.
        this.content = content;
        this.type = type;
        this.state = state;
    }

    public RecordBean(int suid, int ruid, int stime, String content, int type) {
        super();
        this.suid = suid;
        this.ruid = ruid;
        this.stime = stime;
        this.content = content;
        this.type = type;
    }

    /**
     * Argument order matches the cursor columns read by getLocationList: lid first, then id, with
     * sip before state and no down value, which stays 0.
     */
    public RecordBean(int lid, int id, String tag, int suid, int ruid, int stime, String content,
                      int type, String sip, int state, int read, int send) {
        super();
        this.lid = lid;
        this.id = id;
        this.tag = tag;
        this.suid = suid;
        this.ruid = ruid;
        this.stime = stime;
        this.content = content;
        this.type = type;
        this.sip = sip;
        this.state = state;
        this.read = read;
        this.send = send;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSuid() {
        return suid;
    }

    public void setSuid(int suid) {
        this.suid = suid;
    }

    public int getRuid() {
        return ruid;
    }

    public void setRuid(int ruid) {
        this.ruid = ruid;
    }

    public int getStime() {
        return stime;
    }

    public void setStime(int stime) {
        this.stime = stime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSip() {
        return sip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getDown() {
        return down;
    }

    public void setDown(int down) {
        this.down = down;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

}
