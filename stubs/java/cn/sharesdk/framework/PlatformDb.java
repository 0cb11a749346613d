// Stand-in for ShareSDK's PlatformDb (the signed-in account of a platform), not served by any registry.
package cn.sharesdk.framework;

public class PlatformDb {
    String token;

    public String getToken() {
        return token;
    }
}
