/*
 * Wraps one lazily created Baidu LocationClient set to return addresses. Each requestLocation call
 * registers a one-shot listener and starts the client if it is idle. The first fix that listener
 * gets unregisters it, stops the client and hands the location to the caller.
 */
package cn.peldario.com.shoemnetmvp.ui.mtt;

import cn.peldario.com.shoemnetmvp.app.App;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location client for the app; each request gets the next fix once and then stops the
 * client.
 */
public class BdLocationUtil {
    private static BdLocationUtil instance;
    private LocationClient client;

    private BdLocationUtil() {
        client = new LocationClient(App.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    /**
     * Synchronized so two threads calling at once cannot build two clients.
     */
    public static synchronized BdLocationUtil getInstance() {
        if (instance == null) {
            instance = new BdLocationUtil();
        }
        return instance;
    }

    public void requestLocation(MyLocationListener listener) {
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregistering first means later fixes never reach this caller a second time.
                client.unRegisterLocationListener(this);
                client.stop();
                listener.myLocation(location);
            }
        });
        // Starting only when idle lets a request made while the client runs share that run.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public interface MyLocationListener {
        void myLocation(BDLocation location);
    }
}
