package unnamed;

/**
 * Menghitung arah kiblat (bearing) dari suatu koordinat geografis menuju Ka'bah di Mekkah.
 */
public final class QiblaCalculator {

    /**
     * Menghitung bearing dari lokasi (lat, lon) ke Ka'bah di Mekkah. Hasil dalam derajat, nilai 0 berarti arah utara.
     *
     * @param lat  Lintang lokasi dalam derajat (positif untuk belahan bumi utara).
     * @param lon  Bujur lokasi dalam derajat (positif untuk belahan bumi timur).
     * @return     Arah ke Ka'bah dalam derajat clockwise dari utara.
     */
    public static double qiblaBearing(double lat, double lon) {
        // Lokasi Ka'bah dalam derajat
        final double qiblaLat = 21.42250833;
        // Fixed Ka'bah coordinates in degrees.
        final double qiblaLon = 39.82616111;
        // Konversi ke radian
        double latRad = Math.toRadians(lat);
        double qiblaLatRad = Math.toRadians(qiblaLat);
        // Longitude difference measured from the location toward the Ka'bah, in radians.
        double dLon = Math.toRadians(qiblaLon - lon);
        // Hitung numerator dan denominator sesuai rumus bearing
        double y = Math.sin(dLon) * Math.cos(qiblaLatRad);
        double x = Math.cos(latRad) * Math.sin(qiblaLatRad)
                - Math.sin(latRad) * Math.cos(qiblaLatRad) * Math.cos(dLon);
        // Hitung sudut dari y dan x menggunakan DecimalNumber
        DecimalNumber pn = new DecimalNumber(Double.toString(y));
        pn.atan2(new DecimalNumber(Double.toString(x)));
        double atanValue = Double.parseDouble(pn.toString());
        atanValue = Math.toDegrees(atanValue);
        // Normalisasi ke rentang 0-360
        return (atanValue + 360.0) % 360.0;
    }
}
