/*
 * Mutable holder of a user id, password and profile type that AppPreferences fills when loading
 * credentials and reads when saving them.
 */
package com.app.helper;

import simple_client.paket.model.profile.ProfileType;

public class UserCredentials {
	
	private int userId;
	private String password;
	private ProfileType profileType;
	
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public ProfileType getProfileType() {
		return profileType;
	}
	public void setProfileType(ProfileType profileType) {
		this.profileType = profileType;
	}
	


}
