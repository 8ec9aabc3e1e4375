/*
 * Computes the seven daily times (Fajr, sunrise, Dhuhr, Asr, sunset, Maghrib, Isha) from a date,
 * coordinates and time zone. getPrayerTimes stores the location and turns the date into a
 * longitude-shifted Julian day. computeDayTimes then refines fixed initial guesses through
 * computePrayerTimes, shifts them to local time in adjustTimes and formats them as strings. Solar
 * declination and the equation of time come from computeSunPosition, and every time except Dhuhr
 * is noon plus or minus an hour angle solved in computeHourAngleTime. The setters must be called
 * before getPrayerTimes, because the calculation reads the shared fields julianDay, latitude,
 * longitude and the method settings.
 */
package unnamed;

import java.util.Calendar;

public final class PrayerTimes {
	public int timeAdjustment;
	private int calculationMethod;
	private int highLatsMethod;
	private int dhuhrOffset;
	private int asrMethod;
	private int timeFormat;
	private double longitude;
	private double latitude;
	private double timezone;
	private double julianDay;
	private int highLatsNone;
	public String imsakText;
	public String ishraqText;
	private int highLatsMidNight;
	private int highLatsOneSeventh;
	private int highLatsAngleBased;
	private int format12h;
	private int format12hNoSuffix;
	private int formatDecimal;
	private String[] prayerNames;
	private String emptyTime;
	private int numIterations;
	private int[] minuteOffsets;
	private double ishraqTime;
	private double imsakTime;
	/**
	 * Angle table used when calculationMethod is 7, in the same five-slot layout that
	 * getMethodAngles returns.
	 */
	private double[] customAngles = { 18, 1, 0, 0, 17 };

	public PrayerTimes() {
		prayerNames = new String[7];

		calculationMethod = 0;
		highLatsMethod = 1;
		dhuhrOffset = 0;
		asrMethod = 0;
		timeFormat = 0;
		highLatsNone = 0;
		highLatsMidNight = 1;
		highLatsOneSeventh = 2;
		highLatsAngleBased = 3;
		timeAdjustment = 0;

		format12h = 1;
		format12hNoSuffix = 2;
		formatDecimal = 3;

		prayerNames[0] = "Fajr";
		prayerNames[1] = "Sunrise";
		prayerNames[2] = "Dhuhr";
		prayerNames[3] = "Asr";
		prayerNames[4] = "Sunset";
		prayerNames[5] = "Maghrib";
		prayerNames[6] = "Isha";

		emptyTime = "-----";
		numIterations = 1;
		minuteOffsets = new int[7];

		minuteOffsets[0] = 0;
		minuteOffsets[1] = 0;
		minuteOffsets[2] = 0;
		minuteOffsets[3] = 0;
		minuteOffsets[4] = 0;
		minuteOffsets[5] = 0;
		minuteOffsets[6] = 0;

	}

	/**
	 * Each row is { Fajr angle, Maghrib flag, Maghrib value, Isha flag, Isha value }. With flag 0
	 * the value is a sun depression angle in degrees; with flag 1 it is minutes after the
	 * preceding time (sunset or Maghrib), as adjustTimes applies it. Callers index the result
	 * directly, so calculationMethod must stay within 0 to 7.
	 */
	private double[] getMethodAngles(int method) {
		if (method == 0)
			return new double[] { 16.0, 0.0, 4.0, 0.0, 14.0 };
		else if (method == 1)
			return new double[] { 18.0, 1.0, 0.0, 0.0, 18.0 };
		else if (method == 2)
			return new double[] { 15.0, 1.0, 0.0, 0.0, 15.0 };
		else if (method == 3)
			return new double[] { 18.0, 1.0, 0.0, 0.0, 17.0 };
		else if (method == 4)
			return new double[] { 18.5, 1.0, 0.0, 1.0, 90.0 };
		else if (method == 5)
			return new double[] { 19.5, 1.0, 0.0, 0.0, 17.5 };
		else if (method == 6)
			return new double[] { 17.7, 0.0, 4.5, 0.0, 14.0 };
		else if (method == 7)
			return customAngles; // Custom Settings
		else
			return null;
	}

