// Stand-in for the Baidu search SDK (Baidu's SDKs are not served by any registry): what to reverse-geocode.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;
    int pageSize = 10;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** How many nearby places to return at most. */
    public ReverseGeoCodeOption pageSize(int size) {
        pageSize = size;
        return this;
    }
}
