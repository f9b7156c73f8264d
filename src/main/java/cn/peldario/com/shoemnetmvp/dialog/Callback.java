/*
 * Reports a button choice as an int. ConfirmDialog passes 1 for its right button and 0 for its
 * left.
 */
package cn.peldario.com.shoemnetmvp.dialog;

public  interface Callback {
    void callback(int which);
}
