package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

/**
 * A headline channel (tab): type "video" lists videos, anything else news.
 */
public class ChannelBean {
    private int id;
    private String name;
    private String type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
