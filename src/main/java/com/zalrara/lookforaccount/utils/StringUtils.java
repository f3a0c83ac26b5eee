/*
 * Null-or-empty check for strings; whitespace counts as not empty.
 */
package com.zalrara.lookforaccount.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
