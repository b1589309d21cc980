// Stand-in for the Baidu map SDK's initializer (Baidu's SDKs are not served by any registry):
// there is no map engine to start, so both calls do nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
