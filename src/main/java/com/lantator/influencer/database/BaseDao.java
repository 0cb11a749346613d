/*
 * Empty subclass of DatabaseHelper through which DAOs inherit its static helpers.
 */
package com.lantator.influencer.database;

public class BaseDao extends DatabaseHelper {
}
