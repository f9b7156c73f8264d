/*
 * onCreateView and setUserVisibleHint both call tryLoad, which loads only when the view exists,
 * the hint is visible and nothing has loaded yet. Whichever of the two events comes last triggers
 * the load, since the hint can arrive before the view exists.
 */
package cn.peldario.com.shoemnetmvp.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Calls loadData() once the view exists and the fragment is first visible to the user.
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean viewCreated;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        tryLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    private void tryLoad() {
        if (viewCreated && getUserVisibleHint() && !loaded) {
            // Set before loadData, so a hint arriving during loading cannot start a second load.
            loaded = true;
            loadData();
        }
    }

    public abstract void loadData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Reset together with the view, so a rebuilt view loads again when it is next visible.
        loaded = false;
    }
}
