/*
 * Opens the router screen from the main screen's button and types route paths into it. A known
 * path writes a confirmation and starts the routed screen, whose label list is then checked. An
 * unknown path replaces the result text with a not-found message. The screen also runs a counter,
 * which must move off "0".
 */
package com.yh.jiran.test;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.base.MainActivity;
import com.yh.jiran.base.RouterActivity;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.test.view.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterScreenTest {

    @Test
    public void routerScreenOpensATypedRouteAndTellsAnUnknownOne() {
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_router).performClick();
        // The button starts RouterActivity through the app, not the test, so startNext is what
        // reaches the new instance.
        RouterActivity router = (RouterActivity) AppHost.startNext();
        TextView result = router.findViewById(R.id.tv_router);
        EditText input = router.findViewById(R.id.edt_input);

        input.setText("/test/TestActivity");
        router.findViewById(R.id.btn_search).performClick();
        AppHost.await(() -> result.length() > 0);
        assertEquals("已打开 TestActivity", result.getText().toString());
        // A successful search also starts TestActivity, which is taken from the started queue
        // after the result text is checked.
        TestActivity labels = (TestActivity) AppHost.startNext();
        // TestActivity's label list is expected to hold exactly 16 entries.
        assertEquals(16, ((RecyclerView) labels.findViewById(R.id.recycler_label)).getAdapter().getItemCount());

        input.setText("/test/NoSuchActivity");
        router.findViewById(R.id.btn_search).performClick();
        // The same result view is reused, so the test waits for its text to equal the not-found
        // message rather than for any text at all.
        AppHost.await(() -> "没有这个路由".equals(result.getText().toString()));

        // the counter ticks once a second
        TextView interval = router.findViewById(R.id.tv_interval);
        // The test waits only until the text first differs from "0", which is enough to show the
        // counter runs.
        AppHost.await(() -> !"0".equals(interval.getText().toString()));
    }
}
