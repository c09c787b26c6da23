/*
 * Static helpers that turn dates into text and text into dates in several fixed patterns. They
 * shift dates by years, months, days, hours or minutes, compare dates, months and clock times, and
 * check or describe calendar dates. The only shared state is the constant pattern strings and the
 * weekday name table. Methods that format or parse create a fresh SimpleDateFormat or Calendar on
 * each call. Most parsing helpers catch exceptions and return null or false. getAddDateSpec,
 * getAddDateSpecDate and dayForWeek let ParseException propagate. Calendar work uses the default
 * time zone, and only getTimeLimit fixes a locale.
 */
package com.welrania.yancheng.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Pattern;

public class ParkDateUtils {
	/**
	 * Weekday names indexed 0 for Sunday through 6 for Saturday, matching Calendar.DAY_OF_WEEK
	 * minus one as used by getFullChineseDate and getChineseWeek.
	 */
	private static final String[] chineseWeekNames = { "星期日", "星期一", "星期二",
			"星期三", "星期四", "星期五", "星期六" };
	/**
	 * Default pattern for fromDateToFormatString(Date); the next constant adds hours and minutes
	 * for fromDateToFormatString2.
	 */
	public final static String DEFAULT_DATA_FORMAT = "yyyy-MM-dd";
	public final static String DEFAULT_DATA_FORMAT2 = "yyyy-MM-dd HH:mm";
	 // 日期格式(到天)
    public static final String FORMAT_DATE_10 = "yyyy-MM-dd";
    // 日期格式(精确到秒)
    public static final String FORMAT_DATETIME_19 = "yyyy-MM-dd HH:mm:ss";
    /* 不带分割符的日期。非数据库格式使用 */
    public static final String FORMAT_DATE_8 = "yyyyMMdd";
 // 日期格式(精确到秒数)
    public static final String FORMAT_DATETIME_14 = "yyyyMMddHHmmss";
    // 日期格式(年月日时分秒毫秒)
    public static final String FORMAT_DATETIME_18 = "yyyyMMddHHmmssSSSS";
    // 时间格式
    public static final String FORMAT_TIME = "HH:mm:ss";
	/**
	 * 根据指定格式的时间字符串,转为Date
	 * 
	 * @param dateString
	 * @param sdate
	 * @return
	 */
	public static Date fromStringToFormatDate(String dateString, String sdate) {
		// Stays null when either argument is empty by StringUtil.isEmpty, or when applying the
		// pattern or parsing throws; the exception is discarded, so callers see only null.
		Date date = null;
		try {
			if (!StringUtil.isEmpty(dateString) && !StringUtil.isEmpty(sdate)) {
				SimpleDateFormat dateformat = new SimpleDateFormat();
				dateformat.applyPattern(sdate);
				date = dateformat.parse(dateString);
			}
		} catch (Exception e) {
		}
		return date;
	}

