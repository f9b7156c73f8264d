/*
 * Holds one image string, which is read through a getter and never set in the class.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class BannerBean {

    private String image;

    public String getImage() {
        return image;
    }
}
