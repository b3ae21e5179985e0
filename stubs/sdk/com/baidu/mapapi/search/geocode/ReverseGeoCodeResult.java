// Stand-in for the Baidu map SDK (not served on Maven Central): the answer to a location lookup (an address made from the coordinates; no city is known offline).
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
    private final String address;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public static class AddressComponent {
        public String city = "";
    }
}
