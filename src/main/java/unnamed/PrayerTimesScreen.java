/*
 * Shows today's Gregorian and Hijri date and eight daily times in a four-by-two grid of mosque
 * icons, keeps a countdown to the next upcoming time and plays a sound at some of those times. The
 * constructor and reloadPrayerTimes build dateText and prayerTimes from prayerSettings, then call
 * updateCountdown, which parses prayerTimes and so must run after them. A Timer runs a RefreshTask
 * every 1000 ms; tick, given the screen as a parameter, reloads on a date change, counts
 * countdownMillis down one second per call, rescans when it hits zero, rebuilds countdownText and
 * repaints. When the clock reads a slot's minute at second 00, Fajr plays one clip and Dhuhr, Asr,
 * Maghrib and Isha another; imsak, sunrise and ishraq stay silent.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class PrayerTimesScreen extends ZikirScreen implements Runnable {
    private Image mosqueImage;
    private int columnSpacing;
    private int rowSpacing;
    private Calendar calendar;
    private String dateText;
    private String[] prayerTimes;
    private Timer timer;                   // sekali tiap detik
    private long countdownMillis;          // sisa waktu ke shalat berikutnya, -1 jika tidak ada
    private AudioPlayer soundPlayer;       // pemutar suara pengingat

    /**
     * Each reset recomputes date text, times and countdown from the current clock and settings.
     */
    public void reset() {
        super.reset();
        reloadPrayerTimes();
    }

    public PrayerTimesScreen() {
        mosqueImage = ImageLoader.load("/image/shalat/kubahshalat.png");
        // Four icons across leave five equal gaps, one at each side and three between; e.g. a
        // 320-pixel screen with 60-pixel icons gives (320 - 240) / 5 = 16.
        columnSpacing = (screenWidth - (mosqueImage.getWidth() << 2)) / 5;
        // The height left under the header, the date bar and a 4-pixel margin, minus two icon
        // rows, is split into three gaps: above, between and below the rows.
        rowSpacing = (screenHeight - headerImage.getHeight() - dateBar.getHeight() - 4 - (mosqueImage.getHeight() << 1)) / 3;
        // format tanggal hijri dan Masehi
        calendar = Calendar.getInstance();
        dateText = "";
        // The Hijri result is read at indices 1, 2 and 3 as day, one-based month and year, so
        // month 1 picks the first entry of Strings.hijriMonthNames.
        int[] hijriDate = ScreenNavigator.gregorianToHijri(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        if (isEnglish) {
            dateText = new StringBuffer().append(Integer.toString(calendar.get(Calendar.DATE))).append(" ").append(Strings.englishMonthNames[calendar.get(Calendar.MONTH)]).append(" ").append(Integer.toString(calendar.get(Calendar.YEAR))).append(" / ").append(Integer.toString(hijriDate[1])).append(" ").append(Strings.hijriMonthNames[hijriDate[2] - 1]).append(" ").append(Integer.toString(hijriDate[3])).toString();
        } else {
            dateText = new StringBuffer().append(Integer.toString(calendar.get(Calendar.DATE))).append(" ").append(Strings.indonesianMonthNames[calendar.get(Calendar.MONTH)]).append(" ").append(Integer.toString(calendar.get(Calendar.YEAR))).append(" / ").append(Integer.toString(hijriDate[1])).append(" ").append(Strings.hijriMonthNames[hijriDate[2] - 1]).append(" ").append(Integer.toString(hijriDate[3])).toString();
        }
        // hitung waktu sholat
        prayerTimes = computePrayerTimes(prayerSettings.getLatitude(), prayerSettings.getLongitude(), prayerSettings.getTimezone(), prayerSettings.getCalcMethod(), prayerSettings.getMadhab(), prayerSettings.getHighLatRule(), prayerSettings.getAdjustments());
        soundPlayer = new AudioPlayer();
        // Must follow the times computation, since it parses the strings in prayerTimes.
        updateCountdown();
        // jadwalkan refresh tiap detik
        timer = new Timer();
        // Zero initial delay, so the first refresh runs at once and then every 1000 ms.
        timer.schedule(new RefreshTask(this), 0L, 1000L);
    }

    public final void paintPrayerTimes(Graphics g) {
        // gambar header
        g.setColor(0xdba842);
        g.fillRoundRect(296, (headerImage.getHeight() - topIcon.getHeight()) / 2 - 2, topIcon.getWidth() + 4, topIcon.getHeight() + 4, 5, 5);
        g.drawImage(topIcon, 298, (headerImage.getHeight() - topIcon.getHeight()) / 2, anchor);
        g.drawImage(titleImage, (getWidth() - titleImage.getWidth()) / 2, headerImage.getHeight() + 2, anchor);
        // gambar tanggal dan bulan Hijriah
        if (dateText != null && !dateText.equals("")) {
            // The date text is centred across the screen and vertically within the date bar's
            // height, just under the header.
            textRenderer.drawString(g, dateText, (screenWidth - textRenderer.stringWidth(dateText)) / 2, headerImage.getHeight() + 2 + (dateBar.getHeight() - textRenderer.getHeight()) / 2, 0, 0, anchor);
        }
        // gambar ikon waktu sholat
        g.drawImage(mosqueImage, columnSpacing, headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4, anchor);
        // Column k (1 to 4) starts at k * columnSpacing + (k - 1) * icon width. The top row sits
        // rowSpacing below the date bar plus 4 pixels; the bottom row lies a further rowSpacing
        // plus one icon height down.
        g.drawImage(mosqueImage, (columnSpacing << 1) + mosqueImage.getWidth(), headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4, anchor);
        g.drawImage(mosqueImage, columnSpacing * 3 + (mosqueImage.getWidth() << 1), headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4, anchor);
        g.drawImage(mosqueImage, (columnSpacing << 2) + mosqueImage.getWidth() * 3, headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4, anchor);
        g.drawImage(mosqueImage, columnSpacing, headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4, anchor);
        g.drawImage(mosqueImage, (columnSpacing << 1) + mosqueImage.getWidth(), headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4, anchor);
        g.drawImage(mosqueImage, columnSpacing * 3 + (mosqueImage.getWidth() << 1), headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4, anchor);
        g.drawImage(mosqueImage, (columnSpacing << 2) + mosqueImage.getWidth() * 3, headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4, anchor);
        // gambar label waktu sholat
        labelRenderer.drawString(g, Strings.imsakLabel, columnSpacing + (mosqueImage.getWidth() - labelRenderer.stringWidth(Strings.imsakLabel)) / 2, headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4 + 42 + (18 - labelRenderer.getHeight()) / 2 - 18, 0, 0, anchor);
        // Each time is centred in its icon's column, in an 18-pixel band starting 42 pixels below
        // the icon top, with the label in the band just above. prayerTimes 0 to 3 fill the top row
        // left to right as imsak, fajr, sunrise and ishraq, and 4 to 7 the bottom row as dhuhr,
        // asr, maghrib and isha. A null or empty time leaves only the label.
        if (prayerTimes[0] != null && !prayerTimes[0].equals("")) {
            textRenderer.drawString(g, prayerTimes[0], columnSpacing + (mosqueImage.getWidth() - textRenderer.stringWidth(prayerTimes[0])) / 2, headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4 + 42 + (18 - textRenderer.getHeight()) / 2, 0, 0, anchor);
        }
        labelRenderer.drawString(g, Strings.fajrLabel, (columnSpacing << 1) + mosqueImage.getWidth() + (mosqueImage.getWidth() - labelRenderer.stringWidth(Strings.fajrLabel)) / 2, headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4 + 42 + (18 - labelRenderer.getHeight()) / 2 - 18, 0, 0, anchor);
        if (prayerTimes[1] != null && !prayerTimes[1].equals("")) {
            textRenderer.drawString(g, prayerTimes[1], (columnSpacing << 1) + mosqueImage.getWidth() + (mosqueImage.getWidth() - textRenderer.stringWidth(prayerTimes[1])) / 2, headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4 + 42 + (18 - textRenderer.getHeight()) / 2, 0, 0, anchor);
        }
        labelRenderer.drawString(g, Strings.sunriseLabel, columnSpacing * 3 + (mosqueImage.getWidth() << 1) + (mosqueImage.getWidth() - labelRenderer.stringWidth(Strings.sunriseLabel)) / 2, headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4 + 42 + (18 - labelRenderer.getHeight()) / 2 - 18, 0, 0, anchor);
        if (prayerTimes[2] != null && !prayerTimes[2].equals("")) {
            textRenderer.drawString(g, prayerTimes[2], columnSpacing * 3 + (mosqueImage.getWidth() << 1) + (mosqueImage.getWidth() - textRenderer.stringWidth(prayerTimes[2])) / 2, headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4 + 42 + (18 - textRenderer.getHeight()) / 2, 0, 0, anchor);
        }
        labelRenderer.drawString(g, Strings.ishraqLabel, (columnSpacing << 2) + mosqueImage.getWidth() * 3 + (mosqueImage.getWidth() - labelRenderer.stringWidth(Strings.ishraqLabel)) / 2, headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4 + 42 + (18 - labelRenderer.getHeight()) / 2 - 18, 0, 0, anchor);
        if (prayerTimes[3] != null && !prayerTimes[3].equals("")) {
            textRenderer.drawString(g, prayerTimes[3], (columnSpacing << 2) + mosqueImage.getWidth() * 3 + (mosqueImage.getWidth() - textRenderer.stringWidth(prayerTimes[3])) / 2, headerImage.getHeight() + rowSpacing + dateBar.getHeight() + 4 + 42 + (18 - textRenderer.getHeight()) / 2, 0, 0, anchor);
        }
        labelRenderer.drawString(g, Strings.dhuhrLabel, columnSpacing + (mosqueImage.getWidth() - labelRenderer.stringWidth(Strings.dhuhrLabel)) / 2, headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4 + 42 + (18 - labelRenderer.getHeight()) / 2 - 18, 0, 0, anchor);
        if (prayerTimes[4] != null && !prayerTimes[4].equals("")) {
            textRenderer.drawString(g, prayerTimes[4], columnSpacing + (mosqueImage.getWidth() - textRenderer.stringWidth(prayerTimes[4])) / 2, headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4 + 42 + (18 - textRenderer.getHeight()) / 2, 0, 0, anchor);
        }
        labelRenderer.drawString(g, Strings.asrLabel, (columnSpacing << 1) + mosqueImage.getWidth() + (mosqueImage.getWidth() - labelRenderer.stringWidth(Strings.asrLabel)) / 2, headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4 + 42 + (18 - labelRenderer.getHeight()) / 2 - 18, 0, 0, anchor);
        if (prayerTimes[5] != null && !prayerTimes[5].equals("")) {
            textRenderer.drawString(g, prayerTimes[5], (columnSpacing << 1) + mosqueImage.getWidth() + (mosqueImage.getWidth() - textRenderer.stringWidth(prayerTimes[5])) / 2, headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4 + 42 + (18 - textRenderer.getHeight()) / 2, 0, 0, anchor);
        }
        // Only the maghrib label is shifted one pixel right of centre.
        labelRenderer.drawString(g, Strings.maghribLabel, columnSpacing * 3 + (mosqueImage.getWidth() << 1) + (mosqueImage.getWidth() - labelRenderer.stringWidth(Strings.maghribLabel)) / 2 + 1, headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4 + 42 + (18 - labelRenderer.getHeight()) / 2 - 18, 0, 0, anchor);
        if (prayerTimes[6] != null && !prayerTimes[6].equals("")) {
            textRenderer.drawString(g, prayerTimes[6], columnSpacing * 3 + (mosqueImage.getWidth() << 1) + (mosqueImage.getWidth() - textRenderer.stringWidth(prayerTimes[6])) / 2, headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4 + 42 + (18 - textRenderer.getHeight()) / 2, 0, 0, anchor);
        }
        labelRenderer.drawString(g, Strings.ishaLabel, (columnSpacing << 2) + mosqueImage.getWidth() * 3 + (mosqueImage.getWidth() - labelRenderer.stringWidth(Strings.ishaLabel)) / 2, headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4 + 42 + (18 - labelRenderer.getHeight()) / 2 - 18, 0, 0, anchor);
        if (prayerTimes[7] != null && !prayerTimes[7].equals("")) {
            textRenderer.drawString(g, prayerTimes[7], (columnSpacing << 2) + mosqueImage.getWidth() * 3 + (mosqueImage.getWidth() - textRenderer.stringWidth(prayerTimes[7])) / 2, headerImage.getHeight() + (rowSpacing << 1) + mosqueImage.getHeight() + dateBar.getHeight() + 4 + 42 + (18 - textRenderer.getHeight()) / 2, 0, 0, anchor);
        }
    }

    public final void handlePrayerTimesKey(int key) {
        // FIRE sets selection to 0; other keys do nothing here.
        if (key == FIRE) {
            selection = 0;
        }
    }

    // Helper: hitung waktu sholat menggunakan kalkulator lengkap
    private static String[] computePrayerTimes(double lat, double lng, double timezone, int method, int asrMethod, int highLatRule, int[] offsets) {
        // Calculation method, Asr method and high-latitude rule are passed straight from the
        // settings.
        PrayerTimes calc = new PrayerTimes();
        calc.setCalculationMethod(method);
        calc.setAsrMethod(asrMethod);
        calc.setHighLatsMethod(highLatRule);
        // The six offsets skip the calculator's Sunset slot (4), which gets no offset.
        calc.setMinuteOffsets(new int[] { offsets[0], offsets[1], offsets[2], offsets[3], 0, offsets[4], offsets[5] });
        // Times are for the device's current date, so they go stale once the day changes and must
        // be recomputed.
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        // From the calculator's array, indices 0, 1, 2, 3, 5 and 6 become fajr, sunrise, dhuhr,
        // asr, maghrib and isha, and index 4 is left out. Imsak and ishraq are read from the
        // calculator's imsakText and ishraqText fields after this call.
        String[] cmpTimes = calc.getPrayerTimes(cal, lat, lng, timezone);
        // Ten slots: the eight display times, then latitude and longitude as text in slots 8 and
        // 9, which neither the grid nor updateCountdown reads.
        String[] times = new String[10];
        times[0] = calc.imsakText; // imsak
        times[1] = cmpTimes[0];    // subuh
        times[2] = cmpTimes[1];    // terbit
        times[3] = calc.ishraqText;// ishraq
        times[4] = cmpTimes[2];    // dzuhur
        times[5] = cmpTimes[3];    // ashar
        times[6] = cmpTimes[5];    // maghrib
        times[7] = cmpTimes[6];    // isya
        times[8] = Double.toString(lat);
        times[9] = Double.toString(lng);
        return times;
    }

    /**
     * Mencari waktu shalat aktif dan menghitung countdown sampai waktu berikutnya.
     */
    private void updateCountdown() {
        // Slots are scanned in display order, and the first whose time today is not yet past sets
        // currentPrayerIndex and countdownMillis. Each past slot sets countdownMillis to -1 and
        // currentPrayerIndex to 0, so those values remain when every slot has passed. If no slot
        // holds a time, neither field changes.
        int idx;
        // Only slots 0-7 are scanned; a slot that holds no time that day ("-----") is passed over.
        for (idx = 0; idx < 8; ++idx) {
            if (prayerTimes[idx].indexOf(':') < 0) {
                continue;
            }
            // waktu pada slot saat ini
            Calendar cal = Calendar.getInstance();
            // waktu sekarang
            Calendar today = Calendar.getInstance();
            // Times are read as "HH:MM": a two-digit hour, then the minutes after the colon. cal
            // keeps today's date and the current milliseconds.
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(prayerTimes[idx].substring(0, 2)));
            cal.set(Calendar.MINUTE, Integer.parseInt(prayerTimes[idx].substring(3)));
            cal.set(Calendar.SECOND, 0);
            // A slot equal to or later than now counts as upcoming; e.g. at 11:59 a dhuhr time of
            // "12:00" is picked, since fajr and sunrise are already past.
            if (!today.after(cal)) {
                // shalat berikutnya belum tiba
                currentPrayerIndex = idx;
                // ":00" is appended so the target reads "HH:MM:SS", the same form tick builds from
                // the clock.
                String target = new StringBuffer().append(prayerTimes[idx]).append(":00").toString();
                // parse target
                String hourStr = target.substring(0, 2);
                String minuteStr = target.substring(3, 5);
                String secondStr = target.substring(6, 8);
                Calendar now = Calendar.getInstance();
                now.setTime(new Date());
                Calendar current = Calendar.getInstance();
                current.setTime(new Date());
                current.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourStr));
                current.set(Calendar.MINUTE, Integer.parseInt(minuteStr));
                current.set(Calendar.SECOND, Integer.parseInt(secondStr));
                // Milliseconds until the target on today's date; e.g. at 11:58:30 with target
                // 12:00:00 this is 90,000.
                countdownMillis = current.getTime().getTime() - now.getTime().getTime();
                return;
            }
            // slot ini sudah lewat
            countdownMillis = -1L;
            currentPrayerIndex = 0;
        }
    }

    // format numbers ke dua digit
    private static String twoDigits(int value, int width) {
        // "0000" is put in front and the last two characters kept, so 7 gives "00007" and then
        // "07"; larger values keep only their last two digits, e.g. 123 gives "23".
        String s = new StringBuffer().append("0000").append(value).toString();
        // ambil dua karakter terakhir
        return s.substring(s.length() - 2, s.length());
    }

    /**
     * Same padding for long values, used for the countdown fields.
     */
    private static String twoDigits(long value, int width) {
        String s = new StringBuffer().append("0000").append(value).toString();
        return s.substring(s.length() - 2, s.length());
    }

    /**
     * Takes today's date again, so the date text and the times follow the clock to a new day.
     */
    private void reloadPrayerTimes() {
        // tick compares the day against this calendar, so refreshing it here stops the reload from
        // repeating on later ticks of the same day.
        calendar = Calendar.getInstance();
        int[] hijriDate = ScreenNavigator.gregorianToHijri(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        if (isEnglish) {
            dateText = new StringBuffer().append(Integer.toString(calendar.get(Calendar.DATE))).append(" ").append(Strings.englishMonthNames[calendar.get(Calendar.MONTH)]).append(" ").append(Integer.toString(calendar.get(Calendar.YEAR))).append(" / ").append(Integer.toString(hijriDate[1])).append(" ").append(Strings.hijriMonthNames[hijriDate[2] - 1]).append(" ").append(Integer.toString(hijriDate[3])).toString();
        } else {
            dateText = new StringBuffer().append(Integer.toString(calendar.get(Calendar.DATE))).append(" ").append(Strings.indonesianMonthNames[calendar.get(Calendar.MONTH)]).append(" ").append(Integer.toString(calendar.get(Calendar.YEAR))).append(" / ").append(Integer.toString(hijriDate[1])).append(" ").append(Strings.hijriMonthNames[hijriDate[2] - 1]).append(" ").append(Integer.toString(hijriDate[3])).toString();
        }
        prayerTimes = computePrayerTimes(prayerSettings.getLatitude(), prayerSettings.getLongitude(), prayerSettings.getTimezone(), prayerSettings.getCalcMethod(), prayerSettings.getMadhab(), prayerSettings.getHighLatRule(), prayerSettings.getAdjustments());
        updateCountdown();
    }

    /**
     * Metode ini dipanggil setiap detik; memperbarui countdown dan memutar suara
     * pengingat jika masuk waktu shalat. Juga mengulang hitung ulang waktu
     * shalat tengah malam.
     */
    static void tick(PrayerTimesScreen self) {
        // ambil waktu sekarang
        Calendar cal = Calendar.getInstance();
        // The clock is read once, so the date check, the "HH:MM:SS" string and the sound checks
        // all use one instant. A sound matches only on a tick that falls in second 00 of a slot's
        // minute.
        cal.setTime(new Date());
        // format HH:MM:SS
        String nowStr = new StringBuffer().append(twoDigits(cal.get(Calendar.HOUR_OF_DAY), 2)).append(":").append(twoDigits(cal.get(Calendar.MINUTE), 2)).append(":").append(twoDigits(cal.get(Calendar.SECOND), 2)).toString();
        // jika tanggal sudah berganti, muat ulang waktu sholat
        String todayStr = nowStr;
        // The date is compared, not the time 00:00:00, so a tick that skips that second still
        // reloads.
        if (cal.get(Calendar.DATE) != self.calendar.get(Calendar.DATE)) {
            // Only the day of month is compared with the day last loaded.
            self.reloadPrayerTimes();
        }
        // kurangi 1 detik dari countdownMillis
        if (self.countdownMillis > 999L) {
            // One second is taken off per tick, matching the timer's 1000 ms period.
            self.countdownMillis -= 1000L;
        } else {
            // Anything below one second, including the -1 that marks no upcoming time, becomes 0,
            // so updateCountdown runs on this tick. With every slot past it sets -1 again, and the
            // rescan repeats each second.
            self.countdownMillis = 0L;
        }
        if (self.countdownMillis == 0L) {
            self.updateCountdown();
        }
        // hitung countdown untuk label
        if (self.countdownMillis != -1L) {
            // The remaining time is split into fields, with hours wrapping at 24; e.g. 5,025,000
            // ms gives 1 h, 23 min and 45 s, shown as "(01:23:45)".
            long diff = self.countdownMillis;
            long seconds = diff / 1000L % 60L;
            long minutes = diff / 60000L % 60L;
            long hours = diff / 3600000L % 24L;
            // format (hh:mm:ss)
            self.countdownText = new StringBuffer().append("(").append(twoDigits(hours, 2)).append(":").append(twoDigits(minutes, 2)).append(":").append(twoDigits(seconds, 2)).append(")").toString();
        } else {
            // -1 means every slot today has passed, so no countdown is shown.
            self.countdownText = "";
        }
        // putar suara jika waktu shalat cocok, kecuali imsak, terbit dan ishraq
        if (todayStr.equals(new StringBuffer().append(self.prayerTimes[0]).append(":00").toString())) {
            // imsak – tidak ada suara
        } else if (todayStr.equals(new StringBuffer().append(self.prayerTimes[1]).append(":00").toString())) {
            // subuh
            self.soundPlayer.play("/com/garlevex/muslimshalatpro/sound/shubuh.mp3");
        } else if (todayStr.equals(new StringBuffer().append(self.prayerTimes[2]).append(":00").toString())) {
            // terbit – tidak ada suara
        } else if (todayStr.equals(new StringBuffer().append(self.prayerTimes[3]).append(":00").toString())) {
            // ishraq – tidak ada suara
        } else if (todayStr.equals(new StringBuffer().append(self.prayerTimes[4]).append(":00").toString())) {
            // zuhur
            self.soundPlayer.play("/com/garlevex/muslimshalatpro/sound/aqso.mp3");
        } else if (todayStr.equals(new StringBuffer().append(self.prayerTimes[5]).append(":00").toString())) {
            // ashar
            self.soundPlayer.play("/com/garlevex/muslimshalatpro/sound/aqso.mp3");
        } else if (todayStr.equals(new StringBuffer().append(self.prayerTimes[6]).append(":00").toString())) {
            // maghrib
            self.soundPlayer.play("/com/garlevex/muslimshalatpro/sound/aqso.mp3");
        } else if (todayStr.equals(new StringBuffer().append(self.prayerTimes[7]).append(":00").toString())) {
            // isya
            self.soundPlayer.play("/com/garlevex/muslimshalatpro/sound/aqso.mp3");
        } else if (todayStr.equals(new StringBuffer().append(self.prayerTimes[8]).append(":00").toString())) {
            // tidak ada aksi
        }
        // segarkan tampilan
        self.repaint();
    }
}
