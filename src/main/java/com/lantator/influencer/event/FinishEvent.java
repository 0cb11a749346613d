/*
 * Empty event with no fields; posting it signals by type alone.
 */
package com.lantator.influencer.event;

public class FinishEvent {

}
