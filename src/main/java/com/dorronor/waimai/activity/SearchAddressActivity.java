/*
 * Lets the user pick an address in two ways: by browsing four category tabs, each an
 * AddressFragment, or by typing text that is sent with the city name to the com.amap Inputtips
 * service, whose matches fill a list. show() switches between the tab pager and that list. Picking
 * a listed match posts a LocationEvent on EventBus and opens MainActivity. The city comes from
 * setCity or from the SelectCityActivity result, and a new city makes every fragment search again.
 */
package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.google.android.material.tabs.TabLayout;
import com.dorronor.common.utils.DividerListItemDecoration;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.widget.ClearEditText;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.AddressItemAdapter;
import com.dorronor.waimai.adapter.CouponsViewPagerAdapter;
import com.dorronor.waimai.fragment.AddressFragment;
import com.dorronor.waimai.interfaces.LocationListener;
import com.dorronor.waimai.model.LocationEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索地址
 */
public class SearchAddressActivity extends SwipeBaseActivity implements LocationListener, Inputtips.InputtipsListener {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.input_address)
    ClearEditText inputAddress;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.vp_address)
    ViewPager vpAddress;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    private ArrayList<Fragment> fragments;
    /**
     * Each title gets one AddressFragment whose index matches the tab; the array length also
     * bounds the refresh loop in onActivityResult.
     */
    String[] titles = {"全部", "写字楼", "小区", "学校"};
    private DividerListItemDecoration divider;
    AddressItemAdapter addressAdapter;
    /**
     * data and pointData are cleared and filled together only in onGetInputtips, so index i in
     * both lists refers to the same adapter row.
     */
    List<String> data = new ArrayList<>();
    List<LatLonPoint> pointData = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each fragment receives its tab index and this activity.
            fragments.add(new AddressFragment(i, this));
        }
        CouponsViewPagerAdapter viewPagerAdapter = new CouponsViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpAddress.setAdapter(viewPagerAdapter);
        // With four pages and a limit of 3, every page stays within reach of any current page, so
        // all fragments remain attached when onActivityResult calls search on each.
        vpAddress.setOffscreenPageLimit(3);
        toolbarTab.setupWithViewPager(vpAddress);
        toolbarTab.setTabMode(TabLayout.MODE_FIXED);

        // The city label stays inert until setCity supplies a city.
        tvCity.setClickable(false);

        divider = new DividerListItemDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setColorResource(R.color.background).build();
        addressAdapter = new AddressItemAdapter(this);
        rvAddress.setAdapter(addressAdapter);
        rvAddress.addItemDecoration(divider);
        rvAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        inputAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change starts a new query; emptying the field switches back to the tabs
                // instead.
                if (s.length() == 0) {
                    show(true);
                } else {
                    searchInput(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addressAdapter.setOnAddItemClickListener(new AddressItemAdapter.OnAddItemClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                dealWithItemAdd(position);
            }
        });
    }

    /**
     * Reads the parallel lists at the tapped position; any exception, such as a position past the
     * end of either list, ends in a toast instead.
     */
    private void dealWithItemAdd(int position) {
        try {
            LocationEvent locationEvent = new LocationEvent();
            locationEvent.setAddress(data.get(position));
            locationEvent.setLat(pointData.get(position).getLatitude());
            locationEvent.setLng(pointData.get(position).getLongitude());

            // The chosen place is posted on the default EventBus before MainActivity is
            // started.
            EventBus.getDefault().post(locationEvent);
            startActivity(new Intent(this,MainActivity.class));
        } catch (Exception e) {
            ToastUtil.show(R.string.获取不到相关地址信息);
        }
    }

    private void show(boolean isSearch) {
        // true shows the tabs and pager and hides the list; false does the reverse.
        rvAddress.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        toolbarTab.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        vpAddress.setVisibility(isSearch ? View.VISIBLE : View.GONE);
    }

    private void searchInput(CharSequence s) {
        // The keyword is the city text followed by the input, so city "A" plus input "B" gives
        // "AB".
        InputtipsQuery inputtipsQuery = new InputtipsQuery(tvCity.getText().toString() + s.toString(), "");
        Inputtips inputTips = new Inputtips(this, inputtipsQuery);
        inputTips.setInputtipsListener(this);
        // The reply arrives asynchronously in onGetInputtips through this activity; replies are
        // not matched to the query that produced them.
        inputTips.requestInputtipsAsyn();
    }

    @Override
    protected void initView() {
        // Binding must follow setContentView because the views are looked up in the window's
        // content.
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_city, R.id.iv_back, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra(SelectCityActivity.CITY, tvCity.getText().toString());
                // The current city is passed along, and the chosen one comes back in
                // onActivityResult.
                startActivityForResult(intent, SelectCityActivity.SELECT_CITY_REQUEST_CODE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancle:
                // Clearing the text fires onTextChanged with length 0, which brings the tabs back.
                inputAddress.setText("");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the city request is handled; anything else is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == SelectCityActivity.SELECT_CITY_REQUEST_CODE) {
                String cityName = data.getStringExtra(SelectCityActivity.CITY_NAME);
                tvCity.setText(cityName);
                for (int i = 0; i < titles.length; i++) {
                    AddressFragment fragment = (AddressFragment) fragments.get(i);
                    fragment.search(cityName);
                }
            }
        }
    }

    @Override
    public void setCity(String city) {
        tvCity.setText(city);
        // Once a city is known, tapping the label opens the city picker.
        tvCity.setClickable(true);
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int type) {
        // Only code 1000 is handled, and only while there is input; any other code, or a reply
        // that comes after the field was cleared, leaves the old list and the current view as
        // they were.
        if (type == 1000 && inputAddress.length() > 0) {
            data.clear();
            pointData.clear();
            show(false);
            // Tips without a point are skipped so data and pointData stay aligned; for example, 3
            // tips with the second lacking a point give 2 rows. If every tip lacks a point, the
            // list empties without the toast.
            if (tipList.size() > 0) {
                List<String> address = new ArrayList<>();
                for (int i = 0; i < tipList.size(); i++) {
                    if (tipList.get(i).getPoint() != null) {
                        data.add(tipList.get(i).getName());
                        address.add(tipList.get(i).getAddress());
                        pointData.add(tipList.get(i).getPoint());
                    }
                }
                addressAdapter.setData(data, address);
            } else {
                // An empty reply clears the list, passes null as the address list and tells the
                // user nothing was found.
                addressAdapter.setData(data, null);
                ToastUtil.show(R.string.没有搜索到相关地址);
            }
        }

    }
}
