/*
 * Three states declared in lowercase, so name() and valueOf use init, show and hide.
 */
package com.lantator.influencer.event;

public enum ViewState {

	init, show, hide;

}
