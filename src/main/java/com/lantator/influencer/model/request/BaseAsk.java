/*
 * Empty common supertype shared by the request classes in this package. It declares no fields or
 * methods.
 */
package com.lantator.influencer.model.request;

public class BaseAsk {

}
