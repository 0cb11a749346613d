package com.lantator.influencer.event;

public class EmptyEventD {

	public EmptyEventD() {}

}
