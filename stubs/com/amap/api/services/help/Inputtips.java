package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's input tips: the places whose name or address holds the keyword. A keyword
 * that starts with a place's city is matched without it.
 */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            String keyword = query.keyword.startsWith(place.city) ? query.keyword.substring(place.city.length()) : query.keyword;
            boolean inCity = query.city.isEmpty() || query.city.equals(place.city);
            if (inCity && !keyword.isEmpty() && (place.name.contains(keyword) || place.address.contains(keyword))) {
                tips.add(new Tip(place.name, place.address, place.point));
            }
        }
        Places.answer(() -> listener.onGetInputtips(tips, Places.OK));
    }
}
