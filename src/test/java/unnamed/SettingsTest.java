/*
 * Walks the settings wizard, the language form, help and about from the main menu through App's
 * key and command helpers, then reads what was saved back through PrayerSettings and
 * RecordStoreHelper. Each test ends back on MainCanvas, and the language test switches back to
 * English before it ends. The last test deletes every record store, so anything that runs after it
 * sees the default settings.
 */
package unnamed;

import static org.junit.Assert.*;

import com.garlevex.muslimshalatpro.Main;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 2, 9, 10 and 11: the settings wizard, the language, help and about, from the main screen.
 */
public class SettingsTest {

	@BeforeClass
	public static void start() {
		App.start();
	}

	private static void field(Form step, int index, String text) {
		((TextField) step.get(index)).setString(text);
	}

	/**
	 * The ChoiceGroup is always item 0 of the step; index picks the choice inside it.
	 */
	private static void choose(Form step, int index) {
		((ChoiceGroup) step.get(0)).setSelectedIndex(index, true);
	}

	@Test
	public void wizardChecksEachStepSavesItAndReturnsToTheMainScreen() throws Exception {
		App.open(6);
		Form step = (Form) App.await(LocationStep.class);
		App.command("BACK");
		App.await(MainCanvas.class);

		App.open(6);
		App.await(LocationStep.class);
		field(step, 0, "");
		App.command("NEXT");
		// An empty field is refused with an alert, and once the alert is dismissed the wizard
		// stays on the same step.
		assertEquals("sorry, data can't be empty", App.dismiss());
		App.await(LocationStep.class);
		field(step, 0, "abc");
		App.command("NEXT");
		assertEquals("sorry, format data is wrong!", App.dismiss());
		App.await(LocationStep.class);

		// Items 0 to 2 of the first step are latitude, longitude and time zone, in the order the
		// asserts below read them back.
		field(step, 0, "51.5");
		field(step, 1, "-0.12");
		field(step, 2, "1");
		App.command("NEXT");
		// The chosen index is saved as it is: choice 4 reads back as getCalcMethod 4, and the same
		// holds for the next two steps.
		choose((Form) App.await(CalculationMethodForm.class), 4);
		App.command("NEXT");
		choose((Form) App.await(AsrJuristicScreen.class), 1);
		App.command("NEXT");
		choose((Form) App.await(HighLatitudeForm.class), 2);
		App.command("NEXT");
		step = (Form) App.await(AdjustmentForm.class);
		// An empty adjustment field is refused as on the first step, while a negative value such
		// as -3 is taken.
		field(step, 5, "");
		App.command("NEXT");
		assertEquals("sorry, data can't be empty", App.dismiss());
		App.await(AdjustmentForm.class);
		field(step, 5, "-3");
		field(step, 0, "2");
		App.command("NEXT");
		App.await(MainCanvas.class);

		PrayerSettings settings = PrayerSettings.getInstance();
		assertEquals(51.5, settings.getLatitude(), 0);
		assertEquals(-0.12, settings.getLongitude(), 0);
		assertEquals(1, settings.getTimezone(), 0);
		assertEquals(4, settings.getCalcMethod());
		assertEquals(1, settings.getMadhab());
		assertEquals(2, settings.getHighLatRule());
		int[] offsets = settings.getAdjustments();
		assertEquals(2, offsets[0]);
		assertEquals(-3, offsets[5]);
	}

	@Test
	public void languageIsSavedAndHelpFollowsIt() throws Exception {
		App.open(7);
		choose((Form) App.await(LanguageForm.class), 1);
		App.command("OK");
		App.await(MainCanvas.class);
		assertFalse(PrayerSettings.getInstance().isEnglish());
		// Both the stored setting and the canvas's own flag switch, so screens opened afterwards
		// use Bahasa.
		assertFalse(App.main.isEnglish);

		App.open(8);
		Form help = (Form) App.await(HelpScreen.class);
		// Help text 24 in its non-English form shows that the help screen follows the saved
		// language.
		assertEquals(Strings.getInstance().getText(24, false), ((StringItem) help.get(0)).getText());
		App.command("OK");
		App.await(MainCanvas.class);

		App.open(7);
		choose((Form) App.await(LanguageForm.class), 0);
		App.command("OK");
		App.await(MainCanvas.class);
		assertTrue(App.main.isEnglish);
	}

	@Test
	public void aboutShowsAnAlert() {
		// Row 9 shows an alert titled with the about label.
		App.open(9);
		assertEquals(Strings.aboutLabel, ((Alert) App.await(Alert.class)).getTitle());
		App.dismiss();
		App.await(MainCanvas.class);
	}

	@Test
	public void storedRecordsReplaceTheOldOnesInOrder() throws Exception {
		Vector records = new Vector();
		records.addElement("a".getBytes());
		records.addElement("b".getBytes());
		RecordStoreHelper.saveRecords("test_db", records);
		records.removeElementAt(0);
		// The second save writes one record where there were two, and the load gives back only
		// that one, so a save replaces the whole store.
		RecordStoreHelper.saveRecords("test_db", records);
		Vector loaded = RecordStoreHelper.loadRecords("test_db");
		assertEquals(1, loaded.size());
		assertEquals("b", new String((byte[]) loaded.elementAt(0)));
	}

	@Test
	public void settingsHaveDefaultsWhenNothingIsStored() throws Exception {
		String[] stores = RecordStore.listRecordStores();
		// listRecordStores gives null when no store exists, hence the null check.
		for (int i = 0; stores != null && i < stores.length; i++) {
			RecordStore.deleteRecordStore(stores[i]);
		}
		PrayerSettings settings = PrayerSettings.getInstance();
		assertEquals(-6.906318, settings.getLatitude(), 0);
		assertEquals(107.608337, settings.getLongitude(), 0);
		assertEquals(7, settings.getTimezone(), 0);
		assertEquals(1, settings.getCalcMethod());
		assertEquals(0, settings.getMadhab());
		assertEquals(3, settings.getHighLatRule());
		// All six prayer offsets default to zero.
		assertArrayEquals(new int[6], settings.getAdjustments());
		assertTrue(settings.isEnglish());
	}
}
