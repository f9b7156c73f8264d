/*
 * Data holders with no logic of their own. RecruitmentBean carries three lists: hotcity holds
 * HotcityBean entries, and rec_resume and new_resume hold ResumeBean entries. The nested
 * RecResumeBean and NewResumeBean are two flat records with nearly the same fields. They differ in
 * three places: rec_resume is an int in one and an Object in the other, did is an Object in one
 * and an int in the other, and only RecResumeBean has sextag. Every accessor reads or writes one
 * field directly. Nothing is validated, copied or derived, so what the getters return is exactly
 * what was last set, or the Java default if nothing was.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

/**
 * Top-level container built through its implicit no-argument constructor and filled through the
 * setters. Until a setter runs, all three list fields stay null, so callers must check for null
 * before iterating.
 */
public class RecruitmentBean {
    /**
     * Element type is the nested HotcityBean, so each entry exposes id, keyid and name.
     */
    private List<HotcityBean> hotcity;
    /**
     * Holds ResumeBean elements, not the nested RecResumeBean, even though the names are alike.
     * Changing the element type changes which getters callers can use on each entry.
     */
    private List<ResumeBean> rec_resume;
    /**
     * Also holds ResumeBean elements, so both resume lists share one element type.
     */
    private List<ResumeBean> new_resume;

    /**
     * Returns the stored reference itself, not a copy. Adding to or removing from the returned
     * list changes what later calls to this getter see.
     */
    public List<HotcityBean> getHotcity() {
        return hotcity;
    }

    /**
     * Stores the caller's list by reference, and null is accepted. The caller and this bean then
     * share the same list object.
     */
    public void setHotcity(List<HotcityBean> hotcity) {
        this.hotcity = hotcity;
    }

    /**
     * Same reference semantics as getHotcity: the list comes back uncopied, and it is null if
     * never set.
     */
    public List<ResumeBean> getRec_resume() {
        return rec_resume;
    }

    /**
     * Replaces the whole list reference. Lists handed out earlier by the getter are not updated
     * and keep their old contents.
     */
    public void setRec_resume(List<ResumeBean> rec_resume) {
        this.rec_resume = rec_resume;
    }

    /**
     * Returns the stored list or null. No empty-list fallback exists, so an empty result and a
     * never-set field look different to callers.
     */
    public List<ResumeBean> getNew_resume() {
        return new_resume;
    }

    /**
     * Stores the given reference as is, with no null check and no copy.
     */
    public void setNew_resume(List<ResumeBean> new_resume) {
        this.new_resume = new_resume;
    }

    /**
     * Static nested class, so it can be created without a RecruitmentBean instance. It has three
     * plain fields and no cross-field rules.
     */
    public static class HotcityBean {
        /**
         * Defaults to 0 when never set. That value is indistinguishable from an explicit 0.
         */
        private int id;
        /**
         * Independent of id: no code here keeps the two in step or checks them against each other.
         */
        private int keyid;
        /**
         * Null until set. Callers showing it must handle null themselves.
         */
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getKeyid() {
            return keyid;
        }

        public void setKeyid(int keyid) {
            this.keyid = keyid;
        }

        public String getName() {
            return name;
        }

