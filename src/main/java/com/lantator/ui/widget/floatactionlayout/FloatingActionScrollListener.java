/*
 * Adds nothing of its own; it is a named subtype of FloatingScrollListener.
 */
package com.lantator.ui.widget.floatactionlayout;

public class FloatingActionScrollListener extends FloatingScrollListener {
}
