package com.yh.jiran.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RSAEncryptTest {

    /** The "random" header: a nonce encrypted with the stored public key, read back with the private one. */
    @Test
    public void keyPairEncryptsAndDecryptsTheRandomHeader() throws Exception {
        Map<String, Object> keys = RSAEncrypt.genKeyPairTemp();
        String nonce = "000" + 1234567890123L;

        String header = Base64.encode(RSAEncrypt.encrypt(RSAEncrypt.getPublicKey((String) keys.get("public")), nonce.getBytes()));
        byte[] plain = RSAEncrypt.decrypt(RSAEncrypt.loadPrivateKeyByStr((String) keys.get("private")), Base64.decode(header));

        assertNotEquals(nonce, header);
        assertEquals(nonce, new String(plain));
    }
}