        /**
         * Stores the value without trimming or checking, so empty strings pass through unchanged.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Flat record with int, String and Object fields. Like the other beans it keeps its values
     * exactly as set and computes nothing. Primitive fields read as 0 and reference fields as null
     * until assigned.
     */
    public static class RecResumeBean {
        /**
         * Both id and uid are plain ints, and nothing here links one to the other.
         */
        private int id;
        private int uid;
        private String name;
        /**
         * Stored as an int and used as given, with no range check.
         */
        private int hy;
        /**
         * Held as a String while the neighbouring location ids are ints, so comparing it with
         * those needs an explicit conversion.
         */
        private String job_classid;
        /**
         * The three location ids are stored separately. A caller may set cityid without
         * provinceid, and no consistency between them is enforced.
         */
        private int provinceid;
        private int cityid;
        private int three_cityid;
        /**
         * Plain int, so an unset value and an explicit 0 read the same.
         */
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
         * Kept as a String, with no parsing. Callers that need ordering or arithmetic must convert
         * it themselves.
         */
        private String lastupdate;
        /**
         * Typed as Object, so any value type can be stored. Readers must test and cast before
         * using it as anything specific.
         */
        private Object def_job;
        private Object cloudtype;
        private Object olduid;
        /**
         * Stored as given. No bounds are applied, so any int, including negatives, is kept.
         */
        private int integrity;
        private int height_status;
        /**
         * Object-typed like def_job. A caller that casts must be ready for null or for a type
         * other than the one expected.
         */
        private Object statusbody;
        private Object status_time;
        private int rec;
        private Object top;
        private int topdate;
        /**
         * An int here but an Object in NewResumeBean. Code that copies between the two classes
         * must convert this field explicitly.
         */
        private int rec_resume;
        private Object dom_sort;
        private Object resume_diy;
        private int source;
        private Object tmpid;
        /**
         * Plain int; any conversion to a date or time is left to callers.
         */
        private int ctime;
        private int dnum;
        /**
         * Object here but int in NewResumeBean. That is the second field where the two records'
         * types diverge.
         */
        private Object did;
        /**
         * Held separately from name, and neither value is derived from the other.
         */
        private String uname;
        private int idcard_status;
        private int status;
        private int r_status;
        private int edu;
        private int exp;
        private int sex;
        /**
         * Kept as a String, with no format check.
         */
        private String photo;
        /**
         * Present only in this class; NewResumeBean has no counterpart. A value set here is lost
         * if the record is copied into a NewResumeBean.
         */
        private String sextag;
        /**
         * Birthday and age are stored independently, so they can disagree. No code here recomputes
         * age from birthday.
         */
        private String birthday;
        private int age;
        /**
         * A String kept alongside the int exp. The two are never synchronised, so updating one
         * leaves the other stale.
         */
        private String exp_n;
        private String job_yx;
        /**
         * Free-form String stored exactly as set.
         */
        private String address;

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

        public int getHy() {
            return hy;
        }

        public void setHy(int hy) {
            this.hy = hy;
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

        /**
         * Returns an int. The getter of the same name on NewResumeBean returns Object, so shared
         * calling code cannot treat the two alike without casting.
         */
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

        /**
         * Returns Object; callers must cast before using it as a number.
         */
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

        /**
         * Returns null until sextag is assigned.
         */
        public String getSextag() {
            return sextag;
        }

        public void getSextag(String sextag) {
            this.sextag = sextag;
        }

        /**
         * Assigns sextag directly, with no normalisation.
         */
        public void setSextag(String sextag) {
            this.sextag = sextag;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * Returns whatever was stored, not a value computed from birthday.
         */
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

        /**
         * Last setter of the class, storing the reference as given.
         */
        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Static nested record with almost the same fields as RecResumeBean. It has no sextag, an
     * Object rec_resume and an int did. Values are kept exactly as set, and defaults are 0 or
     * null.
     */
    public static class NewResumeBean {
        private int id;
        private int uid;
        private String name;
        private int hy;
        private String job_classid;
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
        private String lastupdate;
        private Object def_job;
        private Object cloudtype;
        private Object olduid;
        private int integrity;
        private int height_status;
        private Object statusbody;
        private Object status_time;
        private int rec;
        private Object top;
        private int topdate;
        /**
         * Object-typed here, where RecResumeBean uses int, so any value type may be held.
         */
        private Object rec_resume;
        private Object dom_sort;
        private Object resume_diy;
        private int source;
        private Object tmpid;
        private int ctime;
        private int dnum;
        /**
         * Plain int here, defaulting to 0, whereas RecResumeBean holds did as an Object that
         * defaults to null.
         */
        private int did;
        private String uname;
        private int idcard_status;
        private int status;
        private int r_status;
        private int edu;
        private int exp;
        private int sex;
        /**
         * No sextag field follows photo in this class, unlike RecResumeBean.
         */
        private String photo;
        private String birthday;
        /**
         * Stored independently of birthday, with no derivation and no check.
         */
        private int age;
        private String exp_n;
        private String job_yx;
        private String address;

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

        public int getHy() {
            return hy;
        }

        public void setHy(int hy) {
            this.hy = hy;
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

        /**
         * Returns Object; numeric use needs a type check and a cast.
         */
        public Object getRec_resume() {
            return rec_resume;
        }

        public void setRec_resume(Object rec_resume) {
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

        /**
         * Returns an int, so an unset did reads as 0 rather than null.
         */
        public int getDid() {
            return did;
        }

        public void setDid(int did) {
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

        /**
         * Returns the raw String, with no parsing.
         */
        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * Returns the stored value; a record that never had age set reads 0.
         */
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

        /**
         * Returns null until set, with no empty-string fallback.
         */
        public String getJob_yx() {
            return job_yx;
        }

        public void setJob_yx(String job_yx) {
            this.job_yx = job_yx;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Stores the value as given, and null is accepted.
         */
        public void setAddress(String address) {
            this.address = address;
        }
    }
}
