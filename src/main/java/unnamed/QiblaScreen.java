/*
 * Abstract qibla compass screen built on ZakatScreen, whose bar images, fonts, anchor and screen
 * size it draws with. The constructor loads the images and copies the needle into a PixelImage.
 * reset reads latitude and longitude from PrayerSettings, gets the bearing from QiblaCalculator,
 * formats the bearing and the coordinates as text, and rotates the needle by the bearing.
 * paintQibla draws in painter's order, later images covering earlier ones, and needs reset first,
 * because the rotated needle and both texts are null until then.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class QiblaScreen extends ZakatScreen
{
    private Image needle;
    
    private Image qiblaArrow;
    
    private Image qiblaRing;
    
    private Image qiblaBackground;
    
    private Image pointer;
    
    private String directionText;
    
    private String coordinatesText;
    
    private ImageRotator rotator;
    
    private PixelImage needleBitmap;
    
    private PixelImage rotatedBitmap;
    
    public QiblaScreen() {
        this.qiblaArrow = ImageLoader.load("/image/qiblat/arah.png");
        this.qiblaBackground = ImageLoader.load("/image/qiblat/backgroundqiblat.png");
        this.needle = ImageLoader.load("/image/qiblat/jarum.png");
        this.qiblaRing = ImageLoader.load("/image/qiblat/lingkarkiblat.png");
        this.pointer = ImageLoader.load("/image/pointer_on_kecil.png");
        // Copied once, so every reset rotates the unrotated needle and angles never add up.
        this.needleBitmap = new PixelImage(this.needle);
        this.rotator = new ImageRotator();
    }
    
    public final void paintQibla(final Graphics graphics) {
        graphics.setColor(14395458);
        // A rounded box 2 pixels larger on each side sits behind the indicator, both centred
        // vertically in the top bar: a 30-pixel bar and a 20-pixel indicator put the box at y 3
        // and the icon at y 5.
        graphics.fillRoundRect(296, (super.topBarImage.getHeight() - super.indicatorImage.getHeight()) / 2 - 2, super.indicatorImage.getWidth() + 4, super.indicatorImage.getHeight() + 4, 5, 5);
        graphics.drawImage(super.indicatorImage, 298, (super.topBarImage.getHeight() - super.indicatorImage.getHeight()) / 2, super.anchor);
        graphics.drawImage(super.bottomLeftImage, 0, super.screenHeight - super.bottomLeftImage.getHeight(), super.anchor);
        graphics.drawImage(this.qiblaBackground, 0, 0, super.anchor);
        graphics.drawImage(this.pointer, (super.screenWidth - this.pointer.getWidth()) / 2, super.screenHeight - this.pointer.getHeight() - 2, super.anchor);
        graphics.setColor(6684672);
        // A 6-pixel light dot drawn 2 pixels inside a 10-pixel dark one leaves a dark ring.
        graphics.fillArc(64, super.topBarImage.getHeight(), 10, 10, 0, 360);
        graphics.setColor(14395458);
        graphics.fillArc(66, super.topBarImage.getHeight() + 2, 6, 6, 0, 360);
        graphics.drawImage(this.qiblaRing, 28, 42, super.anchor);
        // The needle is placed at the centre of the ring image, whose top-left corner is at (28,
        // 42).
        this.rotatedBitmap.draw(graphics, 28 + this.qiblaRing.getWidth() / 2, 42 + this.qiblaRing.getHeight() / 2, 3);
        graphics.drawImage(this.qiblaArrow, 182, 42, super.anchor);
        super.font4.drawString(graphics, this.directionText, 4, super.topBarImage.getHeight(), 0, 0, super.anchor);
        // The coordinates are centred across the screen and within the band of the bottom-right
        // image's height at the bottom.
        super.font2.drawString(graphics, this.coordinatesText, (super.screenWidth - super.font2.stringWidth(this.coordinatesText)) / 2, super.screenHeight - super.bottomRightImage.getHeight() - 2 + (super.bottomRightImage.getHeight() - super.font2.getHeight()) / 2, 0, 0, super.anchor);
    }
    
    @Override
    public final void handleQiblaKey(final int key) {
        // FIRE goes back to the main screen.
        if (key == FIRE) {
            super.selection = 0;
        }
    }
    
    public void reset() {
        super.reset();
        this.coordinatesText = new StringBuffer().append("lat: ").append(PrayerSettings.getInstance().getLatitude()).append(" lon: ").append(PrayerSettings.getInstance().getLongitude()).toString();
        final double qiblaBearing = QiblaCalculator.qiblaBearing(PrayerSettings.getInstance().getLatitude(), PrayerSettings.getInstance().getLongitude());
        this.directionText = Double.toString(qiblaBearing);
        // keep at most two decimals of the bearing
        if (this.directionText.indexOf('.') != -1) {
            // The bearing is cut to two decimals, not rounded: "21.4275" becomes "21.42", while
            // "21.5" is kept as it is.
            String string;
            if ((string = this.directionText.substring(this.directionText.indexOf('.') + 1)).length() > 2) {
                string = string.substring(0, 2);
            }
            this.directionText = new StringBuffer().append(this.directionText.substring(0, this.directionText.indexOf('.'))).append(".").append(string).toString();
        }
        // The cast drops the fraction, so a bearing of 295.9 turns the needle by 295 degrees.
        this.rotator.setRotation((int)qiblaBearing);
        this.rotatedBitmap = this.rotator.rotate(this.needleBitmap);
    }
}
