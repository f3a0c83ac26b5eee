/*
 * Keeps the logged-in user's profile, session token and app flags in one private SharedPreferences
 * file named user_info, reached through a single shared instance. Callers get the instance from
 * getInstance and then use paired store and get methods. Each store writes one key, named in
 * Consts except for the first-start flag, and commits it at once. Each get returns a fixed default
 * when the key was never written. The login flag, token and account id are separate keys, so
 * storing one leaves the others as they were.
 */
package com.zalrara.lookforaccount.config;

import android.content.Context;
import android.content.SharedPreferences;

public class BasicSetting {
	/**
	 * Holds the one instance handed out by getInstance; it stays null until the first call.
	 */
	public static BasicSetting basicSetting;

	private BasicSetting(Context ctx) {
		// Private mode limits the file to this app; every accessor below reads and writes this
		// same file.
		settings = ctx.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	/**
	 * Creates the instance on the first call only. Later calls return that instance and ignore the
	 * Context they pass, so the file is always the one opened with the first Context.
	 */
	public static BasicSetting getInstance(Context ctx) {
		if (basicSetting == null) {
			basicSetting = new BasicSetting(ctx);
		}
		return basicSetting;
	}

	private SharedPreferences settings;

	/**
	 * 用户账号,用户登录后保持
	 */
	public void storeUsername(String username) {
		// commit blocks until the value is written and returns whether it succeeded; that result
		// is ignored here, and the same pattern repeats in every store method.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Consts.USER_NAME, username);
		editor.commit();
	}

	public String getUsername() {
		// Returns the empty string when no username was stored, for example before the first
		// login.
		return settings.getString(Consts.USER_NAME, "");
	}

	public void storeNickname(String nickname) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Consts.USER_NICKENAME, nickname);
		editor.commit();
	}

	public String getNickname() {
		return settings.getString(Consts.USER_NICKENAME, "");
	}

	public void storeUserAvatur(String avatur) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Consts.USER_AVATUR, avatur);
		editor.commit();
	}

	public String getUserAvatur() {
		return settings.getString(Consts.USER_AVATUR, "");
	}

	public void storeUserAutograph(String autograph) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Consts.USER_AUTOGRAGH, autograph);
		editor.commit();
	}

	public String getUserAutograph() {
		return settings.getString(Consts.USER_AUTOGRAGH, "");
	}
	
	public void storeUserCity(int city) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Consts.USER_CITY, city);
		editor.commit();
	}

	public int getUserCity() {
		// City, district and province ids default to 0 when never stored, so a caller cannot tell
		// an unset id from a stored 0.
		return settings.getInt(Consts.USER_CITY, 0);
	}
	
	public void storeUserDistrict(int district) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Consts.USER_DISTRICT, district);
		editor.commit();
	}

	public int getUserDistrict() {
		return settings.getInt(Consts.USER_DISTRICT, 0);
	}
	
	public void storeUserGender(int gender) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Consts.USER_GENDER, gender);
		editor.commit();
	}

	public int getUserGender() {
		// Gender also falls back to 0, so an unset gender reads the same as a stored 0.
		return settings.getInt(Consts.USER_GENDER, 0);
	}
	
	public void storeUserProvince(int province) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Consts.USER_PROVINCE, province);
		editor.commit();
	}

	public int getUserProvince() {
		return settings.getInt(Consts.USER_PROVINCE, 0);
	}
	
	public void storeUserPhone(String mobilePhone) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Consts.USER_PHONE, mobilePhone);
		editor.commit();
	}

	public String getUserPhone() {
		return settings.getString(Consts.USER_PHONE, "");
	}

	public void storeUserEmail(String email) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Consts.USER_EMAIL, email);
		editor.commit();
	}

	public String getUserEmail() {
		return settings.getString(Consts.USER_EMAIL, "");
	}
	
	public void storeAccountid(int accountid) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Consts.ACCOUNTID, accountid);
		editor.commit();
	}

	public int getAccountid() {
		// Returns 0 until an account id has been stored.
		return settings.getInt(Consts.ACCOUNTID, 0);
	}
	
	public void storeUsertoken(String token) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Consts.USERTOKEN, token);
		editor.commit();
	}

	public String getUsertoken() {
		// Returns the empty string when no token was stored, the same default the other string
		// getters use.
		return settings.getString(Consts.USERTOKEN, "");
	}
	
	public void storeFirstStart(boolean first) {
		SharedPreferences.Editor editor = settings.edit();
		// This flag uses a literal key rather than a Consts entry, so any other code reading it
		// must spell the key the same way.
		editor.putBoolean("firststart", first);
		editor.commit();
	}

	public boolean getFirstStart() {
		// Defaults to true, so a fresh install reports a first start until storeFirstStart(false)
		// has been called.
		return settings.getBoolean("firststart", true);
	}
	
	/**
	 * 用户是否登录:true-登录,false-未登录
	 * @param islogin
	 */
	public void storeUserLogin(boolean islogin) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(Consts.USER_IS_LOGIN, islogin);
		editor.commit();
	}

	public boolean getUserLogin() {
		// Defaults to false, so the user counts as logged out until storeUserLogin(true) has been
		// committed.
		return settings.getBoolean(Consts.USER_IS_LOGIN, false);
	}
}
