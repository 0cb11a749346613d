/*
 * Empty class with no fields or methods; it adds no behaviour.
 */
package com.lantator.influencer.widget;

public class HorizontalScrollTextView {

}
