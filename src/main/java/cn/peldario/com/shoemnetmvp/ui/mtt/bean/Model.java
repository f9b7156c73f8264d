package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

/**
 * A row of the demo list: its type picks the layout.
 */
public class Model {
    private int type;
    private String title;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
