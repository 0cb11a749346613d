package com.lantator.influencer.event;

public class EmptyEventC {

	public EmptyEventC() {}

}
