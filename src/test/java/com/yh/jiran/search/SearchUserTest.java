/*
 * Checks following a found user from the search row. A user whose name holds a unique key is
 * created, and a second user finds them by search. The row's follow button follows them: the done
 * label shows, follow turns invisible and the server flag reads "1". Tapping done unfollows, and
 * the flag reads "0". Tapping the row itself queues the profile screen with the found user's id.
 */
package com.yh.jiran.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.search.view.SearchActivity;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchUserTest {

    /**
     * Reads the follow flag from the server's user detail as the signed-in finder. The flag is a
     * string, "1" or "0" in this test.
     */
    private static String isConcern(String userId) {
        return NetWorks.getUserApi().getUserDetail(BodyCreator.get("lookUserId", userId)).blockingFirst().data.isConcern;
    }

    @Test
    public void aFoundUserIsFollowedAndUnfollowedFromTheRowAndOpens() {
        String key = "戊" + System.nanoTime();
        String found = AppHost.signIn("w7-found" + key, "用户" + key).getUserId();
        AppHost.signIn("w7-finder" + key, "找人的");
        SearchActivity activity = SearchTest.open();
        SearchTest.search(activity, key);
        AppHost.await(() -> SearchTest.data(activity, R.id.recycler_view).size() == 1);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        AppHost.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_operate).getVisibility());

        row.findViewById(R.id.tv_operate).performClick();
        // Following is a server call, so the test waits for the row to switch before reading the
        // flag.
        AppHost.await(() -> row.findViewById(R.id.tv_done).getVisibility() == View.VISIBLE);
        // The follow button becomes INVISIBLE rather than GONE while done is shown.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_operate).getVisibility());
        assertEquals("1", isConcern(found));
        row.findViewById(R.id.tv_done).performClick();
        AppHost.await(() -> row.findViewById(R.id.tv_operate).getVisibility() == View.VISIBLE);
        assertEquals("0", isConcern(found));

        // A tap on the row outside the buttons queues the profile screen.
        row.performClick();
        assertEquals(found, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("mLookUserId"));
    }
}
