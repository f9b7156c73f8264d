/*
 * Carries what the chosen payment channel needs: an Alipay order string, a UnionPay tn or bank
 * page, or the wxdata fields, plus the pay serial. All fields have getters only and no defaults,
 * so any part the response omits stays null.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of order/create and order/pay: what the chosen payment channel needs.
 */
public class PaymentBean {

    private String pay_sn;
    /**
     * Alipay order string.
     */
    private String response;
    /**
     * UnionPay tn, or the bank's payment page.
     */
    private String tn;
    /**
     * Null unless the response sends it.
     */
    private WxdataBean wxdata;

    public String getPay_sn() {
        return pay_sn;
    }

    public String getResponse() {
        return response;
    }

    public String getTn() {
        return tn;
    }

    public WxdataBean getWxdata() {
        return wxdata;
    }

    public static class WxdataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp arrives as a long; convert it with String.valueOf where text is needed.
         */
        private long timestamp;
        private String sign;
        /**
         * Gson maps the response key package onto packageX, since package is a Java keyword and
         * cannot name a field.
         */
        @SerializedName("package")
        private String packageX;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPackageX() {
            return packageX;
        }
    }
}
