// Stand-in for the Baidu location SDK (Baidu's SDKs are not served by any registry): one location fix with its address.
package com.baidu.location;

import com.baidu.mapapi.search.core.PlaceList;

public class BDLocation {
    private final String[] place;
    private final boolean withAddress;

    /** A fix at the given PlaceList place; the address parts are empty unless asked for. */
    BDLocation(String[] place, boolean withAddress) {
        this.place = place;
        this.withAddress = withAddress;
    }

    private String part(int column) {
        return withAddress ? place[column] : "";
    }

    public double getLatitude() {
        return Double.parseDouble(place[PlaceList.LAT]);
    }

    public double getLongitude() {
        return Double.parseDouble(place[PlaceList.LNG]);
    }

    /** The full address, e.g. "10 Keji South Road, Nanshan, Shenzhen, Guangdong". */
    public String getAddrStr() {
        return withAddress ? PlaceList.address(place) + ", " + place[PlaceList.DISTRICT] + ", "
                + place[PlaceList.CITY] + ", " + place[PlaceList.PROVINCE] : null;
    }

    public Address getAddress() {
        return new Address(getAddrStr());
    }

    public String getProvince() {
        return part(PlaceList.PROVINCE);
    }

    public String getCity() {
        return part(PlaceList.CITY);
    }

    /** The city's administrative code. */
    public String getCityCode() {
        return withAddress ? place[PlaceList.ADCODE].substring(0, 4) + "00" : "";
    }

    public String getDistrict() {
        return part(PlaceList.DISTRICT);
    }

    /** The district's administrative code. */
    public String getAdCode() {
        return part(PlaceList.ADCODE);
    }

    /** The township; the place list holds none. */
    public String getTown() {
        return "";
    }

    public String getStreet() {
        return part(PlaceList.STREET);
    }

    public String getStreetNumber() {
        return part(PlaceList.NUMBER);
    }
}
