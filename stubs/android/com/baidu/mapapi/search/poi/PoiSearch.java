// Stand-in for the Baidu search SDK (Baidu's SDKs are not served by any registry): place search over the local
// PlaceList: by keyword in a city, or by keyword within a radius nearest first, one page at a time.
// Results reach the listener on the main thread, after the call returns, as a server's would.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        List<String[]> found = new ArrayList<>();
        for (String[] p : PlaceList.PLACES) {
            if (option.city != null && option.city.trim().equalsIgnoreCase(p[PlaceList.CITY])
                    && matches(p, option.keyword)) {
                found.add(p);
            }
        }
        deliver(found, option.pageNum, option.pageCapacity);
    }

    public void searchNearby(PoiNearbySearchOption option) {
        List<String[]> found = new ArrayList<>();
        LatLng center = option.location;
        for (String[] p : PlaceList.PLACES) {
            if (center != null && DistanceUtil.getDistance(center, PlaceList.location(p)) <= option.radius
                    && matches(p, option.keyword)) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(center, PlaceList.location(p))));
        deliver(found, option.pageNum, option.pageCapacity);
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    /**
     * A place matches when the keyword is blank, or when its name, street address, street or
     * district contains the keyword or is contained in it (so a full address finds its street).
     */
    private static boolean matches(String[] p, String keyword) {
        String kw = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (kw.isEmpty()) {
            return true;
        }
        for (String field : new String[] {p[PlaceList.NAME], PlaceList.address(p), p[PlaceList.STREET], p[PlaceList.DISTRICT]}) {
            String f = field.toLowerCase(Locale.ROOT);
            if (f.contains(kw) || kw.contains(f)) {
                return true;
            }
        }
        return false;
    }

    private void deliver(List<String[]> found, int pageNum, int pageCapacity) {
        int from = Math.max(0, pageNum) * pageCapacity;
        List<PoiInfo> page = null;
        if (pageCapacity > 0 && from < found.size()) {
            page = new ArrayList<>();
            for (String[] p : found.subList(from, Math.min(found.size(), from + pageCapacity))) {
                page.add(PlaceList.poi(p));
            }
        }
        PoiResult result = new PoiResult(page);
        main.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
    }
}
