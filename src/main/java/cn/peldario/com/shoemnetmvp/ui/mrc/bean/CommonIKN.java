package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

/**
 * One option row: keyid is the parent (or group) id. selected is kept on the client only.
 */
public class CommonIKN {

    private int id;
    private int sort;
    private int keyid;
    private String name;
    private boolean selected;

    public CommonIKN(int id, int sort, int keyid, String name) {
        this.id = id;
        this.sort = sort;
        this.keyid = keyid;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public int getKeyid() {
        return keyid;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
