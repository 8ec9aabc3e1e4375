/*
 * Checks the Hijri calendar and hadith screens through keys on the one shared canvas in App.main,
 * reading private fields with App.field, and checks the static Hijri conversions, month lengths
 * and month grid against fixed results. Each screen test ends with FIRE, which leaves the canvas
 * on the menu for the next test.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Calendar;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 7 and 8: the Hijri calendar and the hadith reader.
 */
public class CalendarHadithTest {

	@BeforeClass
	public static void start() {
		App.start();
	}

	@Test
	public void calendarOpensOnThisHijriMonthAndPages() throws Exception {
		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the + 1, and index 2 of the result is the Hijri
		// month, since the arrays in hijriDatesBothWays read weekday, day, month, year.
		int month = ScreenNavigator.gregorianToHijri(today.get(Calendar.DATE), today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR))[2];
		// A month counts as having events only when it is one of the numbers between bars; the
		// bars keep 1 from matching inside 10 or 12.
		boolean events = "|1|3|7|8|9|10|12|".indexOf("|" + month + "|") != -1;
		App.open(4);
		App.paint();
		assertEquals(new Integer(month), App.field(App.main, "displayedMonth"));
		assertEquals(Boolean.valueOf(events), App.field(App.main, "eventVisible"));
		assertEquals(events, ((Thread) App.field(App.main, "animThread")).isAlive());

		App.keys(Canvas.RIGHT);
		// RIGHT is expected to stop at month 12 instead of rolling into the next year.
		int next = Math.min(month + 1, 12);
		assertEquals(new Integer(next), App.field(App.main, "displayedMonth"));
		assertTrue(((String) App.field(App.main, "calendarHeader")).endsWith(Strings.hijriMonthNames[next - 1] + " " + App.field(App.main, "hijriYear")));
		App.paint();

		App.keys(Canvas.FIRE);
		assertEquals(0, App.main.selection);
		assertEquals(Boolean.FALSE, App.field(App.main, "eventVisible"));
		// Reopening runs the screen's reset, which must bring back today's month and not the month
		// paged to.
		App.open(4);
		assertEquals(new Integer(month), App.field(App.main, "displayedMonth"));
		assertEquals(events, ((Thread) App.field(App.main, "animThread")).isAlive());
		App.keys(Canvas.FIRE);
	}

	@Test
	public void hadithPagesInTheChosenLanguage() throws Exception {
		App.open(5);
		App.paint();
		assertEquals(new Integer(0), App.field(App.main, "hadithIndex"));
		App.keys(Canvas.RIGHT, Canvas.RIGHT);
		App.paint();
		assertEquals(new Integer(2), App.field(App.main, "hadithIndex"));
		// hadithIndex counts from 0 while the hadith text numbers from 1, so index 2 is number 3.
		assertTrue(HaditsReader.getInstance().getHadith(2, App.main.isEnglish).startsWith("Hadith number 3 "));
		// Three LEFTs from 2 stop at 0 with no wrap, and FIRE then goes back to the menu.
		App.keys(Canvas.LEFT, Canvas.LEFT, Canvas.LEFT, Canvas.FIRE);
		assertEquals(new Integer(0), App.field(App.main, "hadithIndex"));

		App.save(Strings.languageStoreName, Strings.bahasaLabel);
		App.open(5);
		App.paint();
		assertTrue(HaditsReader.getInstance().getHadith(0, App.main.isEnglish).startsWith("Hadits nomor 1 "));
		App.keys(Canvas.FIRE);
		App.save(Strings.languageStoreName);
	}

	@Test
	public void hijriDatesBothWays() {
		// references: the arithmetic Islamic calendar starts on Friday 16 July 622 (Julian), as in
		// Dershowitz and Reingold's Calendrical Calculations; Ramadan 1420 began on 9 December
		// 1999, so 1 January 2000 (a Saturday) was 24 Ramadan 1420
		assertArrayEquals(new int[] { 4, 1, 1, 1 }, ScreenNavigator.gregorianToHijri(16, 7, 622));
		assertArrayEquals(new int[] { 4, 16, 7, 622 }, ScreenNavigator.hijriToGregorian(1, 1, 1));
		assertArrayEquals(new int[] { 5, 24, 9, 1420 }, ScreenNavigator.gregorianToHijri(1, 1, 2000));
		assertArrayEquals(new int[] { 5, 1, 1, 2000 }, ScreenNavigator.hijriToGregorian(24, 9, 1420));
		// Thursday 4 October 1582 (Julian) was followed by Friday 15 October 1582 (Gregorian)
		assertArrayEquals(new int[] { 3, 16, 9, 990 }, ScreenNavigator.gregorianToHijri(4, 10, 1582));
		// These two Gregorian inputs are consecutive days across the calendar switch and give
		// consecutive Hijri days, so dates before the switch are read as Julian.
		assertArrayEquals(new int[] { 4, 17, 9, 990 }, ScreenNavigator.gregorianToHijri(15, 10, 1582));
		assertArrayEquals(new int[] { 4, 15, 10, 1582 }, ScreenNavigator.hijriToGregorian(17, 9, 990));
	}

	@Test
	public void hijriMonthLengthsAndGrid() {
		// 1420 is the tenth year of its 30-year cycle, a leap year
		assertEquals(30, ScreenNavigator.hijriMonthLength(12, 1420));
		// Month 12 has 30 days only in a leap year, while month 1 has 30 either way.
		assertEquals(29, ScreenNavigator.hijriMonthLength(12, 1421));
		assertEquals(30, ScreenNavigator.hijriMonthLength(1, 1421));

		int[][] grid = ScreenNavigator.buildMonthGrid(3, 10, 12, 1420);
		assertEquals(0, grid[0][0]);
		assertEquals(1, grid[0][1]);
		// Days fill seven columns row by row and 0 marks an empty cell: with day 1 in column 1,
		// day 30 falls in cell 30, row 4 column 2, and the cell after it is empty.
		assertEquals(30, grid[4][2]);
		assertEquals(0, grid[4][3]);
		assertEquals(1, ScreenNavigator.buildMonthGrid(1, 5, 1, 1421)[0][4]);
	}
}
