package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;

/**
 * Screen navigator.
 * Holds a sequence of wizard step screens and also provides
 * Gregorian/Hijri calendar helpers.
 */
public class ScreenNavigator {

    /** Reference to the display. */
    Display display_ = null;

    /** Sequential list of screens. */
    Vector      screens_;

    /**
     * Constructor.
     * @param display  the LCDUIDisplay instance to which all
     *                 screen changes are requested
     */
    public ScreenNavigator(Display display) {
        // The navigator needs a display before showFirstScreen is called; the no-argument
        // constructor leaves display_ null and screens_ unset, so only the calendar helpers are
        // usable on such an instance.
        screens_ = new Vector();
        display_ = display;
    }

    /**
     * Adds a wizard step screen to this navigator.
     * @param screen  the new screen
     * @return  the new screen's index in the sequence
     */
    public final int addScreen(WizardStep screen) {
        screens_.addElement(screen);
        // The screen is attached after it is stored, so the index returned below is its position
        // in screens_.
        screen.attach(this);
        return screens_.size() - 1;
    }

    /**
     * Shows the first screen in the sequence.
     */
    public final void showFirstScreen() {
        // With no screens added, nothing is shown and the display keeps its current screen.
        if (screens_.size() > 0) {
            WizardStep step = (WizardStep)screens_.elementAt(0);
            display_.setCurrent(step);
        }
    }

    public ScreenNavigator() {
    }

    /**
     * Converts a date to the Hijri calendar; dates up to 14 October 1582
     * are read as Julian calendar dates.
     * @return  {weekday, day, month, year}
     */
    public static int[] gregorianToHijri(int day, int month, int year) {
        double julianDay;
        // This covers every date up to and including 14 October 1582, the last day read as Julian;
        // 15 October 1582 onward takes the Gregorian branch.
        if (year <= 1582 && (year != 1582 || month <= 10) && (year != 1582 || month != 10 || day <= 14)) {
            // Both branches produce a Julian Day Number, which the Hijri arithmetic below and the
            // weekday (julianDay mod 7) are based on.
            julianDay = year * 367 - intPart(7.0 * (year + 5001 + intPart((month - 9) / 7.0)) / 4.0)
                    + intPart(month * 275 / 9.0) + day + 1729777.0;
        } else {
            julianDay = intPart(1461.0 * (year + 4800 + intPart((month - 14) / 12.0)) / 4.0)
                    + intPart(367.0 * (month - 2 - 12.0 * intPart((month - 14) / 12.0)) / 12.0)
                    - intPart(3.0 * intPart((year + 4900 + intPart((month - 14) / 12.0)) / 100.0) / 4.0)
                    + day - 32075.0;
        }
        double daysSinceEpoch = julianDay - 1948440.0 + 10632.0;
        // The count of whole 30-year Hijri cycles; 10631 days make up one cycle.
        double cycles = intPart((daysSinceEpoch - 1.0) / 10631.0);
        double dayInCycle = daysSinceEpoch - cycles * 10631.0 + 354.0;
        double yearInCycle = intPart((10985.0 - dayInCycle) / 5316.0) * intPart(dayInCycle * 50.0 / 17719.0)
                + intPart(dayInCycle / 5670.0) * intPart(dayInCycle * 43.0 / 15238.0);
        double dayOfYear = dayInCycle - intPart((30.0 - yearInCycle) / 15.0) * intPart(yearInCycle * 17719.0 / 50.0)
                - intPart(yearInCycle / 16.0) * intPart(yearInCycle * 15238.0 / 43.0) + 29.0;
        // Months come out 1 to 12 for in-range dates, matching the 1-based month parameter of
        // hijriMonthLength.
        int hijriMonth = (int) intPart(dayOfYear * 24.0 / 709.0);
        // integer division, as in the original formula
        int hijriDay = (int) (dayOfYear - intPart(hijriMonth * 709 / 24));
        // The year subtracts 30 to undo the cycle added to daysSinceEpoch.
        return new int[]{(int) (julianDay % 7.0), hijriDay, hijriMonth, (int) (cycles * 30.0 + yearInCycle - 30.0)};
    }

