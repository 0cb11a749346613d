// Stand-in for Baidu push's PushConstants (how startWork logs in), not served by any registry.
package com.baidu.android.pushservice;

public class PushConstants {
    public static final int LOGIN_TYPE_API_KEY = 0;
}
