/*
 * Builds a JetpackTextFieldChange protobuf message one field at a time. Each setter first calls
 * copyOnWrite, so it writes into the builder's own instance and not into a message that was
 * already built. It then checks the argument for null, stores it in the matching field and returns
 * the builder. Text fields take StringValue wrappers and the register fields take Int32Value
 * wrappers, not raw strings or ints.
 */
package nth.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import nth.protobuf.common.Types$Int32Value;
import nth.protobuf.common.Types$StringValue;

public final class JetpackTextFieldChangeBuilder extends GeneratedMessageLite.Builder<JetpackTextFieldMessage$JetpackTextFieldChange, JetpackTextFieldChangeBuilder> implements MessageLiteOrBuilder {
    /**
     * Seeds the builder from the shared DEFAULT_INSTANCE; because every write goes through
     * copyOnWrite, that default is never mutated.
     */
    public JetpackTextFieldChangeBuilder() {
        super(JetpackTextFieldMessage$JetpackTextFieldChange.DEFAULT_INSTANCE);
    }

    public final JetpackTextFieldChangeBuilder setTimestamp(Timestamp value) {
        copyOnWrite();
        JetpackTextFieldMessage$JetpackTextFieldChange message = (JetpackTextFieldMessage$JetpackTextFieldChange) this.instance;
        // getClass() throws NullPointerException on a null argument before the assignment, so a
        // null never reaches timestamp_; each setter below repeats this guard.
        value.getClass();
        message.timestamp_ = value;
        // Returning this lets calls chain, e.g. new
        // JetpackTextFieldChangeBuilder().setFieldId(id).setTextAfter(text).
        return this;
    }

    public final JetpackTextFieldChangeBuilder setFieldId(Types$StringValue value) {
        copyOnWrite();
        JetpackTextFieldMessage$JetpackTextFieldChange message = (JetpackTextFieldMessage$JetpackTextFieldChange) this.instance;
        value.getClass();
        message.fieldId_ = value;
        return this;
    }

    public final JetpackTextFieldChangeBuilder setTextBefore(Types$StringValue value) {
        copyOnWrite();
        JetpackTextFieldMessage$JetpackTextFieldChange message = (JetpackTextFieldMessage$JetpackTextFieldChange) this.instance;
        value.getClass();
        message.textBefore_ = value;
        return this;
    }

    public final JetpackTextFieldChangeBuilder setTextAfter(Types$StringValue value) {
        copyOnWrite();
        JetpackTextFieldMessage$JetpackTextFieldChange message = (JetpackTextFieldMessage$JetpackTextFieldChange) this.instance;
        value.getClass();
        message.textAfter_ = value;
        return this;
    }

    public final JetpackTextFieldChangeBuilder setRegisterMode(Types$Int32Value value) {
        copyOnWrite();
        JetpackTextFieldMessage$JetpackTextFieldChange message = (JetpackTextFieldMessage$JetpackTextFieldChange) this.instance;
        value.getClass();
        message.registerMode_ = value;
        return this;
    }

    public final JetpackTextFieldChangeBuilder setRegisterType(Types$Int32Value value) {
        copyOnWrite();
        JetpackTextFieldMessage$JetpackTextFieldChange message = (JetpackTextFieldMessage$JetpackTextFieldChange) this.instance;
        value.getClass();
        message.registerType_ = value;
        return this;
    }
}
