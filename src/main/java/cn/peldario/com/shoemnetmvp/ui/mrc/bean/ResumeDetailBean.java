/*
 * Holds the detail of one resume in two nested parts, InfoBean with display fields and TouchBean
 * with contact strings, plus the flags invite and down, an int comtype and a HintMsg text. Each
 * getter returns what its setter last stored. Unlike ResumeBean it does not implement
 * Serializable, and InfoBean keeps String tag fields without the int codes that ResumeBean also
 * carries.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class ResumeDetailBean {

    /**
     * info and touch stay null until they are set, so code reading nested values must check them
     * first.
     */
    private InfoBean info;
    private TouchBean touch;
    /**
     * invite and down are primitive booleans, so a flag that is never set reads as false.
     */
    private boolean invite;
    private boolean down;
    /**
     * comtype defaults to 0 when unset.
     */
    private int comtype;
    /**
     * The field name starts with a capital letter while the accessors are getHintMsg and
     * setHintMsg, so a mapper that matches field names directly sees HintMsg, not hintMsg.
     */
    private String HintMsg;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public TouchBean getTouch() {
        return touch;
    }

    public void setTouch(TouchBean touch) {
        this.touch = touch;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public int getComtype() {
        return comtype;
    }

    public void setComtype(int comtype) {
        this.comtype = comtype;
    }

    public String getHintMsg() {
        return HintMsg;
    }

    public void setHintMsg(String hintMsg) {
        // No this prefix is needed because the parameter hintMsg differs in case from the field
        // HintMsg.
        HintMsg = hintMsg;
    }

    /**
     * Static nested, so an InfoBean can be created without a ResumeDetailBean. It has a living
     * field that ResumeBean lacks, and only the String forms of the tag values.
     */
    public static class InfoBean {

        /**
         * id, uid, hits and age are ints and default to 0 when unset; the String fields default to
         * null.
         */
        private int id;
        private int uid;
        private int hits;
        private String uname;
        private String sextag;
        private int age;
        private String living;
        private String edutag;
        private String exptag;
        private String photo;
        private String hytag;
        private String salarytag;
        private String jobstatustag;
        private String job_yx;
        private String addrtag;
        private String reporttag;
        private String typetag;
        private String lastupdate;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getSextag() {
            return sextag;
        }

        public void setSextag(String sextag) {
            this.sextag = sextag;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getLiving() {
            return living;
        }

        public void setLiving(String living) {
            this.living = living;
        }

        public String getEdutag() {
            return edutag;
        }

        public void setEdutag(String edutag) {
            this.edutag = edutag;
        }

        public String getExptag() {
            return exptag;
        }

        public void setExptag(String exptag) {
            this.exptag = exptag;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getHytag() {
            return hytag;
        }

        public void setHytag(String hytag) {
            this.hytag = hytag;
        }

        public String getSalarytag() {
            return salarytag;
        }

        public void setSalarytag(String salarytag) {
            this.salarytag = salarytag;
        }

        public String getJobstatustag() {
            return jobstatustag;
        }

        public void setJobstatustag(String jobstatustag) {
            this.jobstatustag = jobstatustag;
        }

        public String getJob_yx() {
            return job_yx;
        }

        public void setJob_yx(String job_yx) {
            this.job_yx = job_yx;
        }

        public String getAddrtag() {
            return addrtag;
        }

        public void setAddrtag(String addrtag) {
            this.addrtag = addrtag;
        }

        public String getReporttag() {
            return reporttag;
        }

        public void setReporttag(String reporttag) {
            this.reporttag = reporttag;
        }

        public String getTypetag() {
            return typetag;
        }

        public void setTypetag(String typetag) {
            this.typetag = typetag;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public void setLastupdate(String lastupdate) {
            this.lastupdate = lastupdate;
        }
    }

    /**
     * Static nested holder of the telphone and email strings; both stay null until set and are not
     * validated.
     */
    public static class TouchBean {

        private String telphone;
        private String email;

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
