/*
 * Wraps one HomeModel under time_line; the nested HomeModel class declares no members of its own.
 */
package com.lantator.influencer.model;

public class DataHomeModel {
    private HomeModel time_line;

    public HomeModel getTime_line() {
        return time_line;
    }

    public void setTime_line(HomeModel time_line) {
        this.time_line = time_line;
    }

    ;

    public static class HomeModel {
    }

    ;

}
