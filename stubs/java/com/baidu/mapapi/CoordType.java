// Stand-in for com.baidu.mapapi.CoordType of the Baidu map SDK (a map/location SDK not served by
// any registry here): only the coordinate type the app sets.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
