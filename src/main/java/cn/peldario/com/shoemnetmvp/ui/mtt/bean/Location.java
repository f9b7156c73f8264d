package cn.peldario.com.shoemnetmvp.ui.mtt.bean;

/**
 * Reverse-geocoding answer.
 */
public class Location {
}
