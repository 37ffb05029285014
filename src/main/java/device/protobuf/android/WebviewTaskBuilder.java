/*
 * Builder for the webview task message, with one setter that builds a boolean value and stores it
 * as the certificate-is-self-issued field.
 */
package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.BoolValueBuilder;
import nth.protobuf.common.Types$BoolValue;

public final class WebviewTaskBuilder extends GeneratedMessageLite.Builder<WebviewTaskOuterClass$WebviewTask, WebviewTaskBuilder> implements MessageLiteOrBuilder {
    public WebviewTaskBuilder() {
        super(WebviewTaskOuterClass$WebviewTask.DEFAULT_INSTANCE);
    }

    /**
     * Returns void, so calls to this setter cannot be chained.
     */
    public final void setCertIsSelfIssued(BoolValueBuilder builderForValue) {
        copyOnWrite();
        WebviewTaskOuterClass$WebviewTask webviewTask = (WebviewTaskOuterClass$WebviewTask) this.instance;
        Types$BoolValue value = (Types$BoolValue) builderForValue.build();
        // getClass() acts as a null check and fails before the field is overwritten.
        value.getClass();
        webviewTask.certIsSelfIssued_ = value;
    }
}
