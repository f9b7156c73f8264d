package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * Answer of Morder/together_pay; nothing reads it yet.
 */
public class MonthlyPayBean {
}
