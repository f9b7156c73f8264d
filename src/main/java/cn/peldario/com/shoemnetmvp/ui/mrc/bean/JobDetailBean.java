/*
 * Groups the data for one job detail: a hint message, an InfoBean of posting fields, a resume list
 * of CommonKV entries, a TouchBean of contact strings, an int showtype and two boolean flags. The
 * outer bean and both nested static types only store values. Getters return the exact references
 * that were set, so lists and nested beans are shared with whoever set them. InfoBean is the only
 * type here that requires values at construction.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

import java.util.List;

public class JobDetailBean {

    /**
     * The field starts with an uppercase H while the accessors are getHintMsg and setHintMsg. A
     * mapper matching field names looks for HintMsg, but JavaBeans introspection derives the
     * property hintMsg. Renaming either side changes which key fills it.
     */
    private String HintMsg;
    private InfoBean info;
    /**
     * Null until setResume runs. setResume stores the caller's list itself, so later edits to that
     * list show through getResume.
     */
    private List<CommonKV> resume;
    private TouchBean touch;
    /**
     * Reads 0 when never set.
     */
    private int showtype;
    /**
     * Both flags are primitive booleans that read false until set, so an absent value looks the
     * same as an explicit false.
     */
    private boolean favState;
    private boolean ujobState;

    public String getHintMsg() {
        return HintMsg;
    }

    public void setHintMsg(String hintMsg) {
        // The parameter is hintMsg with a lowercase h, so it does not shadow the field and the
        // assignment needs no this qualifier.
        HintMsg = hintMsg;
    }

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

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public boolean isFavState() {
        return favState;
    }

    public void setFavState(boolean favState) {
        this.favState = favState;
    }

    public boolean isUjobState() {
        return ujobState;
    }

    public void setUjobState(boolean ujobState) {
        this.ujobState = ujobState;
    }

    public List<CommonKV> getResume() {
        return resume;
    }

    public void setResume(List<CommonKV> resume) {
        this.resume = resume;
    }

    /**
     * Contact details as six independent strings, each null until its setter runs. Display code
     * cannot assume any of them is present.
     */
    public static class TouchBean {

        private String linkman;
        private String linkphone;
        private String linktel;
        private String linkmail;
        private String website;
        private String address;

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Static, so it is built without a JobDetailBean instance, and attached later with setInfo.
     */
    public static class InfoBean {

        private int id;
        private int uid;
        private String com_name;
        private int qyrz;
        private String name;
        private int hits;
        /**
         * Apart from id, uid, qyrz and hits, every property here is a String. Values are held as
         * text, and nothing here parses or formats them.
         */
        private String lastupdate;
        private String salarytag;
        private String exptag;
        private String agetag;
        private String marriagetag;
        private String edutag;
        private String sextag;
        private String reporttag;
        private String numbertag;
        private String prtag;
        private String muntag;
        private String addrtag;
        private String description;
        /**
         * A list of CommonKV entries, null until setWelfare runs. setWelfare stores the caller's
         * list itself, not a copy.
         */
        private List<CommonKV> welfare;

        /**
         * The only constructor. Declaring it removes Java's implicit no-argument constructor, so
         * every new InfoBean must supply com_name, name and id, and all other fields start at 0 or
         * null. The two String parameters are adjacent, so swapping them compiles without
         * complaint and silently exchanges the two values.
         */
        public InfoBean(String com_name, String name, int id) {
            this.com_name = com_name;
            this.name = name;
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public int getQyrz() {
            return qyrz;
        }

        public void setQyrz(int qyrz) {
            this.qyrz = qyrz;
        }

        public String getPrtag() {
            return prtag;
        }

        public void setPrtag(String prtag) {
            this.prtag = prtag;
        }

        public String getMuntag() {
            return muntag;
        }

        public void setMuntag(String muntag) {
            this.muntag = muntag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getLastupdate() {
            return lastupdate;
        }

        public void setLastupdate(String lastupdate) {
            this.lastupdate = lastupdate;
        }

        public String getSalarytag() {
            return salarytag;
        }

        public void setSalarytag(String salarytag) {
            this.salarytag = salarytag;
        }

        public String getExptag() {
            return exptag;
        }

        public void setExptag(String exptag) {
            this.exptag = exptag;
        }

        public String getAgetag() {
            return agetag;
        }

        public void setAgetag(String agetag) {
            this.agetag = agetag;
        }

        public String getMarriagetag() {
            return marriagetag;
        }

        public void setMarriagetag(String marriagetag) {
            this.marriagetag = marriagetag;
        }

        public String getEdutag() {
            return edutag;
        }

        public void setEdutag(String edutag) {
            this.edutag = edutag;
        }

        public String getSextag() {
            return sextag;
        }

        public void setSextag(String sextag) {
            this.sextag = sextag;
        }

        public String getReporttag() {
            return reporttag;
        }

        public void setReporttag(String reporttag) {
            this.reporttag = reporttag;
        }

        public String getNumbertag() {
            return numbertag;
        }

        public void setNumbertag(String numbertag) {
            this.numbertag = numbertag;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAddrtag() {
            return addrtag;
        }

        public void setAddrtag(String addrtag) {
            this.addrtag = addrtag;
        }

        public List<CommonKV> getWelfare() {
            return welfare;
        }

        public void setWelfare(List<CommonKV> welfare) {
            this.welfare = welfare;
        }
    }
}