	/**
	 * Wraps into [0, 360): for -30, floor(-30/360) is -1, so the result is -30 + 360 = 330.
	 */
	private static double fixAngle(double a) {
		a = a - 360 * (Math.floor(a / 360.0));
		a = a < 0 ? a + 360 : a;
		return a;
	}

	/**
	 * Same wrapping into [0, 24) hours: 25.5 becomes 1.5 and -1 becomes 23.
	 */
	private static double fixHour(double a) {
		a = a - 24.0 * (Math.floor(a / 24.0));

		a = a < 0 ? a + 24.0 : a;
		return a;
	}

	private static double radToDeg(double alpha) {
		return alpha * 180.0 / Math.PI;
	}

	private static double degToRad(double alpha) {
		return alpha * Math.PI / 180.0;
	}

	// returns { declination, equation of time }
	private double[] computeSunPosition(final double julianDay) {
		// D is days from the epoch Julian day 2451545.0; g and q are the sun's mean anomaly and
		// mean longitude in degrees, L is its ecliptic longitude and e the obliquity of the
		// ecliptic.
		double D = julianDay - 2451545.0;
		double g = fixAngle(357.529 + 0.98560028 * D);
		double q = fixAngle(280.459 + 0.98564736 * D);
		double L = fixAngle(q + 1.915 * Math.sin(degToRad(g))
				+ 0.020 * Math.sin(degToRad(2 * g)));
		double e = 23.439 - 0.00000036 * D;

		// declination via arcsine
		DecimalNumber value = new DecimalNumber(
				Double.toString(Math.sin(degToRad(e)) * Math.sin(degToRad(L))));
		// The arcsine and arctangent are done by DecimalNumber, built from the decimal string of
		// the value, and its toString is parsed back to a double in radians.
		value.asin();
		double d = radToDeg(Double.parseDouble(value.toString()));
		// right ascension via arctangent of both components
		value = new DecimalNumber(Double.toString(Math.cos(degToRad(e))
				* Math.sin(degToRad(L))));
		value.atan2(new DecimalNumber(Double.toString(Math.cos(degToRad(L)))));
		double ra = Double.parseDouble(value.toString());

		double RA = radToDeg(ra);

		// Converts right ascension to hours at 15 degrees per hour; eqt is mean longitude in hours
		// minus that, which gives the equation of time in hours.
		RA = RA / 15.0;
		double eqt = q / 15.0 - fixHour(RA);
		return new double[] { d, eqt };

	}

	private double sunDeclination(double jd) {
		return computeSunPosition(jd)[0];
	}

	/**
	 * Unlike sunDeclination, this takes a day fraction and adds julianDay itself, then returns 12
	 * minus the equation of time, which is the hour of solar noon.
	 */
	private double solarNoon(double time) {
		return fixHour(12 - computeSunPosition(julianDay + time)[1]);
	}

	/**
	 * c is the cosine of the hour angle for the given depression angle; its arccosine in degrees
	 * divided by 15 gives hours from noon. An angle above 90 marks a morning event (callers pass
	 * 180 minus the depression), so the hour angle is subtracted; otherwise it is added.
	 */
	private double computeHourAngleTime(double angle, double time) {

		double decl, noon, hourAngle;
		decl = sunDeclination(julianDay + time);
		noon = solarNoon(time);

		double c = (-Math.sin(degToRad(angle)) - Math.sin(degToRad(decl))
				* Math.sin(degToRad(latitude)))
				/ (Math.cos(degToRad(decl)) * Math.cos(degToRad(latitude)));
		// arccosine of the hour angle term
		DecimalNumber value = new DecimalNumber(Double.toString(c));
		value.acos();
		hourAngle = radToDeg(Double.parseDouble(value.toString())) / 15.0;

		return noon + (angle > 90.0 ? -hourAngle : hourAngle);
	}

