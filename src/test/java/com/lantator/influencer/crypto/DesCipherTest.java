package com.lantator.influencer.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** The password that register and login send: DES of the plain text, Base64 without line breaks, the same every time. */
public class DesCipherTest {

    @Test
    public void passwordIsDeterministicAndDecryptsWithTheAppKey() throws Exception {
        String sent = DesCipher.encryptQuietly("secret123");
        assertEquals(sent, DesCipher.encryptQuietly("secret123"));
        assertNotEquals(sent, DesCipher.encryptQuietly("secret124"));
        assertEquals(-1, sent.indexOf('\n'));

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec("YOUR_DES_KEY_HERE".getBytes())));
        assertEquals("secret123", new String(cipher.doFinal(Base64.decodeBase64(sent))));
    }
}
