/*
 * Enumerates five social action kinds that SocialEvent carries.
 */
package com.lantator.influencer.event;

public enum SocialAction {

	LIKE, LIKE_DEL, COMMENT, FOLLOWING, FOLLOWER;

}
