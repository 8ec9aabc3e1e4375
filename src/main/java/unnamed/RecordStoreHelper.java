package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Stores a Vector of byte arrays as the records of one RMS store and reads them back.
 */
public final class RecordStoreHelper {

    /**
     * Menyimpan semua elemen dari vektor records sebagai record-record pada RecordStore baru bernama name.
     * RecordStore (RMS) ini akan dihapus jika sudah pernah ada dengan nama yang sama sebelumnya.
     */
    public static void saveRecords(String name, Vector records) throws RecordStoreException {
        // hapus repository lama jika ada
        try {
            // Deleting first makes the new store hold exactly the given records, keeping record
            // IDs starting at 1 in order.
            RecordStore.deleteRecordStore(name);
        } catch (RecordStoreNotFoundException e) {
            // tidak ada repository, lewati
        }
        // buat repository baru
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            int count = records.size();
            for (int i = 0; i < count; ++i) {
                // Each element must be a byte[], or a ClassCastException is thrown.
                byte[] data = (byte[]) records.elementAt(i);
                // masukkan record baru pada repository
                store.addRecord(data, 0, data.length);
            }
        } finally {
            // Closed even on failure, because RMS counts opens and close calls.
            store.closeRecordStore();
        }
    }

    /**
     * Membaca semua elemen dari elemen RecordStore dengan nama name, lalu mengembalikannya
     * sebagai vektor dari byte[].
     */
    public static Vector loadRecords(String name) throws RecordStoreException {
        Vector records = new Vector();
        // Opening with create true returns an empty Vector when no store exists, instead of
        // failing.
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            int count = store.getNumRecords();
            // muat semua record pada repository ke dalam vektor
            for (int i = 1; i <= count; ++i) {
                records.addElement(store.getRecord(i));
            }
        } finally {
            store.closeRecordStore();
        }
        return records;
    }
}
