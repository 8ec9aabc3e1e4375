/*
 * Base for the wizard's form steps. attach builds the subclass content, adds the shared NEXT and
 * BACK commands and makes the step its own listener. commandAction then finds the step in the
 * navigator's screen list and asks it through onAction (-3 for NEXT, -4 for BACK). It moves only
 * when that returns -5, calling the neighbour's onShow before displaying it. NEXT on the last
 * step, or BACK on the first, starts the application instead.
 */
package unnamed;

import com.garlevex.muslimshalatpro.Main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public abstract class WizardStep extends Form implements CommandListener
{
    /**
     * Static and shared by every step, so one identity test recognises them on any step.
     */
    public static final Command nextCommand = new Command("NEXT", Command.OK, 1);
    
    public static final Command backCommand = new Command("BACK", Command.BACK, 1);
    
    private CommandListener listener;
    
    private ScreenNavigator navigator;
    
    public WizardStep()
    {
        // The form gets no title here; subclasses set it in buildForm.
        super(null);
        this.listener = null;
        this.navigator = null;
    }
    
    /**
     * Must run before the step is shown, since navigator stays null until here.
     */
    public final void attach(final ScreenNavigator navigator)
    {
        this.buildForm();
        this.addCommand(WizardStep.nextCommand);
        this.addCommand(WizardStep.backCommand);
        this.navigator = navigator;
        super.setCommandListener(this);
    }
    
    public abstract void buildForm();
    
    public int onShow()
    {
        return -5;
    }
    
    public int onAction(final int action)
    {
        return -5;
    }
    
    @Override
    public void commandAction(final Command command, final Displayable displayable)
    {
        if (command != WizardStep.nextCommand && command != WizardStep.backCommand) {
            return;
        }
        // The listener is handed the form that shows the command, which is this step.
        final WizardStep wizardStep = (WizardStep)displayable;
        if (command == WizardStep.nextCommand) {
            final int indexOf;
            if ((indexOf = navigator.screens_.indexOf(displayable)) < navigator.screens_.size() - 1) {
                final WizardStep wizardStep2 = (WizardStep)navigator.screens_.elementAt(indexOf + 1);
                if (wizardStep.onAction(-3) == -5) {
                    // The value onShow returns is not used here.
                    wizardStep2.onShow();
                    navigator.display_.setCurrent(wizardStep2);
                }
            }
            else {
                // last step: finishing the wizard starts the application
                final WizardStep wizardStep3 = (WizardStep)navigator.screens_.elementAt(indexOf);
                if (wizardStep.onAction(-3) == -5) {
                    wizardStep3.onShow();
                    Main.getMidlet().appStart();
                }
            }
        }
        else if (command == WizardStep.backCommand) {
            final int indexOf2;
            if ((indexOf2 = navigator.screens_.indexOf(displayable)) > 0) {
                final WizardStep wizardStep4 = (WizardStep)navigator.screens_.elementAt(indexOf2 - 1);
                if (wizardStep.onAction(-4) == -5) {
                    wizardStep4.onShow();
                    navigator.display_.setCurrent(wizardStep4);
                }
            }
            else {
                // BACK on the first step starts the application, just as finishing the last step
                // does.
                final WizardStep wizardStep5 = (WizardStep)navigator.screens_.elementAt(indexOf2);
                if (wizardStep.onAction(-4) == -5) {
                    wizardStep5.onShow();
                    Main.getMidlet().appStart();
                }
            }
        }
    }
}
