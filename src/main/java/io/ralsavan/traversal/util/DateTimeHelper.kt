/*
 * Converts between epoch milliseconds, Calendar objects and date strings, and compares or
 * subtracts moments at day, hour or minute precision. Patterns are plain mutable strings held on
 * the object; four getters pick a Vietnamese, Chinese or English pattern from the saved language
 * on every read. Most formatters use LanguageHelper.currentLocale, while the UTC helpers use the
 * default locale and the ISO pattern DATE_TIME_FORMAT_7. Parsing of ISO strings first passes
 * through normalizeUtcDateTimeString so fractional seconds do not break that pattern. Several
 * helpers change the Calendar passed in (removeTime, passportValidExpiration and the callers of
 * removeTime), so callers that need the original must copy it first with copyCurrentCalendar.
 */
package io.ralsavan.traversal.util

import android.annotation.SuppressLint
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.LanguageModel
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

@Suppress("SameParameterValue")
object DateTimeHelper {
	/**
	 * Pattern constants are declared var, so an assignment anywhere changes the output of every
	 * formatter that reads them afterwards.
	 */
	var DATE_FORMAT_1_EN = "MMM dd, yyyy"
	var DATE_FORMAT_1_CN = "yyyy'年'MM'月'dd'日'"
	var DATE_FORMAT_1_VN = "dd MMM, yyyy"
	var DATE_FORMAT_2_EN = "MMMM dd, yyyy"
	var DATE_FORMAT_2_CN = "yyyy'年'MM'月'dd'日'"
	var DATE_FORMAT_2_VN = "dd MMMM, yyyy"
	var DATE_FORMAT_5_EN = "MMM dd, yyyy"
	var DATE_FORMAT_5_CN = "yyyy'年'MM'月'dd'日'"
	var DATE_FORMAT_5_VN = "dd MMM, yyyy"
	var DATE_FORMAT_3 = "MMM d, yyyy"
	var DATE_FORMAT_4 = "MMM dd"
	var DATE_FORMAT_6 = "MM/dd/yyyy"
	var DATE_FORMAT_7 = "EEE, MMM dd, yyyy"
	var DATE_FORMAT_8 = "dd/MM"
	var DATE_FORMAT_9 = "MM/dd"
	var DATE_FORMAT_10 = "EEEE, MMMM dd, yyyy"
	var DATE_FORMAT_11 = "EEEE, MMM. dd"
	var DATE_FORMAT_12 = "MMM. "
	var DATE_FORMAT_13 = "dd"
	var DATE_FORMAT_14 = "MMM. dd"
	var DATE_FORMAT_15 = "MMM yyyy"
	var DATE_FORMAT_16 = "MMM"
	var DATE_FORMAT_17 = "yyyy-MM-dd"
	var DATE_FORMAT_18 = "MMM. dd, yyyy"
	/** Time format with format 10:15 PM */
	var TIME_FORMAT_1 = "hh:mm a"
	var TIME_FORMAT_3 = "hh:mm"
	var TIME_FORMAT_2 = "HH:mm"
	var TIME_FORMAT_5 = "mm:ss"
	var TIME_FORMAT_4 = "a"
	var TIME_FORMAT_6 = "h:mm a"
	var DATE_TIME_FORMAT_1_EN = "MMMM dd, yyyy - hh:mm a"
	var DATE_TIME_FORMAT_1_CN = "yyyy'年'MM'月'dd'日' hh:mm a"
	var DATE_TIME_FORMAT_2_VN = "dd MMMM, yyyy - hh:mm a"
	var DATE_TIME_FORMAT_2 = "MMM dd, hh:mm a"
	var DATE_TIME_FORMAT_3 = "yyyy-MM-dd HH:mm"
	var DATE_TIME_FORMAT_4 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
	var DATE_TIME_FORMAT_5 = "MM/dd/yyyy, HH:mm"
	var DATE_TIME_FORMAT_6 = "EEE, MMM dd, yyyy hh:mm a"
	var DATE_TIME_FORMAT_7 = "yyyy-MM-dd'T'HH:mm:ss'Z'"
	var DATE_TIME_FORMAT_8 = "MM/dd/yyyy HH:mm:ss"
	var DATE_TIME_FORMAT_9 = "MM/dd/yyyy hh:mm"
	
