/*
 * Declares an empty public class with no members.
 */
package cn.peldario.com.shoemnetmvp.wxapi;

public class testold {
}
