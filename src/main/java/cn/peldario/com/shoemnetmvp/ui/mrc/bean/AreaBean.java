/*
 * Declares an empty type with no fields or methods.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.bean;

public class AreaBean {
}
