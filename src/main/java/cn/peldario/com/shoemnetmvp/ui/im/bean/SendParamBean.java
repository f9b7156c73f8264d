/*
 * Holds the parameters for one outgoing chat request: a t string and token, or a recipient ouid
 * with message text msg, type mt, an optional state and a boxed lid. The two-argument constructor
 * leaves ouid, mt and state at 0 and msg and lid null; the five-argument one leaves token null and
 * state 0.
 */
package cn.peldario.com.shoemnetmvp.ui.im.bean;

public class SendParamBean {
    private String token;
    private String t;
    private int ouid;
    private String msg;
    private int mt;
    private int state;
    /**
     * Boxed, so it stays null under the two-argument constructor rather than defaulting to 0.
     */
    private Long lid;

    @Override
    public String toString() {
        return "SendParamBean{" +
                "t='" + t + '\'' +
                ", token='" + token + '\'' +
                ", ouid=" + ouid +
                ", msg='" + msg + '\'' +
                ", mt=" + mt +
                ", state=" + state +
                '}';
    }

    public SendParamBean(String t, String token) {
        this.t = t;
        this.token = token;
    }

    public SendParamBean(String t, int ouid, String msg, Long lid, int mt) {
        this.t = t;
        this.ouid = ouid;
        this.msg = msg;
        this.lid = lid;
        this.mt = mt;
    }

    public SendParamBean(String t, int ouid, String msg, Long lid, int mt, int state) {
        this.t = t;
        this.ouid = ouid;
        this.msg = msg;
        this.lid = lid;
        this.mt = mt;
        this.state = state;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getOuid() {
        return ouid;
    }

    public void setOuid(int ouid) {
        this.ouid = ouid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMt() {
        return mt;
    }

    public void setMt(int mt) {
        this.mt = mt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Long getLid() {
        return lid;
    }

    public void setLid(Long lid) {
        this.lid = lid;
    }
}
