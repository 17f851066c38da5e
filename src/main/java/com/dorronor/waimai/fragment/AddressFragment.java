/*
 * One address-search tab that uses the AMap search library to list places of its category in the
 * city around the app's position. onCreateView builds the list and starts a reverse geocode of
 * Api.LAT and Api.LON. That answer hands the city to the LocationListener and starts a POI search
 * for this tab's category in that city. The POI answer fills places and the adapter in the same
 * order, so a tapped row's position picks the matching PoiItem. Picking posts a LocationEvent with
 * the place's title and coordinates, then opens MainActivity.
 */
package com.dorronor.waimai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorronor.common.utils.Api;
import com.dorronor.waimai.activity.MainActivity;
import com.dorronor.waimai.adapter.AddressItemAdapter;
import com.dorronor.waimai.interfaces.LocationListener;
import com.dorronor.waimai.model.LocationEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the address search: the places of its category (全部, 写字楼, 小区, 学校) in the
 * current city. When created it finds the city of the app's position and hands it to the listener.
 */
public class AddressFragment extends Fragment implements GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    /**
     * type selects the entry: 0 gives an empty category and 1 to 3 the named ones. Any other value
     * throws ArrayIndexOutOfBoundsException in search.
     */
    private static final String[] CATEGORIES = {"", "写字楼", "小区", "学校"};
    private final int type;
    private final LocationListener listener;
    private AddressItemAdapter adapter;
    private final List<PoiItem> places = new ArrayList<>();

    public AddressFragment(int type, LocationListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new AddressItemAdapter(requireContext());
        adapter.setOnAddItemClickListener((view, position) -> pick(places.get(position)));
        list.setAdapter(adapter);
        GeocodeSearch geocodeSearch = new GeocodeSearch(requireContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Asks for the address within radius 1000 of the fixed point. The answer comes back
        // asynchronously to onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(Api.LAT, Api.LON), 1000, GeocodeSearch.AMAP));
        return list;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Only code 1000 is handled as a result; with any other code nothing is searched and the
        // list stays empty.
        if (code == 1000) {
            String city = result.getRegeocodeAddress().getCity();
            listener.setCity(city);
            search(city);
        }
    }

    /** Lists this tab's category in the given city. */
    public void search(String city) {
        // Uses an empty keyword with the category as the type. Each call starts its own search, so
        // whichever answer reaches onPoiSearched last decides the list.
        PoiSearch poiSearch = new PoiSearch(requireContext(), new PoiSearch.Query("", CATEGORIES[type], city));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        if (code != 1000) {
            return;
        }
        // places is replaced rather than appended to, so its indexes stay aligned with the adapter
        // rows built below.
        places.clear();
        places.addAll(result.getPois());
        List<String> names = new ArrayList<>();
        List<String> addresses = new ArrayList<>();
        for (PoiItem item : places) {
            names.add(item.getTitle());
            addresses.add(item.getSnippet());
        }
        adapter.setData(names, addresses);
    }

    private void pick(PoiItem item) {
        LocationEvent event = new LocationEvent();
        event.setAddress(item.getTitle());
        event.setLat(item.getLatLonPoint().getLatitude());
        event.setLng(item.getLatLonPoint().getLongitude());
        EventBus.getDefault().post(event);
        // The post is not sticky, so only a MainActivity that is already registered receives it;
        // one created by this startActivity does not.
        startActivity(new Intent(requireContext(), MainActivity.class));
    }
}