	public final String[] getPrayerTimes(Calendar cal, double latitude,
			double longitude, double timeZone) {
		// ---- set local variables ----

		int year = cal.get(Calendar.YEAR);
		// Calendar months are 0-based, so 1 is added to get 1 to 12.
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		month = month + 1;

		double m = month;
		double y = year;

		this.longitude = longitude;
		this.latitude = latitude;
		this.timezone = timeZone;

		// ---- calculate julian date ----
		if (m <= 2) {
			// January and February count as months 13 and 14 of the previous year, as the Julian
			// day formula requires.
			y -= 1;
			m += 12;
		}

		// Gregorian correction: for 2000-01-01, y=1999 and m=13 give A=19 and B=2-19+4=-13.
		double A = Math.floor(y / 100.0);
		double B = 2 - A + Math.floor(A / 4.0);

		// Continuing the example, 2452653 + 428 + 1 - 13 - 1524.5 = 2451544.5, the Julian day at
		// the midnight that starts that date.
		double jDate = Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + day
				+ B - 1524.5;

		// Longitude divided by 360 shifts the day by the fraction of a turn: 90 degrees east
		// subtracts 0.25 day.
		julianDay = jDate - longitude / (15 * 24);

		return computeDayTimes();
	}

	private String[] computeDayTimes() {

		// default times
		double[] times = { 5, 6, 12, 13, 18, 18, 18 };

		// Starts from guesses in hours. With numIterations at 1 only one pass runs; each pass
		// would feed the previous estimates back in as the moments at which the sun's position is
		// taken.
		for (int i = 1; i <= numIterations; i++) {
			times = computePrayerTimes(times);
		}

		adjustTimes(times);

		// set fajr and sunrise text
		imsakTime = times[0] - 10.0 / 60;
		// imsakText is 10 minutes before Fajr and ishraqText 15 minutes after sunrise, always in
		// 24-hour form whatever timeFormat is.
		ishraqTime = times[1] + 15.0 / 60;

		imsakText = format24(imsakTime);
		ishraqText = format24(ishraqTime);

		String[] ret = new String[7];

		// formatDecimal returns raw decimal hours, such as "5.5"; any unmatched value, including the
		// default 0, falls to the 24-hour string branch.
		if (timeFormat == formatDecimal) {
			for (int i = 0; i < 7; i++) {
				ret[i] = String.valueOf(times[i]);
			}

			return ret;
		}

		else {
			for (int i = 0; i < 7; i++) {
				if (timeFormat == format12h) {
					ret[i] = format12(times[i], false);
				} else if (timeFormat == format12hNoSuffix) {
					ret[i] = format12(times[i], true);
				} else {
					ret[i] = format24(times[i]);
				}
			}

			return ret;
		}

	}

	private double[] computePrayerTimes(double times[]) {
		// dayPortion divides the hour guesses by 24 in place, because the sun-position helpers add
		// them to julianDay as day fractions.
		times = dayPortion(times);

		double fajr = computeHourAngleTime(
				180 - getMethodAngles(calculationMethod)[0], times[0]);
		// 0.833 degrees below the horizon is used for both sunrise and sunset.
		double sunrise = computeHourAngleTime(180 - 0.833, times[1]);
		double dhuhr = solarNoon(times[2]);
		// asr angle: -arccot(factor + tan(|latitude - declination|))
		double asrDecl = sunDeclination(julianDay + times[3]);
		DecimalNumber asrAngle = new DecimalNumber("1.0");
		// atan2(1, x) equals arccot(x) in radians, where x is 1 plus asrMethod plus tan of
		// |latitude - declination|. Its negated degree value is passed so that
		// computeHourAngleTime treats Asr as an afternoon time.
		asrAngle.atan2(new DecimalNumber(Double.toString(1 + asrMethod
				+ Math.tan(degToRad(Math.abs(latitude - asrDecl))))));
		double asr = computeHourAngleTime(
				-radToDeg(Double.parseDouble(asrAngle.toString())), times[3]);
		double sunset = computeHourAngleTime(0.833, times[4]);
		double maghrib = computeHourAngleTime(
				getMethodAngles(calculationMethod)[2], times[5]);
		double isha = computeHourAngleTime(
				getMethodAngles(calculationMethod)[4], times[6]);

		times = new double[] { fajr, sunrise, dhuhr, asr, sunset, maghrib, isha };
		return times;
	}

