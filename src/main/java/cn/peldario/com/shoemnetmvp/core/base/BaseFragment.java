/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getLayoutResource() without
 * attaching it, binds ButterKnife to that root, builds the presenter and model through
 * BaseActivity.newTypeArgument, then calls initPresenter and initView. onDestroyView unbinds and
 * clears both RxManagers, so all of this is redone whenever the view is recreated.
 */
package cn.peldario.com.shoemnetmvp.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.peldario.com.shoemnetmvp.core.baserx.RxManager;

public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    protected View rootView;
    protected Context mContext;
    protected P mPresenter;
    protected M mModel;
    protected RxManager mRxManager;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach so the presenter gets a context, since onAttach runs before
        // onCreateView.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Presenter and model are new objects on each view creation, so any state held in them is
        // lost when the view is rebuilt.
        mPresenter = BaseActivity.newTypeArgument(this, BaseFragment.class, 0);
        mModel = BaseActivity.newTypeArgument(this, BaseFragment.class, 1);
        if (mPresenter != null) {
            mPresenter.mContext = mContext;
        }
        mRxManager = new RxManager();
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // getActivity() is only non-null while the fragment is attached, so these helpers expect
        // an attached fragment.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a repeated onDestroyView does not unbind twice.
            unbinder = null;
        }
        if (mPresenter != null) {
            mPresenter.mRxManage.clear();
        }
        if (mRxManager != null) {
            mRxManager.clear();
        }
    }
}
