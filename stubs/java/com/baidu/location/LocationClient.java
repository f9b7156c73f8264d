// Stand-in for Baidu location SDK's LocationClient (com.baidu.location): each start reports the place set in the
// system property baidu.location ("country,province,city,district") as a network fix, or no fix without it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored here, whereas the Baidu client applies it, for example whether fixes
     * carry an address.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) return;
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(locate());
            }
        });
    }

    private static BDLocation locate() {
        String place = System.getProperty("baidu.location", "");
        if (place.isEmpty()) {
            return new BDLocation();
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, Arrays.copyOf(place.split(",", 4), 4));
    }

    public void stop() {
        started = false;
    }
}
