/*
 * Holds one conversation summary as read-only data. The constructor sets every field except id,
 * and the class has only getters, so no field changes after the object is built.
 */
package cn.peldario.com.shoemnetmvp.ui.im.bean;

/**
 * One conversation summary: c* is the company side, r* the job seeker side; ut is the user type that sent the last message (mt its type).
 */
public class DUserBean {
    /**
     * The constructor never sets this field, so an object made with that constructor keeps the
     * default 0.
     */
    private int id;
    private int cuid;
    private String cname;
    private String cpic;
    private int job_id;
    private String job_name;
    private int ruid;
    private String rname;
    private String rpic;
    private int res_id;
    private int ut;
    private int num;
    private int ltime;
    private String msg;
    private int mt;

    /**
     * Parameters follow the field order from cuid to mt. Several neighbours share a type: job_id,
     * ruid and res_id are all int, and so are ut, num, ltime and mt. Passing two of them in the
     * wrong order still compiles and silently stores swapped values.
     */
    public DUserBean(int cuid, String cname, String cpic, int job_id, String job_name, int ruid, String rname,
                     String rpic, int res_id, int ut, int num, int ltime, String msg, int mt) {
        this.cuid = cuid;
        this.cname = cname;
        this.cpic = cpic;
        this.job_id = job_id;
        this.job_name = job_name;
        this.ruid = ruid;
        this.rname = rname;
        this.rpic = rpic;
        this.res_id = res_id;
        this.ut = ut;
        this.num = num;
        this.ltime = ltime;
        this.msg = msg;
        this.mt = mt;
    }

    /**
     * Returns 0 for objects built with the constructor above, because it does not assign id.
     */
    public int getId() {
        return id;
    }

    public int getCuid() {
        return cuid;
    }

    public String getCname() {
        return cname;
    }

    public String getCpic() {
        return cpic;
    }

    public int getJob_id() {
        return job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public int getRuid() {
        return ruid;
    }

    public String getRname() {
        return rname;
    }

    public String getRpic() {
        return rpic;
    }

    public int getRes_id() {
        return res_id;
    }

    public int getUt() {
        return ut;
    }

    public int getNum() {
        return num;
    }

    public int getLtime() {
        return ltime;
    }

    public String getMsg() {
        return msg;
    }

    public int getMt() {
        return mt;
    }
}
