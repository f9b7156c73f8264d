/*
 * Holds two nested records with no setters. ComBean has a name and an int yyzz_status; CertBean
 * has three strings and an int status. Either reference stays null unless it is filled.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class GetComrzBean {

    private ComBean com;
    private CertBean cert;

    public ComBean getCom() {
        return com;
    }

    public CertBean getCert() {
        return cert;
    }

    public static class ComBean {

        private String name;
        private int yyzz_status;

        public String getName() {
            return name;
        }

        public int getYyzz_status() {
            return yyzz_status;
        }
    }

    public static class CertBean {

        private String check;
        private String realcheck;
        /**
         * This status is separate from ComBean's yyzz_status and is read through a different
         * getter.
         */
        private int status;
        private String statusbody;

        public String getCheck() {
            return check;
        }

        public String getRealcheck() {
            return realcheck;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusbody() {
            return statusbody;
        }
    }
}
