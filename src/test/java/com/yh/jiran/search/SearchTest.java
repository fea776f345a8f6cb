/*
 * Holds the helpers that the search tests share, plus one test showing that a key reaches the
 * star, user and dynamic tabs. open() routes to search. search() types a key, fires the keyboard
 * search action and flushes fragment transactions. star() and tweet() create server data as the
 * signed-in user through the app's APIs. data() reads a list's adapter contents by view id. The
 * test also checks that a new key replaces the old results, and that the searcher's own star
 * appears under mine rather than all.
 */
package com.yh.jiran.search;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.search.view.SearchActivity;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.BodyCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Opens search by its route, as the me tab's search box does. */
    static SearchActivity open() {
        // navigation only asks for the screen, and startNext starts the activity it asked for.
        ARouter.getInstance().build("/home/SearchActivity").navigation();
        return (SearchActivity) AppHost.startNext();
    }

    /** Types the key and presses the keyboard's search key. */
    static void search(SearchActivity activity, String key) {
        EditText edit = activity.findViewById(R.id.edt_search);
        edit.setText(key);
        // onEditorAction with IME_ACTION_SEARCH calls the editor listener the same way the
        // keyboard's search key does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results are shown through a fragment transaction, and flushing it here lets callers
        // find the result lists at once.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** A new public star of the signed-in user; returns its id. */
    static String star(String name) {
        // blockingFirst waits for the create call, and the new star's id is taken from the
        // response data.
        return NetWorks.getStarApi().createStar(BodyCreator.get("starName", name, "starVisibility", "1")).blockingFirst().data.getId();
    }

    static void tweet(String starId, String text) {
        NetWorks.getDynamicApi().tweet(BodyCreator.get("dynamicStar", starId, "dynamicText", text, "dynamicType", "1")).blockingFirst();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(SearchActivity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        // When the view is not yet in the layout, this returns an empty list instead of failing,
        // so awaits can poll before the result fragment exists. The unchecked cast relies on each
        // list using a BaseQuickAdapter.
        return list == null ? Collections.<T>emptyList() : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    @Test
    public void eachKeyReachesTheStarUserAndDynamicTabs() {
        // Each loop signs in a new user who creates a star and a dynamic. The user for keys[1] is
        // therefore still signed in when the search runs.
        String[] keys = {"甲" + System.nanoTime(), "乙" + System.nanoTime()};
        for (String key : keys) {
            AppHost.signIn("w7-" + key, "用户" + key);
            tweet(star("星球" + key), "动态" + key);
        }
        SearchActivity activity = open();
        search(activity, keys[0]);
        AppHost.await(() -> data(activity, R.id.recycler_all).size() == 1 && data(activity, R.id.recycler_view).size() == 1
                && data(activity, R.id.recycler_concern).size() == 1);
        assertEquals("星球" + keys[0], SearchTest.<StarBean>data(activity, R.id.recycler_all).get(0).getStarName());
        assertEquals("用户" + keys[0], SearchTest.<UserBean>data(activity, R.id.recycler_view).get(0).userName);
        assertEquals("动态" + keys[0], SearchTest.<DynamicBean>data(activity, R.id.recycler_concern).get(0).text);

        search(activity, keys[1]);
        // The star for keys[1] belongs to the signed-in user, so it is listed under mine and the
        // all list is empty.
        AppHost.await(() -> data(activity, R.id.recycler_my).size() == 1 && data(activity, R.id.recycler_all).isEmpty()
                && "用户".concat(keys[1]).equals(SearchTest.<UserBean>data(activity, R.id.recycler_view).get(0).userName)
                && "动态".concat(keys[1]).equals(SearchTest.<DynamicBean>data(activity, R.id.recycler_concern).get(0).text));
        // the new key's results replace the old ones
        assertEquals(1, data(activity, R.id.recycler_view).size());
        assertEquals(1, data(activity, R.id.recycler_concern).size());
    }
}
