/*
 * Each timer firing passes the owning PrayerTimesScreen to the static PrayerTimesScreen.tick.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
	private final PrayerTimesScreen owner;

	RefreshTask(final PrayerTimesScreen prayerTimesScreen) {
		super();
		owner = prayerTimesScreen;
	}

	public final void run() {
		PrayerTimesScreen.tick(owner);
	}
}
