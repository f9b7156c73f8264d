/*
 * Maps a JSON index payload onto nested objects with Gson. The payload holds an int count, a list
 * of ClassBean entries under the key "class", a list of GroupbuyBean entries and two lists sharing
 * the GoodsBean element type. Like its nested classes, objectFromData parses a string with a new
 * Gson instance. Field names serve as JSON keys except where an annotation renames one.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingIndexBean {

	private int cart_num;
	/**
	 * class is a Java keyword, so the field is named classX and the annotation binds it to the
	 * JSON key "class", both when parsing and when Gson writes the object out.
	 */
	@SerializedName("class")
	private List<ClassBean> classX;
	private List<GroupbuyBean> groupbuy;
	/**
	 * sptj and zxsp are filled from their own JSON keys but share one element type, so code that
	 * handles one list's entries handles the other's too.
	 */
	private List<GoodsBean> sptj;
	private List<GoodsBean> zxsp;

	/**
	 * Returns null when str is null. Absent keys leave cart_num at 0 and each list null rather
	 * than empty, so callers should null-check before iterating.
	 */
	public static ShoppingIndexBean objectFromData(String str) {

		return new Gson().fromJson(str, ShoppingIndexBean.class);
	}

	public int getCart_num() {
		return cart_num;
	}

	public void setCart_num(int cart_num) {
		this.cart_num = cart_num;
	}

	public List<ClassBean> getClassX() {
		return classX;
	}

	public void setClassX(List<ClassBean> classX) {
		this.classX = classX;
	}

	public List<GroupbuyBean> getGroupbuy() {
		return groupbuy;
	}

	public void setGroupbuy(List<GroupbuyBean> groupbuy) {
		this.groupbuy = groupbuy;
	}

	public List<GoodsBean> getSptj() {
		return sptj;
	}

	public void setSptj(List<GoodsBean> sptj) {
		this.sptj = sptj;
	}

	public List<GoodsBean> getZxsp() {
		return zxsp;
	}

	public void setZxsp(List<GoodsBean> zxsp) {
		this.zxsp = zxsp;
	}

	public static class ClassBean {

		private int gc_id;
		private String gc_name;
		private String ico;

		public static ClassBean objectFromData(String str) {

			return new Gson().fromJson(str, ClassBean.class);
		}

		public int getGc_id() {
			return gc_id;
		}

		public void setGc_id(int gc_id) {
			this.gc_id = gc_id;
		}

		public String getGc_name() {
			return gc_name;
		}

		public void setGc_name(String gc_name) {
			this.gc_name = gc_name;
		}

		public String getIco() {
			return ico;
		}

		public void setIco(String ico) {
			this.ico = ico;
		}
	}

	public static class GroupbuyBean {

		private int groupbuy_id;
		private int goods_id;
		private String groupbuy_image;
		/**
		 * Both prices stay strings, with no parsing or format check here.
		 */
		private String goods_price;
		private String groupbuy_price;

		public static GroupbuyBean objectFromData(String str) {

			return new Gson().fromJson(str, GroupbuyBean.class);
		}

		public int getGroupbuy_id() {
			return groupbuy_id;
		}

		public void setGroupbuy_id(int groupbuy_id) {
			this.groupbuy_id = groupbuy_id;
		}

		public int getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(int goods_id) {
			this.goods_id = goods_id;
		}

		public String getGroupbuy_image() {
			return groupbuy_image;
		}

		public void setGroupbuy_image(String groupbuy_image) {
			this.groupbuy_image = groupbuy_image;
		}

		public String getGoods_price() {
			return goods_price;
		}

		public void setGoods_price(String goods_price) {
			this.goods_price = goods_price;
		}

		public String getGroupbuy_price() {
			return groupbuy_price;
		}

		public void setGroupbuy_price(String groupbuy_price) {
			this.groupbuy_price = groupbuy_price;
		}
	}
}
