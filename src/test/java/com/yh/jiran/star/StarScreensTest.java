/*
 * Opens star screens without going through the app's own taps. The members list is opened by an
 * explicit Intent carrying its extras, and the description and test home screens are opened by
 * their ARouter routes. The members part signs in as the host, adds one member, and checks the
 * host's view of each row and the name search. The route part checks only which activity starts
 * and, for the test home screen, how many rows and tabs it lays out.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.StarDescActivity;
import com.yh.jiran.module.star.view.StarHomeTestActivity;
import com.yh.jiran.module.star.view.StarMembersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that no code of the app opens: by their route, or by class with their extras. */
@RunWith(RobolectricTestRunner.class)
public class StarScreensTest {

    @Test
    public void membersListFiltersByNameAndTheOtherScreensOpenByRoute() {
        String host = Stars.user("成员群主");
        StarBean star = Stars.star("成员群");
        Stars.user("小明");
        Stars.join(star.getId());
        AppHost.signIn(host, "成员群主");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarMembersActivity.class)
                .putExtra("mStarId", star.getId()).putExtra("mStarName", star.getStarName()).putExtra("mHostView", true);
        StarMembersActivity members = AppHost.start(StarMembersActivity.class, intent);
        RecyclerView list = members.findViewById(R.id.recycler_member);
        // Two rows are expected: the host who made the star and 小明, who joined through Stars.join.
        AppHost.await(() -> Stars.rows(list) == 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("成员群主", Stars.text(first, R.id.tv_name));
        // The host's own row has no operate icon, while 小明's row below has one.
        assertEquals(View.GONE, first.findViewById(R.id.iv_operate).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_operate).getVisibility());
        EditText search = members.findViewById(R.id.edt_search);
        search.setText("小明");
        // The filter runs on the editor's search action, as the keyboard would send it, and
        // narrows the list to the one match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.await(() -> Stars.rows(list) == 1);
        assertEquals("小明", Stars.text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));

        ARouter.getInstance().build("/star/StarDescActivity").navigation();
        // Only the class of the started screen is checked here, not its content.
        assertEquals(StarDescActivity.class, AppHost.startNext().getClass());
        ARouter.getInstance().build("/test/StarHomeTestActivity").navigation();
        StarHomeTestActivity test = (StarHomeTestActivity) AppHost.startNext();
        // The test home screen is checked only by its counts: 33 list rows and 3 tabs.
        assertEquals(33, Stars.rows(test.findViewById(R.id.recycler)));
        assertEquals(3, ((TabLayout) test.findViewById(R.id.tab_star)).getTabCount());
    }
}
