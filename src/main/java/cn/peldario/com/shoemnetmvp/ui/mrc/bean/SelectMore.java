package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

/**
 * A "more filters" header: id is the option group, value the shown choice, selectId the chosen
 * option id (null until one is picked).
 */
public class SelectMore {

    private String id;
    private String key;
    private String value;
    private String selectId;

    public SelectMore(String id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSelectId() {
        return selectId;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }
}
