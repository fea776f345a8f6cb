/*
 * Uploads a small picture under a fresh user so the public listing has one to show. On the main
 * screen it then taps the Retrofit button and waits for each text view to change: the listing must
 * show the uploaded URL, and the posted phone number must appear in both test views. The query
 * button's result must show the URL and the category word, and the screen is then saved as a
 * snapshot.
 */
package com.yh.jiran.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.yh.jiran.R;
import com.yh.jiran.base.MainActivity;
import com.yh.jiran.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitScreenTest {

    @Test
    public void retrofitScreenPostsListsPicturesAndReadsTheDay() throws Exception {
        // The returned URL is the marker that both listings are awaited on, because a fresh upload
        // is the one entry known to be there.
        String url = TestScreens.uploadImage("w6-retrofit");
        MainActivity main = AppHost.start(MainActivity.class, new Intent());
        TextView gank = main.findViewById(R.id.tv_gank);

        main.findViewById(R.id.btn_retrofit).performClick();
        AppHost.await(() -> gank.getText().toString().contains(url));
        // the test post echoes the input back as TestJson's mobile
        AppHost.await(() -> "13800000000".equals(((TextView) main.findViewById(R.id.tv_test)).getText().toString()));
        assertEquals("13800000000", ((TextView) main.findViewById(R.id.tv_test_1)).getText().toString());

        main.findViewById(R.id.btn_query).performClick();
        TextView query = main.findViewById(R.id.tv_Query);
        AppHost.await(() -> query.getText().toString().contains(url));
        assertTrue(query.getText().toString().contains("福利"));
        AppHost.snapshot(main, "test-retrofit");
    }
}