	/**
	 * 根据指定格式的日期,转为字符
	 * 
	 * @param date
	 * @param sDate
	 * @return
	 */
	public static String fromDateToFormatString(Date date, String sDate) {

		// Returns null for a null date, and also when applyPattern rejects sDate or any other
		// exception occurs, since the catch block discards it.
		String str = null;
		try {
			if (date != null) {
				SimpleDateFormat dateformat = new SimpleDateFormat();
				dateformat.applyPattern(sDate);
				str = dateformat.format(date);
			}
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * Formats as yyyy-MM-dd, e.g. 5 March 2021 becomes "2021-03-05"; a null date gives null.
	 */
	public static String fromDateToFormatString(Date date) {
		return fromDateToFormatString(date, DEFAULT_DATA_FORMAT);
	}

	/**
	 * Same with hours and minutes added, e.g. "2021-03-05 09:07".
	 */
	public static String fromDateToFormatString2(Date date) {
		return fromDateToFormatString(date, DEFAULT_DATA_FORMAT2);
	}

	/**
	 * Year-month pattern shared by the month helpers below; parsing a value such as "2011-08"
	 * yields midnight on the first day of that month.
	 */
	private static final String DATE_PATTERN_YM = "yyyy-MM";

	private static final String DATE_PATTERN_YMD24 = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 获得当前月的第一天
	 * 
	 * @return
	 */
	public static String getMonthFirstDay() {
		String rtn = null;
		try {
			SimpleDateFormat dateformat = new SimpleDateFormat();
			dateformat.applyPattern(DATE_PATTERN_YM);
			Date today = new Date();
			rtn = dateformat.format(today);
			// The current month as yyyy-MM plus the literal "-01", e.g. "2021-03-01" on any day of
			// March 2021.
			rtn = rtn + "-01";
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

		}
		return rtn;
	}


	/**
	 * 获得指定月的第一天
	 * 
	 * @param date 2011-08这种格式
	 * @return
	 */
	public static String getMonthFirstDay(String date) {
		String rtn = null;
		try {
			// No format check is made: any non-empty text gets "-01" appended, and null or empty
			// input returns null.
			if (date != null && date.length() > 0) {
				rtn = date + "-01";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

		}
		return rtn;
	}


	/**
	 * 获得上一个月 返回的是2011-01这种格式
	 * 
	 * @return
	 */
	public static String getLastMonth(String dateMonth) {
		String rtn = null;
		try {
			SimpleDateFormat dateformat = new SimpleDateFormat();
			dateformat.applyPattern(DATE_PATTERN_YM);

			Calendar c = Calendar.getInstance();
			// Parsing yyyy-MM places the calendar on day 1, so stepping back a month never meets a
			// shorter month; e.g. "2011-01" gives "2010-12". Unparsable or null input prints a
			// trace and returns null.
			c.setTime(dateformat.parse(dateMonth));
			c.add(Calendar.MONTH, -1);// 向前移动一个月
			Date date = c.getTime();
			rtn = dateformat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

		}
		return rtn;
	}

	/**
	 * 获得上一个月 返回的是2011-01这种格式
	 * 
	 * @return
	 */
	public static String getLastMonth() {
		String rtn = null;
		try {
			SimpleDateFormat dateformat = new SimpleDateFormat();
			dateformat.applyPattern(DATE_PATTERN_YM);

			Calendar c = Calendar.getInstance();

			c.setTime(new Date());
			// Calendar.add clamps the day to the target month's length, e.g. 31 March becomes 28
			// or 29 February, so the yyyy-MM result is the previous month.
			c.add(Calendar.MONTH, -1);// 向前移动一个月
			Date date = c.getTime();
			rtn = dateformat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

		}
		return rtn;
	}


	/**
	 * 获得下一个月 返回的是2011-01这种格式
	 * 
	 * @param date 2011-08这种格式
	 * @return
	 */
	public static String getNextMonth(String date) {
		String rtn = null;
		try {
			if (date != null && date.length() > 0) {
				SimpleDateFormat dateformat = new SimpleDateFormat();
				dateformat.applyPattern(DATE_PATTERN_YM);

				Calendar c = Calendar.getInstance();
				c.setTime(dateformat.parse(date));
				// The year rolls when needed, e.g. "2011-12" gives "2012-01"; null or empty input
				// returns null without parsing.
				c.add(Calendar.MONTH, 1);// 向后移动一个月
				Date d = c.getTime();
				rtn = dateformat.format(d);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

		}
		return rtn;
	}

	/**
	 * month1 是否 after month2
	 * 
	 * @param month1
	 * @param month2
	 * @return
	 */
	public static boolean compareMonth(String month1, String month2) {
		boolean rtn = false;
		try {
			if (month1 != null && month1.length() != 0 && month2 != null
					&& month2.length() != 0) {
				SimpleDateFormat dateformat = new SimpleDateFormat();
				dateformat.applyPattern(DATE_PATTERN_YM);

				Date date1 = dateformat.parse(month1);
				Date date2 = dateformat.parse(month2);
				// Strict comparison of first-of-month instants: equal months give false, as do
				// null, empty or unparsable arguments.
				rtn = date1.after(date2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

		}
		return rtn;
	}

	/**
	 * month1 是否 after month2
	 * 
	 * @param month1
	 * @param month2
	 * @param dateFormat
	 * @return
	 */
	public static boolean compareMonth(String month1, String month2,
			String dateFormat) {
		boolean rtn = false;
		try {
			if (month1 != null && month1.length() != 0 && month2 != null
					&& month2.length() != 0) {
				SimpleDateFormat dateformat = new SimpleDateFormat();
				// Same rule as the two-argument form but with a caller-chosen pattern; a null or
				// invalid pattern is caught and yields false.
				dateformat.applyPattern(dateFormat);

				Date date1 = dateformat.parse(month1);
				Date date2 = dateformat.parse(month2);
				rtn = date1.after(date2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

		}
		return rtn;
	}


	/**
	 * 根据指定格式的时间字符串(年-月-日 24小时:分钟:秒), 转为Date
	 * 
	 * @param dateString
	 * @return
	 */
	public static Date paseDate24(String dateString) {
		Date dd = null;
		try {
			SimpleDateFormat sdate = new SimpleDateFormat();
			sdate.applyPattern(DATE_PATTERN_YMD24);
			// Expects yyyy-MM-dd HH:mm:ss on a 24-hour clock; a parse failure or null input prints
			// the stack trace and returns null.
			dd = sdate.parse(dateString);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dd;
	}


	/**
	 * 
	 * @param dateType
	 *            ： 'YEAR','MONTH','DAY'
	 * @param howLong
	 *            (正负)
	 * @return 当前日期加上一定量后新的日期
	 */
	public static Date getAddCurrentDate(String dateType, int howLong) {
		int hDateWay = 0;
		int hSign = 1;
		// The type name is matched case-insensitively, so "day" and "DAY" both select
		// DAY_OF_MONTH; the result keeps the current time of day.
		String my_dateType = dateType.toUpperCase();
		if (my_dateType.equals("YEAR")) {
			hDateWay = Calendar.YEAR;
		}
		if (my_dateType.equals("MONTH")) {
			hDateWay = Calendar.MONTH;
		}
		if (my_dateType.equals("DAY")) {
			hDateWay = Calendar.DAY_OF_MONTH;
		}
		// hSign is fixed at 1, so the sign of howLong alone sets the direction, e.g. ("MONTH", -2)
		// on 15 May gives 15 March at the same time.
		hSign = 1;
		Calendar now = Calendar.getInstance();
		now.add(hDateWay, hSign * howLong);
		return now.getTime();

	}
	
	/**
	 * 
	 * @param dateType
	 *            ： 'YEAR','MONTH','DAY'
	 * @param howLong
	 *            (正负)
	 * @param dateStr
	 * @return 指定日期加上一定量后新的日期
	 * @throws ParseException 
	 */
	public static String getAddDateSpec(String dateType, String dateStr,int howLong) throws ParseException {
		int dateWay = 0;
		String my_dateType = dateType.toUpperCase();
		if (my_dateType.equals("YEAR")) {
			dateWay = Calendar.YEAR;
		}
		if (my_dateType.equals("MONTH")) {
			dateWay = Calendar.MONTH;
		}
		if (my_dateType.equals("DAY")) {
			dateWay = Calendar.DAY_OF_MONTH;
		}
		Calendar now = Calendar.getInstance();
		// dateStr must be yyyy-MM-dd and a parse failure propagates as ParseException. Example:
		// ("DAY", "2020-02-28", 2) crosses the leap day and returns "2020-03-01".
		now.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dateStr));
		now.add(dateWay, howLong);
		return new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());

	}
	
	/**
	 * 
	 * @param dateType
	 *            ： 'YEAR','MONTH','DAY'
	 * @param howLong
	 *            (正负)
	 * @param date
	 * @return 指定日期加上一定量后新的日期
	 * @throws ParseException 
	 */
	public static Date getAddDateSpecDate(String dateType, Date date,int howLong) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		int dateWay = 0;
		String my_dateType = dateType.toUpperCase();
		if (my_dateType.equals("YEAR")) {
			dateWay = Calendar.YEAR;
		}
		if (my_dateType.equals("MONTH")) {
			dateWay = Calendar.MONTH;
		}
		if (my_dateType.equals("DAY")) {
			dateWay = Calendar.DAY_OF_MONTH;
		}
		Calendar now = Calendar.getInstance();
		now.setTime(date);
		now.add(dateWay, howLong);
		// Formatting to yyyy-MM-dd and parsing back drops the time of day, so the result is
		// midnight of the shifted day, e.g. 2021-01-31 18:30 plus one MONTH gives 2021-02-28
		// 00:00.
		String temp = df.format(now.getTime());
		Date result = df.parse(temp);
		return result;
	}

	/**
	 * 
	 * @param dateType
	 *            ： 'YEAR','MONTH','DATE'
	 * @param howLong
	 *            (正负)
	 * @return 当前日期加上一定量后新的日期
	 */
	public static String getAddCurrentDate(String dateType, int howLong,
			String dateFMT) {
		// Unlike the two-argument overload, this one recognises "DATE" rather than "DAY" for days,
		// and it returns the shifted current time formatted with dateFMT.
		int dateWay = 0;
		String my_dateType = dateType.toUpperCase();
		if (my_dateType.equals("YEAR")) {
			dateWay = Calendar.YEAR;
		}
		if (my_dateType.equals("MONTH")) {
			dateWay = Calendar.MONTH;
		}
		if (my_dateType.equals("DATE")) {
			dateWay = Calendar.DATE;
		}
		Calendar now = Calendar.getInstance();
		now.add(dateWay, howLong);
		return (new SimpleDateFormat(dateFMT)).format(now.getTime());

	}

	public static int daysOfTwo(Date fDate, Date oDate) {

		Calendar aCalendar = Calendar.getInstance();

		aCalendar.setTime(fDate);

		// Takes the day-of-year ordinal of each date and returns day2 minus day1; e.g. 1 February
		// (32) to 3 March in a non-leap year (62) gives 30.
		int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);

		aCalendar.setTime(oDate);

		int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);

		return day2 - day1;

	}

	/**
	 * 功能<br />
	 * 格式化日期
	 * 
	 * @param datetime
	 * @return
	 */
	public static String formatDateTimeNumber(long datetime) {
		// Fourteen digits with no separators, e.g. "20210305090703" for 5 March 2021 09:07:03
		// local time.
		SimpleDateFormat dateTimeNumber = new SimpleDateFormat(FORMAT_DATETIME_14);
		String str = dateTimeNumber.format(new Date(datetime));
		return str;
	}

	/**
	 * 功能<br />
	 * 格式化日期(时间精度为毫秒)
	 * 
	 * @param datetime
	 * @return
	 */
	public static String formatDateTimeNumber2(long datetime) {
		// Adds three-digit milliseconds and the RFC 822 zone offset, e.g. "20210305090703123+0800"
		// in a UTC+8 default zone.
		SimpleDateFormat dateTimeNumber2 = new SimpleDateFormat(
				"yyyyMMddHHmmssSSSZ");
		String str = dateTimeNumber2.format(new Date(datetime));
		return str;
	}
	
	/**
	 * Both times are HH:mm clock times placed on today's date. The result is true when nowTime
	 * lies strictly inside the window from checkTime to checkTime plus minutesBetween minutes. For
	 * a negative count, the window ends at checkTime. Example: ("08:00", "08:10", 15) gives true,
	 * and ("08:00", "08:15", 15) gives false because the ends are excluded.
	 */
	public static boolean isBeforeDate(String checkTime,String nowTime,int minutesBetween){
		SimpleDateFormat format = new SimpleDateFormat();
		format.applyPattern(DEFAULT_DATA_FORMAT);
		SimpleDateFormat fomatAll = new  SimpleDateFormat("yyyy-MM-dd HH:mm");
		String nowDate = format.format(new Date());
		boolean result = false;
		try {
			Date lastTime = fomatAll.parse(nowDate+" "+checkTime);
			// The 60L factor makes the product long before multiplying, so large minute counts do
			// not overflow int.
			Date afterTime=new Date(lastTime.getTime()+minutesBetween * 60L * 1000); 
			Date temp = fomatAll.parse(nowDate+" "+nowTime);
			if(minutesBetween>=0){
				if(temp.after(lastTime)&&temp.before(afterTime)){
					result = true;
				}
			}else{
				if(temp.after(afterTime)&&temp.before(lastTime)){
					result = true;
				}
			}
		} catch (ParseException e) {
			// Text that does not parse as HH:mm makes the method return false.
			result = false;
		}
		
		return result;
	}

	/**
	 * 判断是否是工作日
	 * 
	 * @param c
	 * @param date
	 * @return
	 */
	public static boolean isWorkDay(Calendar c, Date date) {
		boolean bool = true;
		try {
			if (c == null)
				c = Calendar.getInstance();
			// A supplied Calendar is reset to date by this call; any exception leaves the default
			// true.
			c.setTime(date);
			int temp = c.get(Calendar.DAY_OF_WEEK);
			// Only Saturday and Sunday count as non-working days.
			if (temp == Calendar.SUNDAY || temp == Calendar.SATURDAY) {
				bool = false;
			}
		} catch (Exception e) {

		}
		return bool;
	}

	/**
	 * 功能<br />
	 * 取得本地化显示的时限
	 * 
	 * @param date
	 * @return
	 */
	public static String getTimeLimit(Date date) {
		// A null date gives an empty string. The pattern holds only numeric fields and literal
		// characters, so the US locale does not alter the output, e.g. 2021年03月05日.
		if (date == null)
			return "";
		// US
		SimpleDateFormat timeLimitFormat = new SimpleDateFormat("yyyy年MM月dd日",
				Locale.US);
		return timeLimitFormat.format(date);
	}

	/**
	 * 判断date是否是今天
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isToday(Date date) {
		Calendar c = Calendar.getInstance();
		int day = c.get(Calendar.DATE);
		c.set(Calendar.DATE, day);
		Date today = c.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Compares the yyyy-MM-dd text of now and of date, so any time on the current calendar day
		// in the default time zone matches.
		return format.format(today).equals(format.format(date));
	}

	/**
	 * 功能<br />
	 * 取得当前时间10分钟之后的时间
	 * 
	 * @return
	 */
	public static Date after10min() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar nowTime = Calendar.getInstance();
		nowTime.add(Calendar.MINUTE, 10);
		Date date = null;
		try {
			// Formatting to whole seconds and parsing back drops the milliseconds, so the result
			// is ten minutes from now truncated to the second; a failure prints the trace and
			// returns null.
			date = sdf.parse(sdf.format(nowTime.getTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 获取小时和分钟
	 * 
	 * @return String
	 */
	public static String getHourAndMinutes() {

		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(date).toString();
	}

	/**
	 * 当前小时是否大于8
	 * 
	 * @return
	 */
	public static boolean getHour() {
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("HH");
		Integer hour= Integer.valueOf(format.format(date).toString());
		boolean result = false;
		// True from 09:00 through 23:59, since the hour must exceed 8; e.g. 08:59 gives false.
		if(hour > 8){
			result = true;
		}

		return result;

	}
	/**
	 * 功能<br />
	 * 字符串转换为date类型
	 * 
	 * @param str
	 * @return
	 */
	public static Date stringToDate(String str) {
		Date date = null;
		try {
			String formatDateTmp = "";
			int strLength = str.length();
			// The input length picks the pattern. 8 and 10 characters are read as yyyyMMdd and
			// yyyy-MM-dd without checking separators. 18 and 14 need no '-' or ':', and 17 or more
			// with both selects yyyy-MM-dd HH:mm:ss.
			if (strLength == 8) {
				formatDateTmp = "yyyyMMdd";
			} else if (strLength == 10) {
				formatDateTmp = "yyyy-MM-dd";
			} else if (strLength == 18 && str.indexOf("-") < 0
					&& str.indexOf(":") < 0) {
				formatDateTmp = "yyyyMMddHHmmssSSSS";
			} else if (strLength == 14 && str.indexOf("-") < 0
					&& str.indexOf(":") < 0) {
				formatDateTmp = "yyyyMMddHHmmss";
			} else if (strLength >= 17 && str.indexOf("-") >= 0
					&& str.indexOf(":") >= 0) {
				formatDateTmp = "yyyy-MM-dd HH:mm:ss";
			}
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					formatDateTmp);
			// When no branch matched, the pattern stays empty; a failed parse or null input is
			// swallowed and null is returned.
			date = simpleDateFormat.parse(str);
		} catch (Exception e) {
		}
		return date;
	}

	public static String datetimeToString(Date source) {
		String time_datetime = null;
		// A null source returns null; the other converters below do the same except formatString,
		// which returns an empty string.
		if (source == null) {
		} else {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			try {
				time_datetime = simpleDateFormat.format(source);
			} catch (Exception e) {
			}
		}
		return time_datetime;
	}
    public static String formatString(Date date,String format) {
		String time_datetime = "";
		if (date == null) {
		} else {
			// An invalid pattern throws from the SimpleDateFormat constructor, which sits outside
			// the try, so the exception reaches the caller.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
			try {
				time_datetime = simpleDateFormat.format(date);
			} catch (Exception e) {
			}
		}
		return time_datetime;
	}

	public static String dateToString(Date source) {
		String time_datetime = null;
		if (source == null) {
		} else {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			try {
				time_datetime = simpleDateFormat.format(source);
			} catch (Exception e) {
			}
		}
		return time_datetime;
	}

	/**
	 * 取得时间的 时 分 秒
	 * @param source
	 * @return
	 */
	public static String timeToString(Date source) {
		String time_datetime = null;
		if (source == null) {
		} else {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
			try {
				time_datetime = simpleDateFormat.format(source);
			} catch (Exception e) {
			}
		}
		return time_datetime;
	}
	/**
	 * 功能<br />
	 * 取两个时间之间的月数
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public static int monthNumber(Date start, Date end) {
		// Counts calendar months inclusively at both ends, signed by direction and ignoring day
		// and time. January 2020 to March 2021 gives 2 - 0 + 1 + 12 = 15. The same month gives 1,
		// and March to January of one year gives -3.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(start);
		int startMonth = calendar.get(Calendar.MONTH);
		int startYear = calendar.get(Calendar.YEAR);
		calendar.setTime(end);
		int endMonth = calendar.get(Calendar.MONTH);
		int endYear = calendar.get(Calendar.YEAR);
		int number;

		if (endYear > startYear) {
			number = endMonth - startMonth + 1 + (endYear - startYear) * 12;
		} else if (endYear < startYear) {
			number = -(startMonth - endMonth + 1 + (startYear - endYear) * 12);
		} else if (endMonth >= startMonth) {
			number = endMonth - startMonth + 1;
		} else {
			number = -(startMonth - endMonth + 1);
		}

		return number;
	}

	/**
	 * 功能<br />
	 * 取大于或等于指定时间
	 * 
	 * @param date
	 * @param type
	 * @param recursion
	 * @return
	 */
	public static Date ceilDate(Date date, int type, boolean recursion) {
		// Rounds date up to the next boundary of the unit above type, a Calendar field constant.
		// SECOND moves to the next whole minute, MINUTE to the next hour and HOUR to the next
		// midnight. DAY_OF_MONTH moves to the first of the next month and MONTH to the next
		// January. Any other type returns an unchanged copy.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		if (type == Calendar.SECOND) {
			// Only a non-zero field triggers the step; milliseconds are never cleared, so they
			// carry into the result.
			if (calendar.get(Calendar.SECOND) > 0) {
				calendar.add(Calendar.MINUTE, 1);
				calendar.set(Calendar.SECOND, 0);
			}
			date = new Date(calendar.getTime().getTime());
		} else if (type == Calendar.MINUTE) {
			if (recursion) {
				// With recursion the finer units are rounded first, e.g. 10:20:30 with MINUTE
				// becomes 10:21:00 and then 11:00:00; without it the seconds are left as they are.
				calendar.setTime(ceilDate(date, Calendar.SECOND, recursion));
			}
			if (calendar.get(Calendar.MINUTE) > 0) {
				calendar.add(Calendar.HOUR, 1);
				calendar.set(Calendar.MINUTE, 0);
			}
			date = new Date(calendar.getTime().getTime());
		} else if (type == Calendar.HOUR) {
			if (recursion) {
				calendar.setTime(ceilDate(date, Calendar.MINUTE, recursion));
			}
			// HOUR_OF_DAY is tested, so an hour of 0 keeps the same day while 12:00 moves to the
			// next midnight.
			if (calendar.get(Calendar.HOUR_OF_DAY) > 0) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
			}
			date = new Date(calendar.getTime().getTime());
		} else if (type == Calendar.DAY_OF_MONTH) {
			if (recursion) {
				calendar.setTime(ceilDate(date, Calendar.HOUR, recursion));
			}
			if (calendar.get(Calendar.DAY_OF_MONTH) > 1) {
				calendar.add(Calendar.MONTH, 1);
				calendar.set(Calendar.DAY_OF_MONTH, 1);
			}
			date = new Date(calendar.getTime().getTime());
		} else if (type == Calendar.MONTH) {
			if (recursion) {
				calendar.setTime(ceilDate(date, Calendar.DAY_OF_MONTH, recursion));
			}
			// MONTH is zero-based, so only a date in January, after any finer rounding, stays in
			// its year.
			if (calendar.get(Calendar.MONTH) > 0) {
				calendar.add(Calendar.YEAR, 1);
				calendar.set(Calendar.MONTH, 0);
			}
			date = new Date(calendar.getTime().getTime());
		} else {
			date = new Date(calendar.getTime().getTime());
		}

		return date;
	}
	
	/**
	 * 功能<br />
	 * 月加减n个月数
	 * 
	 * @param date
	 * @param amount
	 * @return
	 */
	public static Date addMonth(Date date, int amount) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, amount);
		// After the shift the day is forced to the last day of the resulting month, e.g. 15
		// January 2021 plus one gives 28 February 2021 with the time kept.
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

		return new Date(calendar.getTime().getTime());
	}

	/**
	 * 功能<br />
	 * 日加减n个天数
	 * 
	 * @param date
	 * @param amount
	 * @return
	 */
	public static java.sql.Date addDay(Date date, int amount) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Wraps the shifted instant in java.sql.Date with its time-of-day milliseconds kept; a
		// negative amount moves backwards.
		calendar.add(Calendar.DATE, amount);

		return new java.sql.Date(calendar.getTime().getTime());
	}