	/**
	 * Re-read on each access, so a language change takes effect at the next call without a
	 * restart; any language code other than the Vietnamese and Chinese ones falls back to the
	 * English pattern.
	 */
	val DATE_FORMAT_1: String
		get() {
			return when (SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext())) {
				LanguageModel.VIETNAM_CODE -> {
					DATE_FORMAT_1_VN
				}
				LanguageModel.CHINESE_CODE -> {
					DATE_FORMAT_1_CN
				}
				else -> {
					DATE_FORMAT_1_EN
				}
			}
		}
	
	val DATE_FORMAT_2: String
		get() {
			return when (SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext())) {
				LanguageModel.VIETNAM_CODE -> {
					DATE_FORMAT_2_VN
				}
				LanguageModel.CHINESE_CODE -> {
					DATE_FORMAT_2_CN
				}
				else -> {
					DATE_FORMAT_2_EN
				}
			}
		}
	
	val DATE_FORMAT_5: String
		get() {
			return when (SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext())) {
				LanguageModel.VIETNAM_CODE -> {
					DATE_FORMAT_5_VN
				}
				LanguageModel.CHINESE_CODE -> {
					DATE_FORMAT_5_CN
				}
				else -> {
					DATE_FORMAT_5_EN
				}
			}
		}
	
	/**
	 * The Vietnamese branch returns DATE_TIME_FORMAT_2_VN; there is no DATE_TIME_FORMAT_1_VN
	 * field.
	 */
	val DATE_TIME_FORMAT_1: String
		get() {
			return when (SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext())) {
				LanguageModel.VIETNAM_CODE -> {
					DATE_TIME_FORMAT_2_VN
				}
				LanguageModel.CHINESE_CODE -> {
					DATE_TIME_FORMAT_1_CN
				}
				else -> {
					DATE_TIME_FORMAT_1_EN
				}
			}
		}
	
	/**
	 * Subtracts only the YEAR fields and ignores month and day, so a source on the last day of a
	 * year and a destination on the next day gives 1. Null input, or a destination instant earlier
	 * than the source, gives 0.
	 */
	fun geYearsDifference(srcCal: Calendar?, destCal: Calendar?): Int {
		if (destCal == null || srcCal == null) return 0
		if (destCal < srcCal) return 0
		return destCal[Calendar.YEAR] - srcCal[Calendar.YEAR]
	}
	
	/**
	 * Both calendars are cut to midnight in place, so the caller's objects lose their time of day.
	 */
	fun getMonthsDifference(startDate: Calendar?, endDate: Calendar?): Int {
		if (endDate == null || startDate == null) return 0
		
		removeTime(startDate)
		removeTime(endDate)
		
		// uses compareTo in Calendar class
		if (endDate <= startDate) return 0
		var diff = 1
		// Builds a running month count (month + 1 + year * 12) so that months in different years
		// subtract directly; January of year Y and February of year Y + 1 differ by 13.
		val month1 = startDate[Calendar.MONTH] + 1 + startDate[Calendar.YEAR] * 12
		val month2 = endDate[Calendar.MONTH] + 1 + endDate[Calendar.YEAR] * 12
		diff = month2 - month1
		// An end date later in the same calendar month gives a count of 0, which is reported as 1;
		// an end date on or before the start has already returned 0.
		return if (diff != 0) diff else 1
	}
	
	/**
	 * Changes the calendar in place to midnight in the calendar's own time zone; a null calendar
	 * is ignored.
	 */
	fun removeTime(date: Calendar?) {
		if (date != null) {
			Timber.d("Date: ${date.get(Calendar.DAY_OF_MONTH)}")
			date[Calendar.HOUR_OF_DAY] = 0
			date[Calendar.MINUTE] = 0
			date[Calendar.SECOND] = 0
			date[Calendar.MILLISECOND] = 0
			// Truncates the instant to whole seconds; after the MILLISECOND field has been set to
			// 0 this gives back the same value.
			date.timeInMillis = removeTimeMilliseconds(date.timeInMillis)
		}
	}
	
	/**
	 * Both instants are cut to midnight in the given zone (GMT by default) before subtracting, so
	 * 23:00 on one day and 01:00 on the next differ by 1 day. Null instants count as epoch 0; the
	 * sign is kept only when shouldNotAbs is true.
	 */
	fun getDiffDate(milStart: Long?, milEnd: Long?, shouldNotAbs: Boolean = false, timeZone: String? = "GMT"): Long {
		val startDate = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
		startDate.timeInMillis = milStart ?: 0L
		removeTime(startDate)
		val endDate = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
		endDate.timeInMillis = milEnd ?: 0L
		removeTime(endDate)
		if (endDate.timeInMillis == startDate.timeInMillis) return 0
		val day = 1000L * 60L * 60L * 24L
		val diffMillis = if (shouldNotAbs) endDate.timeInMillis - startDate.timeInMillis else abs(endDate.timeInMillis - startDate.timeInMillis)
		// Integer division by 86,400,000 ms drops any partial day.
		return diffMillis / day
	}
	
	/**
	 * Integer division truncates toward zero: 1,234,567 becomes 1,234,000 and -1,500 becomes
	 * -1,000. Null gives 0.
	 */
	fun removeTimeMilliseconds(milStart: Long?): Long {
		if (milStart == null) return 0L
		val sec = 1000L
		return milStart / sec * sec
	}
	
	
	/**
	 * Formats in the device's default zone with the current app locale; null gives an empty
	 * string, and a bad pattern gives the localized "invalid_date" text.
	 */
	fun milliSecondsToDate(mSec: Long?, format: String): String {
		return if (mSec != null) {
			try {
				val sdf = SimpleDateFormat(format, LanguageHelper.currentLocale)
				sdf.format(Date(mSec))
			} catch (e: Exception) {
				e.printStackTrace()
				TraversalApp.getStringLocalization("invalid_date")
			}
			
		} else {
			""
		}
	}
	
	/**
	 * toLong() runs before the delegated try, so a non-numeric string throws NumberFormatException
	 * to the caller instead of returning the "invalid_date" text.
	 */
	fun milliSecondsToDate(milString: String, format: String): String {
		return milliSecondsToDate(milString.toLong(), format)
	}
	
	/**
	 * The text "null" as the zone name selects the device zone; any other name is passed to
	 * TimeZone.getTimeZone. A non-numeric mSec throws inside the try and yields the "invalid_date"
	 * text.
	 */
	fun milliSecondsToDate(mSec: String?, format: String, timeZone: String): String {
		return if (mSec != null) {
			try {
				val miliseconds = mSec.toLong()
				val calendar = GregorianCalendar.getInstance()
				calendar.timeInMillis = miliseconds
				val sdf = SimpleDateFormat(format, LanguageHelper.currentLocale)
				if (timeZone != "null") {
					calendar.timeZone = TimeZone.getTimeZone("GMT")
					sdf.timeZone = TimeZone.getTimeZone(timeZone)
				} else {
					sdf.timeZone = TimeZone.getDefault()
				}
				// The output is in the formatter's zone; the zone set on the calendar does not
				// change the Date that calendar.time returns.
				sdf.format(calendar.time)
			} catch (e: Exception) {
				e.printStackTrace()
				TraversalApp.getStringLocalization("invalid_date")
			}
			
		} else {
			""
		}
	}
	
	/**
	 * Same as the String overload, but the instant is already a Long, so no number parsing can
	 * fail.
	 */
	fun milliSecondsToDate(milSeconds: Long?, format: String, timeZone: String): String {
		return if (milSeconds != null) {
			try {
				val calendar = GregorianCalendar.getInstance()
				calendar.timeInMillis = milSeconds
				val sdf = SimpleDateFormat(format, LanguageHelper.currentLocale)
				sdf.timeZone = if (timeZone != "null") {
					TimeZone.getTimeZone(timeZone)
				} else {
					TimeZone.getDefault()
				}
				sdf.format(calendar.time)
			} catch (e: Exception) {
				e.printStackTrace()
				TraversalApp.getStringLocalization("invalid_date")
			}
		} else {
			""
		}
	}
	
	
	/**
	 * Null gives null instead of a calendar; the calendar uses the device's default zone.
	 */
	fun getCalendarFromLong(milStart: Long?): Calendar? {
		val calendar: Calendar? = Calendar.getInstance()
		try {
			if (milStart == null) throw NullPointerException()
			calendar!!.timeInMillis = milStart
			return calendar
		} catch (e: Exception) {
		}
		
		return null
	}
	
	/**
	 * The zone is set after the instant, so the moment stays the same and only the field values
	 * (hour, day, …) are recomputed for that zone.
	 */
	fun getCalendarFromLong(milSec: Long?, timezone: String): Calendar? {
		if (milSec == null) return null
		val calendar = Calendar.getInstance()
		try {
			calendar.timeInMillis = milSec
			calendar.timeZone = TimeZone.getTimeZone(timezone)
		} catch (ex: Exception) {
		
		}
		return calendar
	}
	
	/**
	 * Parses in the device's default zone; null input, an invalid pattern or unparseable text all
	 * end up in the catch and give null.
	 */
	fun getCalendarFromString(date: String?, format: String?): Calendar? {
		var calendar: Calendar? = Calendar.getInstance()
		try {
			if (date == null) throw NullPointerException()
			if (format == null) throw NullPointerException()
			val sdf = SimpleDateFormat(format, LanguageHelper.currentLocale)
			calendar!!.time = sdf.parse(date)
			return calendar
		} catch (e: Exception) {
		}
		
		return null
	}
	
	/**
	 * The parser's zone decides which moment the text means, and the calendar is then put in the
	 * same zone so its fields read back as written. Any failure, including a null format or
	 * string, gives null.
	 */
	fun getCalendarFromString(strDate: String?, format: String?, timezone: String?): Calendar? {
		val calendar = Calendar.getInstance()
		try {
			val sdf = SimpleDateFormat(format, LanguageHelper.currentLocale)
			sdf.timeZone = TimeZone.getTimeZone(timezone)
			calendar.time = sdf.parse(strDate)
			calendar.timeZone = TimeZone.getTimeZone(timezone)
			return calendar
		} catch (e: Exception) {
			return null
		}
		
	}
	
	@SuppressLint("SimpleDateFormat")
	fun getCalendarFromString(string: String, format: String, timeZone: String, locale: Locale?): Calendar? {
		val calendar = Calendar.getInstance()
		try {
			val sdf = if (locale != null) {
				SimpleDateFormat(format, locale)
			} else {
				SimpleDateFormat(format)
			}
			sdf.timeZone = TimeZone.getTimeZone(timeZone)
			calendar.time = sdf.parse(string)
			calendar.timeZone = TimeZone.getTimeZone(timeZone)
			return calendar
		} catch (e: Exception) {
			return null
		}
		
	}
	
	/**
	 * month is the 0-based Calendar month (0 = January). Hour, minute and second keep the current
	 * time of day, which matters only if the pattern shows them.
	 */
	fun convertToDate(format: String, day: Int, month: Int, year: Int): String {
		val c = Calendar.getInstance()
		c.set(Calendar.YEAR, year)
		c.set(Calendar.MONTH, month)
		c.set(Calendar.DAY_OF_MONTH, day)
		// The pattern is compiled outside the try, so an invalid pattern throws
		// IllegalArgumentException to the caller; only formatting errors give "invalid_date".
		val dateFormat = SimpleDateFormat(format, LanguageHelper.currentLocale)
		try {
			return dateFormat.format(c.time)
		} catch (e: Exception) {
			e.printStackTrace()
			return TraversalApp.getStringLocalization("invalid_date")
		}
		
	}
	
	/**
	 * A null calendar makes format fail inside the try, so it returns the "invalid_date" text.
	 */
	fun convertToDate(format: String, c: Calendar?): String {
		val dateFormat = SimpleDateFormat(format, LanguageHelper.currentLocale)
		try {
			return dateFormat.format(c?.time)
		} catch (e: Exception) {
			e.printStackTrace()
			return TraversalApp.getStringLocalization("invalid_date")
		}
		
	}
	
	/**
	 * Re-formats a date string from one pattern to another, both in the current app locale. Only
	 * ParseException is caught, so a null or invalid pattern throws to the caller.
	 */
	fun convertToDateFormat(currentFormat: String?, date: String?, requestFormat: String?): String {
		try {
			val simpleCurrentFormat = SimpleDateFormat(currentFormat, LanguageHelper.currentLocale)
			val dateTime = simpleCurrentFormat.parse(date)
			val simpleRequestFormat = SimpleDateFormat(requestFormat, LanguageHelper.currentLocale)
			return simpleRequestFormat.format(dateTime)
		} catch (e: ParseException) {
			e.printStackTrace()
			return TraversalApp.getStringLocalization("invalid_date")
		}
		
	}
	
	/**
	 * hour is 0–23 (HOUR_OF_DAY) and month is 0-based; seconds and milliseconds keep the current
	 * time's values.
	 */
	fun convertToDateTime(format: String, day: Int, month: Int, year: Int, hour: Int, minute: Int): String {
		val c = Calendar.getInstance()
		c.set(Calendar.YEAR, year)
		c.set(Calendar.MONTH, month)
		c.set(Calendar.DAY_OF_MONTH, day)
		
		c.set(Calendar.HOUR_OF_DAY, hour)
		c.set(Calendar.MINUTE, minute)
		val dateFormat = SimpleDateFormat(format, LanguageHelper.currentLocale)
		try {
			return dateFormat.format(c.time)
		} catch (e: Exception) {
			e.printStackTrace()
			return TraversalApp.getStringLocalization("invalid_date")
		}
		
	}
	
	/**
	 * Null counts as epoch 0; true when the start is at or after the end, so equal times give
	 * true.
	 */
	fun check2Time(milStart: Long?, milEnd: Long?): Boolean {
		val mSec1 = milStart ?: 0
		val mSec2 = milEnd ?: 0
		return mSec1 >= mSec2
	}
	
	/**
	 * Strict variant: equal times give false.
	 */
	private fun check2TimeNotEqual(milStart: Long?, milEnd: Long?): Boolean {
		val mSec1 = milStart ?: 0
		val mSec2 = milEnd ?: 0
		return mSec1 > mSec2
	}
	
	/**
	 * Dividing by 86,400,000 turns each instant into a whole day count since the epoch in UTC, so
	 * 90,000,000 and 100,000,000 ms both fall on day 1 and compare as equal (true). Either value
	 * null gives true.
	 */
	fun check2TimeByDay(milStart: Long?, milEnd: Long?): Boolean {
		return if (milStart != null && milEnd != null) {
			val day1 = milStart / (1000 * 60 * 60 * 24)
			val day2 = milEnd / (1000 * 60 * 60 * 24)
			check2Time(day1, day2)
		} else {
			true
		}
	}
	
	/**
	 * Cuts both calendars to midnight in their own zones, in place, before comparing UTC day
	 * counts.
	 */
	fun check2TimeByDay(startDate: Calendar?, endDate: Calendar?): Boolean {
		return if (startDate != null && endDate != null) {
			DateTimeHelper.removeTime(startDate)
			DateTimeHelper.removeTime(endDate)
			check2TimeByDay(startDate.timeInMillis, endDate.timeInMillis)
		} else {
			true
		}
	}
	
	fun check2TimeByDayNotEqual(milStart: Long?, milEnd: Long?): Boolean {
		return if (milStart != null && milEnd != null) {
			val day1 = milStart / (1000 * 60 * 60 * 24)
			val day2 = milEnd / (1000 * 60 * 60 * 24)
			check2TimeNotEqual(day1, day2)
		} else {
			true
		}
	}
	
	/**
	 * Works on copies, so unlike the equal-allowed Calendar overload the caller's calendars are
	 * left unchanged. Either value null gives true.
	 */
	fun check2TimeByDayNotEqual(startDate: Calendar?, endDate: Calendar?): Boolean {
		return if (startDate != null && endDate != null) {
			val start = copyCurrentCalendar(startDate)
			val end = copyCurrentCalendar(endDate)
			DateTimeHelper.removeTime(start)
			DateTimeHelper.removeTime(end)
			check2TimeByDayNotEqual(start.timeInMillis, end.timeInMillis)
		} else {
			true
		}
	}
	
	/**
	 * Treats null, blank, and the literal string "0001-01-01T00:00:00Z" as having no date; the
	 * last is also rejected by two convertUtcToLocalTime overloads.
	 */
	fun checkNullDate(dateStr: String?): Boolean {
		return dateStr.isNullOrBlank() || dateStr == "0001-01-01T00:00:00Z"
	}
	
	/**
	 * The zone is copied before the instant so the new calendar shows the same moment with the
	 * same field values.
	 */
	fun copyCurrentCalendar(calendar: Calendar): Calendar {
		val newCalendar = Calendar.getInstance()
		newCalendar.timeZone = calendar.timeZone
		newCalendar.timeInMillis = calendar.timeInMillis
		return newCalendar
	}
	
	/**
	 * An unparseable string gives 0L, which then compares as the epoch.
	 */
	private fun convertToMilliSeconds(format: String, date: String): Long {
		val sdf = SimpleDateFormat(format, LanguageHelper.currentLocale)
		return try {
			sdf.parse(date).time
		} catch (e: ParseException) {
			e.printStackTrace()
			0L
		}
		
	}
	
	/**
	 * Text is read as wall time in the given zone; parse failure gives 0L.
	 */
	fun convertToMilliSeconds(format: String, date: String, timezone: String): Long {
		val sdf = SimpleDateFormat(format, LanguageHelper.currentLocale)
		sdf.timeZone = TimeZone.getTimeZone(timezone)
		return try {
			sdf.parse(date).time
		} catch (e: ParseException) {
			e.printStackTrace()
			0L
		}
	}
	
	/**
	 * Copies the wall-clock fields (year to minute) into a calendar in the target zone, so 10:30
	 * in the device zone becomes 10:30 in the target zone, a different instant. Seconds are set to
	 * 0 but milliseconds keep the value from the moment the result was created. A null input makes
	 * source null and the !! throws.
	 */
	fun convertToTimeZone(milSeconds: Long?, timezone: String): Calendar {
		val source = getCalendarFromLong(milSeconds)
		val result = Calendar.getInstance(TimeZone.getTimeZone(timezone))
		result.set(source!![Calendar.YEAR], source[Calendar.MONTH], source[Calendar.DAY_OF_MONTH],
				source[Calendar.HOUR_OF_DAY], source[Calendar.MINUTE], 0)
		return result
	}
	
	/**
	 * Same wall-clock copy as above, starting from an existing calendar, with the zone given by
	 * name.
	 */
	fun convertToTimeZone(calendar: Calendar, timezone: String): Calendar {
		val result = Calendar.getInstance(TimeZone.getTimeZone(timezone))
		result.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH],
				calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], 0)
		return result
	}
	
	/**
	 * Same wall-clock copy, with the zone given as a TimeZone object.
	 */
	fun convertToTimeZone(calendar: Calendar, timezone: TimeZone): Calendar {
		val result = Calendar.getInstance(timezone)
		result.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH],
				calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], 0)
		return result
	}
	
	/**
	 * Each date is parsed with its own pattern in the default zone and default locale; the result
	 * is whole days, absolute and truncated. Empty input or any parse error gives -1.
	 */
	fun getDiffDays(startDate: String, endDate: String, startFormat: String, endFormat: String): Long {
		return if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
			try {
				val sdf1 = SimpleDateFormat(startFormat)
				val sdf2 = SimpleDateFormat(endFormat)
				val start = sdf1.parse(startDate)
				val end = sdf2.parse(endDate)
				abs(end.time - start.time) / (1000 * 60 * 60 * 24)
			} catch (ex: Exception) {
				ex.printStackTrace()
				-1
			}
			
		} else {
			-1
		}
	}
	
	/**
	 * Formats "now" with the same pattern and parses both strings back, so only the fields in the
	 * pattern are compared; with "HH:mm" both land on the same epoch date and only time of day
	 * counts. The result is negative, zero or positive, and an unparseable time counts as 0L.
	 */
	fun compareTimeToCurrent(time: String, formatStr: String): Int {
		val currTime = SimpleDateFormat(formatStr, LanguageHelper.currentLocale).format(Calendar.getInstance().time)
		return convertToMilliSeconds(formatStr, time).compareTo(convertToMilliSeconds(formatStr, currTime))
	}
	
	/**
	 * "yy" resolves the two-digit year with SimpleDateFormat's rule (within 80 years before and 20
	 * after now); the date is read as midnight GMT and returned as an ISO UTC string.
	 */
	fun parsePassportDate(date_on_passport: String): String {
		val cal = getCalendarFromString(date_on_passport, "yyMMdd", "GMT")
		removeTime(cal)
		return convertDateTimeToUtc(cal)
	}
	
	/**
	 * Moves the calendar forward 190 days in place, rolling over month and year as needed.
	 */
	fun passportValidExpiration(calendar: Calendar) {
		calendar.add(Calendar.DAY_OF_MONTH, 190)
	}
	
	/**
	 * Reads the text as wall time in fromTimeZone and writes it in the DATE_TIME_FORMAT_7 layout
	 * in toTimeZone. A parse failure gives an empty string.
	 */
	fun convertToAnotherTimeZone(dateTime: String, inputFormat: String, fromTimeZone: String, toTimeZone: String): String {
		try {
			val sdf1 = SimpleDateFormat(inputFormat)
			sdf1.timeZone = TimeZone.getTimeZone(fromTimeZone)
			val timeConvert = sdf1.parse(normalizeUtcDateTimeString(dateTime))
			val sdf2 = SimpleDateFormat(DateTimeHelper.DATE_TIME_FORMAT_7)
			sdf2.timeZone = TimeZone.getTimeZone(toTimeZone)
			return sdf2.format(timeConvert)
		} catch (ex: ParseException) {
			ex.printStackTrace()
		}
		return ""
	}
	
	/**
	 * Output is always UTC in DATE_TIME_FORMAT_7; a parse failure gives an empty string.
	 */
	fun convertDateTimeToUtc(dateTime: String, inputFormat: String, timeZoneName: String): String {
		try {
			val sdf1 = SimpleDateFormat(inputFormat)
			sdf1.timeZone = TimeZone.getTimeZone(timeZoneName)
			val timeConvert = sdf1.parse(normalizeUtcDateTimeString(dateTime))
			val sdf2 = SimpleDateFormat(DateTimeHelper.DATE_TIME_FORMAT_7)
			sdf2.timeZone = TimeZone.getTimeZone("UTC")
			return sdf2.format(timeConvert)
		} catch (ex: ParseException) {
			ex.printStackTrace()
		}
		return ""
	}
	
	/**
	 * As convertDateTimeToUtc, but the caller chooses the output pattern.
	 */
	fun convertDateTimeToUtcWithFormat(dateTime: String, inputFormat: String, timeZoneName: String, outputFormat: String): String {
		try {
			val sdf1 = SimpleDateFormat(inputFormat)
			sdf1.timeZone = TimeZone.getTimeZone(timeZoneName)
			val timeConvert = sdf1.parse(normalizeUtcDateTimeString(dateTime))
			val sdf2 = SimpleDateFormat(outputFormat)
			sdf2.timeZone = TimeZone.getTimeZone("UTC")
			return sdf2.format(timeConvert)
		} catch (ex: ParseException) {
			ex.printStackTrace()
		}
		return ""
	}
	
	/**
	 * Both strings are parsed with the same formatter, so their order is kept. Null input and
	 * parse failure both give -1, which cannot be told apart from "first is earlier".
	 */
	fun compare2DateTimeUtc(mSec1: String?, mSec2: String?): Int {
		if (mSec1 != null && mSec2 != null) {
			try {
				val sdf = SimpleDateFormat(DATE_TIME_FORMAT_7)
				val date1 = sdf.parse(normalizeUtcDateTimeString(mSec1))
				val date2 = sdf.parse(normalizeUtcDateTimeString(mSec2))
				return date1.compareTo(date2)
			} catch (ex: ParseException) {
				ex.printStackTrace()
			}
			
		} else {
			return -1
		}
		return -1
	}
	
	/**
	 * Signed whole days; division truncates toward zero, so +36 h gives 1 and -36 h gives -1.
	 * Empty or unparseable input gives 0.
	 */
	fun getDiffDaysUtc(startDate: String, endDate: String): Long {
		return if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
			val start = convertUtcStrToDate(startDate)
			val end = convertUtcStrToDate(endDate)
			if (start != null && end != null) {
				(end.time - start.time) / (1000 * 60 * 60 * 24)
			} else {
				0L
			}
		} else {
			0L
		}
	}
	
	/**
	 * Absolute hours and minutes; seconds are dropped. For example, 5,400,000 ms gives hours 1, a
	 * remainder of 1,800,000 ms and minutes 30, so the result is "1H 30M".
	 */
	fun getDiffHMUtc(startDate: String?, endDate: String?): String {
		return if (startDate != null && startDate.isNotEmpty() && endDate != null && endDate.isNotEmpty()) {
			val start = convertUtcStrToDate(startDate)
			val end = convertUtcStrToDate(endDate)
			if (start != null && end != null) {
				val diffMilliSeconds = abs(end.time - start.time) // ms
				val milliSecondsInAnHour = 1000 * 60 * 60 // ms
				val hours = diffMilliSeconds / milliSecondsInAnHour // will round down
				val milliSecondsInAMinute = 1000 * 60 // ms
				val remainingMilliSecondsWithoutHours = (diffMilliSeconds - (hours * 60 * 60 * 1000))
				val minutes = remainingMilliSecondsWithoutHours / milliSecondsInAMinute
				"${hours}H ${minutes}M"
			} else {
				"0H 0M"
			}
		} else {
			"0H 0M"
		}
	}
	
	/**
	 * Reads an ISO UTC string and formats it in the device's default zone; null or unparseable
	 * input gives an empty string.
	 */
	fun convertUtcToLocalTime(dateStr: String?, formatOut: String): String {
		if (dateStr == null) return ""
		try {
			val sdf1 = SimpleDateFormat(DATE_TIME_FORMAT_7)
			sdf1.timeZone = TimeZone.getTimeZone("UTC")
			val timeConvert = sdf1.parse(normalizeUtcDateTimeString(dateStr))
			val sdf2 = SimpleDateFormat(formatOut)
			sdf2.timeZone = TimeZone.getDefault()
			return sdf2.format(timeConvert)
		} catch (ex: ParseException) {
			ex.printStackTrace()
		}
		return ""
	}
	
	/**
	 * The caller picks the output zone; the literal "0001-01-01T00:00:00Z" is treated as no date
	 * and gives an empty string.
	 */
	fun convertUtcToLocalTime(dateStr: String?, formatOut: String, timeZone: TimeZone): String {
		if (dateStr == null || dateStr == "0001-01-01T00:00:00Z") return ""
		try {
			val sdf1 = SimpleDateFormat(DATE_TIME_FORMAT_7)
			sdf1.timeZone = TimeZone.getTimeZone("UTC")
			val timeConvert = sdf1.parse(normalizeUtcDateTimeString(dateStr))
			val sdf2 = SimpleDateFormat(formatOut)
			sdf2.timeZone = timeZone
			return sdf2.format(timeConvert)
		} catch (ex: ParseException) {
			ex.printStackTrace()
		}
		return ""
	}
	
	/**
	 * The returned calendar is in GMT, so its fields show UTC wall time; the device zone is not
	 * applied. Null, the "0001-01-01T00:00:00Z" string and parse failures give null.
	 */
	fun convertUtcToLocalTime(dateStr: String?): Calendar? {
		if (dateStr == null || dateStr == "0001-01-01T00:00:00Z") return null
		try {
			val sdf1 = SimpleDateFormat(DATE_TIME_FORMAT_7)
			sdf1.timeZone = TimeZone.getTimeZone("UTC")
			val timeConvert = sdf1.parse(normalizeUtcDateTimeString(dateStr))
			val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
			calendar.time = timeConvert
			return calendar
		} catch (ex: ParseException) {
			ex.printStackTrace()
		}
		return null
	}
	
	/**
	 * Formats the calendar's instant as an ISO UTC string with seconds precision.
	 */
	fun convertDateTimeToUtc(calendar: Calendar?): String {
		try {
			val dateInput = calendar?.time
			val sdf2 = SimpleDateFormat(DATE_TIME_FORMAT_7)
			sdf2.timeZone = TimeZone.getTimeZone("UTC")
			return sdf2.format(dateInput)
		} catch (ex: ParseException) {
			ex.printStackTrace()
		}
		return ""
	}
	
	fun getTime12(hourOfDay: Int, minute: Int): String? {
		val cal = Calendar.getInstance()
		// Year, month and day are set to 0 because only hour and minute reach the pattern; (0, 5)
		// gives "12:05 AM", with the AM/PM text taken from the device locale.
		cal.set(0, 0, 0, hourOfDay, minute)
		return android.text.format.DateFormat.format(DateTimeHelper.TIME_FORMAT_1, cal) as String
	}
	
	/**
	 * Current instant as an ISO UTC string; milliseconds are not shown.
	 */
	fun getCurrentDateTimeUTC(): String {
		val local = Calendar.getInstance()
		val date = local.time
		val sdf = SimpleDateFormat(DATE_TIME_FORMAT_7)
		sdf.timeZone = TimeZone.getTimeZone("UTC")
		return sdf.format(date)
	}
	
	/**
	 * Midnight is computed and formatted in the device zone, so the text always ends in
	 * "T00:00:00Z" even though the moment is local midnight.
	 */
	fun getCurrentDateTimeWithoutTime(): String {
		val local = Calendar.getInstance()
		removeTime(local)
		val date = local.time
		val sdf = SimpleDateFormat(DATE_TIME_FORMAT_7)
		return sdf.format(date)
	}
	
	/**
	 * The zone is switched to GMT before removeTime, so the cut happens at UTC midnight and not at
	 * local midnight.
	 */
	fun getCurrentDateTimeUTCWithoutTime(): String {
		val utc = Calendar.getInstance()
		utc.timeZone = TimeZone.getTimeZone("GMT")
		removeTime(utc)
		val date = utc.time
		val sdf = SimpleDateFormat(DATE_TIME_FORMAT_7)
		sdf.timeZone = TimeZone.getTimeZone("UTC")
		return sdf.format(date)
	}
	
	/**
	 * Removes a fractional-seconds part just before a trailing Z so DATE_TIME_FORMAT_7 can parse
	 * it: ".678Z" becomes "Z", and so does ".Z". Strings without that part are returned unchanged.
	 */
	fun normalizeUtcDateTimeString(dateTimeIn: String): String {
		val regex = "\\.\\d{0,}Z".toRegex()
		return regex.replace(dateTimeIn, "Z")
	}
	
	/**
	 * Parse failure gives null; callers treat null as a zero difference or as "0H 0M".
	 */
	fun convertUtcStrToDate(dateTime: String): Date? {
		return try {
			val sdf = SimpleDateFormat(DATE_TIME_FORMAT_7)
			sdf.timeZone = TimeZone.getTimeZone("UTC")
			sdf.parse(normalizeUtcDateTimeString(dateTime))
		} catch (ex: ParseException) {
			ex.printStackTrace()
			null
		}
	}
	
	/**
	 * Uses the offset at the current instant, so daylight saving is included. An offset of
	 * -19,800,000 ms gives hours 5 and minutes abs(-330 % 60) = 30, so the result is "-05:30".
	 * Unknown zone names resolve to GMT and give "+00:00".
	 */
	fun getTimeZoneOffset(timeZoneName: String): String {
		val tz = TimeZone.getTimeZone(timeZoneName)
		val calendar = GregorianCalendar.getInstance(tz)
		
		val offsetMillis = tz.getOffset(calendar.timeInMillis)
		
		val offsetHrs = abs(offsetMillis / 1000 / 60 / 60)
		val offsetMins = abs(offsetMillis / 1000 / 60 % 60)
		val offsetText = String.format(LanguageHelper.currentLocale, "%02d:%02d", offsetHrs, offsetMins)
		val prefix = if (offsetMillis >= 0) "+" else "-"
		return prefix + offsetText
	}
	
	fun getDiffHours(milStart: Calendar?, milEnd: Calendar?, shouldNotAbs: Boolean = false): Long {
		val diffMillis = getDiffMilliseconds(milStart, milEnd, shouldNotAbs)
		
		// ms
		val milliSecondsInAnHour = 1000 * 60 * 60 // ms
		// Integer division drops partial hours: 5,400,000 ms gives 1.
		return diffMillis / milliSecondsInAnHour
	}
	
	/**
	 * Both null gives 0; if only one is null it counts as epoch 0, so the result is about the
	 * other calendar's full millisecond value.
	 */
	fun getDiffMilliseconds(milStart: Calendar?, milEnd: Calendar?, shouldNotAbs: Boolean = false): Long {
		if (milStart == null && milEnd == null) return 0L
		
		val endLong = milEnd?.timeInMillis ?: 0L
		val startLong = milStart?.timeInMillis ?: 0L
		
		return if (!shouldNotAbs) {
			abs(endLong - startLong)
		} else {
			endLong - startLong
		}
	}
	
	/**
	 * Reads the text as wall time in the device's default zone and returns it as an ISO UTC
	 * string; a parse failure gives an empty string.
	 */
	fun convertDateTimeToUtc(dateTime: String, inputFormat: String): String {
		return try {
			val sdf1 = SimpleDateFormat(inputFormat)
			sdf1.timeZone = TimeZone.getDefault()
			val timeConvert = sdf1.parse(normalizeUtcDateTimeString(dateTime))
			val sdf2 = SimpleDateFormat(DateTimeHelper.DATE_TIME_FORMAT_7)
			sdf2.timeZone = TimeZone.getTimeZone("UTC")
			sdf2.format(timeConvert)
		} catch (ex: ParseException) {
			ex.printStackTrace()
			""
		}
	}
	
}
