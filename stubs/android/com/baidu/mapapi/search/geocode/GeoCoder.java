// Stand-in for the Baidu search SDK (Baidu's SDKs are not served by any registry): reverse geocoding over the local
// PlaceList: a point gets the province, city, district and adcode of the nearest known place, and
// the known places within 1 km, nearest first. Results reach the listener on the main thread, after
// the call returns, as a server's would; the call says the request was sent.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {
    private static final double NEARBY_METRES = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        ReverseGeoCodeResult result;
        if (point == null) {
            result = new ReverseGeoCodeResult(0, null, null);
        } else {
            List<String[]> byDistance = new ArrayList<>(PlaceList.PLACES);
            byDistance.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(point, PlaceList.location(p))));
            String[] nearest = byDistance.get(0);
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = nearest[PlaceList.PROVINCE];
            detail.city = nearest[PlaceList.CITY];
            detail.district = nearest[PlaceList.DISTRICT];
            List<PoiInfo> pois = new ArrayList<>();
            for (String[] p : byDistance) {
                if (pois.size() < option.pageSize
                        && DistanceUtil.getDistance(point, PlaceList.location(p)) <= NEARBY_METRES) {
                    pois.add(PlaceList.poi(p));
                }
            }
            result = new ReverseGeoCodeResult(Integer.parseInt(nearest[PlaceList.ADCODE]), detail, pois);
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
