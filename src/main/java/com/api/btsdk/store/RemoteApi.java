/*
 * Lazily creates one shared RemoteApi that holds a caller-supplied FenceApi and forwards distance
 * queries to it.
 */
package com.api.btsdk.store;

public class RemoteApi {


    static RemoteApi apiInstance;

    public static RemoteApi single() {
        if (apiInstance == null) {
            apiInstance = new RemoteApi();
        }
        return apiInstance;
    }

    private RemoteApi() {
    }

    FenceApi fenceApi;


    public FenceApi getFenceApi() {
        return fenceApi;
    }

    public void setFenceApi(FenceApi fenceApi) {
        this.fenceApi = fenceApi;
    }

    public double getDistance(double lat, double lng) {
        // Until setFenceApi supplies an implementation, callers get a distance of 0 rather than an
        // exception.
        if (fenceApi == null) {
            return 0;
        }
        return fenceApi.getDistance(lat, lng);
    }

    public interface FenceApi {
        double getDistance(double lat, double lng);
    }
}
