package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one MP3 resource at a time.
 */
public final class AudioPlayer
{
    private Player player;
    
    public final void play(final String s) {
        // do not restart a player that is already playing
        if (this.player == null || this.player.getState() != Player.STARTED) {
            try {
                // Any failure here, including a missing resource, is swallowed and nothing plays.
                // A player that ended on its own is closed before it is replaced.
                if (this.player != null) {
                    this.player.close();
                }
                this.player = Manager.createPlayer(this.getClass().getResourceAsStream(s), "audio/mpeg");
                this.player.prefetch();
                this.player.realize();
                final VolumeControl volumeControl;
                if ((volumeControl = (VolumeControl)this.player.getControl("VolumeControl")) != null) {
                    // Volume is forced to full when the device exposes the control.
                    volumeControl.setLevel(100);
                }
                this.player.start();
            }
            catch (Exception ex) {}
        }
    }
    
    public final void stop() {
        // The player reference is dropped only when stopping throws; a normal stop keeps the
        // closed player, which a later play call replaces.
        if (this.player != null) {
            try {
                this.player.stop();
                this.player.deallocate();
                this.player.close();
            }
            catch (Exception ex) {
                this.player = null;
                System.gc();
            }
        }
    }
}
