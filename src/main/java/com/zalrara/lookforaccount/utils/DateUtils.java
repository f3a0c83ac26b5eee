/*
 * Static helpers for formatting the current or a given time with shared date patterns, splitting
 * out the current year, month and day, turning voice-clip durations into minute and second text,
 * throttling repeated clicks, and converting date strings to seconds and gaps. The single-argument
 * and current-time getTime and getCurrentTimeInString helpers funnel into the two-argument
 * getTime, which formats a millisecond timestamp with the chosen pattern. convert2long produces
 * seconds, and the interval helpers divide by seconds per day or per hour, so they expect second
 * values like those.
 */
package com.zalrara.lookforaccount.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

	/** Default Date Format */
	public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat HOUR_FORMAT_DATE = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat YEAR_FORMAT_DATE = new SimpleDateFormat("yyyy");
	public static final SimpleDateFormat MINUTE_FORMAT_DATE = new SimpleDateFormat("MM-dd HH:mm");
	public static final SimpleDateFormat YEAR_MINUTE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat DEFAULT_DATE_MILLIS_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

	public static final SimpleDateFormat DEFAULT_DATE_FILE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * Time of the last click accepted by isFastDoubleClick, shared by every caller in the process.
	 */
	private static long lastClickTime;

	public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
		return dateFormat.format(new Date(timeInMillis));
	}

	public static String getTime(long timeInMillis) {
		return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
	}

	public static long getCurrentTimeInLong() {
		return System.currentTimeMillis();
	}

	public static String getCurrentTimeInString() {
		return getTime(getCurrentTimeInLong());
	}

	public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
		return getTime(getCurrentTimeInLong(), dateFormat);
	}

	public static String getCurrentMillsInString() {
		return getTime(getCurrentTimeInLong(), DEFAULT_DATE_MILLIS_FORMAT);
	}

	/**
	 * Unix time in whole seconds, the same unit convert2long returns.
	 */
	public static long getCurrentUnixTimeInLong() {
		return System.currentTimeMillis() / 1000L;
	}

	/**
	 * 当前日期
	 */
	public static String currentDate() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = sdf.format(date);
		return currentDate;
	}
	
	/**
	 * Unlike the shared patterns, this formatter sets Locale.CHINA; the other one-off formatters
	 * here use the default locale.
	 */
	public static String getTime() {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}
	
	/**
	 * 格式化年份
	 */
	public static String getYears() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String currentYear = sdf.format(date);
		return currentYear;
	}
	
	public static String getMonth() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		String currentMonth = sdf.format(date);
		return currentMonth;
	}
	
	public static String getDay() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		String currentDay = sdf.format(date);
		return currentDay;
	}
	
	public static String formatVoiceTime(long millsTime){
		// Rounds to the nearest second first. For example, 125400 ms gives 125 and is shown as
		// 2'5'', 120000 ms gives 2', and anything up to 60 seconds stays in seconds, so 60000 ms
		// gives 60''.
		int millsSeconds = Math.round(millsTime/1000f);
		String result = "";
		if(millsSeconds > 60){
			int minutes = millsSeconds / 60;
			int residueSeconds = millsSeconds % 60;
			if(residueSeconds > 0){
				result = minutes + "'" + residueSeconds + "''";
			} else {
				result = minutes + "'";
			}
		} else {
			result = millsSeconds + "''";
		}
		return result;
	}
	
	public static boolean isFastDoubleClick() {
	    long time = System.currentTimeMillis();   
	    // The stored time changes only when a click is accepted, so taps stay rejected until 1000
	    // ms after the last accepted one. For example, taps at T, T+600 and T+1100 ms are
	    // accepted, rejected, then accepted.
	    if ( time - lastClickTime < 1000) { 
	        return true;   
	    }   
	    lastClickTime = time;   
	    return false;   
	}
	
	public static long convert2long(String date) { 
		// The current time is the fallback both for an empty string and for text that does not
		// parse as yyyy-MM-dd HH:mm:ss; either way the result is converted to seconds.
		long dbTime = getCurrentTimeInLong();
		try {
			if (!StringUtils.isEmpty(date)) {
				dbTime = DEFAULT_DATE_FORMAT.parse(date).getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dbTime / 1000L;
	}
	
	public static int getIntervalDays(long date, long otherDate) {
		// With second values, 90000 seconds apart gives 1 day because the division truncates. The
		// order of the arguments does not matter because of abs.
		return (int) (Math.abs(date - otherDate) / 86400);
	}
	
	public static int getIntervalHours(long date, long otherDate) {
		// Uses the same truncating division, by 3600, so 7199 seconds apart gives 1 hour.
		return (int) (Math.abs(date - otherDate) / 3600);
	}

}
