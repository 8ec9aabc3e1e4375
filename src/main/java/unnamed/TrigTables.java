package unnamed;

/**
 * Sine and cosine of each whole degree 0 to 359, scaled by 1024 and rounded: sin 30 is 512 and
 * cos 30 is 887.
 */
final class TrigTables {

	static final int[] sinTable = new int[360];
	static final int[] cosTable = new int[360];

	static {
		for (int i = 0; i < 360; i++) {
			sinTable[i] = (int) Math.floor(Math.sin(Math.toRadians(i)) * 1024 + 0.5);
			cosTable[i] = (int) Math.floor(Math.cos(Math.toRadians(i)) * 1024 + 0.5);
		}
	}
}
