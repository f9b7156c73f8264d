/*
 * Receives the server's update-check result for PersonalFragment. On success it stores the
 * RenewBean in the fragment's renew field and calls RealRenew to request storage permissions and
 * install; on failure it toasts the server message.
 */
package cn.peldario.com.shoemnetmvp.ui.main.fragment;

import android.content.Context;

import cn.peldario.com.shoemnetmvp.core.baserx.RxObserver;
import cn.peldario.com.shoemnetmvp.ui.mrc.bean.RenewBean;
import cn.peldario.com.shoemnetmvp.utils.ToastUitl;

class VersionCheckObserver extends RxObserver<RenewBean> {
    final PersonalFragment fragment;

    VersionCheckObserver(PersonalFragment fragment, Context context, boolean isShowDialog) {
        super(context, isShowDialog);
        this.fragment = fragment;
    }

    @Override
    protected void _onNext(RenewBean bean) {
        fragment.renew=bean;
        fragment.RealRenew();
    }

    @Override
    protected void _onError(int code, String message) {
        ToastUitl.showShort(message);
    }
}
