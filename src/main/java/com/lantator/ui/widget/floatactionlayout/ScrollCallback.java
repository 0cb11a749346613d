/*
 * Receives the listener's decisions: hide on a downward scroll, show otherwise.
 */
package com.lantator.ui.widget.floatactionlayout;

public interface ScrollCallback {
    void show();
    void hide();
}
