/*
 * Builds one zoomable image page. newInstance stores the image address in the arguments bundle,
 * and onCreateView reads it back and loads it into a PhotoView built in code rather than from a
 * layout.
 */
package cn.peldario.com.shoemnetmvp.ui.msc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.peldario.com.shoemnetmvp.utils.ImageLoaderUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * One zoomable picture of ScanBigPicActivity's pager.
 */
public class PhotoFragment extends Fragment {

    /**
     * Keeping the url in the arguments, not a field, lets it survive the system recreating the
     * fragment.
     */
    public static Fragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PhotoView photoView = new PhotoView(getActivity());
        ImageLoaderUtils.display(getActivity(), photoView, getArguments().getString("url"));
        return photoView;
    }
}
