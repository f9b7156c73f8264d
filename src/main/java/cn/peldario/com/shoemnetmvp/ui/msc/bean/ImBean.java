/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.bean;

class ImBean {
}
