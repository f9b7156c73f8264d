/*
 * Relays a confirm dialog's result to PersonalFragment, logging the user out only when the dialog
 * reports type 1.
 */
package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import cn.peldario.com.shoemnetmvp.dialog.Callback;

class LogoutCallback implements Callback {
    final PersonalFragment fragment;

    LogoutCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(int type) {
        if (type == 1) {
            fragment.loginOut();
        }
    }
}
