// Stand-in for com.baidu.mapapi.search.geocode.GeoCodeResult of the Baidu map SDK (a map/location
// SDK not served by any registry here). The app asks for no forward geocoding, so none is made.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
