// Stand-in for the Baidu search SDK (Baidu's SDKs are not served by any registry): one page of places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
        if (allPoi == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    /** The page's places, or null when the page is empty. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
