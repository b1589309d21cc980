// Stand-in for the Baidu search SDK (Baidu's SDKs are not served by any registry): the result of a forward geocode,
// which this stand-in never delivers; the listener declares it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
