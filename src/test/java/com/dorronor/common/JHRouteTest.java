/*
 * Checks JHRoute.route and isNativeLink against Robolectric's record of started activities.
 * started pops the next started intent, then asserts its target class and that
 * FLAG_ACTIVITY_NEW_TASK is set. Because of this, each route call that starts a screen must be
 * followed by one started check, in the same order. route returns true for native screens but
 * false for life and other web links, even though those still start UniWebActivity or WebActivity.
 * logOut clears Api.TOKEN so that a token set in one test does not reach the next.
 */
package com.dorronor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.JHRoute;
import com.dorronor.mall.activity.CommonActivityListActivity;
import com.dorronor.mall.activity.IndexActivity;
import com.dorronor.mall.activity.MallActivity;
import com.dorronor.mall.activity.MallShopHomeActivity;
import com.dorronor.mall.activity.MallShopListActivity;
import com.dorronor.mall.activity.PintuanGoodsDetailsActivity;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.mall.activity.YellowPageActivity;
import com.dorronor.waimai.activity.LoginActivity;
import com.dorronor.waimai.activity.MainActivity;
import com.dorronor.waimai.activity.MessageActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.UniWebActivity;
import com.dorronor.waimai.mine.activity.ReceiveAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JHRouteTest {
    private static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    @After
    public void logOut() {
        Api.TOKEN = "";
    }

    @Test
    public void nativeLinksOpenTheirScreens() {
        // The number after the last dash in detail-5.html becomes SHOP_ID "5", without the .html
        // suffix.
        assertTrue(JHRoute.route(Api.ROUTE_URL + "waimai/shop/detail-5.html"));
        assertEquals("5", started(ShopActivity.class).getStringExtra(ShopActivity.SHOP_ID));
        assertTrue(JHRoute.route(Api.ROUTE_URL + "waimai/index/"));
        started(MainActivity.class);
        // A micropage link without .html still yields page id 448, and it opens MallActivity
        // rather than a waimai screen.
        assertTrue(JHRoute.route(Api.ROUTE_URL + "waimai/micropage/detail-448"));
        assertEquals("448", started(MallActivity.class).getStringExtra("pageId"));
        // a dash with an empty parameter after it
        assertTrue(JHRoute.route(Api.ROUTE_URL + "waimai/shop/detail-"));
        assertEquals("", started(ShopActivity.class).getStringExtra(ShopActivity.SHOP_ID));
    }

    @Test
    public void screensBehindLoginAskForItWithoutAToken() {
        // Without a token the login screen opens in place of the message screen, and route still
        // returns true.
        assertTrue(JHRoute.route(Api.ROUTE_URL + "waimai/ucenter/msg/index"));
        started(LoginActivity.class);
        Api.TOKEN = "t1";
        assertTrue(JHRoute.route(Api.ROUTE_URL + "waimai/ucenter/msg/index"));
        started(MessageActivity.class);
        assertTrue(JHRoute.route(Api.ROUTE_URL + "waimai/ucenter/addr/index"));
        // The address route starts the receive-address screen with is_mine set to true.
        assertTrue(started(ReceiveAddressActivity.class).getBooleanExtra("is_mine", false));
    }

    @Test
    public void lifeLinksOpenTheUniWebApp() {
        Api.TOKEN = "t2";
        // The id query parameter becomes uni_life_id and the current token becomes uni_token.
        assertFalse(JHRoute.route("https://life.example.com/life/lifes/pages/index/index?id=7"));
        Intent home = started(UniWebActivity.class);
        assertEquals("home", home.getStringExtra("uni_type"));
        assertEquals("7", home.getStringExtra("uni_life_id"));
        assertEquals("t2", home.getStringExtra("uni_token"));
        assertEquals(Api.ROUTE_URL1, home.getStringExtra("uni_domain"));
        assertFalse(JHRoute.route("https://life.example.com/life/lifes/pages/postdetails/postdetails?id=9"));
        // The page's path segment, postdetails here, becomes uni_type, while the index page maps
        // to home.
        assertEquals("postdetails", started(UniWebActivity.class).getStringExtra("uni_type"));
    }

    @Test
    public void mallLinksOpenProductShopHomeAndListScreens() {
        // Each mall path maps one query parameter to one extra: id to productId or shopId,
        // micropage_id to pageId, and cate_id to cateId.
        assertTrue(JHRoute.route("https://m.example.com/willing/tProduct?id=57"));
        assertEquals("57", started(PintuanGoodsDetailsActivity.class).getStringExtra("productId"));
        assertTrue(JHRoute.route("https://m.example.com/willing/shop?id=9"));
        assertEquals("9", started(MallShopHomeActivity.class).getStringExtra("shopId"));
        assertTrue(JHRoute.route("https://m.example.com/willing/shopEnter?id=4"));
        assertEquals("4", started(YellowPageActivity.class).getStringExtra("shopId"));
        assertTrue(JHRoute.route("https://m.example.com/shoppingHome?micropage_id=448"));
        assertEquals("448", started(MallActivity.class).getStringExtra("pageId"));
        assertTrue(JHRoute.route("https://m.example.com/willing/shopList?cate_id=3"));
        assertEquals("3", started(MallShopListActivity.class).getStringExtra("cateId"));
        // type=cut selects listType bargainList alongside cateId 232.
        assertTrue(JHRoute.route("https://m.example.com/willing/list?cate_id=232&type=cut"));
        Intent list = started(CommonActivityListActivity.class);
        assertEquals("bargainList", list.getStringExtra("listType"));
        assertEquals("232", list.getStringExtra("cateId"));
        assertTrue(JHRoute.route("https://m.example.com/willing/productList?cate_id=12"));
        assertEquals("12", started(IndexActivity.class).getStringExtra("cateId"));
    }

    @Test
    public void anythingElseOpensTheWebPage() {
        // outside ROUTE_URL a native path is not native
        String link = "https://other.example.org/waimai/index";
        assertFalse(JHRoute.isNativeLink(link));
        // A non-native link returns false and opens WebActivity with the whole link as url.
        assertFalse(JHRoute.route(link));
        assertEquals(link, started(WebActivity.class).getStringExtra("url"));
        assertFalse(JHRoute.route(""));
    }

    @Test
    public void routeWithAFlagHandlesNativeLinksOnly() {
        assertTrue(JHRoute.isNativeLink(Api.ROUTE_URL + "shoplist/index-3"));
        // route with false still opens a native link; index-3 gives cate_id "3".
        assertTrue(JHRoute.route(Api.ROUTE_URL + "shoplist/index-3", false));
        assertEquals("3", started(com.dorronor.waimai.activity.NewBusinessListActivity.class).getStringExtra("cate_id"));
        // The mall shop link returns the flag that is passed in, and neither call starts an
        // activity, as the null check below confirms.
        assertTrue(JHRoute.route("https://m.example.com/willing/shop?id=9", true));
        assertFalse(JHRoute.route("https://m.example.com/willing/shop?id=9", false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
