package nth.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class JetpackTextFieldChangeBuilder extends GeneratedMessageLite.Builder<JetpackTextFieldMessage$JetpackTextFieldChange, JetpackTextFieldChangeBuilder> implements MessageLiteOrBuilder {
    public JetpackTextFieldChangeBuilder() {
        super(JetpackTextFieldMessage$JetpackTextFieldChange.DEFAULT_INSTANCE);
    }
}
