// Stand-in for com.baidu.mapapi.search.core.SearchResult of the Baidu map SDK (a map/location SDK
// not served by any registry here): the outcome shared by search answers.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }
}
