// Stand-in for ShareSDK's ShareSDK (sign-in and sharing service), not served by any registry.
// No service is reached: each platform signs in through the stand-in sign-in screen, started from the activity last
// given to initSDK, and shares at once (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();
    static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context;
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }

    public static void stopSDK() {
    }
}
