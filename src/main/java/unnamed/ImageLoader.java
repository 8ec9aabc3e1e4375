/*
 * Loads an image from the application's resources by name, resolving the Image class once and
 * caching it for the getResourceAsStream lookup.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
	private static Class cachedClass;

	/**
	 * A read failure becomes an unchecked RuntimeException carrying the resource name and the
	 * cause message.
	 */
	public static Image load(final String name) {
		try {
			InputStream in = (cachedClass == null ? cachedClass = classForName("javax.microedition.lcdui.Image") : cachedClass).getResourceAsStream(name);
			Image image = Image.createImage(in);
			in.close();
			return image;
		} catch (IOException ioe) {
			throw new RuntimeException(new StringBuffer().append("ImageLoader failed to load image:").append(name).append(" ").append(ioe.getMessage()).toString());
		}
	}

	private static final Class classForName(final String classname) {
		try {
			return Class.forName(classname);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

}
