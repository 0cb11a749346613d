/*
 * Empty event with no fields; only its type carries the meaning.
 */
package com.lantator.influencer.event;

public class DestroyEvent {

}
