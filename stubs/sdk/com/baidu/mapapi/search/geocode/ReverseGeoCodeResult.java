// Stand-in for the Baidu map SDK (not served on Maven Central): the answer to a location lookup (the address and city found for the coordinates, empty when none).
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
    private final String address;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(String address, String city) {
        this.address = address;
        addressDetail.city = city;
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
