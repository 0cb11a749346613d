// Stand-in for ShareSDK's SinaWeibo platform (its name), not served by any registry.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
