/*
 * Pairs Java serialization with Base64 without line wraps; output round-trips through deserialize
 * only while both sides use the same flag.
 */
package com.tencent.news.house.copy;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns a Serializable object into a Base64 string for the preferences, and back.
 */
public class ObjectSerializer {

    public static String serialize(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // The object must be Serializable; otherwise writeObject throws NotSerializableException.
        out.writeObject(object);
        // Closing before toByteArray flushes the buffered data; reading the bytes first could give
        // a cut-off stream.
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * An empty string, as the preferences give for a missing entry, yields null.
     */
    public static Object deserialize(String str) throws IOException, ClassNotFoundException {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } finally {
            // The stream is closed even when readObject throws.
            in.close();
        }
    }
}
