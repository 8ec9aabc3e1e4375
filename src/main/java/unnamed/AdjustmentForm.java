/*
 * Fifth wizard step, where the user edits a minute adjustment for each of six prayer times.
 * buildForm creates numeric fields from the PrayerSettings adjustments, and onShow reloads them
 * each time the step appears. On action -3, onAction checks that no field is empty and writes all
 * six values as an ordered list of byte records under Strings.offsetStoreName.
 */
package unnamed;

import com.garlevex.muslimshalatpro.Main;

import java.util.Vector;

import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStoreException;

public final class AdjustmentForm extends WizardStep {
	
	private TextField fajrField;
	private TextField sunriseField;
	private TextField dhuhrField;
	private TextField asrField;
	private TextField maghribField;
	private TextField ishaField;
	private RecordStoreHelper recordStorage;

	public final void buildForm() {
		setTitle("Step 5");
		PrayerSettings instance = PrayerSettings.getInstance();
		int[] adjustments = instance.getAdjustments();
		
		// Indices 0 to 5 of the adjustments array map, in order, to Fajr, sunrise, Dhuhr, Asr,
		// Maghrib and Isha.
		String fajrString = Integer.toString(adjustments[0]);
		String sunriseString = Integer.toString(adjustments[1]);
		String dhuhrString = Integer.toString(adjustments[2]);
		String asrString = Integer.toString(adjustments[3]);
		String maghribString = Integer.toString(adjustments[4]);
		String ishaString = Integer.toString(adjustments[5]);
		
		// NUMERIC fields allow an optional minus sign, so negative adjustments can be entered, up
		// to 40 characters.
		fajrField = new TextField("Fajr (minutes)", fajrString, 40, TextField.NUMERIC);
		append(fajrField);
		
		sunriseField = new TextField("Sunrise (minutes)", sunriseString, 40, TextField.NUMERIC);
		append(sunriseField);
		
		dhuhrField = new TextField("Dhuhr (minutes)", dhuhrString, 40, TextField.NUMERIC);
		append(dhuhrField);
		
		asrField = new TextField("Asr (minutes)", asrString, 40, TextField.NUMERIC);
		append(asrField);
		
		maghribField = new TextField("Maghrib (minutes)", maghribString, 40, TextField.NUMERIC);
		append(maghribField);
		
		ishaField = new TextField("Isya (minutes)", ishaString, 40, TextField.NUMERIC);
		append(ishaField);

		recordStorage = new RecordStoreHelper();
	}

	/**
	 * Overwrites whatever the fields hold with the current PrayerSettings values every time the
	 * step is shown.
	 */
	public final int onShow() {
		PrayerSettings instance = PrayerSettings.getInstance();
		int[] adjustments = instance.getAdjustments();
		String fajrString = Integer.toString(adjustments[0]);
		String sunriseString = Integer.toString(adjustments[1]);
		String dhuhrString = Integer.toString(adjustments[2]);
		String asrString = Integer.toString(adjustments[3]);
		String maghribString = Integer.toString(adjustments[4]);
		String ishaString = Integer.toString(adjustments[5]);
		
		fajrField.setString(fajrString);
		sunriseField.setString(sunriseString);
		dhuhrField.setString(dhuhrString);
		asrField.setString(asrString);
		maghribField.setString(maghribString);
		ishaField.setString(ishaString);
		return -5;
	}

	public final int onAction(final int actionType) 
	{
		if (actionType == -3) 
		{
			
			String fajrString = fajrField.getString();
			String sunriseString = sunriseField.getString();
			String dhuhrString = dhuhrField.getString();
			String asrString = asrField.getString();
			String maghribString = maghribField.getString();
			String ishaString = ishaField.getString();
			
			// A NUMERIC field can still be cleared, so any empty one stops the save with an alert
			// and returns -6 instead of -5.
			if ((fajrString.equals("")) || (sunriseString.equals("")) || (dhuhrString.equals("")) || (asrString.equals("")) || (maghribString.equals("")) || (ishaString.equals(""))) {
				Main.getMidlet().showAlert("sorry, data can't be empty");
				return -6;
				
			}

			// Each value is stored as its string's bytes, in the same Fajr-to-Isha order the
			// fields are read in.
			Vector records = new Vector();
			records.addElement(fajrString.getBytes());
			records.addElement(sunriseString.getBytes());
			records.addElement(dhuhrString.getBytes());
			records.addElement(asrString.getBytes());
			records.addElement(maghribString.getBytes());
			records.addElement(ishaString.getBytes());

			try {
				RecordStoreHelper.saveRecords(Strings.offsetStoreName,records);
			} catch (RecordStoreException rse) {
				Main.getMidlet().showAlert("database error");
			}
		}
		return -5;
	}
}
