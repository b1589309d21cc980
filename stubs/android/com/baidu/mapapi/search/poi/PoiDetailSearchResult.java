// Stand-in for the Baidu search SDK (Baidu's SDKs are not served by any registry): a result kind this stand-in never
// delivers; the listener declares it.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
