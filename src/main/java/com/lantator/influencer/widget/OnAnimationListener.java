/*
 * Callback fired once an animation has finished.
 */
package com.lantator.influencer.widget;

public interface OnAnimationListener {
    void didAnimationEnd();
}
