/*
 * Id and title pair with getters only; nothing in the class sets either field.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class CommonIT {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
