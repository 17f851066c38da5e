package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The AMap stand-in's data: the places in places.txt beside this file (name, address, city,
 * category, latitude, longitude; a place with no point has empty coordinates). Answers go to the
 * main thread, as AMap's do.
 */
public class Places {
    public static final int OK = 1000;

    public static class Place {
        public String name;
        public String address;
        public String city;
        public String category;
        public LatLonPoint point;
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t", -1);
                    Place place = new Place();
                    place.name = f[0];
                    place.address = f[1];
                    place.city = f[2];
                    place.category = f[3];
                    place.point = f[4].isEmpty() ? null : new LatLonPoint(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
                    places.add(place);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return places;
    }

    /** Metres between two points, near enough for a city. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double x = (b.getLongitude() - a.getLongitude()) * Math.cos(Math.toRadians(a.getLatitude())) * 111320;
        double y = (b.getLatitude() - a.getLatitude()) * 110540;
        return Math.sqrt(x * x + y * y);
    }

    public static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
