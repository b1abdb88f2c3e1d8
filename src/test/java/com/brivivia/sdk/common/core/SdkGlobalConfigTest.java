/*
 * Checks that SdkGlobalConfig keeps every field through a Parcel round trip. Every field, nested
 * ones included, is filled by reflection with its own value, and both objects are compared as Gson
 * JSON. A field that is left out or read in the wrong order changes that JSON. The test also
 * checks the default page URLs and that setSupportSpeed stores its flag in SdkSettings.
 */
package com.brivivia.sdk.common.core;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import sdk.cache.SdkSettings;

@RunWith(RobolectricTestRunner.class)
public class SdkGlobalConfigTest {
    /**
     * Counting across the whole tree makes every value distinct, so two swapped reads cannot
     * compare equal.
     */
    private int counter;

    /** A distinct value in every field, nested entities and list items included. */
    private Object filled(Type type) throws Exception {
        if (type == int.class) return ++counter;
        if (type == boolean.class) return true;
        if (type == String.class) return "v" + ++counter;
        if (type == String[].class) return new String[]{"a" + ++counter, "b" + counter};
        // Only the first type argument is used, and each list gets one filled item.
        if (type instanceof ParameterizedType) {
            List<Object> list = new ArrayList<>();
            list.add(filled(((ParameterizedType) type).getActualTypeArguments()[0]));
            return list;
        }
        // Any other type must be a class with a declared no-argument constructor, else newInstance
        // throws.
        Class<?> cls = (Class<?>) type;
        Object value = cls.getDeclaredConstructor().newInstance();
        for (Field field : cls.getDeclaredFields()) {
            // Static fields such as CREATOR are skipped.
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(value, filled(field.getGenericType()));
            }
        }
        return value;
    }

    @Test
    public void everyFieldSurvivesTheParcelRoundTrip() throws Exception {
        SdkGlobalConfig config = (SdkGlobalConfig) filled(SdkGlobalConfig.class);
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SdkGlobalConfig copy = SdkGlobalConfig.CREATOR.createFromParcel(parcel);
        // Comparing Gson output needs no equals() and includes nested lists.
        assertEquals(new Gson().toJson(config), new Gson().toJson(copy));
    }

    @Test
    public void unsetUrlsFallBackToServerPagesAndSpeedFlagIsStored() {
        SdkGlobalConfig config = new SdkGlobalConfig();
        // With nothing set, each getter gives its page under the stub server's default address.
        assertEquals("http://127.0.0.1:8080/html/protocol.html", config.getProtocolUrl());
        assertEquals("http://127.0.0.1:8080/html/privacy.html", config.getPrivacyUrl());
        assertEquals("http://127.0.0.1:8080/html/sdk.html", config.getSdkUrl());

        // Clearing the singleton makes getDefault() build a fresh SdkSettings.
        SdkSettings.instance = null;
        config.setSupportSpeed(1);
        assertEquals(1, SdkSettings.getDefault().getInt("IS_SUPPORT_SPEED", 0));
    }
}
