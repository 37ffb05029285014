/*
 * Builder for the nested Configuration.Sentry message, seeded with its default instance and adding
 * no setters of its own.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SentryBuilder extends GeneratedMessageLite.Builder<ConfigurationOuterClass$Configuration.Sentry, SentryBuilder> implements MessageLiteOrBuilder {
    public SentryBuilder() {
        super(ConfigurationOuterClass$Configuration.Sentry.DEFAULT_INSTANCE);
    }
}
