/*
 * Holds the List<String> type, so that Gson can decode the stored hashtag JSON.
 */
package com.lantator.influencer.database;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class HashtagListType extends TypeToken<List<String>> {
}
