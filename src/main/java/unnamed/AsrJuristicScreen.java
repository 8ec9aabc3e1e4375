/*
 * Wizard step where the user picks the Asr juristic method from two exclusive choices, preselected
 * from the madhab value in PrayerSettings. Action -3 saves the chosen label to the asr juristic
 * record store.
 */
package unnamed;

import com.garlevex.muslimshalatpro.Main;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.rms.RecordStoreException;

public final class AsrJuristicScreen extends WizardStep {
	private ChoiceGroup juristicChoice;
	private RecordStoreHelper settingsStore = new RecordStoreHelper();
	
	
	public void buildForm() {
		setTitle("Step 3");		
		juristicChoice = new ChoiceGroup("Select Asr juristic", Choice.EXCLUSIVE);
		juristicChoice.append("Shafii", null);
    	juristicChoice.append("Hanafi", null);
    	
    	
        // The madhab value is used as the choice index: 0 selects Shafii, 1 selects Hanafi, and
        // any other value makes setSelectedIndex throw.
        juristicChoice.setSelectedIndex(PrayerSettings.getInstance().getMadhab(), true);
                    	               
       
        append(juristicChoice);
	}
	
	public int onShow() {
		// Re-reads the stored madhab on every show, so a choice left unsaved is dropped.
		juristicChoice.setSelectedIndex(PrayerSettings.getInstance().getMadhab(), true);
        return -5;
	}
	
	 public int onAction(int action) {
		 
		 switch (action)
		 	{
		 		case -3:
		 			int ch1=juristicChoice.getSelectedIndex();
					if (ch1==-1) return -6;		
					String selected = juristicChoice.getString(ch1);			
					
					Vector vec1 = new Vector();
					// Saves the label text, such as "Hanafi", as platform-default bytes rather
					// than the index.
					vec1.addElement(selected.getBytes());
					try {
						RecordStoreHelper.saveRecords(Strings.asrJuristicStoreName, vec1);
					} catch (RecordStoreException e) {
						Main.getMidlet().showAlert("database error");						
					}
					return -5;
					
		 	}
			return -5;						
	 }		
}
