/*
 * Holds one resume record as a flat set of fields with plain getters and setters and no logic of
 * its own, so every value reads back exactly as it was last written. Many facts appear twice, once
 * as an int and once as a String tag field, for example edu and edutag, sex and sextag, salary and
 * salarytag. Nothing ties the two halves of a pair together, so setting one leaves the other
 * unchanged, and the caller must keep them consistent. The class implements Serializable, and
 * toString yields only the name.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.io.Serializable;

/**
 * 简历
 */

public class ResumeBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape;
     * adding, removing or retyping any field changes it, and copies serialized under the earlier
     * shape then fail to read back.
     */
    private int id;
    /**
     * Primitive int fields such as id and uid default to 0 when the source never sets them, so a
     * stored 0 cannot be told apart from a real zero.
     */
    private int uid;
    private String name;
    /**
     * hy is the numeric half of the hy/hytag pair. The same int-plus-tag pattern repeats for
     * salary, jobstatus, type, report, edu, exp and sex, and no tag text is derived from its
     * number here.
     */
    private int hy;
    private String hytag;
    /**
     * job_classid is a String, unlike the int id fields around it, so it may carry any text, and
     * this class never parses it.
     */
    private String job_classid;
    /**
     * provinceid, cityid and three_cityid are stored independently; nothing makes them agree with
     * each other or with address and addrtag.
     */
    private int provinceid;
    private int cityid;
    private int three_cityid;
    private int salary;
    private int jobstatus;
    private int type;
    private int report;
    private int defaults;
    private int open;
    private int is_entrust;
    private int full;
    private int doc;
    private int hits;
    /**
     * lastupdate is a String here, whereas ResumeExpectBean declares the same name as an int, so a
     * value moved between the two classes needs conversion.
     */
    private String lastupdate;
    /**
     * Fields typed Object, such as def_job, cloudtype, olduid and the others below, accept any
     * value. Readers must check the runtime type before casting, and serializing this bean throws
     * NotSerializableException if one of them holds a non-Serializable object.
     */
    private Object def_job;
    private Object cloudtype;
    private Object olduid;
    private int integrity;
    private int height_status;
    private Object statusbody;
    private Object status_time;
    private int rec;
    /**
     * top is an Object while topdate is an int; the two are set separately and never checked
     * against each other.
     */
    private Object top;
    private int topdate;
    /**
     * rec_resume is an int here but an Object in ResumeExpectBean.
     */
    private int rec_resume;
    private Object dom_sort;
    private Object resume_diy;
    private int source;
    private Object tmpid;
    /**
     * ctime is an int while lastupdate is a String, so comparing them needs a conversion that this
     * class does not provide.
     */
    private int ctime;
    private int dnum;
    /**
     * did is an Object here but an int in ResumeExpectBean, so an unset did reads as null here and
     * as 0 there.
     */
    private Object did;
    /**
     * uname sits beside name, but toString returns name rather than uname.
     */
    private String uname;
    private int idcard_status;
    private int status;
    private int r_status;
    private int edu;
    private String edutag;
    private int exp;
    private int sex;
    /**
     * photo and realphoto are two independent strings; neither is filled from the other when it is
     * empty or null.
     */
    private String photo;
    private String realphoto;
    private String sextag;
    private String exptag;
    private String birthday;
    /**
     * age is stored as given and is not computed from birthday, so the two can disagree if only
     * one of them is updated.
     */
    private int age;
    /**
     * exp_n is a String kept alongside exp and exptag with no link to either.
     */
    private String exp_n;
    private String job_yx;
    private String address;
    private String addrtag;
    private String salarytag;
    private String jobstatustag;//求职状态
    private String typetag;
    private String reporttag;

    public String getTypetag() {
        return typetag;
    }

    public void setTypetag(String typetag) {
        this.typetag = typetag;
    }

    public String getReporttag() {
        return reporttag;
    }

    public void setReporttag(String reporttag) {
        this.reporttag = reporttag;
    }

    public String getJobstatustag() {
        return jobstatustag;
    }

    public void setJobstatustag(String jobstatustag) {
        this.jobstatustag = jobstatustag;
    }

    public int getId() {
        return id;
    }

    /**
     * Setters assign the value unchanged with no range or null check, so negative ints and null
     * strings are kept as given.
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

    public void setName(String name) {
        this.name = name;
    }

    public int getHy() {
        return hy;
    }

    public void setHy(int hy) {
        this.hy = hy;
    }

    public String getHytag() {
        return hytag;
    }

    public void setHytag(String hytag) {
        this.hytag = hytag;
    }

    public String getJob_classid() {
        return job_classid;
    }

    public void setJob_classid(String job_classid) {
        this.job_classid = job_classid;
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

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public int getJobstatus() {
        return jobstatus;
    }

    public void setJobstatus(int jobstatus) {
        this.jobstatus = jobstatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public int getDefaults() {
        return defaults;
    }

    public void setDefaults(int defaults) {
        this.defaults = defaults;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getIs_entrust() {
        return is_entrust;
    }

    public void setIs_entrust(int is_entrust) {
        this.is_entrust = is_entrust;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public int getDoc() {
        return doc;
    }

    public void setDoc(int doc) {
        this.doc = doc;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    /**
     * Returns the raw Object exactly as stored, so callers get whatever type the filler supplied,
     * or null.
     */
    public Object getDef_job() {
        return def_job;
    }

    public void setDef_job(Object def_job) {
        this.def_job = def_job;
    }

    public Object getCloudtype() {
        return cloudtype;
    }

    public void setCloudtype(Object cloudtype) {
        this.cloudtype = cloudtype;
    }

    public Object getOlduid() {
        return olduid;
    }

    public void setOlduid(Object olduid) {
        this.olduid = olduid;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public int getHeight_status() {
        return height_status;
    }

    public void setHeight_status(int height_status) {
        this.height_status = height_status;
    }

    public Object getStatusbody() {
        return statusbody;
    }

    public void setStatusbody(Object statusbody) {
        this.statusbody = statusbody;
    }

    public Object getStatus_time() {
        return status_time;
    }

    public void setStatus_time(Object status_time) {
        this.status_time = status_time;
    }

    public int getRec() {
        return rec;
    }

    public void setRec(int rec) {
        this.rec = rec;
    }

    public Object getTop() {
        return top;
    }

    public void setTop(Object top) {
        this.top = top;
    }

    public int getTopdate() {
        return topdate;
    }

    public void setTopdate(int topdate) {
        this.topdate = topdate;
    }

    public int getRec_resume() {
        return rec_resume;
    }

    public void setRec_resume(int rec_resume) {
        this.rec_resume = rec_resume;
    }

    public Object getDom_sort() {
        return dom_sort;
    }

    public void setDom_sort(Object dom_sort) {
        this.dom_sort = dom_sort;
    }

    public Object getResume_diy() {
        return resume_diy;
    }

    public void setResume_diy(Object resume_diy) {
        this.resume_diy = resume_diy;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public Object getTmpid() {
        return tmpid;
    }

    public void setTmpid(Object tmpid) {
        this.tmpid = tmpid;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public int getDnum() {
        return dnum;
    }

    public void setDnum(int dnum) {
        this.dnum = dnum;
    }

    public Object getDid() {
        return did;
    }

    public void setDid(Object did) {
        this.did = did;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getIdcard_status() {
        return idcard_status;
    }

    public void setIdcard_status(int idcard_status) {
        this.idcard_status = idcard_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getR_status() {
        return r_status;
    }

    public void setR_status(int r_status) {
        this.r_status = r_status;
    }

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public String getEdutag() {
        return edutag;
    }

    public void setEdutag(String edutag) {
        this.edutag = edutag;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRealphoto() {
        return realphoto;
    }

    public void setRealphoto(String realphoto) {
        this.realphoto = realphoto;
    }

    public String getSextag() {
        return sextag;
    }

    public void setSextag(String sextag) {
        this.sextag = sextag;
    }

    public String getExptag() {
        return exptag;
    }

    public void setExptag(String exptag) {
        this.exptag = exptag;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getExp_n() {
        return exp_n;
    }

    public void setExp_n(String exp_n) {
        this.exp_n = exp_n;
    }

    public String getJob_yx() {
        return job_yx;
    }

    public void setJob_yx(String job_yx) {
        this.job_yx = job_yx;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddrtag() {
        return addrtag;
    }

    public void setAddrtag(String addrtag) {
        this.addrtag = addrtag;
    }

    public String getSalarytag() {
        return salarytag;
    }

    public void SetSalarytag(String salarytag) {
        this.salarytag = salarytag;
    }

    /**
     * Returns the name field alone. It therefore returns null when name was never set, string
     * concatenation then shows the text null, and two resumes with the same name print the same.
     */
    @Override
    public String toString() {
        return name;
    }
}
