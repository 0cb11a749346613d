// Stand-in for simple-facebook's SimpleFacebookConfiguration (app id and permissions), not served by any registry.
// The stand-in signs in locally, so nothing here is read.
package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;

public class SimpleFacebookConfiguration {

    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setNamespace(String namespace) {
            return this;
        }

        public Builder setPermissions(Permission[] permissions) {
            return this;
        }

        public Builder setDefaultAudience(SessionDefaultAudience defaultAudience) {
            return this;
        }

        public Builder setAskForAllPermissionsAtOnce(boolean askForAllPermissionsAtOnce) {
            return this;
        }

        public SimpleFacebookConfiguration build() {
            return new SimpleFacebookConfiguration();
        }
    }
}
