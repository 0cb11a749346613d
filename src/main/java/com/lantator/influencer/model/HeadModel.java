/*
 * Holds header state: a show_filter flag plus two nested groups of integer counters, Cache and
 * Notification, each reached through a getter and setter on the outer class. Profile, Following
 * and Alarm are empty nested types. Any counter never assigned stays 0. A null Cache or
 * Notification has to be checked before its counters are read.
 */
package com.lantator.influencer.model;

/**
 * Description：头部
 */
public class HeadModel {

    private boolean show_filter;
    private Notification notification;
    private Cache cache;

    public Cache getCache() {
        return cache;
    }

    public Notification getNotification() {
        return notification;
    }

    public boolean isShow_filter() {
        return show_filter;
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void setShow_filter(boolean show_filter) {
        this.show_filter = show_filter;
    }

    public static class Profile{

    }

    public static class Following{

    }

    public static class Alarm{

    }

    public static class Cache{
        public int profile;
        public int following;
        public int alarm;
    }

    public static class Notification{
        public int growth;
        public int request;
        public int amount;
        public int comment;
        public int like;
    }
}