	private void adjustTimes(double[] times) {
		for (int i = 0; i < times.length; i++) {
			// Hour angles are measured from solar noon at the given longitude; adding timezone
			// minus longitude/15 converts them to zone time, so zone 7 at 105 degrees east adds 0.
			times[i] += timezone - longitude / 15;
		}
		times[2] += dhuhrOffset / 60;
		// Flag slots 1 and 3 replace the angle result with a fixed delay. For method 4, Maghrib
		// equals sunset plus 0 minutes and Isha becomes Maghrib plus 90/60 = 1.5 hours.
		if (getMethodAngles(calculationMethod)[1] == 1) {
			times[5] = times[4] + getMethodAngles(calculationMethod)[2] / 60;
		}
		if (getMethodAngles(calculationMethod)[3] == 1) {
			times[6] = times[5] + getMethodAngles(calculationMethod)[4] / 60;
		}

		// When highLatsMethod differs from highLatsNone (0), Fajr, Isha and Maghrib are limited to a
		// part of the night t, the hours from sunset to the next sunrise, and a NaN time is
		// replaced the same way. With a 10-hour night and factor 0.5, Fajr stays no more than 5
		// hours before sunrise.
		if (highLatsMethod != highLatsNone) {
			// Fajr
			double t = fixHour(times[1] - times[4]);
			double portion = t * nightPortion(getMethodAngles(calculationMethod)[0]);
			if (Double.isNaN(times[0])
					|| (fixHour(times[1] - times[0]) > portion)) {
				times[0] = times[1] - portion;
			}

			// Isha
			portion = t
					* nightPortion(getMethodAngles(calculationMethod)[3] == 0 ? getMethodAngles(calculationMethod)[4]
							: 18);
			// For Isha the part uses the Isha angle, or 18 when Isha is given in minutes; Maghrib
			// below uses 4 in the same case.
			if (Double.isNaN(times[6])
					|| (fixHour(times[6] - times[4]) > portion)) {
				times[6] = times[4] + portion;
			}

			// Maghrib
			portion = t
					* nightPortion(getMethodAngles(calculationMethod)[1] == 0 ? getMethodAngles(calculationMethod)[2]
							: 4);
			if (Double.isNaN(times[5])
					|| (fixHour(times[5] - times[4]) > portion)) {
				times[5] = times[4] + portion;
			}

		}

		// add user times adjustment
		for (int i = 0; i < times.length; i++) {
			// Per-prayer user offsets in minutes are added last, so they apply after every limit
			// above.
			times[i] = times[i] + minuteOffsets[i] / 60.0;
		}

	}

	private String format24(double time) {
		if (Double.isNaN(time)) {
			return emptyTime;
		}
		// Adding half a minute (1/120 hour) before flooring rounds to the nearest minute: 5.5
		// becomes 5.50833, giving hours 5 and minutes 30, shown as "05:30".
		time = fixHour(time + 1 / 120.0);
		int hours = (int) Math.floor(time);
		double minutes = Math.floor((time - hours) * 60);
		String result;
		if (hours >= 0 && hours <= 9 && minutes >= 0 && minutes <= 9)
			result = "0" + hours + ":" + "0" + roundToMinute(minutes);
		else if (hours >= 0 && hours <= 9)
			result = "0" + hours + ":" + roundToMinute(minutes);
		else if (minutes >= 0 && minutes <= 9)
			result = hours + ":" + "0" + roundToMinute(minutes);
		else
			result = hours + ":" + roundToMinute(minutes);
		return result;
	}

