/*
 * Builds KangarooAsk instances from fixed action and method names. The user profile call is the
 * one built here.
 */
package com.lantator.influencer.model.request;

public class AskFactory {
	private static class AskAction {
		public static final String userAction = "User";
		public static final String profileApi = "profile";

	}

	/**
	 * Pairs the action "User" with the method "profile", so the request URL ends in /User/profile,
	 * and wraps authCode in a RequestUser as the parameter.
	 */
	public static KangarooAsk userProfileAsk(String authCode) {
		return new KangarooAsk(AskAction.userAction, AskAction.profileApi,
				new RequestUser(authCode));
	}
}
