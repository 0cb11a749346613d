/*
 * Holds a timeline list of T; the setter accepts only a LinkedList while the getter exposes it as
 * a plain List.
 */
package com.lantator.influencer.model;

import java.util.LinkedList;
import java.util.List;

public class DataModel<T> {
    private LinkedList<T> time_line;

    public List<T> getTime_line() {
        return time_line;
    }

    public void setTime_line(LinkedList<T> time_line) {
        this.time_line = time_line;
    }

    @Override
    public String toString() {
        return "DataModel [time_line=" + time_line + "]";
    }

}
