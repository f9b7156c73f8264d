/*
 * Mutable holder of three strings for a video event, with no JSON parsing of its own. All fields
 * start as null, and nothing is checked when values are stored.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

public class VideoEvent {

    private String vidio_file;

    private String vidio_url;

    private String video_screenshot;

    public String getVidio_file() {
        return vidio_url;
    }

    public void setVidio_file(String vidio_url) {
        this.vidio_url = vidio_url;
    }

    public String getVidio_url() {
        return vidio_url;
    }

    public void setVidio_url(String vidio_url) {
        this.vidio_url = vidio_url;
    }

    public String getVideo_screenshot() {
        return video_screenshot;
    }

    public void setVideo_screenshot(String video_screenshot) {
        this.video_screenshot = video_screenshot;
    }

}
