package cn.peldario.com.shoemnetmvp.ui.msc.bean;

/**
 * Answer of cart/addCart, cart/setCartNum and cart/del; the callers read nothing from it.
 */
public class AddToCartBean {
}
