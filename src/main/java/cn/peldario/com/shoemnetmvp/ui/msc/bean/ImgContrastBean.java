/*
 * Holds one picture-search match with the id, name, price text and image of the goods, exposing
 * getters only; the price stays a string.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * A goods found by picture search (contrast/contrast).
 */
public class ImgContrastBean {

    private int goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_image;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_image() {
        return goods_image;
    }
}
