package com.amap.api.services.geocoder;

/** Stand-in for AMap's address of a point: its city (empty when none is near). */
public class RegeocodeAddress {
    private final String city;

    RegeocodeAddress(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
