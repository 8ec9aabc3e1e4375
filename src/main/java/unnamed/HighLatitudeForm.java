/*
 * Fourth wizard step that offers four high-latitude rules in an exclusive list, preselected from
 * the index PrayerSettings holds and reselected on each onShow. On the forward action (-3),
 * onAction saves the chosen label's bytes as the single record under the high-latitude store name.
 * It returns -6, which holds the wizard, only when nothing is selected.
 */
package unnamed;

import com.garlevex.muslimshalatpro.Main;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.rms.RecordStoreException;

public final class HighLatitudeForm extends WizardStep
{
    private ChoiceGroup latitudeChoice;
    
    private RecordStoreHelper store;
    
    public HighLatitudeForm()
    {
        this.store = new RecordStoreHelper();
    }
    
    @Override
    public final void buildForm() {
        this.setTitle("Step 4");
        this.latitudeChoice = new ChoiceGroup("For Higher Latitudes", Choice.EXCLUSIVE, new String[] { "None", "MidNight", "OneSeventh", "AngleBased" }, null);
        // The index picks by position in this list: 0 selects "None" and 3 selects "AngleBased".
        this.latitudeChoice.setSelectedIndex(PrayerSettings.getInstance().getHighLatRule(), true);
        this.append(this.latitudeChoice);
    }
    
    @Override
    public final int onShow() {
        this.latitudeChoice.setSelectedIndex(PrayerSettings.getInstance().getHighLatRule(), true);
        return -5;
    }
    
    @Override
    public final int onAction(final int action) {
        if (action == -3) {
            final int selectedIndex;
            if ((selectedIndex = this.latitudeChoice.getSelectedIndex()) == -1) {
                return -6;
            }
            final String string = this.latitudeChoice.getString(selectedIndex);
            final Vector v = new Vector();
            v.addElement(string.getBytes());
            try {
                RecordStoreHelper.saveRecords(Strings.adjustHighLatStoreName, v);
                return -5;
            }
            catch (RecordStoreException ex) {
                // The wizard still advances after a failed save; only the alert reports it.
                Main.getMidlet().showAlert("database error");
                return -5;
            }
        }
        // BACK (-4) returns -5 without storing, so leaving backwards keeps the earlier setting.
        return -5;
    }
}
