/*
 * Posts a dynamic with text and two images from a star's home, then checks it in the star's list
 * and on the server. Two image files are written to a temporary folder first: a small PNG and a
 * noisy JPEG over 512 KB. A system property points the picker at that folder. An empty post must
 * be refused with a toast while the compose screen stays open, and then the picked images and the
 * text go out together.
 */
package com.yh.jiran.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.yh.jiran.R;
import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.view.TweetActivity;
import com.yh.jiran.module.dynamic.view.adapter.DynamicsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

/** Native graphics, as the start runs, so that picked photos are decoded for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class TweetTest {

    /** From a star's home: an empty post is refused, then text and two picked images (one over 512 KB) are posted and the star's list shows it. */
    @Test
    public void postTextAndImagesFromAStarHome() throws Exception {
        File dir = Files.createTempDirectory("w3-pics").toFile();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
        BufferedImage noise = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
        // Random pixels from a fixed seed compress poorly as JPEG, so the 1000 by 1000 image
        // reliably exceeds 512 KB (524,288 bytes), which the assertion below guards.
        Random random = new Random(1);
        for (int i = 0; i < 1000 * 1000; i++) {
            noise.setRGB(i % 1000, i / 1000, random.nextInt());
        }
        File large = new File(dir, "b.jpg");
        ImageIO.write(noise, "jpg", large);
        assertTrue(large.length() > 512 * 1024);
        System.setProperty("matisse.folder", dir.getPath());
        Dyn.user("发布者");
        RecyclerView rows = Dyn.starDynamics(Dyn.star("发布星球"));
        ((Activity) rows.getContext()).findViewById(R.id.iv_tweet).performClick();

        TweetActivity tweet = (TweetActivity) AppHost.startNext();
        tweet.findViewById(R.id.tv_tweet).performClick();
        Dyn.until(() -> "nothing to post".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tweet.isFinishing());

        GridView grid = tweet.findViewById(R.id.grid_pics);
        // The grid starts with a single cell, and clicking it picks the photos. Afterwards the
        // adapter counts three cells for the two files in the folder.
        Dyn.until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        Dyn.until(() -> grid.getAdapter().getCount() == 3);
        ((EditText) tweet.findViewById(R.id.edt_tweet)).setText("带图的动态");
        tweet.findViewById(R.id.tv_tweet).performClick();
        Dyn.until(tweet::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        DynamicsAdapter list = (DynamicsAdapter) rows.getAdapter();
        Dyn.until(() -> !list.getData().isEmpty() && "带图的动态".equals(list.getItem(0).text));

        DynamicBean posted = Dyn.latest();
        assertEquals("带图的动态", posted.text);
        String[] images = posted.dynamicImgs.split(",");
        assertEquals(2, images.length);
        // The large image must come back as a compressed_ JPEG under a files folder, which shows
        // it was recompressed before upload.
        assertTrue(images[1], images[1].matches(".*/files/.*compressed_.*\\.jpg"));
    }
}
