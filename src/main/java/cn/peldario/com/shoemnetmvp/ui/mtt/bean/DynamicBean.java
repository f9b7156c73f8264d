/*
 * Plain data holder for one record whose fields mirror JSON keys, filled by Gson through
 * objectFromData. Gson matches keys to these field names exactly, so renaming a field silently
 * leaves it at its default. Keys absent from the JSON leave int fields at 0 and String or Object
 * fields at null. The getters and setters only read and write the fields, with no checks.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

import com.google.gson.Gson;

public class DynamicBean {

    private int id;
    private int like_type;
    private int like_to_id;
    private int like_to_type;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a JSON object becomes a
     * map, an array a list, a number a Double and text a String, while JSON null stays null.
     */
    private Object com_type;
    private int com_to_uid;
    private int com_to_user_type;
    private Object com_to_user;
    private Object com_content;
    private int com_to_cid;
    /**
     * The three picture fields and the video field are independent strings. Any of them is null
     * when the JSON omits it, so readers must check each one before use.
     */
    private String nwe_pic1;
    private String nwe_pic2;
    private String nwe_pic3;
    private String nwe_video;
    private String nwe_title;
    /**
     * These int fields take JSON numbers as they come. A fractional or out-of-int-range value
     * makes fromJson throw instead of rounding.
     */
    private int nwe_comment;
    private int agree;
    private int tread;
    private int nid;
    private String reason;
    /**
     * Kept as an int exactly as sent; no conversion to a date or time type happens here.
     */
    private int add_time;
    private int did;
    private int img_type;
    private String name;
    private String avatar;
    private int can_del;
    private int view;

    /**
     * Builds a new Gson for each call and maps the whole JSON string onto a fresh instance.
     * Malformed JSON raises JsonSyntaxException, and a null string yields null instead of an
     * object.
     */
    public static DynamicBean objectFromData(String str) {

        return new Gson().fromJson(str, DynamicBean.class);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLike_type() {
        return like_type;
    }

    public void setLike_type(int like_type) {
        this.like_type = like_type;
    }

    public int getLike_to_id() {
        return like_to_id;
    }

    public void setLike_to_id(int like_to_id) {
        this.like_to_id = like_to_id;
    }

    public int getLike_to_type() {
        return like_to_type;
    }

    public void setLike_to_type(int like_to_type) {
        this.like_to_type = like_to_type;
    }

    /**
     * Returns whatever Gson stored, so callers must test its runtime type before casting.
     */
    public Object getCom_type() {
        return com_type;
    }

    public void setCom_type(Object com_type) {
        this.com_type = com_type;
    }

    public int getCom_to_uid() {
        return com_to_uid;
    }

    public void setCom_to_uid(int com_to_uid) {
        this.com_to_uid = com_to_uid;
    }

    public int getCom_to_user_type() {
        return com_to_user_type;
    }

    public void setCom_to_user_type(int com_to_user_type) {
        this.com_to_user_type = com_to_user_type;
    }

    public Object getCom_to_user() {
        return com_to_user;
    }

    public void setCom_to_user(Object com_to_user) {
        this.com_to_user = com_to_user;
    }

    public Object getCom_content() {
        return com_content;
    }

    public void setCom_content(Object com_content) {
        this.com_content = com_content;
    }

    public int getCom_to_cid() {
        return com_to_cid;
    }

    public void setCom_to_cid(int com_to_cid) {
        this.com_to_cid = com_to_cid;
    }

    public String getNwe_pic1() {
        return nwe_pic1;
    }

    public void setNwe_pic1(String nwe_pic1) {
        this.nwe_pic1 = nwe_pic1;
    }

    public String getNwe_pic2() {
        return nwe_pic2;
    }

    public void setNwe_pic2(String nwe_pic2) {
        this.nwe_pic2 = nwe_pic2;
    }

    public String getNwe_pic3() {
        return nwe_pic3;
    }

    public void setNwe_pic3(String nwe_pic3) {
        this.nwe_pic3 = nwe_pic3;
    }

    public String getNwe_video() {
        return nwe_video;
    }

    public void setNwe_video(String nwe_video) {
        this.nwe_video = nwe_video;
    }

    public String getNwe_title() {
        return nwe_title;
    }

    public void setNwe_title(String nwe_title) {
        this.nwe_title = nwe_title;
    }

    public int getNwe_comment() {
        return nwe_comment;
    }

    public void setNwe_comment(int nwe_comment) {
        this.nwe_comment = nwe_comment;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public int getTread() {
        return tread;
    }

    public void setTread(int tread) {
        this.tread = tread;
    }

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getImg_type() {
        return img_type;
    }

    public void setImg_type(int img_type) {
        this.img_type = img_type;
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

    public int getCan_del() {
        return can_del;
    }

    public void setCan_del(int can_del) {
        this.can_del = can_del;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }
}
