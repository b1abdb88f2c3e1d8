/*
 * Base class that turns a Parcelable into one JSON string. writeToParcel writes the whole object
 * as Gson JSON, and each subclass's CREATOR, built by creator(), reads that string back into the
 * subclass. Subclasses only declare fields and a CREATOR line.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * A config entity that travels in a Parcel as its Gson JSON, the same form the server sends, so
 * every field (nested ones too) survives the round trip without field-by-field code.
 */
public abstract class JsonParcelable implements Parcelable {
    /**
     * One shared Gson instance serves every subclass.
     */
    private static final Gson GSON = new Gson();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serializes the runtime class, so subclass fields are written; static fields such as
        // CREATOR are skipped.
        dest.writeString(GSON.toJson(this));
    }

    protected static <T extends JsonParcelable> Creator<T> creator(final Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                // Reads back the single string written above, as the given class.
                return GSON.fromJson(in.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // Creates an array of the exact subclass type, not Object.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
