/*
 * Converts a Serializable object to a Base64 text string through Java serialization and turns such
 * a string back into an object, so objects can be kept as text. Both methods log any failure and
 * return null instead of throwing.
 */
package net.quamera.customer.lib.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializerUtils {

    private static final String TAG = ObjectSerializerUtils.class.getSimpleName();

    public static String objectToString(Serializable object) {
        String encryptedObject = null;

        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
            objOut.writeObject(object);
            // Closing flushes the stream's buffered serialized data into byteOut; reading the
            // bytes before this could give an incomplete stream.
            objOut.close();
            byte[] bytes = byteOut.toByteArray();
            // DEFAULT wraps the output with line breaks, which the DEFAULT decode below accepts.
            encryptedObject = new String(Base64.encode(bytes, Base64.DEFAULT));
        } catch (IOException e1) {
            Log.e(TAG, "objectToString()", e1);
            e1.printStackTrace();
        }

        return encryptedObject;
    }

    public static <T extends Serializable> T stringToObject(String encryptedObject, Class<T> responseClass) {
        if (encryptedObject == null) {
            return null;
        }

        T object = null;

        try {
            byte[] bytes = Base64.decode(encryptedObject.getBytes(), Base64.DEFAULT);
            ObjectInputStream objIn = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // Bad Base64, a corrupt stream or an unknown class all end in the catch below, leaving
            // null.
            object = (T) objIn.readObject();
        } catch (Exception e) {
            Log.e(TAG, "stringToObject()", e);
            e.printStackTrace();
        }

        return object;
    }

}
