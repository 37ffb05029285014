package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import nth.protobuf.common.Types$StringValue;

/**
 * Protobuf type {@code SavedUuids}
 */
public final class UuidTaskOuterClass$SavedUuids extends GeneratedMessageLite<UuidTaskOuterClass$SavedUuids, SavedUuidsBuilder> implements MessageLiteOrBuilder {
    public static final int FILES_DIR_FIELD_NUMBER = 1;
    public static final int CACHE_DIR_FIELD_NUMBER = 2;
    public static final int EXTERNAL_FILES_DIR_FIELD_NUMBER = 3;
    public static final int EXTERNAL_CACHE_DIR_FIELD_NUMBER = 4;
    public static final int EXTERNAL_STORAGE_PUBLIC_DIR_FIELD_NUMBER = 5;
    public static final int SHARED_PREFERENCES_FIELD_NUMBER = 6;
    private static volatile Parser<UuidTaskOuterClass$SavedUuids> PARSER;
    static final UuidTaskOuterClass$SavedUuids DEFAULT_INSTANCE;
    Types$StringValue filesDir_;
    Types$StringValue cacheDir_;
    Types$StringValue externalFilesDir_;
    Types$StringValue externalCacheDir_;
    Types$StringValue externalStoragePublicDir_;
    Types$StringValue sharedPreferences_;

    public static SavedUuidsBuilder newBuilder() {
        return (SavedUuidsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UuidTaskOuterClass$SavedUuids();
            case NEW_BUILDER:
                return new SavedUuidsBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"filesDir_", "cacheDir_", "externalFilesDir_", "externalCacheDir_", "externalStoragePublicDir_", "sharedPreferences_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UuidTaskOuterClass$SavedUuids> parser = PARSER;
                if (parser == null) {
                    synchronized (UuidTaskOuterClass$SavedUuids.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        UuidTaskOuterClass$SavedUuids defaultInstance = new UuidTaskOuterClass$SavedUuids();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UuidTaskOuterClass$SavedUuids.class, defaultInstance);
    }
}