    /**
     * Converts a Hijri date to the Gregorian calendar (Julian calendar
     * before the 1582 reform).
     * @return  {weekday, day, month, year}
     */
    public static int[] hijriToGregorian(int day, int month, int year) {
        // Integer division here (year * 11 + 3) / 30 is the count of leap days before the year, so
        // each Hijri leap year adds one day.
        double julianDay = intPart((year * 11 + 3) / 30) + year * 354 + month * 30 - intPart((month - 1) / 2.0)
                + day + 1948440.0 - 385.0;
        int weekday = (int) (julianDay % 7.0);
        int gregorianDay;
        int gregorianMonth;
        int gregorianYear;
        // The threshold is the Julian Day Number of the calendar reform; later days are decoded as
        // Gregorian, earlier ones as Julian, mirroring gregorianToHijri.
        if (julianDay > 2299160.0) {
            double shifted = julianDay + 68569.0;
            double centuries = intPart(shifted * 4.0 / 146097.0);
            double dayInCentury = shifted - intPart((centuries * 146097.0 + 3.0) / 4.0);
            double yearInCentury = intPart(4000.0 * (dayInCentury + 1.0) / 1461001.0);
            double dayOfYear = dayInCentury - intPart(yearInCentury * 1461.0 / 4.0) + 31.0;
            double monthIndex = intPart(dayOfYear * 80.0 / 2447.0);
            gregorianDay = (int) (dayOfYear - intPart(monthIndex * 2447.0 / 80.0));
            double yearCarry = intPart(monthIndex / 11.0);
            gregorianMonth = (int) (monthIndex + 2.0 - yearCarry * 12.0);
            gregorianYear = (int) (100.0 * (centuries - 49.0) + yearInCentury + yearCarry);
        } else {
            double shifted = julianDay + 1402.0;
            double quadYears = intPart((shifted - 1.0) / 1461.0);
            double dayInQuad = shifted - quadYears * 1461.0;
            double yearInQuad = intPart((dayInQuad - 1.0) / 365.0) - intPart(dayInQuad / 1461.0);
            double dayOfYear = dayInQuad - yearInQuad * 365.0 + 30.0;
            double monthIndex = intPart(dayOfYear * 80.0 / 2447.0);
            gregorianDay = (int) (dayOfYear - intPart(monthIndex * 2447.0 / 80.0));
            double yearCarry = intPart(monthIndex / 11.0);
            gregorianMonth = (int) (monthIndex + 2.0 - yearCarry * 12.0);
            gregorianYear = (int) (quadYears * 4.0 + yearInQuad + yearCarry - 4716.0);
        }
        return new int[]{weekday, gregorianDay, gregorianMonth, gregorianYear};
    }

    /** Integer part of a value, rounded toward zero with a small tolerance. */
    private static double intPart(double value) {
        // The tolerance absorbs floating-point error so a quotient that should be whole is not
        // truncated one short. For example, 2.9999999999 gives 3, and -0.5 gives 0, because
        // negative values round toward zero.
        if (value < -1e-07) {
            return Math.ceil(value - 1e-07);
        }
        return Math.floor(value + 1e-07);
    }

    /** Number of days in a Hijri month; the last month gains a day in leap years. */
    public static int hijriMonthLength(int month, int year) {
        int[] lengths = {30, 29, 30, 29, 30, 29, 30, 29, 30, 29, 30, 29};
        // For negative years the remainder is negative, so no leap day is ever added to them.
        int yearInCycle = year % 30;
        int leapDay = month == 12 && (yearInCycle == 2 || yearInCycle == 5 || yearInCycle == 7 || yearInCycle == 10
                || yearInCycle == 13 || yearInCycle == 16 || yearInCycle == 18 || yearInCycle == 21
                || yearInCycle == 24 || yearInCycle == 26 || yearInCycle == 29) ? 1 : 0;
        // The month must be 1 to 12, or the array lookup throws.
        return lengths[month - 1] + leapDay;
    }

    /**
     * Builds a 6x7 grid of day numbers for a Hijri month, given the
     * weekday column of one known day of that month.
     */
    public static int[][] buildMonthGrid(int weekday, int day, int month, int year) {
        // Works back from the known day to the column of day 1. For example, day 10 in column 3
        // gives offset 3 and first column 1. Day 5 in column 1 gives -3, which wraps to 4, and day
        // 14 in column 6 gives 7, which wraps to 0.
        int offset = day % 7;
        int firstColumn;
        if (offset == 1) {
            firstColumn = weekday;
        } else {
            firstColumn = weekday - offset + 1;
        }
        if (firstColumn < 0) {
            firstColumn += 7;
        } else if (firstColumn > 6) {
            firstColumn -= 7;
        }
        // Cells before day 1 and after the last day stay 0, which callers can treat as empty.
        int[][] grid = new int[6][7];
        int nextDay = 1;
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                if (row != 0 || col >= firstColumn) {
                    grid[row][col] = nextDay++;
                }
                // Filling stops as soon as the last day of the month is placed, so no day number
                // exceeds the month length.
                if (nextDay > hijriMonthLength(month, year)) {
                    break;
                }
            }
            if (nextDay > hijriMonthLength(month, year)) {
                return grid;
            }
        }
        return grid;
    }

}
