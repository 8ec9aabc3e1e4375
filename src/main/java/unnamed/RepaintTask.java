/*
 * Timer task that passes false to MainCanvas.setFlag for its canvas, then asks that canvas to
 * repaint.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {

    private final MainCanvas owner;

    RepaintTask(MainCanvas owner) {
        this.owner = owner;
    }

    public final void run() {
        MainCanvas.setFlag(owner, false);
        owner.repaint();
    }
}
