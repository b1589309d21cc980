// Stand-in for the Baidu map SDK (Baidu's SDKs are not served by any registry): makes map images.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
