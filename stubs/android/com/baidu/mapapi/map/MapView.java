// Stand-in for the Baidu map SDK (Baidu's SDKs are not served by any registry): the map's view. It draws nothing (no map
// engine); it holds the BaiduMap, which stops reporting once the view is destroyed.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();
    private final BaiduMapOptions options;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        this.options = options;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setOnMapStatusChangeListener(null);
    }
}
