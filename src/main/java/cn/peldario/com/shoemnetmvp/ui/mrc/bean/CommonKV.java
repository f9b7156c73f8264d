/*
 * Id and name pair fixed by the constructor; it has no setters, unlike CommonIKN with its selected
 * flag.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class CommonKV {

    private int id;
    private String name;

    public CommonKV(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
