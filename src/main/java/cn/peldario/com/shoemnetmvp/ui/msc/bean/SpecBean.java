package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * One value of a spec, e.g. "红色".
 */
public class SpecBean {

    private String vid;
    private String title;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }
}
