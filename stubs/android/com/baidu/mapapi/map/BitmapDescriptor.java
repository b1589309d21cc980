// Stand-in for the Baidu map SDK (Baidu's SDKs are not served by any registry): an image for the map, by resource id
// (there is no renderer to hand a bitmap to).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
