/*
 * First wizard step, with three free-text fields for latitude, longitude and timezone, filled from
 * PrayerSettings when built and again on every onShow. On the forward action (-3), onAction
 * rejects empty or non-numeric text with an alert and -6, which keeps the wizard here. Otherwise
 * it stores the three strings as records in that order under the location store name and returns
 * -5, even if the save fails. Any other action restores the fields from the settings before
 * letting the wizard move.
 */
package unnamed;

import com.garlevex.muslimshalatpro.Main;

import java.util.Vector;

import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStoreException;

public final class LocationStep extends WizardStep
{
    private TextField latitudeField;
    
    private TextField longitudeField;
    
    private TextField timezoneField;
    
    private RecordStoreHelper store;
    
    @Override
    public final void buildForm() {
        this.setTitle("Step 1");
        final String str = Double.toString(PrayerSettings.getInstance().getLatitude());
        final String str2 = Double.toString(PrayerSettings.getInstance().getLongitude());
        final String str3 = Double.toString(PrayerSettings.getInstance().getTimezone());
        // TextField.ANY accepts any characters, up to 40, so numeric form is checked only in
        // onAction.
        this.append(this.latitudeField = new TextField("Enter your lattitude", str, 40, TextField.ANY));
        this.append(this.longitudeField = new TextField("Enter your longitude", str2, 40, TextField.ANY));
        this.append(this.timezoneField = new TextField("Enter your timezone", str3, 40, TextField.ANY));
        this.store = new RecordStoreHelper();
    }
    
    @Override
    public final int onShow() {
        final String str = Double.toString(PrayerSettings.getInstance().getLatitude());
        final String str2 = Double.toString(PrayerSettings.getInstance().getLongitude());
        final String str3 = Double.toString(PrayerSettings.getInstance().getTimezone());
        this.latitudeField.setString(str);
        this.longitudeField.setString(str2);
        this.timezoneField.setString(str3);
        return -5;
    }
    
    @Override
    public final int onAction(final int action) {
        if (action == -3) {
            final String string = this.latitudeField.getString();
            final String string2 = this.longitudeField.getString();
            final String string3 = this.timezoneField.getString();
            // Blank fields are checked before parsing, so they get their own message instead of
            // the format one.
            if (string.equals("") || string2.equals("") || string3.equals("")) {
                Main.getMidlet().showAlert("sorry, data can't be empty");
                return -6;
            }
            // The parsed values are discarded, so this only validates: "12,5" fails while "12.5"
            // and "-7" pass.
            try {
                Double.parseDouble(string);
                Double.parseDouble(string2);
                Double.parseDouble(string3);
            }
            catch (NumberFormatException ex) {
                Main.getMidlet().showAlert("sorry, format data is wrong!");
                return -6;
            }
            // The strings are stored as typed, not as the parsed doubles.
            final Vector v = new Vector();
            v.addElement(string.getBytes());
            v.addElement(string2.getBytes());
            v.addElement(string3.getBytes());
            try {
                RecordStoreHelper.saveRecords(Strings.locationStoreName, v);
            }
            catch (RecordStoreException ex) {
                Main.getMidlet().showAlert("database error");
            }
            return -5;
        }
        // Going back throws away unsaved edits by resetting the fields to the stored values.
        final String str = Double.toString(PrayerSettings.getInstance().getLatitude());
        final String str2 = Double.toString(PrayerSettings.getInstance().getLongitude());
        final String str3 = Double.toString(PrayerSettings.getInstance().getTimezone());
        this.latitudeField.setString(str);
        this.longitudeField.setString(str2);
        this.timezoneField.setString(str3);
        return -5;
    }
}
