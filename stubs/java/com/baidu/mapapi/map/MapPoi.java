// Stand-in for com.baidu.mapapi.map.MapPoi of the Baidu map SDK (a map/location SDK not served by
// any registry here). This plain map shows no points of interest, so none is ever passed to
// OnMapClickListener.onMapPoiClick; the app only names the type.
package com.baidu.mapapi.map;

public class MapPoi {
}
