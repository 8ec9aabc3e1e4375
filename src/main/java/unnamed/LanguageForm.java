/*
 * Stand-alone language screen with two exclusive entries, preselected from
 * PrayerSettings.isEnglish. OK stores the chosen entry's label bytes as the only record under the
 * language store name and returns to the main screen; BACK returns without storing. Both commands
 * are static, created once and shared by every instance, and commandAction tells them apart by
 * identity.
 */
package unnamed;

import com.garlevex.muslimshalatpro.Main;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStoreException;

public final class LanguageForm extends Form implements CommandListener
{
    private ChoiceGroup languageChoice;
    
    private RecordStoreHelper store;
    
    private static Command okCommand;
    
    private static Command backCommand;
    
    /**
     * Read only in the constructor, so a form kept alive shows the setting as it was when the form
     * was built.
     */
    private boolean english;
    
    static {
        // Created before any instance exists, so each form adds the same two command objects.
        LanguageForm.okCommand = new Command("OK", Command.OK, 1);
        LanguageForm.backCommand = new Command("BACK", Command.BACK, 1);
    }
    
    public LanguageForm() {
        super("Choose Language");
        this.store = new RecordStoreHelper();
        this.languageChoice = new ChoiceGroup("Choose Your Language", Choice.EXCLUSIVE, new String[] { Strings.englishLabel, Strings.bahasaLabel }, null);
        // The initial selection comes from the language setting: true selects the first entry,
        // false the second.
        this.english = PrayerSettings.getInstance().isEnglish();
        if (this.english) {
            this.languageChoice.setSelectedIndex(0, true);
        }
        else {
            this.languageChoice.setSelectedIndex(1, true);
        }
        this.append(this.languageChoice);
        this.addCommand(LanguageForm.okCommand);
        this.addCommand(LanguageForm.backCommand);
        this.setCommandListener(this);
    }
    
    @Override
    public final void commandAction(final Command obj, final Displayable displayable) {
        if (obj == LanguageForm.okCommand) {
            // An exclusive group with entries always has one selected, so this index is not -1
            // here.
            final int selectedIndex = this.languageChoice.getSelectedIndex();
            final String string = this.languageChoice.getString(selectedIndex);
            final Vector v = new Vector();
            v.addElement(string.getBytes());
            try {
                RecordStoreHelper.saveRecords(Strings.languageStoreName, v);
                Main.getMidlet().backMain();
            }
            catch (RecordStoreException ex) {
                // The main screen is shown before the alert is raised, so both outcomes leave this
                // form.
                Main.getMidlet().backMain();
                Main.getMidlet().showAlert("database error");
                System.out.println("error");
            }
        }
        else if (obj == LanguageForm.backCommand) {
            Main.getMidlet().backMain();
        }
    }
}
