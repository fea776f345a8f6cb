package com.yh.jiran.test;

import com.yh.jiran.host.AppHost;
import com.yh.jiran.module.common.ImageModel;

import java.io.File;
import java.io.FileOutputStream;

/** What the test screens' tests share: an image uploaded through the app, so the public services have one to show. */
final class TestScreens {

    private TestScreens() {
    }

    /** Signs in and uploads a small PNG; returns the URL that the server gives it. */
    static String uploadImage(String wxUserId) throws Exception {
        AppHost.signIn(wxUserId + System.nanoTime(), "测试员");
        File png = File.createTempFile("beauty", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return new ImageModel().uploadImage(png.getPath()).blockingFirst().data;
    }
}
