/*
 * Serializable address record: address_id, recipient name, two phone numbers, area text, street
 * address, city and area ids, an is_default flag kept as text and an alias. It has getters only,
 * so values arrive through parsing.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

import java.io.Serializable;

/**
 * Being Serializable, every field must stay a serializable type; the ints and Strings here are.
 */
public class AddressBean implements Serializable {

    private int address_id;
    private String true_name;
    private String tel_phone;
    private String mob_phone;
    private String area_info;
    private String address;
    private int city_id;
    private int area_id;
    /**
     * "1" marks the default address.
     */
    private String is_default;
    private String consigneeAlias;

    public int getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getTel_phone() {
        return tel_phone;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getConsigneeAlias() {
        return consigneeAlias;
    }
}
