/*
 * Callback that receives a chosen address as three levels: province, city and county items.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.iView;

import cn.peldario.com.shoemnetmvp.ui.mrc.bean.CommonIKN;

public interface OnAddressSelectedListener {
    void onAddressSelected(CommonIKN province, CommonIKN city, CommonIKN county);
}
