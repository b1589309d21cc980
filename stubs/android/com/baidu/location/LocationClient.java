// Stand-in for the Baidu location SDK (Baidu's SDKs are not served by any registry): there is no device to locate, so
// start() reports one fix at the first place of PlaceList to the registered listeners, on the main
// thread after the call returns, with its address when the option asks for one; stop() drops a fix
// not yet reported.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unregisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        BDLocation fix = new BDLocation(PlaceList.PLACES.get(0), option.isNeedAddress);
        main.post(() -> {
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(fix);
            }
        });
    }

    public void stop() {
        main.removeCallbacksAndMessages(null);
    }
}
