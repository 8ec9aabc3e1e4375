/*
 * Shows one Hijri month as a grid of up to 6 rows by 7 day numbers, with today's day circled,
 * event days highlighted, a header pairing a Gregorian and a Hijri date, and a ticker of the
 * month's events. The constructor finds today's Hijri date through ScreenNavigator, builds the
 * grid, header and ticker text, and starts a Runnable thread that scrolls the ticker. LEFT and
 * RIGHT keys move displayedMonth within months 1 to 12 of today's Hijri year, and showMonth
 * rebuilds the grid, header and ticker for it. The painting code and the ticker thread share
 * scrollOffset, scrollRange, eventVisible and animThread; a thread keeps looping only while
 * eventVisible is true and it is still the one in animThread.
 */
package unnamed;

import java.util.Calendar;

import javax.microedition.lcdui.Graphics;

public abstract class IslamicCalendarView extends PrayerTimesScreen implements Runnable {

    /**
     * Integer division, so any remainder of the width stays unused at the right; a width of 320
     * gives cells of 45 px and 5 px left over.
     */
    private int dayCellWidth;
    /**
     * Indexed [row][col] with 6 rows and 7 columns by paintCalendar; a 0 entry is an empty cell
     * and is not drawn.
     */
    private int[][] days;
    /**
     * hijriMonth and hijriYear hold today's Hijri month and year; every month shown belongs to
     * hijriYear.
     */
    private int hijriMonth;
    private int hijriYear;
    /**
     * The day number drawn circled in bold; showMonth sets it to -1 for other months so no cell
     * matches.
     */
    private int hijriDay;
    /**
     * Kept between 1 and 12 by handleCalendarKey; updateEvents and paintCalendar both branch on
     * it.
     */
    private int displayedMonth;
    private Calendar today;
    private String calendarHeader;

    /**
     * Pixels the ticker has moved left; drawScrollingEvent draws the text at x = 320 -
     * scrollOffset.
     */
    private int scrollOffset;
    /**
     * Offset at which the ticker wraps to 0; updateEvents sets it to the text width plus 320 so
     * the text travels from the right edge until it has fully left on the left.
     */
    private int scrollRange;
    /**
     * Both shows the ticker band and keeps the ticker thread looping; setting it false stops
     * drawing and ends run.
     */
    private boolean eventVisible;
    /**
     * The only thread allowed to keep scrolling; putting a new thread here makes the older one
     * leave its loop on its next check.
     */
    private Thread animThread;
    private String eventText;

    /**
     * Returns to today's month: displayedMonth must be set before showMonth, because updateEvents
     * reads displayedMonth rather than its argument.
     */
    public void reset() {
        super.reset();
        scrollOffset = 0;
        displayedMonth = hijriMonth;
        showMonth(displayedMonth);
    }

    public IslamicCalendarView() {
        // screenWidth comes from the superclass, whose constructor runs before this line.
        dayCellWidth = screenWidth / 7;
        today = Calendar.getInstance();
        scrollOffset = 0;
        scrollRange = 320;

        // Calendar.MONTH counts from 0, hence the + 1. Of the result, index 1 is the Hijri day, 2
        // the month and 3 the year, and index 0 goes unchanged to buildMonthGrid.
        int[] hijriDate = ScreenNavigator.gregorianToHijri(today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.MONTH) + 1,
                today.get(Calendar.YEAR));

        days = ScreenNavigator.buildMonthGrid(hijriDate[0], hijriDate[1], hijriDate[2], hijriDate[3]);

        hijriMonth = hijriDate[2];
        hijriYear = hijriDate[3];
        displayedMonth = hijriMonth;
        hijriDay = hijriDate[1];

