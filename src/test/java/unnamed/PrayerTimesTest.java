package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 3: today's prayer times from the saved settings, and the countdown to the next one.
 */
public class PrayerTimesTest {

	@BeforeClass
	public static void start() {
		// The phone's clock reads about 01:00, before the first time of the day at the default
		// place (Bandung, zone 7), so the countdown runs to Imsak.
		int offset = 1 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
		offset = offset < -12 ? offset + 24 : offset;
		TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset < 0 ? "-" : "+") + Math.abs(offset)));
		App.start();
	}

	private static int minutes(String time) {
		return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
	}

	private static String[] shownTimes() throws Exception {
		App.open(0);
		assertEquals(1, App.main.selection);
		App.paint();
		String[] times = (String[]) App.field(App.main, "prayerTimes");
		App.keys(Canvas.FIRE);
		return times;
	}

	@Test
	public void timesFollowTheSavedSettingsAndCountDownToTheNext() throws Exception {
		App.save(Strings.asrJuristicStoreName, "Shafii");
		String[] shafii = shownTimes();
		App.save(Strings.asrJuristicStoreName, "Hanafi");
		App.save(Strings.offsetStoreName, "0", "0", "0", "0", "0", "10");
		String[] hanafi = shownTimes();
		assertTrue(minutes(hanafi[5]) > minutes(shafii[5]));
		assertEquals(shafii[4], hanafi[4]);
		assertEquals(shafii[6], hanafi[6]);
		assertEquals(minutes(shafii[7]) + 10, minutes(hanafi[7]));

		App.pause(1200);
		assertTrue(App.main.countdownText, App.main.countdownText.matches("\\(0[1-3]:\\d\\d:\\d\\d\\)"));
		assertEquals(0, App.main.currentPrayerIndex);
	}

	@Test
	public void aSlotWithNoTimeThatDayIsPassedOverByTheCountdown() throws Exception {
		// near the pole, with no high-latitude rule, some time is missing on every day of the year
		App.save(Strings.locationStoreName, "89", "0", "0");
		App.save(Strings.adjustHighLatStoreName, "None");
		try {
			App.open(0);
			assertEquals(1, App.main.selection);
			String[] times = (String[]) App.field(App.main, "prayerTimes");
			assertTrue(Arrays.asList(times).subList(0, 8).contains("-----"));
			App.pause(1200);
			assertTrue(App.main.countdownText.length() == 0 || times[App.main.currentPrayerIndex].matches("\\d\\d:\\d\\d"));
			App.keys(Canvas.FIRE);
		} finally {
			App.save(Strings.locationStoreName, "-6.906318", "107.608337", "7");
			App.save(Strings.adjustHighLatStoreName, "AngleBased");
		}
	}

	@Test
	public void theDateLineFollowsTheClockToAnotherDay() throws Exception {
		// two hours back from about 01:00 the phone's clock reads the day before the start
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(new SimpleTimeZone(zone.getRawOffset() - 7200000, "two hours back"));
		try {
			App.open(0);
			String dateText = (String) App.field(App.main, "dateText");
			assertTrue(dateText, dateText.startsWith(Calendar.getInstance().get(Calendar.DATE) + " "));
			App.keys(Canvas.FIRE);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	private static String[] times(int day, int month, int year, double lat, double lon, double zone, int method, int highLatRule) {
		PrayerTimes calculator = new PrayerTimes();
		calculator.setCalculationMethod(method);
		calculator.setAsrMethod(0);
		calculator.setHighLatsMethod(highLatRule);
		Calendar date = Calendar.getInstance();
		date.set(year, month - 1, day);
		return calculator.getPrayerTimes(date, lat, lon, zone);
	}

	@Test
	public void dhuhrIsTheSolarNoonOfTheEquationOfTime() {
		// reference: Spencer's (1971) Fourier series for the equation of time, in minutes; at
		// longitude 0 and zone 0 solar noon is 12:00 less the equation of time
		int[][] dates = { { 3, 11, 2024, 308 }, { 11, 2, 2024, 42 } };
		for (int i = 0; i < dates.length; i++) {
			double g = 2 * Math.PI / 365 * (dates[i][3] - 1);
			double eot = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g) - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
			String dhuhr = times(dates[i][0], dates[i][1], dates[i][2], 51.48, 0, 0, 3, 0)[2];
			assertEquals(720 - eot, minutes(dhuhr), 1.0);
		}
	}

	@Test
	public void makkahIshaIsNinetyMinutesAfterMaghrib() {
		String[] makkah = times(20, 3, 2024, 21.4225, 39.8262, 3, 4, 0);
		assertEquals(minutes(makkah[5]) + 90, minutes(makkah[6]));
	}

	@Test
	public void highLatitudeRulesActOnFajrMaghribAndIshaOnly() {
		// Reykjavik at midsummer: the sun does not sink 18 degrees below the horizon
		String[] none = times(21, 6, 2024, 64.1466, -21.9426, 0, 3, 0);
		assertEquals("-----", none[0]);
		assertEquals("-----", none[6]);
		for (int rule = 1; rule <= 3; rule++) {
			String[] limited = times(21, 6, 2024, 64.1466, -21.9426, 0, 3, rule);
			assertTrue(limited[0].matches("\\d\\d:\\d\\d"));
			assertTrue(limited[6].matches("\\d\\d:\\d\\d"));
			for (int i = 1; i <= 5; i++) {
				assertEquals(none[i], limited[i]);
			}
		}
	}
}
