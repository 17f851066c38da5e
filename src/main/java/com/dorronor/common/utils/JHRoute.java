/*
 * Turns an in-app link string into a screen launch. route tries life-page links first, then native
 * paths under Api.ROUTE_URL, then mall "/willing/" and micro-page patterns, and falls back to a
 * web screen. splitDomainName strips the route prefix, and splitParameter reduces the rest to a
 * path name plus an optional value after a dash. isNative checks that name and navigationTo maps
 * it to an Activity. Intents built here carry FLAG_ACTIVITY_NEW_TASK, and the life pages hand the
 * token, position and domain from Api to UniWebActivity.
 */
package com.dorronor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dorronor.mall.activity.BargainGoodsDetailsActivity;
import com.dorronor.mall.activity.CommonActivityListActivity;
import com.dorronor.mall.activity.IndexActivity;
import com.dorronor.mall.activity.MallActivity;
import com.dorronor.mall.activity.MallShopHomeActivity;
import com.dorronor.mall.activity.MallShopListActivity;
import com.dorronor.mall.activity.PintuanGoodsDetailsActivity;
import com.dorronor.mall.activity.QiangGouGoodsDetailActivity;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.mall.activity.YellowPageActivity;
import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.activity.MainActivity;
import com.dorronor.waimai.activity.MessageActivity;
import com.dorronor.waimai.activity.NewBusinessListActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.UniWebActivity;
import com.dorronor.waimai.mine.activity.ReceiveAddressActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JHRoute {
    /**
     * Returns true only when a native path or a mall pattern opened a screen. The life-page
     * branches and the web fallback also start an activity but fall through to false, so callers
     * cannot use false to mean "nothing happened".
     */
    public static boolean route(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        Log.e("route", link);
        // A link that does not start with Api.ROUTE_URL yields "", so params[0] is "" and isNative
        // rejects it, leaving only the life, mall and web checks.
        String domainName = splitDomainName(link);
        String[] params = splitParameter(domainName);
        // Post-detail links are tested before isSameInfoLink. Any URL containing
        // "/lifes/pages/postdetails/" also contains "life" and "postdetails", so this branch
        // handles it.
        if (link.contains("life") && (link.contains("postdetails"))) {
            goSameInfoDetails(link);
        } else if (isSameInfoLink(link)) {
            goSameInfoHome(link);
        } else if (isNative(params[0])) {
            navigationTo(MyApplication.getContext(), params);
            return true;
        } else if (matchMallLink(link)) {
            return true;
        } else {
            // The whole original link, not the stripped path, goes to the web screen.
            jumpToWeb(MyApplication.getContext(), link);
        }
        return false;
    }

    /**
     * Matches either path fragment anywhere in the URL, regardless of host.
     */
    private static boolean isSameInfoLink(String url) {
        if (url.contains("/lifes/pages/postdetails/")) {
            return true;
        }
        if (url.contains("/life/lifes/pages/index/index")) {
            return true;
        }
        return false;
    }

    private static void goSameInfoHome(String url) {

        Context context = MyApplication.getContext();
        // Takes the text after the first "micropage_id=", or else after "?id=", up to any repeat
        // of that marker. For example, ".../life/lifes/pages/index/index?id=2" gives "2". If
        // neither marker is present, ids stays "".
        String ids ="";
        if(url.contains("micropage_id=")){
            String[] aid=  url.split("micropage_id=");
            if(aid!=null && aid.length>1){
                ids = aid[1];
            }
        }else {
            String[] aid=  url.split("\\?id=");
            if(aid!=null && aid.length>1){
                ids = aid[1];
            }
        }
        LogUtil.d("goSameInfoHome----");

        Intent intent = new Intent();
        intent.setClass(context, UniWebActivity.class);
        intent.putExtra("uni_type", "home");
        intent.putExtra("uni_link", "");
        intent.putExtra("uni_micropage_id",ids);
        // The same id fills both the micro-page and life extras, so UniWebActivity can read
        // whichever it needs.
        intent.putExtra("uni_life_id",ids);
        intent.putExtra("uni_token",Api.TOKEN);
        intent.putExtra("uni_lat", Api.LAT+"");
        intent.putExtra("uni_lng", Api.LON+"");
        intent.putExtra("uni_domain",Api.ROUTE_URL1);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a context that
        // is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    private static void goSameInfoDetails(String url) {

        Context context = MyApplication.getContext();
        String ids ="";

        // Splits on the first "id=" anywhere, so "post_id=7" also yields "7". aid[1] runs only up
        // to the next "id=", if there is one.
        String[] aid=  url.split("id=");
        if(aid!=null && aid.length>1){
            ids = aid[1];
        }
        LogUtil.d("goSameInfoHome----");

        Intent intent = new Intent();
        intent.setClass(context, UniWebActivity.class);
        intent.putExtra("uni_type", "postdetails");
        intent.putExtra("uni_link", "");
        intent.putExtra("uni_micropage_id",ids);
        intent.putExtra("uni_life_id",ids);
        intent.putExtra("uni_token",Api.TOKEN);
        intent.putExtra("uni_lat", Api.LAT+"");
        intent.putExtra("uni_lng", Api.LON+"");
        intent.putExtra("uni_domain",Api.ROUTE_URL1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean matchMallLink(String url) {
        // Drops ".html" and everything after it before the patterns run, so
        // "/willing/shop?id=5.html" ends in the digits the patterns need.
        url = url.split("\\.html")[0];

        // All five matchers run before any result is used. The first non-null one wins, in the
        // order product, shop, home, shop list, product list.
        Intent product = matchMallProduct(url);
        Intent shop = matchMallShop(url);
        Intent home = matchMallHome(url);
        Intent shopList = matchMallShopList(url);
        Intent productList = matchMallProductList(url);

        if (null != product) {
            product.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(product);
            return true;
        } else if (null != shop) {
            shop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(shop);
            return true;
        } else if (null != home) {
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(home);
            return true;
        } else if (null != shopList) {
            shopList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(shopList);
            return true;
        } else if (null != productList) {
            productList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(productList);
            return true;
        }
        return false;

    }

    private static Intent matchMallProduct(String url) {
        // Group 1 is the word after "/willing/", and a "?" must follow it. Group 2 is the run of
        // digits that ends the URL. For example, "/willing/tProduct?id=88" gives type "tProduct"
        // and id "88".
        Pattern compile = Pattern.compile("/willing/(\\w*)\\?.*?(\\d+)$");
        Matcher matcher = compile.matcher(url);
        if (matcher.find()) {
            String type = matcher.group(1);
            String productId = matcher.group(2);
            // "product" and "qProduct" both open the rush-buy detail screen. Any other type
            // returns null so the later matchers can try.
            switch (type) {
                case "product":
                case "qProduct":
                    return QiangGouGoodsDetailActivity.buildIntent(MyApplication.getContext(), productId, null);
                case "tProduct":
                    return PintuanGoodsDetailsActivity.buildIntent(MyApplication.getContext(), productId, null, null);
                case "bProduct":
                    return BargainGoodsDetailsActivity.buildIntent(MyApplication.getContext(), productId, null);
            }
        }
        return null;
    }

    private static Intent matchMallShop(String url) {
        Pattern compile = Pattern.compile("/willing/(\\w*)\\?.*?(\\d+)$");
        Matcher matcher = compile.matcher(url);
        if (matcher.find()) {
            /**
             *         type: shop
             *         type: shopEnter
             */
            String type = matcher.group(1);
            String shopId = matcher.group(2);
            Intent shopIntent;
            // "shopEnter" opens YellowPageActivity and "shop" opens MallShopHomeActivity. Both
            // receive the trailing number as "shopId".
            if ("shopEnter".equals(type)) {
                shopIntent = new Intent(MyApplication.getContext(), YellowPageActivity.class);
                shopIntent.putExtra("shopId", shopId);
                return shopIntent;
            } else if ("shop".equals(type)) {
                shopIntent = new Intent(MyApplication.getContext(), MallShopHomeActivity.class);
                shopIntent.putExtra("shopId", shopId);
                return shopIntent;
            }
        }
        return null;
    }


    private static Intent matchMallProductList(String url) {
        // Here the "?" is optional and group 2 is everything after it, so "/willing/productList"
        // with no query still matches, with empty params.
        Pattern compile = Pattern.compile("/willing/(\\w*)\\??(.*)$");
        Matcher matcher = compile.matcher(url);
        if (matcher.find()) {
            /**
             *         type: productList?cate_id=232
             *         type: list?cate_id=232&type=qiang
             *         type: list?cate_id=232&type=tuan
             *         type: list?cate_id=232&type=cut
             */
            String type = matcher.group(1);
            String params = matcher.group(2);
            // The "=" is optional in both patterns, and find takes the first occurrence. For
            // "cate_id=232&type=cut", cid is "232" and cType is "cut".
            Pattern cidCompile = Pattern.compile("cate_id=?(\\d+)");
            Pattern ctypeCompile = Pattern.compile("type=?(\\w+)");
            String cid = null;
            String cType = null;
            Matcher cidMatcher = cidCompile.matcher(params);
            Matcher ctypeMatcher = ctypeCompile.matcher(params);
            if (cidMatcher.find()) {
                cid = cidMatcher.group(1);
            }
            if (ctypeMatcher.find()) {
                cType = ctypeMatcher.group(1);
            }
            Intent listIntent;
            // "productList" opens IndexActivity even when no cate_id was found, in which case cid
            // is null.
            if ("productList".equals(type)) {
                listIntent = IndexActivity.buildIntent(MyApplication.getContext(), cid);
                return listIntent;
            } else if ("list".equals(type) && !TextUtils.isEmpty(cType)) {
                // "cut" maps to bargainList and "tuan" to groupBuy, while "qiang" or any unknown
                // type stays rushToBuy. A "list" link with no type parameter returns null.
                String listType = "rushToBuy";
                switch (cType) {
                    case "cut":
                        listType = "bargainList";
                        break;
                    case "qiang":
                        listType = "rushToBuy";
                        break;
                    case "tuan":
                        listType = "groupBuy";
                        break;
                }
                listIntent = CommonActivityListActivity.buildIntent(MyApplication.getContext(), listType, cid);
                return listIntent;
            }
        }
        return null;
    }

    private static Intent matchMallShopList(String url) {
        Pattern compile = Pattern.compile("/willing/(\\w*)\\?.*?(\\d+)$");
        Matcher matcher = compile.matcher(url);
        if (matcher.find()) {
            /**
             *         type: shopList
             */
            String type = matcher.group(1);
            String shopId = matcher.group(2);
            if ("shopList".equals(type)) {
                Intent intent = new Intent(MyApplication.getContext(), MallShopListActivity.class);
                // The trailing number from the URL is passed as "cateId".
                intent.putExtra("cateId", shopId);
                return intent;
            }
        }
        return null;
    }

    private static Intent matchMallHome(String url) {
        /**
         *       waimai/micropage/detail?micropage_id=448
         *       shoppingHome?micropage_id=448
         *       life/pages/index/index?id=2
         */

        boolean isHomeUrl = url.contains("waimai/micropage/detail")
                || url.contains("shoppingHome?micropage_id")
                || url.contains("life/pages/index");
        // Takes the run of up to 100 digits that ends the URL. For example,
        // "shoppingHome?micropage_id=448" gives pageId "448". If there are no trailing digits, the
        // result is null even for a home URL.
        Pattern compile = Pattern.compile("\\d{1,100}$");
        Matcher matcher = compile.matcher(url);
        if (matcher.find() && isHomeUrl) {
            String pageId = matcher.group();
            Intent intent = new Intent(MyApplication.getContext(), MallActivity.class);
            intent.putExtra("pageId", pageId);
            return intent;
        }
        return null;
    }

    /**
     * Performs only the native-path check, with no empty check, life pages, mall patterns or web
     * fallback. When the path is not native, it returns the caller's flag unchanged. A null link
     * throws in splitDomainName.
     */
    public static boolean route(String link, boolean flag) {
        Log.e("route", link);
        String domainName = splitDomainName(link);
        String[] params = splitParameter(domainName);
        if (isNative(params[0])) {
            navigationTo(MyApplication.getContext(), params);
            return true;
        }
        return flag;
    }

    public static String splitDomainName(String link) {
        String name = "";
        // Without the prefix, the result is "", which no isNative case accepts.
        if (link.startsWith(Api.ROUTE_URL)) {
            name = link.substring(Api.ROUTE_URL.length(), link.length());
        }
        return name;
    }

    public static String[] splitParameter(String name) {
        name = name.split("\\.html")[0];
        // The character class removes every '#', ',' and '?' rather than cutting at them, so
        // "waimai/index#" becomes "waimai/index".
        String patternStr = "[#,?]+";
        Pattern r = Pattern.compile(patternStr);
        Matcher m = r.matcher(name);
        String p = m.replaceAll("");
        String[] params = new String[2];
        // Only the first two dash-separated pieces are kept. "waimai/shop/detail-5" gives
        // ["waimai/shop/detail", "5"], and params[1] stays null when there is no dash. A dash
        // with nothing after it gives an empty params[1].
        if (p.contains("-")) {
            String[] splitName = p.split("-", -1);
            params[0] = splitLastSlash(splitName[0]);
            params[1] = splitName[1];
            Log.e("params", params[1]);
        } else {
            params[0] = splitLastSlash(p);
        }
        return params;
    }

    public static String splitLastSlash(String text) {
        // Only one trailing slash is removed: "waimai/index/" becomes "waimai/index", but "a//"
        // becomes "a/".
        String patternStr = "/$";
        Pattern r = Pattern.compile(patternStr);
        Matcher m = r.matcher(text);
        return m.replaceAll("");
    }

    /**
     * Runs the same parsing as route but starts nothing, so callers can test a link before
     * deciding how to open it.
     */
    public static boolean isNativeLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        String domainName = splitDomainName(link);
        String[] params = splitParameter(domainName);
        return isNative(params[0]);

    }

    public static boolean isNative(String name) {
        Log.e("isNative", name);
        // A switch on a null String throws, but splitParameter always returns a non-null
        // params[0]. "paotui/index" is listed only to return false.
        switch (name) {
            case "waimai/index":
            case "shoplist/index":
            case "waimai/ucenter/addr/index":
            case "waimai/ucenter/msg/index":
            case "waimai/shop/detail":
            case "waimai/shoplist/index":
            case "passport/login":
            case "waimai/micropage/detail":
            case "shoppingHome?micropage_id":
            case "willing/productList":
                return true;
            case "paotui/index":
            default:
                return false;
        }
    }

    public static void navigationTo(Context context, String[] params) {
        final String link = params[0];
        Log.e("link", link);
        String parameter = "";
        // params[1] is null when the path had no dash, so the extras below can carry null.
        if (params.length > 1) {
            parameter = params[1];
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A name that isNative accepts but that has no case here starts no activity, while route
        // still returns true.
        switch (link) {
            case "waimai/index":
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
                break;
            case "shoplist/index":
                intent.setClass(context, NewBusinessListActivity.class);
                intent.putExtra("cate_id", parameter);
                context.startActivity(intent);
                break;
            case "waimai/ucenter/addr/index":
                // The address and message screens require a login. Without one, the login intent
                // from Utils is started instead.
                if (Auth.hasLogin()) {
                    intent.setClass(context, ReceiveAddressActivity.class);
                    intent.putExtra("is_mine", true);
                    context.startActivity(intent);
                } else {
                    context.startActivity(Utils.getLoginIntent(context));
                }
                break;
            case "waimai/ucenter/msg/index":
                if (Auth.hasLogin()) {
                    intent.setClass(context, MessageActivity.class);
                    context.startActivity(intent);
                } else {
                    context.startActivity(Utils.getLoginIntent(context));
                }
                break;

            case "passport/login":
                context.startActivity(Utils.getLoginIntent(context));
                break;
            case "waimai/shop/detail":
                intent.setClass(context, ShopActivity.class);
                intent.putExtra(ShopActivity.SHOP_ID, parameter);
                context.startActivity(intent);
                break;
            case "waimai/shoplist/index":
                intent.setClass(context, NewBusinessListActivity.class);
                intent.putExtra("cate_id", parameter);
                context.startActivity(intent);
                break;
            // The value after the dash becomes the page id. For example,
            // "waimai/micropage/detail-448" opens MallActivity with pageId "448".
            case "waimai/micropage/detail":
                intent.setClass(context, MallActivity.class);
                intent.putExtra("pageId", parameter);
                context.startActivity(intent);
                break;
            case "willing/productList":
                intent.setClass(context, IndexActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    public static void jumpToWeb(Context context, String link) {
        // The given context is passed straight to WebActivity.buildIntent, and no flag is added
        // here.
        context.startActivity(WebActivity.buildIntent(context, link));
    }

}