        // Builds a header like "day Month year / day HijriMonth year". The Gregorian name is
        // indexed by the zero-based Calendar.MONTH directly, while the Hijri name takes month - 1.
        if (isEnglish) {
            calendarHeader = new StringBuffer()
                    .append(Integer.toString(today.get(Calendar.DAY_OF_MONTH)))
                    .append(" ").append(Strings.englishMonthNames[today.get(Calendar.MONTH)])
                    .append(" ").append(Integer.toString(today.get(Calendar.YEAR)))
                    .append(" / ").append(Integer.toString(hijriDay))
                    .append(" ").append(Strings.hijriMonthNames[hijriDate[2] - 1])
                    .append(" ").append(Integer.toString(hijriDate[3]))
                    .toString();
        } else {
            calendarHeader = new StringBuffer()
                    .append(Integer.toString(today.get(Calendar.DAY_OF_MONTH)))
                    .append(" ").append(Strings.indonesianMonthNames[today.get(Calendar.MONTH)])
                    .append(" ").append(Integer.toString(today.get(Calendar.YEAR)))
                    .append(" / ").append(Integer.toString(hijriDay))
                    .append(" ").append(Strings.hijriMonthNames[hijriDate[2] - 1])
                    .append(" ").append(Integer.toString(hijriDate[3]))
                    .toString();
        }

