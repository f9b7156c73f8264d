/*
 * Models an order's detail answer as one order-info object holding ids, state codes, amounts as
 * text, times, boolean action flags, receiver and invoice info, and the goods lines. A nested
 * instalment type maps the response key pay_sn onto the Java field pay_snX through a Gson
 * annotation and keeps its due time as text. All types expose getters only.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of morder/details.
 */
public class OrderDetailBean {

    /**
     * Stays null unless the response carries order_info, so check it before reading any field.
     */
    private OrderInfoBean order_info;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public static class OrderInfoBean {

        /**
         * Numeric ids and state codes default to 0 when their keys are missing.
         */
        private int order_id;
        private String order_sn;
        private String pay_sn;
        private String store_name;
        /**
         * Display text of the state, sent next to the numeric order_state.
         */
        private String state_desc;
        private int order_state;
        private int installment_state;
        private int monthly_state;
        /**
         * Amounts arrive as text, so any sum or comparison needs them parsed first.
         */
        private String goods_amount;
        private String shipping_fee;
        private String order_amount;
        /**
         * Unix seconds; 0 while the step has not happened.
         */
        private long add_time;
        /**
         * Kept as a long like add_time; a missing key reads as 0.
         */
        private long payment_time;
        private long finnshed_time;
        /**
         * The four if_ flags are independent booleans; each is false when its key is missing, and
         * none is derived from order_state here.
         */
        private boolean if_receive;
        private boolean if_refund_cancel;
        private boolean if_cancel;
        private boolean if_evaluation;
        /**
         * Stays null unless the response sends it; read it before calling its getters.
         */
        private ExtendOrderCommonBean extend_order_common;
        private List<GoodsListBean> goods_list;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getState_desc() {
            return state_desc;
        }

        public int getOrder_state() {
            return order_state;
        }

        public int getInstallment_state() {
            return installment_state;
        }

        public int getMonthly_state() {
            return monthly_state;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public long getAdd_time() {
            return add_time;
        }

        public long getPayment_time() {
            return payment_time;
        }

        public long getFinnshed_time() {
            return finnshed_time;
        }

        public boolean isIf_receive() {
            return if_receive;
        }

        public boolean isIf_refund_cancel() {
            return if_refund_cancel;
        }

        public boolean isIf_cancel() {
            return if_cancel;
        }

        public boolean isIf_evaluation() {
            return if_evaluation;
        }

        public ExtendOrderCommonBean getExtend_order_common() {
            return extend_order_common;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class ExtendOrderCommonBean {

            /**
             * The receiver's name sits here while phone and address sit in reciver_info, so a full
             * receiver line reads both.
             */
            private String reciver_name;
            private ReciverInfoBean reciver_info;
            /**
             * Null when the order has no invoice.
             */
            private InvoiceInfoBean invoice_info;

            public String getReciver_name() {
                return reciver_name;
            }

            public ReciverInfoBean getReciver_info() {
                return reciver_info;
            }

            public InvoiceInfoBean getInvoice_info() {
                return invoice_info;
            }

            public static class ReciverInfoBean {

                private String tel_phone;
                private String address;

                public String getTel_phone() {
                    return tel_phone;
                }

                public String getAddress() {
                    return address;
                }
            }

            public static class InvoiceInfoBean {

                /**
                 * inv_id reads as 0 when missing; title and company sit side by side, matching the
                 * plain and VAT kinds that InvoiceBean describes.
                 */
                private int inv_id;
                private String inv_title;
                private String inv_company;

                public int getInv_id() {
                    return inv_id;
                }

                public String getInv_title() {
                    return inv_title;
                }

                public String getInv_company() {
                    return inv_company;
                }
            }
        }

        public static class GoodsListBean {

            /**
             * rec_id is the only id this line carries.
             */
            private int rec_id;
            private String goods_name;
            private String goods_image;
            private int goods_num;
            private String goods_price;
            /**
             * Percent, e.g. 13.
             */
            private int tax_rate;
            /**
             * 1 when this goods can still be refunded.
             */
            private int refund;

            public int getRec_id() {
                return rec_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            /**
             * Whole-number percent: 13 applied to 100.00 gives 13.00.
             */
            public int getTax_rate() {
                return tax_rate;
            }

            /**
             * Compare with 1; any other value, including 0 from a missing key, means no refund.
             */
            public int getRefund() {
                return refund;
            }
        }

        /**
         * One instalment of the order.
         */
        public static class ImBean {

            /**
             * Unlike OrderBean's instalment type, this one keeps date_time as a String.
             */
            private int im_no;
            private String im_money;
            /**
             * Due date, Unix seconds as text.
             */
            private String date_time;
            private String remarks;
            private String im_state;
            /**
             * Gson fills pay_snX from the response key pay_sn; the field can be renamed freely,
             * but changing the annotation value breaks the mapping.
             */
            @SerializedName("pay_sn")
            private String pay_snX;

            public int getIm_no() {
                return im_no;
            }

            public String getIm_money() {
                return im_money;
            }

            /**
             * Parse before use, e.g. Long.parseLong("1500") * 1000 gives 1,500,000 ms for
             * java.util.Date.
             */
            public String getDate_time() {
                return date_time;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getIm_state() {
                return im_state;
            }

            public String getPay_snX() {
                return pay_snX;
            }
        }
    }
}
