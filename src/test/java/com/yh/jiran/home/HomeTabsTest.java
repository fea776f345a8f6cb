/*
 * Switches among the four home tabs and checks which single tab fragment is visible, the tab text
 * colour, and the new-message mark. shown walks the fragment manager and fails if more than one
 * tab fragment is unhidden. check clicks a radio button and flushes pending transactions before
 * asking.
 */
package com.yh.jiran.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;

import com.yh.jiran.R;
import com.yh.jiran.base.HomeActivity;
import com.yh.jiran.eventbus.HomeActivityFinishEvent;
import com.yh.jiran.module.dynamic.view.DynamicTabFragment;
import com.yh.jiran.module.home.view.HomeTabFragment;
import com.yh.jiran.module.message.view.MessageFragment;
import com.yh.jiran.module.user.view.UserFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /** The one tab fragment shown, checking that the other three are hidden or not made yet. */
    private static Fragment shown(HomeActivity home) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if ((f instanceof HomeTabFragment || f instanceof DynamicTabFragment || f instanceof MessageFragment
                    || f instanceof UserFragment) && !f.isHidden()) {
                // A second visible tab fragment trips this assertion, so each call also proves
                // that the other tabs are hidden or not yet made.
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    private static Fragment check(HomeActivity home, int tab) {
        ((RadioButton) home.findViewById(tab)).performClick();
        // Fragment transactions are only queued by the click, so without executing them the
        // previous tab would still read as shown.
        home.getSupportFragmentManager().executePendingTransactions();
        return shown(home);
    }

    @Test
    public void tabsSwitchAndTheMessageTabIsMarkedOnNewMessages() {
        HomeActivity home = Home.open("w2-tabs", "标签用户");
        Fragment first = shown(home);
        assertTrue(first instanceof HomeTabFragment);
        RadioButton rbHome = home.findViewById(R.id.rb_home);
        assertEquals(ContextCompat.getColor(home, R.color.textChosen), rbHome.getCurrentTextColor());

        assertTrue(check(home, R.id.rb_dynamic) instanceof DynamicTabFragment);
        assertEquals(ContextCompat.getColor(home, R.color.textGrey), rbHome.getCurrentTextColor());
        View tvNew = home.findViewById(R.id.tv_new);
        assertEquals(View.GONE, tvNew.getVisibility());
        Home.receive("w2-friend", "在吗");
        // The mark is checked right after receive, with no wait, while a tab other than messages
        // is shown.
        assertEquals(View.VISIBLE, tvNew.getVisibility());

        // choosing the message tab clears the mark, and messages read there set none
        assertTrue(check(home, R.id.rb_message) instanceof MessageFragment);
        assertEquals(View.GONE, tvNew.getVisibility());
        Home.receive("w2-friend", "在的");
        assertEquals(View.GONE, tvNew.getVisibility());

        assertTrue(check(home, R.id.rb_user) instanceof UserFragment);
        // Going back to home returns the same instance as at start, so switching hides and shows
        // fragments instead of recreating them.
        assertEquals(first, check(home, R.id.rb_home));

        // Posting the event alone finishes home, with no tap involved.
        EventBus.getDefault().post(new HomeActivityFinishEvent());
        assertTrue(home.isFinishing());
    }
}
