/*
 * Holds one editable instalment period: id and date are fixed at construction, while money and
 * remarks have setters so the member's edits can be written back.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * One period of an instalment plan as the member edits it.
 */
public class InsItemBean {

    private int id;
    /**
     * Money stays text, so a total across periods needs each value parsed.
     */
    private String money;
    private String date;
    private String remarks;

    public InsItemBean(int id, String money, String date, String remarks) {
        this.id = id;
        this.money = money;
        this.date = date;
        this.remarks = remarks;
    }

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
