/*
 * Carries no data; only its type tells receivers anything.
 */
package com.lantator.influencer.event;

public class EmptyEventA {

	public EmptyEventA() {}

}
