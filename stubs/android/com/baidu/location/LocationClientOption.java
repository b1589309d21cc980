// Stand-in for the Baidu location SDK (Baidu's SDKs are not served by any registry): how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "bd09ll";
    boolean isNeedAddress;
    boolean needNewVersionRgc;
    boolean openGps;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setNeedNewVersionRgc(boolean need) {
        needNewVersionRgc = need;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }
}
