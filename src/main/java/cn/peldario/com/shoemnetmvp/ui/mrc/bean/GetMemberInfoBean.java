/*
 * Editable profile record made of name, birthday, email, living, address and photo strings, plus
 * int codes for sex, edu, exp and status. Every field has a setter except telphone and photo, so
 * those two keep the values the record was filled with, while callers may change all the rest.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class GetMemberInfoBean {

    private String name;
    private int sex;
    private String birthday;
    private int edu;
    private int exp;
    private String email;
    private String living;
    private String address;
    private int status;
    /**
     * No setter exists for telphone, unlike most fields here.
     */
    private String telphone;
    /**
     * photo has no setter while resume_photo has one, so only resume_photo can be replaced by
     * callers.
     */
    private String photo;
    private String resume_photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLiving() {
        return living;
    }

    public void setLiving(String living) {
        this.living = living;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getResume_photo() {
        return resume_photo;
    }

    public void setResume_photo(String resume_photo) {
        this.resume_photo = resume_photo;
    }
}
