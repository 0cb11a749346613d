/*
 * Static helpers for DAOs: one stores a list as a JSON text column, the other checks whether a
 * user id is present.
 */
package com.lantator.influencer.database;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantator.influencer.utils.UserUtil;

import java.util.List;

public class DatabaseHelper {

    public static void putJsonList(ContentValues cv, String column, List<?> list) {
        // A null list and an empty list are both stored as an empty string. The EventDao parsers
        // skip that value, so no list is set on read.
        if (list != null && list.size() != 0)
            cv.put(column, new Gson().toJson(list));
        else
            cv.put(column, "");
    }

    /**
     * Logged in here means that UserUtil returns a non-empty uid string.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserUtil.getUidStr());
    }
}
