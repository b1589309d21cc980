// Part of the stand-in for the Baidu map, search and location SDKs (not served by any registry): the
// small local list of known places that the searches, the reverse geocoder and the location client
// answer from, in place of Baidu's servers. Names and codes follow the app's assets/city.json.
// The first place is where LocationClient says the device is.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PlaceList {
    /** Columns of a place: name;number;street;district;city;province;district adcode;latitude;longitude */
    public static final int NAME = 0, NUMBER = 1, STREET = 2, DISTRICT = 3, CITY = 4, PROVINCE = 5,
            ADCODE = 6, LAT = 7, LNG = 8;

    public static final List<String[]> PLACES = new ArrayList<>();

    static {
        String[] rows = {
                "Tech Park Plaza;10;Keji South Road;Nanshan;Shenzhen;Guangdong;440305;22.5405;113.9530",
                "Hi-Tech Park Metro Station;9968;Shennan Avenue;Nanshan;Shenzhen;Guangdong;440305;22.5428;113.9545",
                "Software Tower;18;Keji South Road;Nanshan;Shenzhen;Guangdong;440305;22.5390;113.9522",
                "Gaoxin Coffee House;8;Gaoxin South 4th Road;Nanshan;Shenzhen;Guangdong;440305;22.5372;113.9561",
                "Shenzhen University South Gate;3688;Nanhai Avenue;Nanshan;Shenzhen;Guangdong;440305;22.5340;113.9400",
                "Coastal City Mall;33;Wenxin 5th Road;Nanshan;Shenzhen;Guangdong;440305;22.5175;113.9380",
                "Civic Center;1;Fuzhong 3rd Road;Futian;Shenzhen;Guangdong;440304;22.5470;114.0650",
                "Futian Railway Station;4018;Yitian Road;Futian;Shenzhen;Guangdong;440304;22.5385;114.0560",
                "Luohu Railway Station;1003;Jianshe Road;Luohu;Shenzhen;Guangdong;440303;22.5375;114.1235",
                "Tianhe Sports Center;299;Tianhe Road;Tianhe;Guangzhou;Guangdong;440106;23.1445;113.3320",
                "Beijing Road Pedestrian Street;219;Beijing Road;Yuexiu;Guangzhou;Guangdong;440104;23.1300;113.2760",
                "Xixi Wetland Park;518;Tianmushan Road;Xihu;Hangzhou;Zhejiang;330106;30.2730;120.0700",
                "Binjiang Tech Tower;1188;Wangshang Road;Binjiang;Hangzhou;Zhejiang;330108;30.2110;120.2160",
                "Tianyi Square;88;Zhongshan East Road;Haishu;Ningbo;Zhejiang;330203;29.8740;121.5570",
                "People's Square;120;Renmin Avenue;Huangpu;Shanghai;Shanghai;310101;31.2370;121.4810",
                "Lujiazui Finance Plaza;1000;Century Avenue;Pudong;Shanghai;Shanghai;310115;31.2410;121.5150",
                "Zhongguancun Plaza;27;Zhongguancun Street;Haidian;Beijing;Beijing;110108;39.9840;116.3170",
                "Wangfujing Street;255;Wangfujing Street;Dongcheng;Beijing;Beijing;110101;39.9160;116.4170",
        };
        for (String row : rows) {
            PLACES.add(row.split(";"));
        }
    }

    private PlaceList() {
    }

    public static LatLng location(String[] place) {
        return new LatLng(Double.parseDouble(place[LAT]), Double.parseDouble(place[LNG]));
    }

    /** The street address, e.g. "10 Keji South Road". */
    public static String address(String[] place) {
        return place[NUMBER] + " " + place[STREET];
    }

    public static PoiInfo poi(String[] place) {
        PoiInfo poi = new PoiInfo();
        poi.name = place[NAME];
        poi.address = address(place);
        poi.location = location(place);
        poi.province = place[PROVINCE];
        poi.city = place[CITY];
        poi.area = place[DISTRICT];
        return poi;
    }
}
