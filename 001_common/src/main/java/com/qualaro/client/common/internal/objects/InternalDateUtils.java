/*
 * Static date helpers that turn a past Date into a coarse relative phrase such as "3 days ago",
 * check and parse year-month-day input strings, and format dates into fixed patterns. Each method
 * builds its own SimpleDateFormat on every call, so no formatter is shared between threads.
 * checkInputDate returns null on success and a ready 400 Response otherwise, so a caller can
 * return that result directly.
 */
package com.qualaro.client.common.internal.objects;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;

public class InternalDateUtils {
	private static final Logger logger = Logger.getLogger(InternalDateUtils.class);

	public static final long ONE_SECOND = 1000;

	public static final long ONE_MINUTE = ONE_SECOND * 60;
	public static final long MINUTES = 60;

	public static final long ONE_HOUR = ONE_MINUTE * 60;
	public static final long HOURS = 24;

	public static final long ONE_DAY = ONE_HOUR * 24;
	public static final long ONE_WEEK = ONE_DAY * 7;
	/**
	 * Months are fixed at 30 days and years at 365, so calendar lengths are ignored: 31 days reads
	 * as one month ago.
	 */
	public static final long ONE_MONTH = ONE_DAY * 30;

	public static final long ONE_YEAR = ONE_DAY * 365;

	/**
	 * Return a String which corresponds to a formatted cretead attribute. The formatted created is a precision of the deltatime which separate the
	 * creation date from now
	 * 
	 * @param created
	 *            The creation Date standard
	 * @return The string which precision the deltatime
	 */
	public static String humanReadableDeltaTime(final Date created) {
		if (created == null) {
			return null;
		}
		Date now = new Date();
		long duration = now.getTime() - created.getTime();

		StringBuffer res = new StringBuffer();
		long temp = 0;

		// Durations of 1000 ms or less fall through to the final "1 second ago", and so does a
		// created date in the future, which gives a negative duration.
		if (duration > ONE_SECOND) {
			// Only the largest nonzero unit is reported, and the method returns there. For 50
			// hours the year and month quotients are 0 and 50/24 = 2, so the result is "2 days
			// ago".
			temp = duration / ONE_YEAR;
			if (temp > 0) {
				duration -= temp * ONE_YEAR;
				if (temp == 1) {
					return "over one year ago";
				}
				res.append("over ").append(temp).append(" years ago");
				return res.toString();
			}

			temp = duration / ONE_MONTH;
			if (temp > 0) {
				duration -= temp * ONE_MONTH;
				if (temp == 1) {
					return "one month ago";
				}
				res.append(temp).append(" months ago");
				return res.toString();
			}

			temp = duration / ONE_DAY;
			if (temp > 0) {
				duration -= temp * ONE_DAY;
				if (temp == 1) {
					return "one day ago";
				}
				res.append(temp).append(" days ago");
				return res.toString();
			}

			temp = duration / ONE_HOUR;
			if (temp > 0) {
				duration -= temp * ONE_HOUR;
				if (temp == 1) {
					return "one hour ago";
				}
				res.append(temp).append(" hours ago");
				return res.toString();
			}

			temp = duration / ONE_MINUTE;
			if (temp > 0) {
				duration -= temp * ONE_MINUTE;
				if (temp == 1) {
					return "one minute ago";
				}
				res.append(temp).append(" minutes ago");
				return res.toString();
			}

			// Here duration is between 1001 and 59999 ms, so temp runs from 1 to 59. For example,
			// 1500 ms gives "1 second ago".
			temp = duration / ONE_SECOND;
			if (temp == 1) {
				res.append("1 second ago");
			} else {
				res.append(temp).append(" seconds ago");
			}
			return res.toString();
		}
		return "1 second ago";
	}

	public static Response checkInputDate(final String input) {
		// Accepts only yyyy-MM-dd with years 1800 to 2199, months 01 to 12 and days 01 to 31. The
		// day is not checked against the month, so 2021-02-31 passes. A null input throws
		// NullPointerException from matcher.
		String expression = "^(18|19|20|21)\\d{2}-(0[1-9]|1[0-2])-(0[1-9]|[12][0-9]|3[01])$";
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);

		Matcher matcher = pattern.matcher(input);
		if (matcher.matches()) {
			return null;
		}
		return Response.status(Response.Status.BAD_REQUEST).entity("Date forma must match the following regular expression : " + expression + ". Input received : " + input).build();
	}

	public static String convertInputDate(final Date input, final String format) {
		// An invalid pattern string makes the SimpleDateFormat constructor throw
		// IllegalArgumentException.
		DateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(input);
	}

	/**
	 * Convert a String based date which could have one of those formats : - yyyy - yyyy-MM - yyyy-MM-dd. Return null if the format is
	 * not correct
	 */
	public static Date convertInputDate(final String input) {
		DateFormat dateFormat = null;
		// The count of dash-separated parts picks the pattern: "2020" uses yyyy, "2020-05" uses
		// yyyy-MM and "2020-05-17" uses yyyy-MM-dd. Four or more parts return null.
		String[] strings = input.split("-");
		if (strings.length == 1) {
			dateFormat = new SimpleDateFormat("yyyy");
		} else if (strings.length == 2) {
			dateFormat = new SimpleDateFormat("yyyy-MM");
		} else if (strings.length == 3) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		}
		if (dateFormat == null) {
			return null;
		}
		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
			// failing: "2020-13" parses as January 2021. Unparseable text, including "", returns
			// null through the catch.
			Date d = dateFormat.parse(input);
			return d;
		} catch (ParseException ex) {
			return null;
		}
	}

	/**
	 * Output is a 24-hour timestamp such as 2020-05-17 14:03:09, rendered in the JVM default time
	 * zone.
	 */
	public static String toDbFormat(Date d) {
		// HH counts hours 0 to 23, so the hour after midnight formats as 00.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(d);
	}

}
