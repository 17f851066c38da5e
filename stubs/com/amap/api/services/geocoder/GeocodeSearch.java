package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.Places;

/** Stand-in for AMap's geocoder: a point's city is the city of the nearest place within the radius. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * AMap resolves this online; here the city is the nearest listed place's within the radius,
     * else empty.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        String city = "";
        double nearest = query.radius;
        for (Places.Place place : Places.all()) {
            if (place.point != null && Places.distance(query.point, place.point) <= nearest) {
                nearest = Places.distance(query.point, place.point);
                city = place.city;
            }
        }
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(city));
        Places.answer(() -> listener.onRegeocodeSearched(result, Places.OK));
    }
}
