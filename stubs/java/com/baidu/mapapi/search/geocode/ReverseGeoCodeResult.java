// Stand-in for com.baidu.mapapi.search.geocode.ReverseGeoCodeResult of the Baidu map SDK (a
// map/location SDK not served by any registry here): the address of a point. With no address
// service here the answer carries only an error, so the address parts stay empty.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private String address;
    private int adcode;
    private AddressComponent addressDetail = new AddressComponent();

    public static class AddressComponent {
        public String street;
        public String streetNumber;
        public String town;
        public int distance;
    }

    public String getAddress() {
        return address;
    }

    public int getAdcode() {
        return adcode;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
