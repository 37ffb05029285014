/*
 * Builder for the WebView message nested in Configuration, seeded with its default instance; it
 * relies only on inherited protobuf lite builder methods.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class WebViewBuilder extends GeneratedMessageLite.Builder<ConfigurationOuterClass$Configuration.WebView, WebViewBuilder> implements MessageLiteOrBuilder {
    public WebViewBuilder() {
        super(ConfigurationOuterClass$Configuration.WebView.DEFAULT_INSTANCE);
    }
}