	private String format12(double time12, boolean noSuffix) {
		if (Double.isNaN(time12)) {
			return emptyTime;
		}
		double time = fixHour(time12 + 1 / 120.0);
		int hours = (int) Math.floor(time);
		String suffix;
		double minutes = Math.floor((time - hours) * 60);
		String result;

		if (hours >= 12) {
			suffix = "pm";
		} else {
			suffix = "am";
		}

		// Maps 0 to 12 and 13 to 1: (0 + 11) % 12 + 1 = 12.
		hours = ((hours + 12 - 1) % 12) + 1;
		// The am/pm suffix is appended only when noSuffix is false, which is the case format12h
		// selects.
		if (!noSuffix) {
			if (hours >= 0 && hours <= 9 && minutes >= 0 && minutes <= 9)
				result = "0" + hours + ":" + "0" + roundToMinute(minutes)
						+ " " + suffix;
			else if (hours >= 0 && hours <= 9)
				result = "0" + hours + ":" + roundToMinute(minutes) + " "
						+ suffix;
			else if (minutes >= 0 && minutes <= 9)
				result = hours + ":" + "0" + roundToMinute(minutes) + " "
						+ suffix;
			else
				result = hours + ":" + roundToMinute(minutes) + " " + suffix;

		} else {
			if (hours >= 0 && hours <= 9 && minutes >= 0 && minutes <= 9)
				result = "0" + hours + ":" + "0" + roundToMinute(minutes);
			else if (hours >= 0 && hours <= 9)
				result = "0" + hours + ":" + roundToMinute(minutes);
			else if (minutes >= 0 && minutes <= 9)
				result = hours + ":" + "0" + roundToMinute(minutes);
			else
				result = hours + ":" + roundToMinute(minutes);
		}

		return result;
	}

	/**
	 * Rounds half away from zero for positive values (2.5 to 3) but half toward zero for negative
	 * ones (-2.5 to -2). The minutes passed in are already floored, so they come back unchanged.
	 */
	private static int roundToMinute(double value) {
		int roundedValue = 0;
		if (value >= 0) {
			double decimalPlaces = value - (int) value;
			if (decimalPlaces >= 0.5) {
				roundedValue = ((int) value) + 1;
			} else {
				roundedValue = (int) value;
			}
		} else {
			value = 0 - value;
			double decimalPlaces = value - (int) value;
			if (decimalPlaces > 0.5) {
				roundedValue = ((int) value) + 1;
			} else {
				roundedValue = (int) value;
			}
			roundedValue = 0 - roundedValue;
		}
		return roundedValue;
	}

	private double[] dayPortion(double[] times) {
		for (int i = 0; i < times.length; i++) {
			times[i] /= 24;
		}

		return times;

	}

	/**
	 * highLatsMethod picks the night part: 1 gives 0.5, 2 gives 0.14286 (one seventh), 3 gives the
	 * parameter divided by 60, and any other value gives 0.
	 */
	private double nightPortion(double angle) {
		double factor = 0.0;
		if (highLatsMethod == highLatsAngleBased) {
			factor = angle / 60.0;
		}
		if (highLatsMethod == highLatsMidNight) {
			factor = 0.5;
		}
		if (highLatsMethod == highLatsOneSeventh) {
			factor = .14286;
		}
		return factor;
	}

	/**
	 * Copies element by element into the fixed seven-slot array, so at most seven offsets may be
	 * passed; slots beyond the given length keep their old values.
	 */
	public final void setMinuteOffsets(int[] timesOffsets) {
		for (int i = 0; i < timesOffsets.length; i++) {
			minuteOffsets[i] = timesOffsets[i];
		}
	}

	public final void setCalculationMethod(int method) {
		calculationMethod = method;
	}

	public final void setHighLatsMethod(int method) {
		highLatsMethod = method;
	}

	public final void setAsrMethod(int method) {
		asrMethod = method;
	}

	public final void setTimeFormat(int format) {
		timeFormat = format;
	}

}
