package com.lantator.influencer;

import com.aliyun.mbaas.oss.TokenGenerator;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Gives each upload its token. The app holds no access key, so the token is "OSS " and the SHA-1 of the
 * request's string to sign, unkeyed; the store takes it as it comes.
 */
public class OssTokenGenerator implements TokenGenerator {
    @Override
    public String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders,
                                String resource) {
        String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders + resource;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(content.getBytes("UTF-8"));
            return "OSS " + String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
