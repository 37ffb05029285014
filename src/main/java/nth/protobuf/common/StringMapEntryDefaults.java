/*
 * Holds the shared default entry for a string-to-string protobuf lite map, built once when the
 * class initializes.
 */
package nth.protobuf.common;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringMapEntryDefaults {
    public static final MapEntryLite<String, String> defaultEntry;

    static {
        // The same STRING type serves for both key and value.
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        defaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
    }
}
