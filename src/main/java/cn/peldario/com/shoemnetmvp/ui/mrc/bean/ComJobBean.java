/*
 * Holds one job posting record as a flat set of properties, each behind a plain getter and setter,
 * with no logic beyond storing values. Instances are Serializable, so a whole record can be
 * written and read back through Java serialization. toString yields only the name property, so any
 * list or text view that renders records through toString shows that name. Nothing here validates,
 * converts or derives a value: a getter returns whatever the last setter stored, or the field's
 * default.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class structure.
 * Adding, removing or retyping a field makes bytes written by the earlier shape fail to
 * deserialize with an InvalidClassException. The Object fields must hold serializable values when
 * written, or writeObject throws NotSerializableException.
 */
public class ComJobBean implements Serializable {

    /**
     * Numeric properties are primitive int, so an unset one reads as 0 rather than null. A caller
     * cannot tell a missing value from a real zero.
     */
    private int defaults;
    private int days;
    /**
     * id, uid, name and com_name also exist on JobDetailBean.InfoBean, whose constructor takes
     * com_name, name and id in that order. Those three values can be passed straight across
     * without conversion.
     */
    private int id;
    private int uid;
    /**
     * String properties start as null, not as an empty string, until their setter runs.
     */
    private String name;
    /**
     * Field and accessor names keep their underscores, as in getCom_name. A reflection-based
     * mapper keyed on field names matches these exact spellings, so renaming a field changes the
     * key it reads and leaves the property at its default.
     */
    private String com_name;
    private int hy;
    private int job1;
    private int job1_son;
    private int job_post;
    private int provinceid;
    private int cityid;
    private int three_cityid;
    /**
     * All fifteen Object-typed fields can carry any runtime type, or null. Code reading one must
     * check its type with instanceof before casting, or a mismatched value throws
     * ClassCastException at the cast.
     */
    private Object cert;
    private int salary;
    private int type;
    private int number;
    private int exp;
    private int report;
    private int sex;
    private int edu;
    private int marriage;
    private String description;
    private int xuanshang;
    private Object xsdate;
    /**
     * sdate is held as text and edate as an int. Code handling both must treat each through its
     * own type, since nothing here converts between them.
     */
    private String sdate;
    private int edate;
    /**
     * jobhits, like number, rnum and snum, has no range check. A negative value passed to its
     * setter is stored unchanged.
     */
    private int jobhits;
    /**
     * lastupdate is text here, as it is on JobDetailBean.InfoBean, so copying it between the two
     * needs no conversion.
     */
    private String lastupdate;
    private int rec;
    private Object cloudtype;
    /**
     * state, status and r_status are three separate ints. Setting one leaves the others untouched,
     * and nothing here keeps them consistent.
     */
    private int state;
    private Object statusbody;
    private Object age;
    private String lang;
    /**
     * welfare is a single String here, while JobDetailBean.InfoBean keeps welfare as a list of
     * CommonKV. Moving the value between the two needs explicit conversion code.
     */
    private String welfare;
    private Object pr;
    private Object mun;
    private Object com_provinceid;
    private Object rating;
    private int status;
    private Object urgent;
    private int r_status;
    private int end_email;
    private Object urgent_time;
    /**
     * com_logo is an Object and logo is a String. They are separate fields, and nothing here
     * copies one into the other.
     */
    private Object com_logo;
    private int autotype;
    private int autotime;
    private int is_link;
    private int link_type;
    private int source;
    private int rec_time;
    private int snum;
    private Object operatime;
    private Object circle;
    private Object did;
    private int is_email;
    private String logo;
    private String job;
    private int rnum;
    private String statetag;

    public int getDefaults() {
        return defaults;
    }

    public void setDefaults(int defaults) {
        this.defaults = defaults;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getId() {
        return id;
    }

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

    public void setName(String name) {
        this.name = name;
    }

    public String getCom_name() {
        return com_name;
    }

    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }

    public int getHy() {
        return hy;
    }

    public void setHy(int hy) {
        this.hy = hy;
    }

    public int getJob1() {
        return job1;
    }

    public void setJob1(int job1) {
        this.job1 = job1;
    }

    public int getJob1_son() {
        return job1_son;
    }

    public void setJob1_son(int job1_son) {
        this.job1_son = job1_son;
    }

