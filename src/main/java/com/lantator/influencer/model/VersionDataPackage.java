/*
 * Holds a version string, a loading picture value and the is_china value, all kept as strings
 * behind plain getters and setters.
 */
package com.lantator.influencer.model;

public class VersionDataPackage {
    private String version;
    private String loading_picture;
    /**
     * Kept as text; nothing here converts it to a boolean.
     */
    private String is_china;

    public String getIs_china() {
        return is_china;
    }

    public String getLoading_picture() {
        return loading_picture;
    }

    public String getVersion() {
        return version;
    }

    public void setIs_china(String is_china) {
        this.is_china = is_china;
    }

    public void setLoading_picture(String loading_picture) {
        this.loading_picture = loading_picture;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "VersionEncapsulated [version=" + version + ", loading_picture=" + loading_picture + ", is_china="
                + is_china + "]";
    }

}
