// Stand-in for the Baidu map SDK (Baidu's SDKs are not served by any registry): one place a search returns.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
    public String province;
    public String city;
    public String area;
}
