package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** Stand-in for AMap's place search: the places of a city, of one category (empty for all). */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike AMap's paged online search, this returns every located place of the exact city and
     * category whose name holds the keyword.
     */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> items = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (place.point != null && place.city.equals(query.city) && place.name.contains(query.keyword)
                    && (query.type.isEmpty() || query.type.equals(place.category))) {
                items.add(new PoiItem(place.name, place.address, place.point));
            }
        }
        Places.answer(() -> listener.onPoiSearched(new PoiResult(items), Places.OK));
    }
}
