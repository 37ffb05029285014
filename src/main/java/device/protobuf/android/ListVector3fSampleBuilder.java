/*
 * Builds a ListVector3fSample message by passing a list of samples to the message's own
 * addAllValue method.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;

public final class ListVector3fSampleBuilder extends GeneratedMessageLite.Builder<SensorsMessage$ListVector3fSample, ListVector3fSampleBuilder> implements MessageLiteOrBuilder {
    public ListVector3fSampleBuilder() {
        super(SensorsMessage$ListVector3fSample.DEFAULT_INSTANCE);
    }

    /**
     * The raw ArrayList parameter means element types are not checked at compile time. copyOnWrite
     * runs first so that any previously built message stays unchanged.
     */
    public final ListVector3fSampleBuilder addAllSamples(ArrayList values) {
        copyOnWrite();
        ((SensorsMessage$ListVector3fSample) this.instance).addAllValue(values);
        return this;
    }
}