        // Runs before the thread starts so eventVisible is already set; for a month without events
        // the run loop ends at once.
        updateEvents();
        // A Thread made on the previous line is not yet alive, so start is always called here.
        animThread = new Thread(this);
        if (!animThread.isAlive()) {
            animThread.start();
        }
    }

    /**
     * For a month other than today's, the grid starts from Hijri day 1 of targetMonth in
     * hijriYear. For today's month it is rebuilt from today's date, as in the constructor.
     */
    private void showMonth(int targetMonth) {
        int[] gregorianStart = null;
        int[] hijriDate;

        if (targetMonth != hijriMonth) {
            // Gives the Gregorian date of 1 targetMonth hijriYear: index 1 is the day, 2 the month
            // counted from 1, and 3 the year.
            gregorianStart = ScreenNavigator.hijriToGregorian(1, targetMonth, hijriYear);
            hijriDate = new int[4];
            // Index 0 of the Gregorian result fills the same slot that index 0 of gregorianToHijri
            // fills, so buildMonthGrid gets its first argument from either path.
            hijriDate[0] = gregorianStart[0];
            hijriDate[1] = 1;
            hijriDate[2] = targetMonth;
            hijriDate[3] = hijriYear;
        } else {
            hijriDate = ScreenNavigator.gregorianToHijri(today.get(Calendar.DAY_OF_MONTH),
                    today.get(Calendar.MONTH) + 1,
                    today.get(Calendar.YEAR));
        }

        days = ScreenNavigator.buildMonthGrid(hijriDate[0], hijriDate[1], hijriDate[2], hijriDate[3]);

        if (targetMonth != hijriMonth) {
            // no day of another month is marked as today
            hijriDay = -1;
            if (isEnglish) {
                // The Gregorian part of this header is the date of Hijri day 1, not today's date.
                calendarHeader = new StringBuffer()
                        .append(Integer.toString(gregorianStart[1]))
                        .append(" ").append(Strings.englishMonthNames[gregorianStart[2] - 1])
                        .append(" ").append(Integer.toString(gregorianStart[3]))
                        .append(" / ").append(Integer.toString(1))
                        .append(" ").append(Strings.hijriMonthNames[targetMonth - 1])
                        .append(" ").append(Integer.toString(hijriDate[3]))
                        .toString();
            } else {
                calendarHeader = new StringBuffer()
                        .append(Integer.toString(gregorianStart[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gregorianStart[2] - 1])
                        .append(" ").append(Integer.toString(gregorianStart[3]))
                        .append(" / ").append(Integer.toString(1))
                        .append(" ").append(Strings.hijriMonthNames[targetMonth - 1])
                        .append(" ").append(Integer.toString(hijriDate[3]))
                        .toString();
            }
        } else {
            // Restores today's day so the circle returns when the user comes back to the current
            // month.
            hijriDay = hijriDate[1];
            if (isEnglish) {
                calendarHeader = new StringBuffer()
                        .append(Integer.toString(today.get(Calendar.DAY_OF_MONTH)))
                        .append(" ").append(Strings.englishMonthNames[today.get(Calendar.MONTH)])
                        .append(" ").append(Integer.toString(today.get(Calendar.YEAR)))
                        .append(" / ").append(Integer.toString(hijriDay))
                        .append(" ").append(Strings.hijriMonthNames[hijriDate[2] - 1])
                        .append(" ").append(Integer.toString(hijriDate[3]))
                        .toString();
            } else {
                calendarHeader = new StringBuffer()
                        .append(Integer.toString(today.get(Calendar.DAY_OF_MONTH)))
                        .append(" ").append(Strings.indonesianMonthNames[today.get(Calendar.MONTH)])
                        .append(" ").append(Integer.toString(today.get(Calendar.YEAR)))
                        .append(" / ").append(Integer.toString(hijriDay))
                        .append(" ").append(Strings.hijriMonthNames[hijriDate[2] - 1])
                        .append(" ").append(Integer.toString(hijriDate[3]))
                        .toString();
            }
        }

        // Relies on the callers having stored targetMonth in displayedMonth already; it also puts
        // the ticker back at offset 0.
        updateEvents();

        // The thread exits once eventVisible goes false, for example on a month with no events, or
        // once a newer thread takes its place. A new one is started for every month with events,
        // because an old one may be just leaving its loop and a finished Thread cannot be
        // restarted.
        if (eventVisible) {
            animThread = new Thread(this);
            animThread.start();
        }
    }

    // builds the scrolling ticker text listing the notable days of the displayed month
    private void updateEvents() {
        scrollOffset = 0;

        // Each entry reads "| d HijriMonth year / d Month year --Name--| ", with the Gregorian
        // date from hijriToGregorian. A second entry is appended after the first and begins with "
        // | ".
        if (displayedMonth == 1) {
            eventVisible = true;
            int[] gMuharram1 = ScreenNavigator.hijriToGregorian(1, 1, hijriYear);
            if (isEnglish) {
                eventText = new StringBuffer()
                        .append("| 1 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gMuharram1[1]))
                        .append(" ").append(Strings.englishMonthNames[gMuharram1[2] - 1])
                        .append(" ").append(Integer.toString(gMuharram1[3]))
                        .append(" --Islamic New Year--| ").toString();
            } else {
                eventText = new StringBuffer()
                        .append("| 1 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gMuharram1[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gMuharram1[2] - 1])
                        .append(" ").append(Integer.toString(gMuharram1[3]))
                        .append(" --Islamic New Year--| ").toString();
            }

            int[] gMuharramAshura = ScreenNavigator.hijriToGregorian(10, 1, hijriYear);
            if (isEnglish) {
                eventText = new StringBuffer()
                        .append(eventText)
                        .append(" | 10 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gMuharramAshura[1]))
                        .append(" ").append(Strings.englishMonthNames[gMuharramAshura[2] - 1])
                        .append(" ").append(Integer.toString(gMuharramAshura[3]))
                        .append(" --Day of Ashura--| ").toString();
            } else {
                eventText = new StringBuffer()
                        .append(eventText)
                        .append(" | 10 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gMuharramAshura[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gMuharramAshura[2] - 1])
                        .append(" ").append(Integer.toString(gMuharramAshura[3]))
                        .append(" --Day of Ashura--| ").toString();
            }
            // Worked number: a text 600 px wide gives a range of 920, so x runs from 315 down to
            // -600, where the text's right end reaches the left edge at 0.
            scrollRange = font.stringWidth(eventText) + 320;
        }
        else if (displayedMonth == 2) {
            // No thread is started for this month, and a running one leaves its loop on its next
            // check.
            eventVisible = false;
        }
        else if (displayedMonth == 3) {
            eventVisible = true;
            int[] gMawlid = ScreenNavigator.hijriToGregorian(12, 3, hijriYear);
            if (isEnglish) {
                eventText = new StringBuffer()
                        .append("| 12 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gMawlid[1]))
                        .append(" ").append(Strings.englishMonthNames[gMawlid[2] - 1])
                        .append(" ").append(Integer.toString(gMawlid[3]))
                        .append(" --Mawlid an Nabi--| ").toString();
            } else {
                eventText = new StringBuffer()
                        .append("| 12 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gMawlid[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gMawlid[2] - 1])
                        .append(" ").append(Integer.toString(gMawlid[3]))
                        .append(" --Mawlid an Nabi--| ").toString();
            }
            scrollRange = font.stringWidth(eventText) + 320;
        }
        else if (displayedMonth == 4) {
            eventVisible = false;
        }
        else if (displayedMonth == 5) {
            eventVisible = false;
        }
        else if (displayedMonth == 6) {
            eventVisible = false;
        }
        else if (displayedMonth == 7) {
            eventVisible = true;
            int[] gIsraMiraj = ScreenNavigator.hijriToGregorian(27, 7, hijriYear);
            if (isEnglish) {
                eventText = new StringBuffer()
                        .append("| 27 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gIsraMiraj[1]))
                        .append(" ").append(Strings.englishMonthNames[gIsraMiraj[2] - 1])
                        .append(" ").append(Integer.toString(gIsraMiraj[3]))
                        .append(" --Isra and Mi'raj--| ").toString();
            } else {
                eventText = new StringBuffer()
                        .append("| 27 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gIsraMiraj[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gIsraMiraj[2] - 1])
                        .append(" ").append(Integer.toString(gIsraMiraj[3]))
                        .append(" --Isra and Mi'raj--| ").toString();
            }
            scrollRange = font.stringWidth(eventText) + 320;
        }
        else if (displayedMonth == 8) {
            eventVisible = true;
            int[] gNisfuSya = ScreenNavigator.hijriToGregorian(15, 8, hijriYear);
            if (isEnglish) {
                eventText = new StringBuffer()
                        .append("| 15 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gNisfuSya[1]))
                        .append(" ").append(Strings.englishMonthNames[gNisfuSya[2] - 1])
                        .append(" ").append(Integer.toString(gNisfuSya[3]))
                        .append(" --Mid-Sha'ban--| ").toString();
            } else {
                eventText = new StringBuffer()
                        .append("| 15 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gNisfuSya[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gNisfuSya[2] - 1])
                        .append(" ").append(Integer.toString(gNisfuSya[3]))
                        .append(" --Mid-Sha'ban--| ").toString();
            }
            scrollRange = font.stringWidth(eventText) + 320;
        }
        else if (displayedMonth == 9) {
            eventVisible = true;
            int[] gRamadanStart = ScreenNavigator.hijriToGregorian(1, 9, hijriYear);
            if (isEnglish) {
                eventText = new StringBuffer()
                        .append("| 1 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gRamadanStart[1]))
                        .append(" ").append(Strings.englishMonthNames[gRamadanStart[2] - 1])
                        .append(" ").append(Integer.toString(gRamadanStart[3]))
                        .append(" --First day of fasting--| ").toString();
            } else {
                eventText = new StringBuffer()
                        .append("| 1 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gRamadanStart[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gRamadanStart[2] - 1])
                        .append(" ").append(Integer.toString(gRamadanStart[3]))
                        .append(" --First day of fasting--| ").toString();
            }

            int[] gQuranDescent = ScreenNavigator.hijriToGregorian(17, 9, hijriYear);
            if (isEnglish) {
                eventText = new StringBuffer()
                        .append(eventText)
                        .append(" | 17 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gQuranDescent[1]))
                        .append(" ").append(Strings.englishMonthNames[gQuranDescent[2] - 1])
                        .append(" ").append(Integer.toString(gQuranDescent[3]))
                        .append(" --Nuzul Al-Qur'an--| ").toString();
            } else {
                eventText = new StringBuffer()
                        .append(eventText)
                        .append(" | 17 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gQuranDescent[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gQuranDescent[2] - 1])
                        .append(" ").append(Integer.toString(gQuranDescent[3]))
                        .append(" --Nuzul Al-Qur'an--| ").toString();
            }
            scrollRange = font.stringWidth(eventText) + 320;
        }
        else if (displayedMonth == 10) {
            eventVisible = true;
            int[] gShawwal1 = ScreenNavigator.hijriToGregorian(1, 10, hijriYear);
            if (isEnglish) {
                eventText = new StringBuffer()
                        .append("| 1 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gShawwal1[1]))
                        .append(" ").append(Strings.englishMonthNames[gShawwal1[2] - 1])
                        .append(" ").append(Integer.toString(gShawwal1[3]))
                        .append(" --Eid ul-Fitr--| ").toString();
            } else {
                eventText = new StringBuffer()
                        .append("| 1 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gShawwal1[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gShawwal1[2] - 1])
                        .append(" ").append(Integer.toString(gShawwal1[3]))
                        .append(" --Eid ul-Fitr--| ").toString();
            }
            scrollRange = font.stringWidth(eventText) + 320;
        }
        else if (displayedMonth == 11) {
            eventVisible = false;
        }
        else if (displayedMonth == 12) {
            // Two entries, day 9 and day 10, which paintCalendar also highlights for month 12.
            eventVisible = true;

            int[] gDzulHijjahArafah = ScreenNavigator.hijriToGregorian(9, 12, hijriYear);
            if (isEnglish) {
                eventText = new StringBuffer()
                        .append("| 9 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gDzulHijjahArafah[1]))
                        .append(" ").append(Strings.englishMonthNames[gDzulHijjahArafah[2] - 1])
                        .append(" ").append(Integer.toString(gDzulHijjahArafah[3]))
                        .append(" --Day of Arafa--| ").toString();
            } else {
                eventText = new StringBuffer()
                        .append("| 9 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gDzulHijjahArafah[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gDzulHijjahArafah[2] - 1])
                        .append(" ").append(Integer.toString(gDzulHijjahArafah[3]))
                        .append(" --Day of Arafa--| ").toString();
            }

            int[] gDzulHijjahQurban = ScreenNavigator.hijriToGregorian(10, 12, hijriYear);
            if (isEnglish) {
                eventText = new StringBuffer()
                        .append(eventText)
                        .append(" | 10 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gDzulHijjahQurban[1]))
                        .append(" ").append(Strings.englishMonthNames[gDzulHijjahQurban[2] - 1])
                        .append(" ").append(Integer.toString(gDzulHijjahQurban[3]))
                        .append(" --Eid al-Adha--| ").toString();
            } else {
                eventText = new StringBuffer()
                        .append(eventText)
                        .append(" | 10 ").append(Strings.hijriMonthNames[displayedMonth - 1])
                        .append(" ").append(Integer.toString(hijriYear))
                        .append(" / ").append(Integer.toString(gDzulHijjahQurban[1]))
                        .append(" ").append(Strings.indonesianMonthNames[gDzulHijjahQurban[2] - 1])
                        .append(" ").append(Integer.toString(gDzulHijjahQurban[3]))
                        .append(" --Eid al-Adha--| ").toString();
            }
            scrollRange = font.stringWidth(eventText) + 320;
        }
    }

    /**
     * Layout runs from the bottom up: six row strips of height h sit at screenHeight - k*h for k =
     * 1 to 6. Above them is the weekday band, then a further strip under headerImage carrying the
     * emblem and header text, and the ticker at the very top.
     */
    public final void paintCalendar(Graphics g) {
        g.drawImage(rowImage, 0, screenHeight - rowImage.getHeight(), anchor);
        g.drawImage(rowImage, 0, screenHeight - (rowImage.getHeight() << 1), anchor);
        g.drawImage(rowImage, 0, screenHeight - rowImage.getHeight() * 3, anchor);
        g.drawImage(rowImage, 0, screenHeight - (rowImage.getHeight() << 2), anchor);
        g.drawImage(rowImage, 0, screenHeight - rowImage.getHeight() * 5, anchor);
        g.drawImage(rowImage, 0, screenHeight - rowImage.getHeight() * 6, anchor);

        // Grid row r is drawn at screenHeight - h*(6 - r), so row 0 sits in the highest of the six
        // strips and row 5 in the bottom one.
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                if (days[row][col] == 0)
                    continue;

                boolean isSpecialDay = false;
                // These day numbers must match the events listed in updateEvents for the same
                // month, so that highlighted cells and ticker entries agree.
                if (displayedMonth == 1) {
                    isSpecialDay = (days[row][col] == 1 || days[row][col] == 10);
                } else if (displayedMonth == 3) {
                    isSpecialDay = (days[row][col] == 12);
                } else if (displayedMonth == 7) {
                    isSpecialDay = (days[row][col] == 27);
                } else if (displayedMonth == 8) {
                    isSpecialDay = (days[row][col] == 15);
                } else if (displayedMonth == 9) {
                    isSpecialDay = (days[row][col] == 1 || days[row][col] == 17);
                } else if (displayedMonth == 10) {
                    isSpecialDay = (days[row][col] == 1);
                } else if (displayedMonth == 12) {
                    isSpecialDay = (days[row][col] == 9 || days[row][col] == 10);
                }

                // A circle whose diameter equals the strip height, centred in the cell: with a 45
                // px cell and h = 20, column 2 starts at 90 + 12 = 102.
                if (isSpecialDay) {
                    g.setColor(0xFFFF66);
                    g.fillArc(dayCellWidth * col + (dayCellWidth - rowImage.getHeight()) / 2,
                            screenHeight - rowImage.getHeight() * (6 - row),
                            rowImage.getHeight(), rowImage.getHeight(), 0, 360);
                }

                // Today's cell is filled dark and written in boldFont, but is centred using the
                // width from font.
                if (hijriDay != days[row][col]) {
                    font.drawString(g, Integer.toString(days[row][col]),
                            dayCellWidth * col + (dayCellWidth - font.stringWidth(Integer.toString(days[row][col]))) / 2,
                            screenHeight - rowImage.getHeight() * (6 - row),
                            0, 0, anchor);
                } else {
                    g.setColor(0x660000);
                    g.fillArc(dayCellWidth * col + (dayCellWidth - rowImage.getHeight()) / 2,
                            screenHeight - rowImage.getHeight() * (6 - row),
                            rowImage.getHeight(), rowImage.getHeight(), 0, 360);
                    boldFont.drawString(g, Integer.toString(days[row][col]),
                            dayCellWidth * col + (dayCellWidth - font.stringWidth(Integer.toString(days[row][col]))) / 2,
                            screenHeight - rowImage.getHeight() * (6 - row),
                            0, 0, anchor);
                }
            }
        }

        // Fills the band between the top strip and the six day strips: its height is screenHeight
        // minus seven strips and the header image. The weekday labels are centred vertically in
        // it.
        g.setColor(0x660000);
        g.fillRect(0, headerImage.getHeight() + rowImage.getHeight(), screenWidth,
                screenHeight - rowImage.getHeight() * 7 - headerImage.getHeight());
        // Each label is the first 3 characters of a text entry, so each entry needs at least 3
        // characters. Entries 2 to 7 fill columns 0 to 5 and entry 1 fills column 6.
        smallFont.drawString(g, texts.getText(2, isEnglish).substring(0, 3),
                (dayCellWidth - smallFont.stringWidth(texts.getText(2, isEnglish).substring(0, 3))) / 2,
                headerImage.getHeight() + rowImage.getHeight() +
                        (screenHeight - rowImage.getHeight() * 7 - headerImage.getHeight() - smallFont.getHeight()) / 2,
                0, 0, anchor);
        smallFont.drawString(g, texts.getText(3, isEnglish).substring(0, 3),
                dayCellWidth + (dayCellWidth - smallFont.stringWidth(texts.getText(3, isEnglish).substring(0, 3))) / 2,
                headerImage.getHeight() + rowImage.getHeight() +
                        (screenHeight - rowImage.getHeight() * 7 - headerImage.getHeight() - smallFont.getHeight()) / 2,
                0, 0, anchor);
        smallFont.drawString(g, texts.getText(4, isEnglish).substring(0, 3),
                (dayCellWidth << 1) + (dayCellWidth - smallFont.stringWidth(texts.getText(4, isEnglish).substring(0, 3))) / 2,
                headerImage.getHeight() + rowImage.getHeight() +
                        (screenHeight - rowImage.getHeight() * 7 - headerImage.getHeight() - smallFont.getHeight()) / 2,
                0, 0, anchor);
        smallFont.drawString(g, texts.getText(5, isEnglish).substring(0, 3),
                dayCellWidth * 3 + (dayCellWidth - smallFont.stringWidth(texts.getText(5, isEnglish).substring(0, 3))) / 2,
                headerImage.getHeight() + rowImage.getHeight() +
                        (screenHeight - rowImage.getHeight() * 7 - headerImage.getHeight() - smallFont.getHeight()) / 2,
                0, 0, anchor);
        smallFont.drawString(g, texts.getText(6, isEnglish).substring(0, 3),
                (dayCellWidth << 2) + (dayCellWidth - smallFont.stringWidth(texts.getText(6, isEnglish).substring(0, 3))) / 2,
                headerImage.getHeight() + rowImage.getHeight() +
                        (screenHeight - rowImage.getHeight() * 7 - headerImage.getHeight() - smallFont.getHeight()) / 2,
                0, 0, anchor);
        smallFont.drawString(g, texts.getText(7, isEnglish).substring(0, 3),
                dayCellWidth * 5 + (dayCellWidth - smallFont.stringWidth(texts.getText(7, isEnglish).substring(0, 3))) / 2,
                headerImage.getHeight() + rowImage.getHeight() +
                        (screenHeight - rowImage.getHeight() * 7 - headerImage.getHeight() - smallFont.getHeight()) / 2,
                0, 0, anchor);
        smallFont.drawString(g, texts.getText(1, isEnglish).substring(0, 3),
                dayCellWidth * 6 + (dayCellWidth - smallFont.stringWidth(texts.getText(1, isEnglish).substring(0, 3))) / 2,
                headerImage.getHeight() + rowImage.getHeight() +
                        (screenHeight - rowImage.getHeight() * 7 - headerImage.getHeight() - smallFont.getHeight()) / 2,
                0, 0, anchor);

        // Drawn after the band so the strip under the header stays on top; the emblem sits 2 px
        // below the header image.
        g.drawImage(rowImage, 0, headerImage.getHeight(), anchor);
        g.drawImage(emblemImage, (screenWidth - emblemImage.getWidth()) / 2,
                headerImage.getHeight() + 2, anchor);
        // Centred horizontally, and vertically within the height of titleImage measured from 2 px
        // below the header image.
        smallFont.drawString(g, calendarHeader,
                (screenWidth - smallFont.stringWidth(calendarHeader)) / 2,
                headerImage.getHeight() + 2 + (titleImage.getHeight() - smallFont.getHeight()) / 2,
                0, 0, anchor);

        // Drawn after the grid and header so the ticker band covers the top of the screen when
        // eventVisible is true.
        drawScrollingEvent(g);

        g.setColor(0x660000);
        // The back icon has a fixed x of 298 and sits on a rounded rectangle 2 px larger on each
        // side, both centred vertically in the bottom strip.
        g.fillRoundRect(296,
                (screenHeight - rowImage.getHeight()) + (rowImage.getHeight() - backIcon.getHeight()) / 2 - 2,
                backIcon.getWidth() + 4, backIcon.getHeight() + 4, 5, 5);
        g.drawImage(backIcon, 298,
                (screenHeight - rowImage.getHeight()) + (rowImage.getHeight() - backIcon.getHeight()) / 2,
                anchor);
    }

    /**
     * The band is a fixed 320 px wide and one font line plus 4 px tall, and the text starts 2 px
     * down: at offset 5 it is drawn at x 315.
     */
    private void drawScrollingEvent(Graphics g) {
        if (!eventVisible)
            return;

        g.setColor(0xDBA842);
        g.fillRect(0, 0, 320, font.getHeight() + 4);

        if (eventText != null) {
            font.drawString(g, eventText, 320 - scrollOffset, 2, 0, 0, anchor);
        }
    }

    /**
     * Months do not wrap: RIGHT stops at 12 and LEFT at 1, so the view never leaves today's Hijri
     * year.
     */
    public final void handleCalendarKey(int key) {
        // FIRE sets selection to 0 and hides the ticker, which also ends the thread's loop.
        if (key == FIRE) {
            selection = 0;
            eventVisible = false;
        } else if (key == RIGHT) {
            if (displayedMonth < 12) {
                displayedMonth++;
                showMonth(displayedMonth);
            }
        } else if (key == LEFT && displayedMonth > 1) {
            displayedMonth--;
            showMonth(displayedMonth);
        }
    }

    /**
     * Moves the ticker 5 px every 150 ms, about 33 px a second, while eventVisible is true and this
     * is the latest thread started. An interrupt ends it without any error.
     */
    public void run() {
        try {
            while (eventVisible && animThread == Thread.currentThread()) {
                // The check comes before the step, so the last offset drawn is the first multiple
                // of 5 at or past scrollRange: a range of 920 shows offsets 5 to 920, then starts
                // again at 5.
                if (scrollOffset >= scrollRange) {
                    scrollOffset = 0;
                }
                scrollOffset += 5;
                // Asks the superclass to repaint, which is how the new offset reaches
                // drawScrollingEvent.
                repaint();
                Thread.sleep(150L);
            }
        } catch (InterruptedException e) {
        }
    }


}
