/*
 * Declares an adapter class that has no fields or methods.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.adapter;

public class SelectCityAdapter {
}
