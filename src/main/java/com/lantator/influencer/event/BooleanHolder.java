/*
 * Mutable holder for one boolean flag, set by the constructor.
 */
package com.lantator.influencer.event;

public class BooleanHolder {

	public boolean flag;

	public BooleanHolder(boolean flag) {
		this.flag = flag;
	}

}
