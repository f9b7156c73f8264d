// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served by Maven Central).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one Permission per name, in the order asked, once the user has answered. */
    public Observable<Permission> requestEach(String... names) {
        boolean allGranted = true;
        for (String name : names) {
            allGranted &= ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
        }
        // An empty array emits nothing and completes, while RxPermissions throws
        // IllegalArgumentException.
        if (allGranted) {
            return Observable.fromArray(names).map(name -> new Permission(name, true, false));
        }
        // The request starts on this call, not on subscribe as in RxPermissions, and the
        // PublishSubject replays nothing to a late subscriber.
        RequestFragment fragment = new RequestFragment();
        fragment.names = names;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        return fragment.results;
    }

    public static class RequestFragment extends Fragment {
        String[] names;
        final PublishSubject<Permission> results = PublishSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(names, 42);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            for (String name : names) {
                boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
                results.onNext(new Permission(name, granted,
                        !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
            }
            results.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
