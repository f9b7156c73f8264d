package cn.peldario.com.shoemnetmvp.ui.login.bean;

/**
 * Data of a successful Login/Register answer; the register screen reads none of it.
 */
public class RegisterBean {
}
