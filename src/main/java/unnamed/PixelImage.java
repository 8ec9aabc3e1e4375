/*
 * Holds an image as an ARGB int array in row-major order, one row per width pixels, and draws it
 * with drawRGB at a position shifted by anchor bits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PixelImage {
	private int[] pixels = null;
	private int width = -1;
	private int height = -1;
	
	public int[] getPixels() {
		return pixels;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Draws centred on (x, y) with alpha blending on.
	 */
	public boolean draw(Graphics g, int x, int y, int anchor) {
		return drawAnchored(g, x, y, (Graphics.HCENTER | Graphics.VCENTER), true);
	}

	public PixelImage() {

	}

	public PixelImage(Image src) {
		height = src.getHeight();
		width = src.getWidth();
		pixels = new int[height * width];
		src.getRGB(pixels, 0, width, 0, 0, width, height);
	}

	public PixelImage(int w, int h) {
		width = w;
		height = h;
		pixels = new int[width*height];
	}

	/**
	 * Anchor bits move the top-left corner: a 40x20 image with HCENTER and VCENTER at (100, 100)
	 * is drawn from (80, 90); with no bits, (x, y) is the top-left.
	 */
	public boolean drawAnchored(Graphics g, int x, int y, int anchor, boolean b) {
		if ((anchor & Graphics.HCENTER) != 0) {
			x = x - (width / 2);
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y = y - (height / 2);
		}

		if ((anchor & Graphics.BOTTOM) != 0) {
			y = y - (height);
		}	
		if ((anchor & Graphics.RIGHT) != 0) {
			x = x - (width);
		}

		g.drawRGB(pixels, 0, width, x, y, width, height, true);

		return true;
	}
}
