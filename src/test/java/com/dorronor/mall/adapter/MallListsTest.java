/*
 * Robolectric tests for the mall list adapters, run inside a real MallActivity whose content is
 * replaced by a three-column grid RecyclerView. The photo test attaches the adapter to that grid
 * and forces a layout pass, so real child views exist to measure and click. The bargain test skips
 * the grid: `bind` creates and binds a single holder by hand. It then checks each adapter's badge,
 * buy button, texts and reward visibility, and that a tap starts the details screen with the
 * product id.
 */
package com.dorronor.mall.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.TestSupport;
import com.dorronor.common.listener.BaseListener;
import com.dorronor.mall.activity.BargainGoodsDetailsActivity;
import com.dorronor.mall.activity.MallActivity;
import com.dorronor.mall.model.HpBargainBean;
import com.dorronor.waimai.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MallListsTest {
    private MallActivity host;
    private RecyclerView list;

    @Before
    public void showAList() {
        // setup() drives the activity through create, start and resume, so it is fully resumed
        // before its content view is swapped out below.
        host = Robolectric.buildActivity(MallActivity.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new GridLayoutManager(host, 3));
        // Replacing the content makes the grid the activity's only view tree, so later lookups by
        // id can only hit views inside list rows.
        host.setContentView(list);
    }

    /**
     * RecyclerView creates its children only during layout, and nothing here triggers one by
     * itself; without this call getChildAt returns null. The exact 1080 by 3000 size gives every
     * row of a short list room to be laid out.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    @Test
    public void evaluationPhotosAreSquareCellsAndATapReportsThePhoto() {
        EvaluationPhotoAdapter adapter = new EvaluationPhotoAdapter(host, 3, 8);
        adapter.addData(List.of("a.jpg", "b.jpg"));
        List<String> taps = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseListener<String>() {
            @Override
            public void onItemClick(int position, String photo) {
                taps.add(position + " " + photo);
            }
        });
        list.setAdapter(adapter);
        layout();
        float density = host.getResources().getDisplayMetrics().density;
        int screen = host.getResources().getDisplayMetrics().widthPixels;
        // The expected side is taken from the display's widthPixels, not from the 1080 px the list
        // was laid out at. It is the screen width less two 16dp margins and two 8dp gaps, each
        // rounded down to whole pixels on its own, then split three ways. For example, 320 px at
        // density 1.0 gives (320 - 32 - 16) / 3 = 90.
        int width = (screen - 2 * (int) (16 * density) - 2 * (int) (8 * density)) / 3;
        // Child 1 is the second photo, so the tap below must report position 1 with "b.jpg".
        ImageView cell = list.getChildAt(1).findViewById(R.id.iv_image);
        assertEquals(width, cell.getLayoutParams().width);
        assertEquals(width, cell.getLayoutParams().height);
        cell.performClick();
        assertEquals(List.of("1 b.jpg"), taps);
    }

    private static HpBargainBean.ItemsBean item(String commission) {
        HpBargainBean.ItemsBean item = new HpBargainBean.ItemsBean();
        item.title = "砍价商品";
        item.photo = "p.jpg";
        item.views = "12";
        item.commission = commission;
        item.max_price = "99";
        item.product_id = "42";
        return item;
    }

    /**
     * Binds outside the grid: the holder is created with view type 0 and bound to position 0, so
     * the row comes back filled without any layout. setData replaces the list, so each call sees
     * exactly the one item passed in.
     */
    private View bind(CommonRecyclerAdapter<HpBargainBean.ItemsBean> adapter, HpBargainBean.ItemsBean item) {
        adapter.setData(List.of(item));
        CommonHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bargainItemsFollowTheBadgeButtonAndRewardRules() {
        // Index i of the arrays below is the expected outcome for adapter i. Badge visibility
        // follows each adapter's first argument ("show" or "hide") and button visibility follows
        // its third.
        List<CommonRecyclerAdapter<HpBargainBean.ItemsBean>> adapters = List.of(new HpBargainCardAdapter("show", "color1", "show"),
                new HpBargainLargeAdapter("show", "color2", "hide"), new HpBargainListAdapter("hide", "other", "show"));
        int[] badges = {R.mipmap.ic_mall_new_type_3, R.mipmap.ic_mall_new_type_2, R.mipmap.ic_mall_new_type_1};
        int[] badgeShown = {View.VISIBLE, View.VISIBLE, View.GONE};
        int[] buttonShown = {View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            View row = bind(adapters.get(i), item("5"));
            ImageView badge = row.findViewById(R.id.ivNewType);
            assertEquals(badgeShown[i], badge.getVisibility());
            // The drawable is checked even where the badge is GONE, so each adapter sets its own
            // badge image whether or not the badge is shown.
            assertEquals(badges[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
            assertEquals(buttonShown[i], row.findViewById(R.id.tvBargain).getVisibility());
            assertEquals("砍价商品", text(row, R.id.tvTitle));
            assertEquals("12浏览", text(row, R.id.tvBrowseCount));
            assertEquals("奖励5元", text(row, R.id.tvReward));
            assertEquals(View.VISIBLE, row.findViewById(R.id.tvReward).getVisibility());
            assertEquals("￥99", text(row, R.id.tvOriginalPrice));
            // A second bind with commission "0" must hide the reward. The earlier `row` still
            // holds the first bound view, which is the one clicked next.
            assertEquals(View.GONE, bind(adapters.get(i), item("0")).findViewById(R.id.tvReward).getVisibility());
            TestSupport.click(row);
            // getNextStartedActivity removes the intent it returns, so each loop pass reads only
            // the intent started by its own click.
            assertEquals("42", shadowOf(host).getNextStartedActivity().getStringExtra("productId"));
        }
        // The loop checks only the extra, so the target class of the details intent is checked
        // once here.
        assertEquals(BargainGoodsDetailsActivity.class.getName(),
                BargainGoodsDetailsActivity.buildIntent(host, "42").getComponent().getClassName());
    }
}
