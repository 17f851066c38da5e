/*
 * Tests for SearchAddressActivity, opened the way a user would, by tapping the address on a real
 * MainActivity and building the search from the intent that tap started. The setup waits until the
 * position lookup has set the city. The tests cover typing a query, which shows tips in a list
 * that replaces the tabs, and picking a tip, which updates the home screen. They also cover
 * clearing the query, and choosing another city through SelectCityActivity, which re-runs the
 * search in each of the four tab fragments.
 */
package com.dorronor.waimai.activity;

import com.dorronor.waimai.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressActivityTest {
    private MainActivity home;
    private SearchAddressActivity search;

    @Before
    public void openTheSearchFromTheHome() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_address).performClick();
        // Building the search from the home's own intent gives it the extras the home put there.
        Intent intent = shadowOf(home).getNextStartedActivity();
        search = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        // every tab finds the city of the app's position
        TestSupport.waitUntil(() -> "北京市".contentEquals(search.tvCity.getText()));
    }

    /**
     * Both measure specs of 0 are UNSPECIFIED. The layout at 1080 by 5000 creates the row views,
     * and only rows that fit in that height are read.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aPickedTipIsPostedAndTheHomeShowsIt() throws Exception {
        search.inputAddress.setText("国贸");
        TestSupport.waitUntil(() -> search.rvAddress.getVisibility() == View.VISIBLE);
        // the bus line tip has no point and is left out
        assertEquals(List.of("国贸大厦"), rows(search.rvAddress));
        TestSupport.click(search.rvAddress.getChildAt(0));
        // home is the same instance that started the search, so the chosen tip must already show
        // in its address view.
        assertEquals("国贸大厦", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noTipsShowsTheToastAndEmptyTextShowsTheTabs() throws Exception {
        search.inputAddress.setText("没有这个地方");
        TestSupport.waitUntil(() -> search.rvAddress.getVisibility() == View.VISIBLE);
        assertEquals("没有搜索到相关地址", ShadowToast.getTextOfLatestToast());
        // With no matches the list is still made visible but is empty; the toast is the only
        // feedback.
        assertEquals(0, search.rvAddress.getAdapter().getItemCount());
        TestSupport.click(search.findViewById(R.id.tv_cancle));
        assertEquals("", search.inputAddress.getText().toString());
        assertEquals(View.VISIBLE, search.toolbarTab.getVisibility());
        assertEquals(View.VISIBLE, search.vpAddress.getVisibility());
        assertEquals(View.GONE, search.rvAddress.getVisibility());
        TestSupport.click(search.findViewById(R.id.iv_back));
        assertTrue(search.isFinishing());
    }

    @Test
    public void aPickedCityReSearchesEveryTab() throws Exception {
        TestSupport.click(search.tvCity);
        // The picker receives the current city in its CITY extra.
        Intent pick = shadowOf(search).getNextStartedActivity();
        assertEquals("北京市", pick.getStringExtra(SelectCityActivity.CITY));
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        assertEquals("北京市", ((TextView) picker.findViewById(R.id.tv_current_city)).getText().toString());
        ListView cities = picker.findViewById(R.id.lv_city);
        // Row 1 of the city list is expected to be 上海市, as the assert below shows.
        shadowOf(cities).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The two activities are built separately, so the picker's result is handed back to search
        // by hand, with the original request intent.
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("上海市", search.tvCity.getText().toString());

        List<Fragment> tabs = search.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        // The re-search runs in the background, so the test waits on tab 3. Tabs 1 and 0 are then
        // read without waiting, and tab 0 lists the results of all the others.
        TestSupport.waitUntil(() -> rows((RecyclerView) tabs.get(3).getView()).equals(List.of("复旦大学")));
        assertEquals(List.of("陆家嘴金融中心"), rows((RecyclerView) tabs.get(1).getView()));
        assertEquals(List.of("陆家嘴金融中心", "仁恒滨江园", "复旦大学"), rows((RecyclerView) tabs.get(0).getView()));
    }
}
