package net.quamera.customer.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DeepCopyUtils {

	/**
	 * Deep copy an object using Java serialization.
	 *
	 * @param object - the object to be copied.
	 * @return T - a deep copy of the object.
	 */
	public static <T extends Serializable> T copy(T object) {
		// Returns null for null input and for any failure, such as a field that isn't
		// Serializable. A failed copy therefore looks the same as copying null.
		T deepCopyObj = null;

		if (object != null) {
			try {
				ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputBytes);
				objectOutputStream.writeObject(object);
				// Flushed before toByteArray() so buffered block data reaches outputBytes.
				objectOutputStream.flush();
				objectOutputStream.close();
				outputBytes.close();
				byte[] bytes = outputBytes.toByteArray();
				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				ObjectInputStream objectInputStream = new ObjectInputStream(bais);
				// Unchecked cast; the copy has the runtime class of the original.
				deepCopyObj = (T) objectInputStream.readObject();
			} catch (Exception e) {
				e.printStackTrace();
				deepCopyObj = null;
			}
		}

		return deepCopyObj;
	}

}
