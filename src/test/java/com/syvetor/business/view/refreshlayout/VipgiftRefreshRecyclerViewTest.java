/*
 * Drives the example refresh list the way a finger would. The test attaches a quick adapter and a
 * listener that loads two rows on refresh, adds two more on load-more and then marks the end of
 * data. After a simulated downward drag and idling of the main looper, the test expects exactly
 * one refresh and one load, with all four rows in order.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VipgiftRefreshRecyclerViewTest {

    /**
     * These are fields rather than locals because the anonymous listener increments them.
     */
    private int refreshes;
    private int loads;

    /** The example layout's list: a pull down refreshes it, its last row in view asks for the next page until the end. */
    @Test
    public void pullRefreshesAndTheEndLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.example_refresh_list);
        VipgiftRefreshRecyclerView list = activity.findViewById(R.id.refresh_list);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        list.setAdapter(adapter);
        list.setOnVipgiftRefreshLoadMoreListener(new VipgiftRefreshLoadMoreListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                refreshes++;
                adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(VipgiftRefreshLayout refreshLayout) {
                loads++;
                adapter.addData(Arrays.asList("c", "d"));
                // This marks the end of the data. The test's count of exactly one load relies on
                // no further page being requested after this.
                list.showNoMoreData();
            }
        });
        idle();

        long down = SystemClock.uptimeMillis();
        // The drag starts at y 50. Moves go from y 60 to 500 in 20-pixel steps, 23 events in all,
        // and each event's time is the down time plus y. The gesture therefore reads as one
        // continuous pull before the release at 500.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 500; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        idle();

        assertEquals(1, refreshes);
        assertEquals(1, loads);
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getData());
    }

    private static void idle() {
        // Ten idles of half a second give five seconds of main-looper time. This lets the refresh
        // animation and any posted callbacks run to their end.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
