/*
 * Plain data holder of many fields, each paired with a getter and setter that only read or assign
 * it, with no validation, defaults or cross-field rules. Accessor names keep the underscores and
 * spellings of the fields as they stand, such as three_cityid and getThree_cityid. Int fields read
 * 0 until set, and String and Object fields read null.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class ComEditBean {

    /**
     * Kept separate from uid; nothing in the class compares or links the two.
     */
    private int id;
    private int uid;
    private String name;
    private int hy;
    private int pr;
    /**
     * provinceid, cityid and three_cityid are independent ints; nothing here checks that one
     * belongs to another, so callers must set them consistently.
     */
    private int provinceid;
    private int cityid;
    private int three_cityid;
    private int mun;
    /**
     * Held as raw text; the class does no date parsing or format check.
     */
    private String sdate;
    /**
     * Stored as an int, so no fractional part can be held.
     */
    private int money;
    private String content;
    private String address;
    private String zip;
    private String linkman;
    private String linkjob;
    private String linkqq;
    private String linkphone;
    private String linktel;
    private String linkmail;
    private String website;
    /**
     * x and y are typed Object, so whatever value is assigned is kept as is, and callers must cast
     * what the getters return.
     */
    private Object x;
    private Object y;
    private String logo;
    private int payd;
    private int integral;
    /**
     * Raw text like sdate; it is not parsed or compared here.
     */
    private String lastupdate;
    /**
     * Object-typed like x and y; it reads null until set.
     */
    private Object cloudtype;
    private int jobtime;
    private int r_status;
    /**
     * Typed Object, unlike the String logo field, so no particular value type is enforced.
     */
    private Object firmpic;
    private int rec;
    private int hits;
    private int ant_num;
    /**
     * Object-typed although its neighbour pl_status is an int; any value type can be stored.
     */
    private Object pl_time;
    private int pl_status;
    private int order;
    /**
     * Any Object is accepted, and it reads null when never assigned.
     */
    private Object admin_remark;
    private int email_dy;
    private int msg_dy;
    private int sync;
    /**
     * Typed Object, while email_dy and msg_dy are ints, so its getter's result needs a cast.
     */
    private Object hy_dy;
    /**
     * The spelling moblie is used as it stands; getMoblie_status and setMoblie_status follow it,
     * so any code matching accessors by name must use the same spelling.
     */
    private int moblie_status;
    private int email_status;
    private int yyzz_status;
    private int hottime;
    /**
     * Another Object field, held without any type check.
     */
    private Object did;
    private String busstops;
    private String statusbody;
    private int rzstatus;

    public int getId() {
        return id;
    }

    /**
     * Stores the value with no range check, so zero or negative ids are accepted.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the given String reference, null included, with no trimming or check.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getHy() {
        return hy;
    }

    public void setHy(int hy) {
        this.hy = hy;
    }

    public int getPr() {
        return pr;
    }

    public void setPr(int pr) {
        this.pr = pr;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getThree_cityid() {
        return three_cityid;
    }

    public void setThree_cityid(int three_cityid) {
        this.three_cityid = three_cityid;
    }

    public int getMun() {
        return mun;
    }

    public void setMun(int mun) {
        this.mun = mun;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Accepts any int, negative included.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * Returns the stored String as is, or null if it was never set.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkjob() {
        return linkjob;
    }

    public void setLinkjob(String linkjob) {
        this.linkjob = linkjob;
    }

    public String getLinkqq() {
        return linkqq;
    }

    public void setLinkqq(String linkqq) {
        this.linkqq = linkqq;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getLinktel() {
        return linktel;
    }

    public void setLinktel(String linktel) {
        this.linktel = linktel;
    }

    public String getLinkmail() {
        return linkmail;
    }

    public void setLinkmail(String linkmail) {
        this.linkmail = linkmail;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Returns the stored Object unchanged; callers need a cast or instanceof check before using it
     * as a number or string.
     */
    public Object getX() {
        return x;
    }

    /**
     * Accepts any Object, null included, with no type check.
     */
    public void setX(Object x) {
        this.x = x;
    }

    public Object getY() {
        return y;
    }

    public void setY(Object y) {
        this.y = y;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getPayd() {
        return payd;
    }

    public void setPayd(int payd) {
        this.payd = payd;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public Object getCloudtype() {
        return cloudtype;
    }

    public void setCloudtype(Object cloudtype) {
        this.cloudtype = cloudtype;
    }

    public int getJobtime() {
        return jobtime;
    }

    public void setJobtime(int jobtime) {
        this.jobtime = jobtime;
    }

    /**
     * Returns the int as stored; the class defines no meaning for particular values.
     */
    public int getR_status() {
        return r_status;
    }

    public void setR_status(int r_status) {
        this.r_status = r_status;
    }

    public Object getFirmpic() {
        return firmpic;
    }

    public void setFirmpic(Object firmpic) {
        this.firmpic = firmpic;
    }

    public int getRec() {
        return rec;
    }

    public void setRec(int rec) {
        this.rec = rec;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getAnt_num() {
        return ant_num;
    }

    public void setAnt_num(int ant_num) {
        this.ant_num = ant_num;
    }

    public Object getPl_time() {
        return pl_time;
    }

    public void setPl_time(Object pl_time) {
        this.pl_time = pl_time;
    }

    public int getPl_status() {
        return pl_status;
    }

    public void setPl_status(int pl_status) {
        this.pl_status = pl_status;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Object getAdmin_remark() {
        return admin_remark;
    }

    public void setAdmin_remark(Object admin_remark) {
        this.admin_remark = admin_remark;
    }

    public int getEmail_dy() {
        return email_dy;
    }

    public void setEmail_dy(int email_dy) {
        this.email_dy = email_dy;
    }

    public int getMsg_dy() {
        return msg_dy;
    }

    public void setMsg_dy(int msg_dy) {
        this.msg_dy = msg_dy;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public Object getHy_dy() {
        return hy_dy;
    }

    public void setHy_dy(Object hy_dy) {
        this.hy_dy = hy_dy;
    }

    /**
     * Accessor spelling follows the field name exactly, as the overview notes for all fields.
     */
    public int getMoblie_status() {
        return moblie_status;
    }

    public void setMoblie_status(int moblie_status) {
        this.moblie_status = moblie_status;
    }

    public int getEmail_status() {
        return email_status;
    }

    public void setEmail_status(int email_status) {
        this.email_status = email_status;
    }

    public int getYyzz_status() {
        return yyzz_status;
    }

    public void setYyzz_status(int yyzz_status) {
        this.yyzz_status = yyzz_status;
    }

    public int getHottime() {
        return hottime;
    }

    public void setHottime(int hottime) {
        this.hottime = hottime;
    }

    public Object getDid() {
        return did;
    }

    public void setDid(Object did) {
        this.did = did;
    }

    public String getBusstops() {
        return busstops;
    }

    public void setBusstops(String busstops) {
        this.busstops = busstops;
    }

    public String getStatusbody() {
        return statusbody;
    }

    public void setStatusbody(String statusbody) {
        this.statusbody = statusbody;
    }

    public int getRzstatus() {
        return rzstatus;
    }

    /**
     * Any int is accepted; no set of allowed status values is enforced here.
     */
    public void setRzstatus(int rzstatus) {
        this.rzstatus = rzstatus;
    }
}
