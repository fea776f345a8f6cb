/*
 * Checks the search history kept by SearchActivity. Keys are trimmed and listed newest first.
 * Emptying the box hides the result fragment and shows the history, and tapping a key searches it
 * again and moves it to the front. The delete icon removes a key from the stored preference, and
 * an empty search is not recorded but still returns users. history() reads the keys from the
 * history adapter, and row() waits until a position is bound.
 */
package com.yh.jiran.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.yh.core.utils.SpUtil;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.home.model.entity.SearchHistory;
import com.yh.jiran.module.search.view.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    /**
     * Keys come in adapter order, so toString gives strings such as "[k2, k1]".
     */
    private static List<String> history(SearchActivity activity) {
        List<String> keys = new ArrayList<>();
        for (Object h : SearchTest.data(activity, R.id.recycler_history)) keys.add(((SearchHistory) h).getContent());
        return keys;
    }

    /** The history row once the list shows it. */
    private static View row(SearchActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_history);
        // findViewHolderForAdapterPosition returns null until the position is laid out, so this
        // waits for it first.
        AppHost.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void keysAreKeptShownReusedAndDeleted() {
        String me = "丙" + System.nanoTime();
        AppHost.signIn("w7-" + me, me);
        SearchActivity activity = SearchTest.open();
        RecyclerView historyList = activity.findViewById(R.id.recycler_history);
        SearchTest.search(activity, "k1");
        // " k2 " is stored trimmed, as k2, and placed ahead of the earlier k1.
        SearchTest.search(activity, " k2 ");
        assertEquals("[k2, k1]", history(activity).toString());
        // The history list is hidden while results are shown.
        assertEquals(View.GONE, historyList.getVisibility());

        // emptying the box hides the results and shows the history; a tapped key is searched again
        ((EditText) activity.findViewById(R.id.edt_search)).setText("");
        // The result fragment is hidden through a fragment transaction, and this applies it before
        // isHidden is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment result = activity.getSupportFragmentManager().findFragmentById(R.id.layout_result);
        assertTrue(result.isHidden());
        assertEquals(View.VISIBLE, historyList.getVisibility());
        // The history is [k2, k1], so position 1 is k1. Searching it again puts it back in front,
        // giving [k1, k2].
        row(activity, 1).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(result.isHidden());
        assertEquals("k1", ((EditText) activity.findViewById(R.id.edt_search)).getText().toString());
        assertEquals("[k1, k2]", history(activity).toString());

        ((EditText) activity.findViewById(R.id.edt_search)).setText("");
        // Position 1 is now k2. After it is deleted, the preference holds only k1, written with a
        // trailing newline.
        row(activity, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals("k1\n", SpUtil.getString(activity, "searchHistory", ""));
        // an empty key is not kept, and searches everything: no user is named k1, every one matches ""
        assertTrue(SearchTest.data(activity, R.id.recycler_view).isEmpty());
        SearchTest.search(activity, "");
        AppHost.await(() -> !SearchTest.data(activity, R.id.recycler_view).isEmpty());
        // A new SearchActivity loads the history from storage again, so [k1] shows the empty key
        // was not kept.
        assertEquals("[k1]", history(SearchTest.open()).toString());
    }
}
