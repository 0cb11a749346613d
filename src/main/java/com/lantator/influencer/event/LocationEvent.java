/*
 * Wraps one LocationModelItem in a public field, set by the constructor.
 */
package com.lantator.influencer.event;

import com.lantator.influencer.model.LocationModel.LocationModelItem;

public class LocationEvent {

	public LocationModelItem location;
	
	public LocationEvent(LocationModelItem location) {
		this.location = location;
	}

}
