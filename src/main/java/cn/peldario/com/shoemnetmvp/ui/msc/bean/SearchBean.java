package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.util.List;

/**
 * Answer of goods/search and store/main: one page of goods.
 */
public class SearchBean {

    private List<GoodsBean> list;

    public List<GoodsBean> getList() {
        return list;
    }
}
