/*
 * Gives the program its prayer-time settings, read fresh from MIDP record stores on every call
 * rather than cached. Each getter loads a store's records, turns the byte records into strings
 * with the platform default encoding, and then into numbers or small integer codes. When a store
 * is empty the getter returns a fixed default; when the record store throws, it shows an alert
 * through the midlet and also returns the default. getInstance lazily creates one instance and
 * reuses it afterwards.
 */
package unnamed;

import com.garlevex.muslimshalatpro.Main;

import java.util.Vector;

import javax.microedition.rms.RecordStoreException;

public final class PrayerSettings {

    private RecordStoreHelper store = new RecordStoreHelper();
    private static PrayerSettings instance = null;

    private PrayerSettings() {
    }

    public static PrayerSettings getInstance() {
        if (instance == null) {
            instance = new PrayerSettings();
        }
        return instance;
    }

    /**
     * Latitude is record 0 of the location store; getLongitude and getTimezone reload the same
     * store and read records 1 and 2, so a non-empty location store needs three records. A value
     * that is not a decimal number makes Double.parseDouble throw NumberFormatException, which is
     * not caught here.
     */
    public final double getLatitude() {
        // Default used when the store is empty or fails to load.
        String result = "-6.906318";
        try {
        	Vector v;
            if ((v = RecordStoreHelper.loadRecords(Strings.locationStoreName)).size() > 0) {
                result = new String((byte[])v.elementAt(0));
            }
        } catch (RecordStoreException rse) {
            Main.getMidlet().showAlert("Can't load data");
        }
        return Double.parseDouble(result);
    }

    public final double getLongitude() {
    	String result = "107.608337";
    	try {
            Vector v;
            if ((v = RecordStoreHelper.loadRecords(Strings.locationStoreName)).size() > 0) {
                result = new String((byte[])v.elementAt(1));
            }
        } catch (RecordStoreException rse) {
            Main.getMidlet().showAlert("Can't load data");
        }
        return Double.parseDouble(result);
    }

    /**
     * Parsed as a double, so fractional values such as 5.5 are accepted.
     */
    public final double getTimezone() {
    	String result = "7";
    	try {
            Vector v;
            if ((v = RecordStoreHelper.loadRecords(Strings.locationStoreName)).size() > 0) {
                result = new String((byte[])v.elementAt(2));
            }
        } catch (RecordStoreException rse) {
            Main.getMidlet().showAlert("Can't load data");
        }
        return Double.parseDouble(result);
    }
    
    /**
     * The language choice: true for English, which is also the default for unknown or missing
     * values.
     */
    public final boolean isEnglish() {
        boolean english = true;

        try {
            Vector v;
            if ((v = RecordStoreHelper.loadRecords(Strings.languageStoreName)).size() > 0) {
                String lang = new String((byte[])v.elementAt(0));
                if (lang.equals(Strings.englishLabel)) {
                	english = true;
                } else if (lang.equals(Strings.bahasaLabel)) {
                	english = false;
                }
            }
        } catch (RecordStoreException rse) {
            Main.getMidlet().showAlert("Can't load data");
        }

        return english;
    }
    
    /**
     * Maps the stored name to a code 0 to 6 in the order Jafari, Karachi, ISNA, MWL, Makkah,
     * Egypt, Tehran; an unknown name, an empty store or a load failure all give 1, the Karachi
     * code. Names are compared case-sensitively, so "isna" also falls back to 1.
     */
    public final int getCalcMethod() {
        int cm;

        try {
            Vector v;
            if ((v = RecordStoreHelper.loadRecords(Strings.calcMethodStoreName)).size() > 0) {
                String calcMethod = new String((byte[])v.elementAt(0));
                if (calcMethod.equals("Jafari")) {
                    cm = 0;
                } else if (calcMethod.equals("Karachi")) {
                    cm = 1;
                } else if (calcMethod.equals("ISNA")) {
                    cm = 2;
                } else if (calcMethod.equals("MWL")) {
                    cm = 3;
                } else if (calcMethod.equals("Makkah")) {
                    cm = 4;
                } else if (calcMethod.equals("Egypt")) {
                    cm = 5;
                } else if (calcMethod.equals("Tehran")) {
                    cm = 6;
                } else {
                    cm = 1;
                }
            } else {
                cm = 1;
            }

        } catch (RecordStoreException rse) {
            Main.getMidlet().showAlert("Can't load data");
            cm = 1;
        }

        return cm;
    }
    
    /**
     * Hanafi gives 1; Shafii, any other text, an empty store or a load failure give 0.
     */
    public final int getMadhab() {
        int ajs;
        try {
            Vector v;
            if ((v = RecordStoreHelper.loadRecords(Strings.asrJuristicStoreName)).size() > 0) {
                String asrJuristic = new String((byte[])v.elementAt(0));
                if (asrJuristic.equals("Shafii")) {
                    ajs = 0;
                } else if (asrJuristic.equals("Hanafi")) {
                    ajs = 1;
                } else {
                    ajs = 0;
                }
            } else {
                ajs = 0;
            }
        } catch (RecordStoreException rse) {
            Main.getMidlet().showAlert("Can't load data");
            ajs = 0;
        }

        return ajs;
    }

    /**
     * None gives 0, MidNight 1, OneSeventh 2; everything else, including an empty store or a
     * failed load, gives 3.
     */
    public final int getHighLatRule() {
        int hls;
        try {
            Vector v;
            if ((v = RecordStoreHelper.loadRecords(Strings.adjustHighLatStoreName)).size() > 0) {
                String adjustHighLat = new String((byte[])v.elementAt(0));
                if (adjustHighLat.equals("None")) {
                    hls = 0;
                } else if (adjustHighLat.equals("MidNight")) {
                    hls = 1;
                } else if (adjustHighLat.equals("OneSeventh")) {
                    hls = 2;
                } else {
                    // "AngleBased" and unknown values
                    hls = 3;
                }
            } else {
                hls = 3;
            }
        } catch (RecordStoreException rse) {
            Main.getMidlet().showAlert("Can't load data");
            hls = 3;
        }

        return hls;
    }
    
    /**
     * Six integer offsets in the order fajr, sunrise, dhuhr, asr, maghrib, isha, all 0 by default.
     * A non-empty offset store must hold at least six records, each a plain integer string, since
     * Integer.parseInt's NumberFormatException is not caught.
     */
    public final int[] getAdjustments() {
        int[] par = {0, 0, 0, 0, 0, 0};
        
        try {
            Vector v;
            if ((v = RecordStoreHelper.loadRecords(Strings.offsetStoreName)).size() > 0) {

                String fajr = new String((byte[])v.elementAt(0));
                String sunrise = new String((byte[])v.elementAt(1));
                String dhuhr = new String((byte[])v.elementAt(2));
                String asr = new String((byte[])v.elementAt(3));
                String maghrib = new String((byte[])v.elementAt(4));
                String isha = new String((byte[])v.elementAt(5));
                
                par[0] = Integer.parseInt(fajr);
                par[1] = Integer.parseInt(sunrise);
                par[2] = Integer.parseInt(dhuhr);
                par[3] = Integer.parseInt(asr);
                par[4] = Integer.parseInt(maghrib);
                par[5] = Integer.parseInt(isha);
                
            } 
        } catch (RecordStoreException rse) {
            // loadRecords throws before any parsing, so the array is returned as all zeros.
            Main.getMidlet().showAlert("Can't load data");
        }

        return par;
    }

}
