// Stand-in for the Baidu map SDK (Baidu's SDKs are not served by any registry): a change of the map's status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
