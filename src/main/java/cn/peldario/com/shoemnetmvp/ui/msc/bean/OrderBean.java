/*
 * Represents one olist entry as a group of store orders sharing a pay serial, plus a client-side
 * tick used when paying several groups together. Each store order carries its state codes, amounts
 * as text, goods lines, instalments and invoice info. checked is the only field with a setter;
 * everything else is read through getters.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * One entry of Morder/olist: the store orders paid together under one pay_sn.
 */
public class OrderBean {

    /**
     * Each element is one store order; per the class rule they all carry the same pay_sn.
     */
    private List<GroupInfoBean> group_info;
    /**
     * Client-side: ticked for a merged payment.
     */
    private boolean checked;

    public List<GroupInfoBean> getGroup_info() {
        return group_info;
    }

    /**
     * Defaults to false, so a freshly loaded entry is unticked.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * The value is not part of the response and lives only in this instance.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static class GroupInfoBean {

        /**
         * order_id and the state ints default to 0 when their keys are missing, so 0 cannot be
         * told apart from an absent value.
         */
        private int order_id;
        private String pay_sn;
        private String store_name;
        /**
         * Display text of the state, sent alongside the numeric order_state.
         */
        private String state_hint;
        private int order_state;
        private int lock_state;
        private int monthly_state;
        private int installment_state;
        private int evaluation_state;
        /**
         * "instalment" or "monthly" for an order whose application was refused.
         */
        private String payment_code;
        /**
         * Fee and amounts are text, so sums or comparisons need them parsed first.
         */
        private String shipping_fee;
        private String order_amount;
        private String goods_amount;
        private List<GoodsListBean> goods_list;
        /**
         * Instalment periods of this order, each with its own number, amount, due time, remarks
         * and pay state.
         */
        private List<ImBean> imArray;
        /**
         * In this model it holds only the invoice info.
         */
        private ExtendOrderCommonBean extend_order_common;

        public int getOrder_id() {
            return order_id;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getState_hint() {
            return state_hint;
        }

        public int getOrder_state() {
            return order_state;
        }

        public int getLock_state() {
            return lock_state;
        }

        public int getMonthly_state() {
            return monthly_state;
        }

        public int getInstallment_state() {
            return installment_state;
        }

        public int getEvaluation_state() {
            return evaluation_state;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public List<ImBean> getImArray() {
            return imArray;
        }

        public ExtendOrderCommonBean getExtend_order_common() {
            return extend_order_common;
        }

        public static class ExtendOrderCommonBean {

            /**
             * Null when the order has no invoice.
             */
            private InvoiceInfoBean invoice_info;

            /**
             * Check the result for null before calling getInv_title on it.
             */
            public InvoiceInfoBean getInvoice_info() {
                return invoice_info;
            }

            public static class InvoiceInfoBean {

                private String inv_title;

                public String getInv_title() {
                    return inv_title;
                }
            }
        }

        public static class GoodsListBean {

            private String goods_name;
            private String goods_image;
            private int goods_num;
            /**
             * Two prices are sent as text, goods_price and goods_pay_price; this class computes
             * neither.
             */
            private String goods_price;
            private String goods_pay_price;
            /**
             * Percent, e.g. 13.
             */
            private int tax_rate;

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

            public String getGoods_pay_price() {
                return goods_pay_price;
            }

            /**
             * Whole-number percent: 13 applied to 100.00 gives 13.00.
             */
            public int getTax_rate() {
                return tax_rate;
            }
        }

        /**
         * One instalment of the order.
         */
        public static class ImBean {

            private int im_no;
            private String im_money;
            /**
             * Due date, Unix seconds.
             */
            private long date_time;
            private String remarks;
            /**
             * "0" while unpaid.
             */
            private String im_state;
            /**
             * Each instalment has its own pay_sn field, distinct from the pay_sn field of the
             * order above.
             */
            private String pay_sn;

            public int getIm_no() {
                return im_no;
            }

            public String getIm_money() {
                return im_money;
            }

            /**
             * Multiply by 1000 before building a java.util.Date, which counts milliseconds;
             * 1,000,000 seconds becomes 1,000,000,000 ms.
             */
            public long getDate_time() {
                return date_time;
            }

            public String getRemarks() {
                return remarks;
            }

            /**
             * Compare as text with "0".equals(...), since the state is a String rather than an
             * int.
             */
            public String getIm_state() {
                return im_state;
            }

            public String getPay_sn() {
                return pay_sn;
            }
        }
    }
}
