package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * A placeholder row of the old order list: type picks the head, middle or end row.
 */
public class Testbean {

    private String name;
    private int type;

    public Testbean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
