package unnamed;

/**
 * A number read from its decimal text. asin, acos and atan2 replace the value with their result
 * in radians, and toString gives it back as text that Double.parseDouble reads.
 */
public final class DecimalNumber {

	private double value;

	public DecimalNumber(String text) {
		value = Double.parseDouble(text);
	}

	/**
	 * Outside -1 to 1 the value becomes NaN, and its text is "NaN".
	 */
	public final void asin() {
		value = Math.asin(value);
	}

	public final void acos() {
		value = Math.acos(value);
	}

	/**
	 * This value is the y and x the x of the angle, so new DecimalNumber("1") with x 0 gives pi/2.
	 */
	public final void atan2(DecimalNumber x) {
		value = Math.atan2(value, x.value);
	}

	public String toString() {
		return Double.toString(value);
	}
}
