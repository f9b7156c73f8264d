package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

/**
 * Answer to an upload: where the stored file can be read.
 */
public class OssUpBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
