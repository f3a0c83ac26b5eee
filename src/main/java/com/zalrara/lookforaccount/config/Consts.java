/*
 * Collects the preference key names that BasicSetting reads and writes, plus three mutable static
 * strings shared across the app. BasicSetting looks values up only by these names, so changing a
 * key string leaves values stored under the old key unreadable.
 */
package com.zalrara.lookforaccount.config;

public class Consts {
	public static final String DESCRIPTOR = "com.umeng.share";
	public static final String BACK_APP_HOME = "com.zalrara.easyfiscal.ui.MainActivity.backhome";
	public static final String USER_NAME = "user_name";			//用户登录名
	public static final String USER_NICKENAME = "user_nickname"; //用户昵称
	public static final String USER_GENDER = "user_gender"; //用户性别
	public static final String USER_AVATUR = "user_avatur"; //用户头像
	public static final String USER_PROVINCE = "user_province"; //省ID
	public static final String USER_CITY = "user_city"; //市ID
	public static final String USER_DISTRICT = "user_district"; //区ID
	public static final String USER_AUTOGRAGH = "user_autograph"; //用户个性签名
	public static final String USER_PHONE = "user_mobilephone"; //用户手机号码
	public static final String USER_EMAIL = "user_email"; //用户EMAIL
	public static final String USER_IS_LOGIN = "user_is_login"; //登录状态标记
	public static final String ACCOUNTID="accountid";
	public static final String USERTOKEN="token";
	
	/**
	 * These are not final, so any code can overwrite them. They start empty and live only in
	 * memory, so they are lost when the process ends, unlike the preference values keyed above.
	 */
	public static String tab2CurrentUrl = "";
	public static String tab3CurrentUrl = "";
	public static String tab4CurrentUrl = "";
}