	/**
	 * 功能<br />
	 * 设置月
	 * 
	 * @param date
	 * @param month
	 * @return
	 */
	public static java.sql.Date setMonth(Date date, int month) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// month is 1-based; the lenient default calendar rolls an out-of-range day forward, e.g.
		// 31 March set to month 4 becomes 1 May.
		calendar.set(Calendar.MONTH, month - 1);

		return new java.sql.Date(calendar.getTime().getTime());
	}

	public static java.sql.Date setDay(Date date, int day) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Out-of-range days roll over, e.g. day 31 in April gives 1 May and day 0 gives the last
		// day of the previous month.
		calendar.set(Calendar.DAY_OF_MONTH, day);

		return new java.sql.Date(calendar.getTime().getTime());
	}

	/**
	 * 功能<br />
	 * 判断是否在同一天
	 * 
	 * @param dateA
	 * @param dateB
	 * @return
	 */
	public static boolean isSameDay(Date dateA, Date dateB) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Same calendar day in the default time zone, judged by equal yyyy-MM-dd text.
		return dateFormat.format(dateA).equals(dateFormat.format(dateB));
	}

	/**
	 * 功能<br />
	 * 获得年份
	 * 
	 * @param date
	 * @return
	 */
	public static int getYear(Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 功能<br />
	 * 获得月份
	 * 
	 * @param date
	 * @return
	 */
	public static int getMonth(Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		// Calendar.MONTH is zero-based, hence the +1 so January is 1.
		return calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * 判断dateA的月份是否小于当前月份
	 * 
	 * @param dateA
	 */
	public static boolean isLastMonthLastDay(Date dateA) {
		Date date = new Date();
		// year*12+month gives one running month index, e.g. January 2021 is 24253 and December
		// 2020 is 24252, so true means dateA lies in an earlier month than now.
		int nowMonth = getYear(date) * 12 + getMonth(date);
		int AMonth = getYear(dateA) * 12 + getMonth(dateA);
		if (nowMonth > AMonth) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 功能<br />
	 * 获得天
	 * 
	 * @param date
	 * @return
	 */
	public static int getDay(Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 功能<br />
	 * 获得年月日
	 * 
	 * @param date
	 * @return
	 */
	public static int[] getYMD(Date date) {
		int[] ymd = new int[3];
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		ymd[0] = calendar.get(Calendar.YEAR);
		ymd[1] = calendar.get(Calendar.MONTH) + 1;
		ymd[2] = calendar.get(Calendar.DAY_OF_MONTH);

		return ymd;
	}

	/**
	 * 功能<br />
	 * 获得完整的中文显示日期
	 * 
	 * @param date
	 * @return
	 */
	public static String[] getFullChineseDate(Date date) {
		String[] result = new String[7];
		String[] back = new String[3];
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		result[0] = calendar.get(Calendar.YEAR) + "";
		result[1] = (calendar.get(Calendar.MONTH) + 1) + "";
		result[2] = calendar.get(Calendar.DAY_OF_MONTH) + "";
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes chineseWeekNames from
		// Sunday.
		result[3] = getChineseWeek(calendar.get(Calendar.DAY_OF_WEEK) - 1);
		result[4] = calendar.get(Calendar.HOUR_OF_DAY) + "";
		// Minutes and seconds are padded to two digits while month, day and hour are not, e.g. 5
		// March 2021 09:07:03 gives "2021-3-5" and "9:07:03".
		if (calendar.get(Calendar.MINUTE) >= 0
				&& calendar.get(Calendar.MINUTE) <= 9) {
			result[5] = "0" + calendar.get(Calendar.MINUTE);
		} else {
			result[5] = calendar.get(Calendar.MINUTE) + "";
		}

		if (calendar.get(Calendar.SECOND) >= 0
				&& calendar.get(Calendar.SECOND) <= 9) {
			result[6] = "0" + calendar.get(Calendar.SECOND);
		} else {
			result[6] = calendar.get(Calendar.SECOND) + "";
		}

		// Returns three strings: the date, the weekday name and the time.
		back[0] = result[0] + "-" + result[1] + "-" + result[2];
		back[1] = result[3];
		back[2] = result[4] + ":" + result[5] + ":" + result[6];
		return back;
	}

	/**
	 * 功能<br />
	 * 获得中文星期
	 * 
	 * @return
	 */
	public static String getChineseWeek(int number) {
		// Accepts 0 for Sunday through 6 for Saturday; anything else returns null.
		if (number >= 0 && number <= 6) {
			return chineseWeekNames[number];
		}
		return null;
	}

	/**
	 * 功能<br />
	 * 获得指定年月的每月最大日期
	 * 
	 * @param year
	 * @param month
	 *            从1开始
	 * @return
	 */
	public static int getMaxDay(int year, int month) {
		Calendar calendar = new GregorianCalendar();
		// The day is set to 1 so the month cannot overflow into the next one; month is 1-based,
		// e.g. (2020, 2) gives 29 and (2021, 2) gives 28.
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 功能<br />
	 * 验证指定字符串是否是年
	 * 
	 * @param year
	 * @return
	 */
	public static String getYear(String year) {

		// Returns the input unchanged when it is one to four digits, otherwise "0"; e.g. "2021"
		// stays and "20a1" gives "0".
		boolean b = Pattern.matches("[0-9]{1,4}", year);
		String date = "0";
		if (b) {
			date = year;
		}

		return date;
	}

	/**
	 * 功能<br />
	 * 验证指定字符串是否是日期
	 * 
	 * @param dir
	 * @return
	 */
	public static String getDate(String dir) {

		int[] t = new int[3];
		String date = "";
		// 首先验证年和月是否合法
		boolean b = Pattern.matches("[0-9]{1,4}-[0-9]{1,2}-[0-9]{1,2}", dir);
		// The regex guarantees three numeric parts, so the split yields three; a non-matching
		// string returns "".
		if (b) {
			String[] d = dir.split("-");
			if (d.length != 3)
				date = "";
			for (int i = 0; i < 3; i++) {
				t[i] = Integer.parseInt(d[i]);
			}
			// Year 0 returns "". Month and day are then checked against the month's length, and
			// the result is rebuilt without leading zeros. For example, "2020-02-29" gives
			// "2020-2-29" and "2019-02-29" gives "".
			if (t[0] <= 0 || t[0] > 9999)
				return "";
			if (t[1] < 1 || t[1] > 12)
				date = "";
			switch (t[1]) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				if (t[2] < 1 || t[2] > 31) {
					date = "";
				} else {
					date = t[0] + "-" + t[1] + "-" + t[2];
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				if (t[2] < 1 || t[2] > 30) {
					date = "";
				} else {
					date = t[0] + "-" + t[1] + "-" + t[2];
				}
				break;
			case 2:
				// 闰年
				if (t[0] % 4 == 0 && (t[0] % 100 != 0 || t[0] % 400 == 0)) {
					if (t[2] < 1 || t[2] > 29)
						date = "";
					else
						date = t[0] + "-" + t[1] + "-" + t[2];
				} else {
					if (t[2] < 1 || t[2] > 28)
						date = "";
					else
						date = t[0] + "-" + t[1] + "-" + t[2];
				}
				break;
			// A month outside 1 to 12 lands here and leaves the empty result.
			default:
				break;
			}
		}
		return date;
	}

	/**
	 * 功能<br />
	 * 取星期 周一为1，周日为7
	 * 
	 * @param pTime
	 * @return
	 * @throws Throwable
	 */
	public static int dayForWeek(String pTime) throws Throwable {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Calendar c = Calendar.getInstance();
		// Input must be yyyyMMdd; a parse failure propagates.
		c.setTime(format.parse(pTime));
		int dayForWeek = 0;
		// Calendar numbers Sunday as 1, so Sunday maps to 7 and Monday (2) to 1, giving
		// Monday-first numbering.
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			dayForWeek = 7;
		} else {
			dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		}
		return dayForWeek;
	}

	/**
	 * 功能<br />
	 * 判断日期1是否在日期2之后
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean compareDate(Date date1, Date date2) {
		boolean flag = true;
		try {
			// Strictly later by milliseconds, so equal instants give false; a null argument throws
			// inside the try and the initial true is returned.
			if (date1.getTime() > date2.getTime()) {
				flag = true;
			} else
				flag = false;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return flag;
	}
	
	
	/**
	 * 时间是否在指定时间段内
	 * @param startTime
	 * @param endTime
	 * @param time
	 * @return
	 */
	public static boolean isBetweenTime(String startTime, String endTime,String time) {
		boolean flag = false;
		try {
			String nowDate = dateToString(new Date());
			// The pattern has no space because the current date is joined directly to the time
			// string, e.g. "2021-03-05" + "09:00:00".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
			Date dateTime = sdf.parse(nowDate+time);
			Date startDateTime = sdf.parse(nowDate+startTime);
			Date endDateTime = sdf.parse(nowDate+endTime);
			// Both ends are exclusive, so a time equal to startTime or endTime gives false; times
			// must be HH:mm:ss, and bad input prints a trace and gives false.
			if (dateTime.after(startDateTime) && dateTime.before(endDateTime)) {
				flag = true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return flag;
	}

	public static boolean isBetweenTime1(String startTime, String endTime,String time) {
		boolean flag = false;
		try {
			String nowDate = dateToString(new Date());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dateTime = sdf.parse(nowDate+" "+time);
			Date startDateTime = sdf.parse(nowDate+" "+startTime);
			Date endDateTime = sdf.parse(nowDate+" "+endTime);
			// Unlike isBetweenTime, both ends are inclusive, so a time equal to startTime or
			// endTime gives true.
			if (dateTime.compareTo(startDateTime)>=0 && dateTime.compareTo(endDateTime)<=0) {
				flag = true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return flag;
	}

	public static Date DateAddHour(Date source, int hour) {
		// The 60L factor promotes the product to long so large hour counts do not overflow int;
		// e.g. hour 2 adds 7,200,000 ms.
		return new Date(source.getTime() + hour * 60L * 60 * 1000);
	}

	public static Date DateAddMinute(Date source, int minute) {
		// Same long arithmetic for minutes, e.g. minute 5 adds 300,000 ms.
		return new Date(source.getTime() + minute * 60L * 1000);
	}

	/**
	 * 获取两个date间相差的分钟数
	 * 
	 * @param startDate
	 *            较小的date
	 * @param endDate
	 *            较大的date
	 * @return 	相差的分钟数
	 */
	public static long getIntervalByDate(Date startDate,Date endDate) {
		long interval = -1;
		// -1 signals a null argument.
		if(startDate == null ||endDate == null){
			return interval;
		}
		long ss = (endDate.getTime() - startDate.getTime()) / (1000);
		// Integer division truncates toward zero, e.g. 150 seconds gives 2 minutes and -150 gives
		// -2; an end before start yields a negative count.
		interval = (int) ss / 60;
		return interval;
	}
}