    public int getJob_post() {
        return job_post;
    }

    public void setJob_post(int job_post) {
        this.job_post = job_post;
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

    /**
     * Returns the stored reference as is, with its runtime type unknown to this class. The caller
     * decides how to read it.
     */
    public Object getCert() {
        return cert;
    }

    public void setCert(Object cert) {
        this.cert = cert;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getXuanshang() {
        return xuanshang;
    }

    public void setXuanshang(int xuanshang) {
        this.xuanshang = xuanshang;
    }

    /**
     * Same contract as getCert: the result may be null or any type, so check before casting.
     */
    public Object getXsdate() {
        return xsdate;
    }

    public void setXsdate(Object xsdate) {
        this.xsdate = xsdate;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    /**
     * Returns the raw int, 0 if setEdate was never called.
     */
    public int getEdate() {
        return edate;
    }

    public void setEdate(int edate) {
        this.edate = edate;
    }

    public int getJobhits() {
        return jobhits;
    }

    public void setJobhits(int jobhits) {
        this.jobhits = jobhits;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public int getRec() {
        return rec;
    }

    public void setRec(int rec) {
        this.rec = rec;
    }

    public Object getCloudtype() {
        return cloudtype;
    }

    public void setCloudtype(Object cloudtype) {
        this.cloudtype = cloudtype;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getStatusbody() {
        return statusbody;
    }

    public void setStatusbody(Object statusbody) {
        this.statusbody = statusbody;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public Object getPr() {
        return pr;
    }

    public void setPr(Object pr) {
        this.pr = pr;
    }

    public Object getMun() {
        return mun;
    }

    public void setMun(Object mun) {
        this.mun = mun;
    }

    public Object getCom_provinceid() {
        return com_provinceid;
    }

    public void setCom_provinceid(Object com_provinceid) {
        this.com_provinceid = com_provinceid;
    }

    public Object getRating() {
        return rating;
    }

    public void setRating(Object rating) {
        this.rating = rating;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getUrgent() {
        return urgent;
    }

    public void setUrgent(Object urgent) {
        this.urgent = urgent;
    }

    public int getR_status() {
        return r_status;
    }

    public void setR_status(int r_status) {
        this.r_status = r_status;
    }

    public int getEnd_email() {
        return end_email;
    }

    public void setEnd_email(int end_email) {
        this.end_email = end_email;
    }

    public Object getUrgent_time() {
        return urgent_time;
    }

    public void setUrgent_time(Object urgent_time) {
        this.urgent_time = urgent_time;
    }

    public Object getCom_logo() {
        return com_logo;
    }

    public void setCom_logo(Object com_logo) {
        this.com_logo = com_logo;
    }

    public int getAutotype() {
        return autotype;
    }

    public void setAutotype(int autotype) {
        this.autotype = autotype;
    }

    public int getAutotime() {
        return autotime;
    }

    public void setAutotime(int autotime) {
        this.autotime = autotime;
    }

    public int getIs_link() {
        return is_link;
    }

    public void setIs_link(int is_link) {
        this.is_link = is_link;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getRec_time() {
        return rec_time;
    }

    public void setRec_time(int rec_time) {
        this.rec_time = rec_time;
    }

    public int getSnum() {
        return snum;
    }

    public void setSnum(int snum) {
        this.snum = snum;
    }

    public Object getOperatime() {
        return operatime;
    }

    public void setOperatime(Object operatime) {
        this.operatime = operatime;
    }

    public Object getCircle() {
        return circle;
    }

    public void setCircle(Object circle) {
        this.circle = circle;
    }

    public Object getDid() {
        return did;
    }

    public void setDid(Object did) {
        this.did = did;
    }

    public int getIs_email() {
        return is_email;
    }

    public void setIs_email(int is_email) {
        this.is_email = is_email;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getRnum() {
        return rnum;
    }

    public void setRnum(int rnum) {
        this.rnum = rnum;
    }

    public String getStatetag() {
        return statetag;
    }

    public void setStatetag(String statetag) {
        this.statetag = statetag;
    }

    /**
     * Returns the name field alone, for example a record whose name was set to "Welder" prints as
     * Welder. When name was never set this returns null, and string concatenation then shows the
     * text null.
     */
    @Override
    public String toString() {
        return name;
    }
}
