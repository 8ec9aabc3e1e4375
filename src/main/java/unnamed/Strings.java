/*
 * Holds the app's English and Indonesian interface texts in a lazily created shared instance. It
 * also holds static month names, record store names and menu and prayer labels. getText looks up a
 * numeric text id in one of two parallel arrays, chosen by a language flag.
 */
package unnamed;

public final class Strings {
			
	/**
	 * Created by the first getInstance call and returned by every later call.
	 */
	private static Strings instance    = null;
	
	/**
	 * Parallel arrays where one index holds the same text in each language. Slots 26 to 29 are
	 * never assigned, so they stay null.
	 */
	private String[] indonesianTexts = new String[30];
	private String[] englishTexts = new String[30];
	
	/**
	 * Twelve names in calendar order, so a 1-based month m is at index m - 1.
	 */
	public static final String[] hijriMonthNames = {
        "Muharram", "Safar", "Rabi al-Awwal", "Rabi ath-Thani",
        "Jumad al-Ula", "Jumad ath-Thani", "Rajab", "Sha'ban",
        "Ramadan", "Shawwal", "Dhul Qa'dah", "Dhul Hijjah"
        };     	
	
	/**
	 * Parallel to indonesianMonthNames: the same index names the same month.
	 */
	public static final String[] englishMonthNames   = {
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
        };      
	
	public static final String[] indonesianMonthNames   = {
        "Januari", "Februari", "Maret", "April", "Mei", "Juni",
        "Juli", "Agustus", "September", "Oktober", "November", "Desember"
        };       	
	
	/**
	 * Names of the record stores, one per setting. AsrJuristicScreen saves its selection under
	 * asrJuristicStoreName.
	 */
	public static String locationStoreName = "location_db";
	public static String calcMethodStoreName = "calmethod_db";
	public static String asrJuristicStoreName = "asrjuristic_db";
	public static String adjustHighLatStoreName = "adjustHighLat_db";
	public static String offsetStoreName = "offset_db";	
	public static String languageStoreName = "language_db";
		
	/**
	 * Prayer labels are plain static fields outside the text arrays, so getText's language flag
	 * does not switch them.
	 */
	public static String imsakLabel = "Imsak";
	public static String fajrLabel = "Subuh";
	public static String sunriseLabel = "Syuruq";
	public static String ishraqLabel = "Ishraq";
	public static String dhuhrLabel = "Dzuhur";
	public static String asrLabel = "Ashar";
	public static String maghribLabel = "Maghrib";
	public static String ishaLabel = "Isya";
	
	/**
	 * Menu labels are fixed English strings and are not looked up by language.
	 */
	public static String helpLabel = "Help";
	public static String aboutLabel = "About";
	public static String languageLabel = "Language";
	public static String englishLabel = "English";
	public static String bahasaLabel = "Bahasa";
	
