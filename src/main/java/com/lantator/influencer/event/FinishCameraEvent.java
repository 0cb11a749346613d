/*
 * Empty event with no fields; its type alone is the message.
 */
package com.lantator.influencer.event;

public class FinishCameraEvent {

}
