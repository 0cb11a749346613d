/*
 * Empty event with no fields; its explicit constructor takes no arguments.
 */
package com.lantator.influencer.event;

public class EmailLoginDoneEvent {

	public EmailLoginDoneEvent() {}

}
