/*
 * Builder for ErrorOuterClass$Error that fills in its type number and message text; each setter
 * calls copyOnWrite before writing to the instance.
 */
package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ErrorBuilder extends GeneratedMessageLite.Builder<ErrorOuterClass$Error, ErrorBuilder> implements MessageLiteOrBuilder {
    public ErrorBuilder() {
        super(ErrorOuterClass$Error.DEFAULT_INSTANCE);
    }

    public final void setMessage(String str) {
        copyOnWrite();
        ErrorOuterClass$Error errorOuterClass$Error = (ErrorOuterClass$Error) this.instance;
        errorOuterClass$Error.getClass();
        // A null message throws NullPointerException here, before anything is stored.
        str.getClass();
        errorOuterClass$Error.message_ = str;
    }

    public final void setTypeReadingError() {
        ErrorType errorType = ErrorType.READING_ERROR;
        copyOnWrite();
        ErrorOuterClass$Error errorOuterClass$Error = (ErrorOuterClass$Error) this.instance;
        errorOuterClass$Error.getClass();
        // Stores the enum's wire number, not the enum constant itself.
        errorOuterClass$Error.type_ = errorType.getNumber();
    }

    /**
     * Same effect as setTypeReadingError but for NOT_SUPPORTED, writing the number directly.
     */
    public final void markNotSupported() {
        copyOnWrite();
        ((ErrorOuterClass$Error) this.instance).type_ = ErrorType.NOT_SUPPORTED.getNumber();
    }
}
