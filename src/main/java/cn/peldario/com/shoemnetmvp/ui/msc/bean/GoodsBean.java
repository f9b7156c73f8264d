package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * One goods in a list (mall home, search, store).
 */
public class GoodsBean {

    private int goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_marketprice;
    private String goods_image;
    /**
     * Sales count; null when the list does not send it.
     */
    private Integer goods_salenum;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public Integer getGoods_salenum() {
        return goods_salenum;
    }
}
