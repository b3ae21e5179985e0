// Stand-in for the Baidu map SDK (not served on Maven Central): the address to geocode.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    String address;

    /**
     * The city is dropped here; the SDK searches within it.
     */
    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
