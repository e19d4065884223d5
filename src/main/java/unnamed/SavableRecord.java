/*
 * Saves a subclass's fields as one byte record in an RMS record store; subclasses write and read
 * their fields through data streams. load must run before save, because load sets the store name
 * that save reopens.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A record kept as the first record of one RMS record store.
 */
public abstract class SavableRecord {

    /**
     * Set only by load; save opens the store under this name.
     */
    private String storeName;

    public abstract void saveTo(DataOutputStream out) throws IOException;

    public abstract void loadFrom(DataInputStream in) throws IOException;

    /**
     * Names the store that save writes to, and reads the record from it when it holds one.
     */
    public final void load(String storeName) throws IOException, RecordStoreException {
        this.storeName = storeName;
        RecordStore store = RecordStore.openRecordStore(storeName, true);
        try {
            // An empty or newly created store leaves the fields untouched, so their defaults stand
            // on first run.
            if (store.getNumRecords() > 0) {
                // RMS record IDs start at 1, so ID 1 is the first record ever added.
                loadFrom(new DataInputStream(new ByteArrayInputStream(store.getRecord(1))));
            }
        } finally {
            // Closing in finally balances the open even when loadFrom throws.
            store.closeRecordStore();
        }
    }

    public final void save() throws IOException, RecordStoreException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        saveTo(new DataOutputStream(bytes));
        byte[] data = bytes.toByteArray();
        RecordStore store = RecordStore.openRecordStore(storeName, true);
        try {
            // The first save adds the record, which gets ID 1; later saves overwrite that record
            // rather than adding more.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }
}
