/*
 * Second wizard step that offers seven calculation methods in an exclusive list, preselected from
 * the index PrayerSettings holds. buildForm creates the list, and onShow resyncs it with the
 * setting whenever the step is shown. On the forward action (-3), onAction saves the chosen
 * label's bytes as the only record under the method store name.
 */
package unnamed;

import com.garlevex.muslimshalatpro.Main;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.rms.RecordStoreException;

public final class CalculationMethodForm extends WizardStep
{
    private ChoiceGroup methodChoice;
    
    private RecordStoreHelper store;
    
    public CalculationMethodForm()
    {
        this.store = new RecordStoreHelper();
    }
    
    @Override
    public final void buildForm() {
        this.setTitle("Step 2");
        this.methodChoice = new ChoiceGroup("Select calculation method", Choice.EXCLUSIVE, new String[] { "Jafari", "Karachi", "ISNA", "MWL", "Makkah", "Egypt", "Tehran" }, null);
        // The stored index picks an entry by its position in this label order, so index 2 selects
        // "ISNA".
        this.methodChoice.setSelectedIndex(PrayerSettings.getInstance().getCalcMethod(), true);
        this.append(this.methodChoice);
    }
    
    @Override
    public final int onShow() {
        this.methodChoice.setSelectedIndex(PrayerSettings.getInstance().getCalcMethod(), true);
        return -5;
    }
    
    @Override
    public final int onAction(final int action) {
        if (action == -3) {
            final int selectedIndex;
            // With nothing selected, -6 keeps WizardStep on this step, because it moves only on
            // -5.
            if ((selectedIndex = this.methodChoice.getSelectedIndex()) == -1) {
                return -6;
            }
            final String string = this.methodChoice.getString(selectedIndex);
            final Vector v = new Vector();
            v.addElement(string.getBytes());
            try {
                RecordStoreHelper.saveRecords(Strings.calcMethodStoreName, v);
                return -5;
            }
            catch (RecordStoreException ex) {
                // A failed save still returns -5, so the wizard moves on after the alert.
                Main.getMidlet().showAlert("database error");
                return -5;
            }
        }
        // Backward and other actions pass without saving anything.
        return -5;
    }
}
