/*
 * Walks the star creation form. Submitting it empty must show the name, privacy and description
 * notices. A filled form with a picked picture and the private option must then create the star
 * and close the form. The success screen that follows must show the same name, description and
 * private marker.
 */
package com.yh.jiran.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.star.view.StarCreateActivity;
import com.yh.jiran.module.star.view.StarCreateSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarCreateTest {

    @Test
    public void emptyFormIsRefusedThenTheStarIsCreatedAndShown() throws Exception {
        Stars.user("创建者");
        ARouter.getInstance().build("/star/StarCreateActivity").navigation();
        StarCreateActivity create = (StarCreateActivity) AppHost.startNext();
        Stars.tap(create, R.id.btn_submit);
        assertEquals(create.getString(R.string.topic_star_name_notice), Stars.text(create, R.id.tv_name_notice));
        assertEquals(View.VISIBLE, create.findViewById(R.id.tv_privacy_notice).getVisibility());
        assertEquals(View.VISIBLE, create.findViewById(R.id.tv_desc_notice).getVisibility());

        // Set up before the tap on iv_image, so that tap receives the picture.
        Stars.pickerHoldsAPicture();
        Stars.tap(create, R.id.iv_image);
        // The nanoTime suffix, 0 to 99999, varies the name between runs, so the success screen
        // check cannot match an older star.
        String name = "新群" + System.nanoTime() % 100000;
        ((EditText) create.findViewById(R.id.edt_name)).setText(name);
        ((EditText) create.findViewById(R.id.edt_desc)).setText("一起读书");
        Stars.tap(create, R.id.rb_private);
        Stars.tap(create, R.id.btn_submit);
        AppHost.await(create::isFinishing);
        StarCreateSuccessActivity done = (StarCreateSuccessActivity) AppHost.startNext();
        assertEquals(name, Stars.text(done, R.id.tv_name));
        assertEquals("一起读书", Stars.text(done, R.id.tv_desc));
        // The private radio button chosen above must show as the private icon.
        assertEquals(View.VISIBLE, done.findViewById(R.id.iv_private).getVisibility());
        assertTrue(AppHost.texts(done).contains("进入群"));
    }
}
