/*
 * Builds a ListFloatSample message by passing a whole list of samples to the message's own
 * addAllValue method.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;

public final class ListFloatSampleBuilder extends GeneratedMessageLite.Builder<SensorsMessage$ListFloatSample, ListFloatSampleBuilder> implements MessageLiteOrBuilder {
    public ListFloatSampleBuilder() {
        super(SensorsMessage$ListFloatSample.DEFAULT_INSTANCE);
    }

    /**
     * The parameter is a raw ArrayList, so the compiler does not check element types. copyOnWrite
     * runs before the list is appended to the instance.
     */
    public final ListFloatSampleBuilder addAllSamples(ArrayList values) {
        copyOnWrite();
        ((SensorsMessage$ListFloatSample) this.instance).addAllValue(values);
        return this;
    }
}
