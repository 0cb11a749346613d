/*
 * Holds either coordinates or an address; each constructor leaves the other fields at null or 0.0.
 */
package com.lantator.influencer.event;

public class LocationPoint {

	public double latitude;
	public double longitude;
	public String address;
	
	public LocationPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	public LocationPoint(String address) {
		this.address = address;
	}

}
