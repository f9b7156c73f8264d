package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * One image of the mall banner (Common/getBanner/group/mall).
 */
public class ScBannerBean {

    private String image;

    public String getImage() {
        return image;
    }
}
