/*
 * Holds one page of the places reply once it has been mapped from JSON. Each entry has a name and
 * a coordinate nested as geometry, then location, then lat and lng, so a caller reads
 * getResult().get(i).getGeometry().getLocation().getLat(). getNext_page_token() is passed back to
 * ask for the following page.
 */
package com.lantator.influencer.model;

import java.util.List;

/**
 * The places reply: {"result":[{"name","geometry":{"location":{"lat","lng"}}}],
 * "next_page_token"}. The token asks for the next page.
 */
public class LocationModel {

    private List<LocationModelItem> result;
    private String next_page_token;

    public String getNext_page_token() {
        return next_page_token;
    }

    public List<LocationModelItem> getResult() {
        return result;
    }

    public static class LocationModelItem {

        private String name;
        private Geometry geometry;

        public Geometry getGeometry() {
            return geometry;
        }

        public String getName() {
            return name;
        }
    }

    public static class Geometry {

        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {

        /**
         * These are primitive doubles: if nothing sets them they stay 0.0, which is also a valid
         * coordinate.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
