/*
 * Callback pair for one HTTP call: a failure with a message, or typed success data.
 */
package com.lantator.influencer.api;

public interface ResponseListener<T> {
    public void onFailure(Exception e, String strMsg);

    public void onSuccess(T data);
}