	public Strings() {

		// Ids 1 to 7 are weekdays starting from Sunday; id 0 is Back and id 8 is Exit.
		indonesianTexts[1] = "Minggu"; englishTexts[1] = "Sunday";
		indonesianTexts[2] = "Senin"; englishTexts[2] = "Monday";
		indonesianTexts[3] = "Selasa"; englishTexts[3] = "Tuesday";
		indonesianTexts[4] = "Rabu"; englishTexts[4] = "Wednesday";
		indonesianTexts[5] = "Kamis"; englishTexts[5] = "Thursday";
		indonesianTexts[6] = "Jumat"; englishTexts[6] = "Friday";
		indonesianTexts[7] = "Sabtu"; englishTexts[7] = "Saturday";
		indonesianTexts[8] = "Keluar"; englishTexts[8] = "Exit";
		indonesianTexts[0] = "Kembali"; englishTexts[0] = "Back";
		// Zakat screen
		indonesianTexts[9] = "Penghasilan "; englishTexts[9] = "Total Income ";
		// Ids 9 to 19 belong to the zakat screen. Id 12 is the currency prefix, "Rp " or "$ ".
		indonesianTexts[10] = "Nishab (dalam setahun) "; englishTexts[10] = "Total Nishab (in a year) ";
		indonesianTexts[11] = "Zakat Mall (dalam setahun) "; englishTexts[11] = "Total Zakat Mall (in a year)";
		indonesianTexts[12] = "Rp "; englishTexts[12] = "$ ";
		indonesianTexts[13] = "Kekayaan"; englishTexts[13] = "Wealth";
		indonesianTexts[14] = "Hutang"; englishTexts[14] = "Debt";
		indonesianTexts[15] = "Jatuh Tempo"; englishTexts[15] = "Maturity";
		// Ids are not assigned in numeric order here; 17 is the price prefix and 16 the gold
		// weight label.
		indonesianTexts[17] = "Harga"; englishTexts[17] = "Price of";
		indonesianTexts[16] = "Emas (gr)"; englishTexts[16] = "Gold (gr)";
		indonesianTexts[18] = "HITUNG"; englishTexts[18] = "COUNT";
		indonesianTexts[19] = "PENDAPATAN"; englishTexts[19] = "INCOME";
		
		// Ids 20 and 21 form the caution alert for an empty gold price. Id 22 is Prayer, 23
		// Setting and 25 Buy.
		indonesianTexts[20] = "Hati-hati"; englishTexts[20] = "Caution";
		indonesianTexts[21] = "Maaf,Harga Emas harus diisi"; englishTexts[21] = "Sorry,the price of gold must be filled";
		indonesianTexts[22] = "Shalat"; englishTexts[22] = "Prayer";
		indonesianTexts[23] = "Pengaturan"; englishTexts[23] = "Setting";		
		indonesianTexts[25] = "Beli"; englishTexts[25] = "Buy";
		// Id 24 is the help text. Its embedded newlines lay out the feature list and the five
		// setup steps, and step 3 matches the Asr juristic screen.
		indonesianTexts[24] = "Muslim Shalat adalah sebuah aplikasi yang membantu umat muslim " +
							"\nuntuk menghitung Dzikir anda" +
							"\nuntuk mengetahui Qiblat anda" +
							"\nuntuk menghitung Zakat anda"+
							"\nuntuk mengetahun Tanggal-tanggal Penting dalam kalender islam"+
							"\nuntuk mengetahui Waktu Shalat dimanapun anda berada dan membantu anda dalam beribadah"+
							"\n\nanda dapat mengatur lokasi anda dengan men-click \"Pengaturan\" pada menubar"+
							"\n\nPengaturan :"+
							"\nStep 1: Masukkan  lattitude and longitude lokasi anda dan zona waktu"+
							"\nStep 2: Pilih Metode Kalkulasi"+
							"\nStep 3: Pilih Asr juristic"+
							"\nStep 4: Pilih pengaturan untuk Lattitude tinggi"+
							"\nStep 5: ubah perbedaan waktu (dalam menit) untuk mengkoreksi waktu shalat"; 							
							
							englishTexts[24] = "Muslim Shalat is an application that help moslem people " +
								"\nto count your pray" +
                                "\nto know your qiblat" +
                                "\nto count your zakat"+
                                "\nto know important dates in islamic day"+
                                "\nto know prayer time wherever they are and support you to pray"+
                                "\n\nyou can set your location by click \"setting\" icon.. at menubar header"+
                                "\n\nSetting :"+
                                "\nStep 1: input your lattitude and longitude of your location and timezone"+
                                "\nStep 2: choose calculation method"+
                                "\nStep 3: choose Asr juristic"+
                                "\nStep 4: choose Setting For Higher Lattitude"+
                                "\nStep 5: adjust the offset time (in minutes) to correct the prayer time"; 
								
		
	}
	
	public static Strings getInstance(){
        if (instance == null) {
            instance = new Strings();
        }
        return instance;
    }	
			
	/**
	 * textid must be 0 to 29, or the array access throws. Ids 26 to 29 return null. Passing
	 * english as false returns the Indonesian text; for example, getText(2, false) gives "Senin".
	 */
	public String getText (int textid, boolean english) {
        if (english) return (englishTexts[textid]);
		else
           return (indonesianTexts[textid]);
    }
	
}
