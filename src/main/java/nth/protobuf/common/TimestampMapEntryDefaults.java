/*
 * Holds the default entry for a protobuf lite map from string keys to Timestamp messages, created
 * when the class loads.
 */
package nth.protobuf.common;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.Timestamp;
import com.google.protobuf.WireFormat;

public abstract class TimestampMapEntryDefaults {
    public static final MapEntryLite<String, Timestamp> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Timestamp.getDefaultInstance());
}
