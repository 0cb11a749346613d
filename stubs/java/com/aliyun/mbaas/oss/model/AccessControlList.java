// Stand-in for the old OSS Android SDK's AccessControlList (object ACL), not served by any registry.
package com.aliyun.mbaas.oss.model;

public enum AccessControlList {
    PUBLIC_READ
}
