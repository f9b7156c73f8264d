/*
 * Screen contract: show and hide a titled loading state, and show an error message.
 */
package cn.peldario.com.shoemnetmvp.core.base;

public interface BaseView {
    void showLoading(String title);

    void hideLoading();

    void showErrorTip(String msg);
}
