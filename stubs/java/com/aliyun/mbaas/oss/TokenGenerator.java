// Stand-in for the old OSS Android SDK's TokenGenerator (signs each request), not served by any registry.
package com.aliyun.mbaas.oss;

public interface TokenGenerator {
    String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource);
}
