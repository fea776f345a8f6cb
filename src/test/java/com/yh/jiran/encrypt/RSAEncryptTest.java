package com.yh.jiran.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.Intent;

import com.yh.core.utils.SpUtil;
import com.yh.jiran.base.LaunchActivity;
import com.yh.jiran.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RSAEncryptTest {

    /**
     * The key pair that LaunchActivity keeps: a nonce encrypted with its public key, as the
     * "random" header is, is read back with its private key; a later launch keeps the pair.
     */
    @Test
    public void launchKeyPairEncryptsAndDecryptsTheRandomHeader() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppHost.start(LaunchActivity.class, new Intent());
        String publicKey = SpUtil.getString(app, "public", "");
        String nonce = "000" + 1234567890123L;

        String header = Base64.encode(RSAEncrypt.encrypt(RSAEncrypt.getPublicKey(publicKey), nonce.getBytes()));
        byte[] plain = RSAEncrypt.decrypt(RSAEncrypt.loadPrivateKeyByStr(SpUtil.getString(app, "private", "")), Base64.decode(header));

        assertNotEquals(nonce, header);
        assertEquals(nonce, new String(plain));
        AppHost.start(LaunchActivity.class, new Intent());
        assertEquals(publicKey, SpUtil.getString(app, "public", ""));
    }
}
