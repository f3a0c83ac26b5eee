package com.zalrara.lookforaccount.config;

/**
 * 任务ID
 *
 */
public class TaskId {
	
	/**
	 * 用户登录
	 */
	public static int login = 102;
	
	/**
	 * 分享页面 - 微信
	 */
	public static int share_get_hongbao_weixin = 103;
	
}
