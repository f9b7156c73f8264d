/*
 * Describes an invoice choice, either a plain invoice with a title or a VAT invoice with company,
 * code and registration details, told apart by inv_state. It implements Serializable, so it can go
 * through Java serialization. The no-argument constructor leaves every field at its default, and
 * the one-argument constructor sets only the id.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.io.Serializable;

public class InvoiceBean implements Serializable {

    private int inv_id;
    /**
     * 1 = plain invoice (inv_title), otherwise VAT invoice (inv_company and the fields below).
     */
    private int inv_state;
    private String inv_title;
    private String inv_company;
    private String inv_code;
    private String inv_reg_addr;
    private String inv_reg_phone;
    private String inv_reg_bname;
    private String inv_reg_baccount;

    public InvoiceBean() {
    }

    /**
     * new InvoiceBean(0) stands for "no invoice".
     */
    public InvoiceBean(int inv_id) {
        // Only the id is set; inv_state stays 0 and every text field stays null.
        this.inv_id = inv_id;
    }

    public int getInv_id() {
        return inv_id;
    }

    public int getInv_state() {
        return inv_state;
    }

    public String getInv_title() {
        return inv_title;
    }

    public String getInv_company() {
        return inv_company;
    }

    public String getInv_code() {
        return inv_code;
    }

    public String getInv_reg_addr() {
        return inv_reg_addr;
    }

    public String getInv_reg_phone() {
        return inv_reg_phone;
    }

    public String getInv_reg_bname() {
        return inv_reg_bname;
    }

    public String getInv_reg_baccount() {
        return inv_reg_baccount;
    }
}
