/*
 * Gathers fixed web addresses and relative page paths for the app's web content. Full addresses
 * carry a scheme. Entries such as login, register, tab_me or newProject/1 are bare paths with no
 * leading slash, so they can follow a base address ending in a slash, such as default_company_url,
 * without doubling it. The three upload groups pair a page address ending in _url_prefix with a
 * _callback address, matched by the digit 1, 2 or 3 in their names.
 */
package com.zalrara.lookforaccount.config;

/**
 * Every field is a public static final String, so the compiler copies each value into the code
 * that uses it, and changing one needs every user rebuilt.
 */
public class Global {

	/*** 默认的App下载地址 ***/
	public static final String default_app_download_url = "http://www.tax-app.example/android.html";

	/*** 默认的App通讯地址 ***/
	public static final String default_company_url = "http://shop.tax-app.example/";
	
	/**
	 * butler URL
	 */
	public static final String butler = "http://app1.tax-app.example/index.html#/butler";
	
	/**
	 * The trailing number is part of the path string itself, so a caller appends it as is and adds
	 * no separate parameter for it.
	 */
	public static final String tab_myProjects_1 = "myProjects/1";
	
	/**
	 * tab_新项目_订阅服务 path
	 */
	public static final String lifting = "promotion201604/lifting";
	
	/**
	 * tab_新项目_加速奔跑 path
	 */
	public static final String growing = "promotion201604/growing";
	
	/**
	 * tab_新项目_从零起飞 path
	 */
	public static final String startup = "promotion201604/startup";
	
	/*** 默认的App信息地址 ***/
	public static final String tab_msg = "msg";
	/*** 默认的App我的地址 ***/
	public static final String tab_me = "me";
	
	/*** 默认的App任务地址 ***/
	public static final String tab_task = "task";
	
	/*** 默认的App新建发票地址 ***/
	public static final String tab_newinvoice = "newinvoice";

	/*** 默认的App新项目地址 ***/
	public static final String tab_newProject_1= "newProject/1";
	/**
	 * Differs from tab_newProject_1 only in its final digit.
	 */
	public static final String tab_newProject_2= "newProject/2";
	
	/*** 默认的App登录地址 ***/
	public static final String login = "login";	
	/*** 默认的App注册地址 ***/
	public static final String register = "register";	
	/*** 默认的App忘记密码地址 ***/
	public static final String forgotpassword_1 = "forgotpassword/1";	
	
	/*** 地址接口 ***/
	public static final String addressapi = "http://mmarket.tax-app.example/";
	/**
	 * 默认上传头像回调地址
	 */
	public static final String upload_avatur_url = "http://www.vendor.example/client";
	
	/**
	 * 更换用户头像地址
	 */
	public static final String User_ChangePhoto = "http://app1.tax-app.example/User/ChangePhoto";
	
	/**
	 * 默认上传头像回调地址
	 */
	public static final String upload_avatur_callback = "http://app1.tax-app.example/Image/UploadImage";
	
	/**
	 * 默认邀请好友地址
	 */
	public static final String invite_friend = "inviteUser1";
	
	/**
	 * 默认的App首页
	 */
	public static final String back_app_home = "http://www.vendor.example/";
	
	/**
	 * 默认分享抽取红包回调
	 */
	public static final String share_get_hongbao = "http://www.vendor.example/contact";
	
	/**
	 * 默认回调URL
	 */
	public static final String share_get_hongbao_callback = "http://app1.tax-app.example/User/ShareWeiXin";
	

	/**
	 * 上传第一个附件Webview的URL地址(SetValue)
	 */
	public static final String upload_attachment1_url_prefix = "http://app1.tax-app.example/Project/SetValue";
	
	/**
	 * 上传第一个附件调用的接口 (AddAttachment)
	 */
	public static final String upload_attachment1_callback = "http://app1.tax-app.example/Project/AddAttachment";

	/**
	 * 上传第二个附件Webview的URL地址
	 */
	public static final String upload_attachment2_url_prefix = "http://app1.tax-app.example/Invoice/SetValue";
	
	/**
	 * 上传第二个附件调用的接口(UpdateInvoiceAttachemt)
	 */
	public static final String upload_attachment2_callback = "http://app1.tax-app.example/Invoice/UpdateInvoiceAttachemt";
	
	/**
	 * 上传第三个附件Webview的URL地址(SetValue1)
	 */
	public static final String upload_attachment3_url_prefix = "http://app1.tax-app.example/Project/SetValue1";
	
	/**
	 * 上传第三个附件调用的接口 (AddContractAttachment)
	 */
	public static final String upload_attachment3_callback = "http://app1.tax-app.example/Project/AddContractAttachment";
}
