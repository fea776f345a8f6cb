/*
 * Checks that dynamics found by search page by five and that a row's author opens. A writer makes
 * a star with six dynamics, all containing one unique key. A reader searching that key first gets
 * five, and scrolling to the end loads the sixth. Tapping the first row's author queues the user
 * screen with the writer's id.
 */
package com.yh.jiran.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.search.view.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchDynamicTest {

    @Test
    public void dynamicsPageByFiveAndTheAuthorOpens() {
        // The nanoTime suffix keeps the key unique, so data from other runs cannot match it. The
        // counts 5 and 6 depend on that.
        String key = "己" + System.nanoTime();
        String author = AppHost.signIn("w7-writer" + key, "作者").getUserId();
        String starId = SearchTest.star("动态星球" + key);
        for (int i = 0; i < 6; i++) SearchTest.tweet(starId, key + "第" + i + "条");
        AppHost.signIn("w7-reader" + key, "读者");
        SearchActivity activity = SearchTest.open();
        SearchTest.search(activity, key);
        AppHost.await(() -> SearchTest.data(activity, R.id.recycler_concern).size() == 5);

        RecyclerView list = activity.findViewById(R.id.recycler_concern);
        // Scrolling past the fifth row loads the next page, so the count becomes 6, that is 5 plus
        // 1.
        list.scrollToPosition(5);
        AppHost.await(() -> SearchTest.data(activity, R.id.recycler_concern).size() == 6);
        list.scrollToPosition(0);
        AppHost.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_author).performClick();
        // getNextStartedActivity reads the intent the tap queued, without starting the screen.
        assertEquals(author, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("mLookUserId"));
    }
}
