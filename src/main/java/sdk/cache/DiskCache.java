/*
 * Stores strings and parcels as raw bytes, one file per key, in a folder under the app's cache
 * directory. get creates that folder first; every read and write then goes through read and write,
 * so a missing file reads as null and each put replaces the whole file. Parcels are saved as
 * Parcel.marshall bytes and rebuilt with unmarshall, so they only read back correctly while the
 * Parcelable's field layout is unchanged.
 */
package sdk.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One file per key in cacheDir/&lt;dirName&gt;. Reads of a missing key give null.
 */
public class DiskCache {
    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static DiskCache get(Context context, String dirName) throws IOException {
        File dir = new File(context.getCacheDir(), dirName);
        // An existing folder is fine, so calling get twice with one name works; it is an error
        // only when the folder is absent and mkdirs fails.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new DiskCache(dir);
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only plain files go: File.delete returns false on a non-empty subfolder, and
                // this loop never descends into one.
                file.delete();
            }
        }
    }

    private byte[] read(String key) throws IOException {
        File file = new File(dir, key);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private void write(String key, byte[] data) throws IOException {
        Files.write(new File(dir, key).toPath(), data);
    }

    /**
     * The stored parcel, unmarshalled and positioned at 0.
     */
    public Parcel getParcel(String key) throws IOException {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        // unmarshall leaves the position at the end of the data, so it is reset to 0 for the
        // caller to read from the start.
        parcel.setDataPosition(0);
        return parcel;
    }

    public String getString(String key) throws IOException {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public void putParcelable(String key, Parcelable value) throws IOException {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            write(key, parcel.marshall());
        } finally {
            // The parcel goes back to the pool even when writeToParcel or the file write throws.
            parcel.recycle();
        }
    }

    public void putString(String key, String value) throws IOException {
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }
}
