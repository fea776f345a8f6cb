/*
 * Checks star search paging, joining and opening. A host makes eleven stars sharing one unique
 * key, and a guest searches it. The all-stars list pages by ten and loads the eleventh on
 * scrolling. Joining the first row flips its button, and searching again lists that star under
 * mine and ten under all. A later scroll reaches an empty page, which ends the list with the
 * footer and keeps the rows, and tapping the mine row queues the star screen with its id.
 */
package com.yh.jiran.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.search.view.SearchActivity;
import com.yh.jiran.module.star.model.entity.StarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchStarTest {

    @Test
    public void allStarsPageByTenAJoinedStarMovesToMineAndAStarOpens() {
        String key = "丁" + System.nanoTime();
        AppHost.signIn("w7-host" + key, "星主");
        for (int i = 0; i < 11; i++) SearchTest.star(key + "星" + i);
        AppHost.signIn("w7-guest" + key, "星客");
        SearchActivity activity = SearchTest.open();
        SearchTest.search(activity, key);
        // Eleven matches but a page of ten. The mine header stays hidden because the guest has
        // joined none of them.
        AppHost.await(() -> SearchTest.data(activity, R.id.recycler_all).size() == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_my).getVisibility());

        RecyclerView all = activity.findViewById(R.id.recycler_all);
        // Scrolling to index 10, past the ten loaded rows, asks for the second page.
        all.scrollToPosition(10);
        AppHost.await(() -> SearchTest.data(activity, R.id.recycler_all).size() == 11);
        all.scrollToPosition(0);
        AppHost.await(() -> all.findViewHolderForAdapterPosition(0) != null);
        View first = all.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.btn_join).performClick();
        // The join goes through the server, so the test waits for the button text to change.
        AppHost.await(() -> "已加入".equals(((TextView) first.findViewById(R.id.btn_join)).getText().toString()));

        // searching again lists the joined star under mine, the others under all
        SearchTest.search(activity, key);
        // The two lists are polled together in one condition, so neither can be checked before
        // both hold their new counts.
        AppHost.await(() -> SearchTest.data(activity, R.id.recycler_my).size() == 1 && SearchTest.data(activity, R.id.recycler_all).size() == 10);
        // a next page that is empty keeps what is shown: the footer ends the list
        all.scrollToPosition(10);
        // After the second search, ten stars remain under all and the next page is empty. The list
        // ends with the footer text instead of clearing what is shown.
        AppHost.await(() -> AppHost.texts(activity).contains("没有更多了"));
        assertEquals(1, SearchTest.data(activity, R.id.recycler_my).size());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_none).getVisibility());
        StarBean mine = SearchTest.<StarBean>data(activity, R.id.recycler_my).get(0);
        RecyclerView my = activity.findViewById(R.id.recycler_my);
        AppHost.await(() -> my.findViewHolderForAdapterPosition(0) != null);
        my.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap on the mine row queues the star screen with that star's id.
        assertEquals(mine.getId(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("mStarId"));
    }
}
