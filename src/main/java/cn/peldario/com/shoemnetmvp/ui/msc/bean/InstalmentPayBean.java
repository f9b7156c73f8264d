/*
 * Maps a JSON payment payload onto nested objects with Gson. The top level carries a remind text,
 * an online amount, a number, a serial string, a list of orders and one nested ImInfoBean record
 * with its own fields. Each class has a static objectFromData that parses a JSON string into that
 * class alone, so a caller can parse the whole payload or just one nested fragment. Field names
 * double as JSON keys, since no naming annotation or policy appears here.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import com.google.gson.Gson;

import java.util.List;

public class InstalmentPayBean {

	/**
	 * Filled from the JSON key imInfo. This record and the top level each hold their own pay_sn
	 * and im_no, read from different levels, and nothing here keeps the two copies equal.
	 */
	private ImInfoBean imInfo;
	private String order_remind;
	/**
	 * Amounts arrive as strings here, so any arithmetic needs parsing first, whereas
	 * ImInfoBean.pay_amount is a double.
	 */
	private String pay_amount_online;
	private int im_no;
	private String pay_sn;
	private List<OrderListBean> order_list;

	/**
	 * Builds a fresh Gson on each call and lets it fill fields by reflection. Gson returns null
	 * for a null string and throws JsonSyntaxException for malformed JSON. Keys with no matching
	 * field are ignored; missing keys leave ints at 0 and references at null.
	 */
	public static InstalmentPayBean objectFromData(String str) {

		return new Gson().fromJson(str, InstalmentPayBean.class);
	}

	public int getIm_no() {
		return im_no;
	}

	public void setIm_no(int im_no) {
		this.im_no = im_no;
	}

	public String getPay_sn() {
		return pay_sn;
	}

	public void setPay_sn(String pay_sn) {
		this.pay_sn = pay_sn;
	}

	public ImInfoBean getImInfo() {
		return imInfo;
	}

	public void setImInfo(ImInfoBean imInfo) {
		this.imInfo = imInfo;
	}

	public String getOrder_remind() {
		return order_remind;
	}

	public void setOrder_remind(String order_remind) {
		this.order_remind = order_remind;
	}

	public String getPay_amount_online() {
		return pay_amount_online;
	}

	public void setPay_amount_online(String pay_amount_online) {
		this.pay_amount_online = pay_amount_online;
	}

	public List<OrderListBean> getOrder_list() {
		return order_list;
	}

	public void setOrder_list(List<OrderListBean> order_list) {
		this.order_list = order_list;
	}

	public static class ImInfoBean {

		private String pay_sn;
		/**
		 * Int fields accept JSON numbers or numeric strings, so 12 and "12" both give 12, but a
		 * value such as 12.5 makes parsing fail with JsonSyntaxException.
		 */
		private int im_id;
		private int im_no;
		private int im_numbersum;
		private String im_money;
		private String im_state;
		private String date_time;
		private String remarks;
		private String payment_code;
		/**
		 * Typed Object, so Gson stores whatever JSON sits there: a String for text, a Double for
		 * any number, a map or list for nested JSON, or null. Callers must check the runtime type
		 * before casting.
		 */
		private Object pay_time;
		private Object trade_no;
		private String im_pay_sn;
		private double pay_amount;

		public static ImInfoBean objectFromData(String str) {

			return new Gson().fromJson(str, ImInfoBean.class);
		}

		public int getIm_id() {
			return im_id;
		}

		public void setIm_id(int im_id) {
			this.im_id = im_id;
		}

		public String getPay_sn() {
			return pay_sn;
		}

		public void setPay_sn(String pay_sn) {
			this.pay_sn = pay_sn;
		}

		public String getIm_pay_sn() {
			return im_pay_sn;
		}

		public void setIm_pay_sn(String im_pay_sn) {
			this.im_pay_sn = im_pay_sn;
		}

		public double getPay_amount() {
			return pay_amount;
		}

		public void setPay_amount(double pay_amount) {
			this.pay_amount = pay_amount;
		}

		public int getIm_no() {
			return im_no;
		}

		public void setIm_no(int im_no) {
			this.im_no = im_no;
		}

		public int getIm_numbersum() {
			return im_numbersum;
		}

		public void setIm_numbersum(int im_numbersum) {
			this.im_numbersum = im_numbersum;
		}

		public String getIm_money() {
			return im_money;
		}

		public void setIm_money(String im_money) {
			this.im_money = im_money;
		}

		public String getIm_state() {
			return im_state;
		}

		public void setIm_state(String im_state) {
			this.im_state = im_state;
		}

		public String getDate_time() {
			return date_time;
		}

		public void setDate_time(String date_time) {
			this.date_time = date_time;
		}

		public String getRemarks() {
			return remarks;
		}

		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}

		public String getPayment_code() {
			return payment_code;
		}

		public void setPayment_code(String payment_code) {
			this.payment_code = payment_code;
		}

		public Object getPay_time() {
			return pay_time;
		}

		public void setPay_time(Object pay_time) {
			this.pay_time = pay_time;
		}

		public Object getTrade_no() {
			return trade_no;
		}

		public void setTrade_no(Object trade_no) {
			this.trade_no = trade_no;
		}
	}

	/**
	 * One element of order_list. Its three amounts, like the top-level ones, are strings, while
	 * order_id and order_state are ints and payment_state is a string.
	 */
	public static class OrderListBean {

		private int order_id;
		private int order_state;
		private String payment_code;
		private String order_amount;
		private String rcb_amount;
		private String pd_amount;
		private String order_sn;
		private String payment_state;

		public static OrderListBean objectFromData(String str) {

			return new Gson().fromJson(str, OrderListBean.class);
		}

		public int getOrder_id() {
			return order_id;
		}

		public void setOrder_id(int order_id) {
			this.order_id = order_id;
		}

		public int getOrder_state() {
			return order_state;
		}

		public void setOrder_state(int order_state) {
			this.order_state = order_state;
		}

		public String getPayment_code() {
			return payment_code;
		}

		public void setPayment_code(String payment_code) {
			this.payment_code = payment_code;
		}

		public String getOrder_amount() {
			return order_amount;
		}

		public void setOrder_amount(String order_amount) {
			this.order_amount = order_amount;
		}

		public String getRcb_amount() {
			return rcb_amount;
		}

		public void setRcb_amount(String rcb_amount) {
			this.rcb_amount = rcb_amount;
		}

		public String getPd_amount() {
			return pd_amount;
		}

		public void setPd_amount(String pd_amount) {
			this.pd_amount = pd_amount;
		}

		public String getOrder_sn() {
			return order_sn;
		}

		public void setOrder_sn(String order_sn) {
			this.order_sn = order_sn;
		}

		public String getPayment_state() {
			return payment_state;
		}

		public void setPayment_state(String payment_state) {
			this.payment_state = payment_state;
		}
	}
}
