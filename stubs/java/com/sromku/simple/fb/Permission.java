// Stand-in for simple-facebook's Permission (Facebook permissions), not served by any registry.
package com.sromku.simple.fb;

public enum Permission {
    EMAIL, PUBLIC_PROFILE, USER_FRIENDS;

    public enum Type {
        READ, PUBLISH
    }
}
