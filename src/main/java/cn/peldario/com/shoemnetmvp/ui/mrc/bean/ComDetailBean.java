/*
 * Groups a detail record, a contact record, an int showtype, a hint message and a boolean flag
 * into one object with no setters. DetailBean carries name, logo and descriptive strings, and
 * TouchBean carries contact strings. Either reference stays null unless it is filled, so callers
 * need to check it before reading nested fields.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class ComDetailBean {

    private DetailBean detail;
    private TouchBean touch;
    private int showtype;
    private String hintMsg;
    private boolean gzState;

    public DetailBean getDetail() {
        return detail;
    }

    public TouchBean getTouch() {
        return touch;
    }

    public int getShowtype() {
        return showtype;
    }

    public String getHintMsg() {
        return hintMsg;
    }

    public boolean isGzState() {
        return gzState;
    }

    /**
     * Display strings for one record; money is kept as a String, not as a number.
     */
    public static class DetailBean {

        private String name;
        private String logo;
        private String addrtag;
        private String prtag;
        private String muntag;
        private String money;
        private String hytag;
        private String content;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddrtag() {
            return addrtag;
        }

        public String getPrtag() {
            return prtag;
        }

        public String getMuntag() {
            return muntag;
        }

        public String getMoney() {
            return money;
        }

        public String getHytag() {
            return hytag;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Every contact field, phone numbers included, is a String, so the values are kept as text
     * rather than parsed.
     */
    public static class TouchBean {

        private String linkman;
        private String linktel;
        private String linkphone;
        private String linkmail;
        private String address;
        private String website;

        public String getLinkman() {
            return linkman;
        }

        public String getLinktel() {
            return linktel;
        }

        public String getLinkphone() {
            return linkphone;
        }

        public String getLinkmail() {
            return linkmail;
        }

        public String getAddress() {
            return address;
        }

        public String getWebsite() {
            return website;
        }
    }
}
