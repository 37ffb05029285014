package nth.protobuf.common;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ConfigurationOuterClass$Configuration extends GeneratedMessageLite<ConfigurationOuterClass$Configuration, ConfigurationBuilder> implements MessageLiteOrBuilder {
    public static final int BEHAVIORAL_FIELD_NUMBER = 3;
    public static final int CUSTOM_DATA_FIELD_NUMBER = 4;
    public static final int DEX_FIELD_NUMBER = 7;
    public static final int LIST_LIMIT_FIELD_NUMBER = 2;
    private static volatile Parser<ConfigurationOuterClass$Configuration> PARSER;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    public static final int SENTRY_FIELD_NUMBER = 6;
    public static final int WEB_VIEW_FIELD_NUMBER = 5;
    private Behavioral behavioral_;
    private CustomData customData_;
    private Dex dex_;
    private int listLimit_;
    private Sentry sentry_;
    private WebView webView_;
    private String requestId_ = "";
    static final ConfigurationOuterClass$Configuration DEFAULT_INSTANCE = new ConfigurationOuterClass$Configuration();

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigurationOuterClass$Configuration.class, DEFAULT_INSTANCE);
    }

    public final Behavioral getBehavioral() {
        Behavioral behavioral = this.behavioral_;
        return behavioral == null ? Behavioral.DEFAULT_INSTANCE : behavioral;
    }

    public static ConfigurationOuterClass$Configuration parseFromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return (ConfigurationOuterClass$Configuration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static final class WebView extends GeneratedMessageLite<WebView, WebViewBuilder> implements MessageLiteOrBuilder {
        public static final int IS_ON_FIELD_NUMBER = 1;
        private static volatile Parser<WebView> PARSER;
        public static final int URL_FIELD_NUMBER = 2;
        private boolean isOn_;
        private String url_ = "";
        static final WebView DEFAULT_INSTANCE = new WebView();

        static {
            GeneratedMessageLite.registerDefaultInstance(WebView.class, DEFAULT_INSTANCE);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new WebView();
                case NEW_BUILDER:
                    return new WebViewBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0208", new Object[]{"isOn_", "url_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<WebView> parser = PARSER;
                    if (parser == null) {
                        synchronized (WebView.class) {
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
    }

    public static final class Sentry extends GeneratedMessageLite<Sentry, SentryBuilder> implements MessageLiteOrBuilder {
        public static final int BLACKLISTED_TAGS_FIELD_NUMBER = 2;
        private static volatile Parser<Sentry> PARSER;
        public static final int STATE_FIELD_NUMBER = 1;
        private Internal.ProtobufList<String> blacklistedTags_ = GeneratedMessageLite.emptyProtobufList();
        private int state_;
        static final Sentry DEFAULT_INSTANCE = new Sentry();

        static {
            GeneratedMessageLite.registerDefaultInstance(Sentry.class, DEFAULT_INSTANCE);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Sentry();
                case NEW_BUILDER:
                    return new SentryBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\f\u0002\u021a", new Object[]{"state_", "blacklistedTags_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Sentry> parser = PARSER;
                    if (parser == null) {
                        synchronized (Sentry.class) {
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
    }

    public static final class Dex extends GeneratedMessageLite<Dex, DexBuilder> implements MessageLiteOrBuilder {
        public static final int IS_ON_FIELD_NUMBER = 1;
        private static volatile Parser<Dex> PARSER;
        public static final int SIZE_LIMIT_FIELD_NUMBER = 2;
        private boolean isOn_;
        private int sizeLimit_;
        static final Dex DEFAULT_INSTANCE = new Dex();

        static {
            GeneratedMessageLite.registerDefaultInstance(Dex.class, DEFAULT_INSTANCE);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Dex();
                case NEW_BUILDER:
                    return new DexBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u000b", new Object[]{"isOn_", "sizeLimit_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Dex> parser = PARSER;
                    if (parser == null) {
                        synchronized (Dex.class) {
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
    }

    public static final class CustomData extends GeneratedMessageLite<CustomData, CustomDataBuilder> implements MessageLiteOrBuilder {
        public static final int LIMITS_FIELD_NUMBER = 1;
        private static volatile Parser<CustomData> PARSER;
        private Limits limits_;
        static final CustomData DEFAULT_INSTANCE = new CustomData();

        public static final class Limits extends GeneratedMessageLite<Limits, CustomDataLimitsBuilder> implements MessageLiteOrBuilder {
            public static final int COUNT_FIELD_NUMBER = 2;
            private static volatile Parser<Limits> PARSER;
            public static final int SIZE_IN_BYTES_FIELD_NUMBER = 1;
            private int count_;
            private int sizeInBytes_;
            static final Limits DEFAULT_INSTANCE = new Limits();

            static {
                GeneratedMessageLite.registerDefaultInstance(Limits.class, DEFAULT_INSTANCE);
            }

            @Override // com.google.protobuf.GeneratedMessageLite
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
                switch (methodToInvoke) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Limits();
                    case NEW_BUILDER:
                        return new CustomDataLimitsBuilder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\u000b", new Object[]{"sizeInBytes_", "count_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<Limits> parser = PARSER;
                        if (parser == null) {
                            synchronized (Limits.class) {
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
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(CustomData.class, DEFAULT_INSTANCE);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new CustomData();
                case NEW_BUILDER:
                    return new CustomDataBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[]{"limits_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CustomData> parser = PARSER;
                    if (parser == null) {
                        synchronized (CustomData.class) {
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
    }

    public static final class Behavioral extends GeneratedMessageLite<Behavioral, BehavioralBuilder> implements MessageLiteOrBuilder {
        public static final int COMMOTION_FIELD_NUMBER = 4;
        public static final int LIMITS_FIELD_NUMBER = 2;
        public static final int MODE_FIELD_NUMBER = 1;
        private static volatile Parser<Behavioral> PARSER;
        public static final int SENSOR_SAMPLING_INTERVAL_FIELD_NUMBER = 3;
        private Commotion commotion_;
        private Limits limits_;
        private int mode_;
        private float sensorSamplingInterval_;
        static final Behavioral DEFAULT_INSTANCE = new Behavioral();

        public static final class Commotion extends GeneratedMessageLite<Commotion, BehavioralCommotionBuilder> implements MessageLiteOrBuilder {
            public static final int COLLECTION_INTERVAL_SEC_FIELD_NUMBER = 1;
            private static volatile Parser<Commotion> PARSER;
            public static final int TOUCH_WINDOW_AFTER_SEC_FIELD_NUMBER = 3;
            public static final int TOUCH_WINDOW_BEFORE_SEC_FIELD_NUMBER = 2;
            private float collectionIntervalSec_;
            private float touchWindowAfterSec_;
            private float touchWindowBeforeSec_;
            static final Commotion DEFAULT_INSTANCE = new Commotion();

            static {
                GeneratedMessageLite.registerDefaultInstance(Commotion.class, DEFAULT_INSTANCE);
            }

            public final float getCollectionIntervalSec() {
                return collectionIntervalSec_;
            }

            public final float getTouchWindowAfterSec() {
                return touchWindowAfterSec_;
            }

            public final float getTouchWindowBeforeSec() {
                return touchWindowBeforeSec_;
            }

            @Override // com.google.protobuf.GeneratedMessageLite
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
                switch (methodToInvoke) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Commotion();
                    case NEW_BUILDER:
                        return new BehavioralCommotionBuilder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001", new Object[]{"collectionIntervalSec_", "touchWindowBeforeSec_", "touchWindowAfterSec_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<Commotion> parser = PARSER;
                        if (parser == null) {
                            synchronized (Commotion.class) {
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
        }

        public static final class Limits extends GeneratedMessageLite<Limits, BehavioralLimitsBuilder> implements MessageLiteOrBuilder {
            public static final int CATEGORIES_FIELD_NUMBER = 2;
            public static final int DEFAULT_FIELD_NUMBER = 1;
            private static volatile Parser<Limits> PARSER;
            private Categories categories_;
            private int default_;
            static final Limits DEFAULT_INSTANCE = new Limits();

            public static final class Categories extends GeneratedMessageLite<Categories, BehavioralLimitsCategoriesBuilder> implements MessageLiteOrBuilder {
                public static final int CALL_FIELD_NUMBER = 5;
                public static final int COMMOTION_FIELD_NUMBER = 6;
                public static final int KEYBOARD_FIELD_NUMBER = 1;
                public static final int LOCATION_FIELD_NUMBER = 4;
                private static volatile Parser<Categories> PARSER;
                public static final int SENSORS_FIELD_NUMBER = 2;
                public static final int TOUCH_FIELD_NUMBER = 3;
                private int call_;
                private int commotion_;
                private int keyboard_;
                private int location_;
                private int sensors_;
                private int touch_;
                static final Categories DEFAULT_INSTANCE = new Categories();

                static {
                    GeneratedMessageLite.registerDefaultInstance(Categories.class, DEFAULT_INSTANCE);
                }

                public final int getCall() {
                    return call_;
                }

                public final int getCommotion() {
                    return commotion_;
                }

                public final int getKeyboard() {
                    return keyboard_;
                }

                public final int getLocation() {
                    return location_;
                }

                @Override // com.google.protobuf.GeneratedMessageLite
                public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
                    switch (methodToInvoke) {
                        case NEW_MUTABLE_INSTANCE:
                            return new Categories();
                        case NEW_BUILDER:
                            return new BehavioralLimitsCategoriesBuilder();
                        case BUILD_MESSAGE_INFO:
                            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u000b\u0004\u000b\u0005\u000b\u0006\u000b", new Object[]{"keyboard_", "sensors_", "touch_", "location_", "call_", "commotion_"});
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            Parser<Categories> parser = PARSER;
                            if (parser == null) {
                                synchronized (Categories.class) {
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

                public final int getSensors() {
                    return sensors_;
                }

                public final int getTouch() {
                    return touch_;
                }
            }

            static {
                GeneratedMessageLite.registerDefaultInstance(Limits.class, DEFAULT_INSTANCE);
            }

            public final Categories getCategories() {
                Categories categories = this.categories_;
                return categories == null ? Categories.DEFAULT_INSTANCE : categories;
            }

            @Override // com.google.protobuf.GeneratedMessageLite
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
                switch (methodToInvoke) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Limits();
                    case NEW_BUILDER:
                        return new BehavioralLimitsBuilder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\t", new Object[]{"default_", "categories_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<Limits> parser = PARSER;
                        if (parser == null) {
                            synchronized (Limits.class) {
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
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Behavioral.class, DEFAULT_INSTANCE);
        }

        public final Commotion getCommotion() {
            Commotion commotion = this.commotion_;
            return commotion == null ? Commotion.DEFAULT_INSTANCE : commotion;
        }

        public final Limits getLimits() {
            Limits limits = this.limits_;
            return limits == null ? Limits.DEFAULT_INSTANCE : limits;
        }

        public final float getSensorSamplingInterval() {
            return sensorSamplingInterval_;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Behavioral();
                case NEW_BUILDER:
                    return new BehavioralBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\f\u0002\t\u0003\u0001\u0004\t", new Object[]{"mode_", "limits_", "sensorSamplingInterval_", "commotion_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Behavioral> parser = PARSER;
                    if (parser == null) {
                        synchronized (Behavioral.class) {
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
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object argument, Object secondArgument) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigurationOuterClass$Configuration();
            case NEW_BUILDER:
                return new ConfigurationBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u000b\u0003\t\u0004\t\u0005\t\u0006\t\u0007\t", new Object[]{"requestId_", "listLimit_", "behavioral_", "customData_", "webView_", "sentry_", "dex_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ConfigurationOuterClass$Configuration> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigurationOuterClass$Configuration.class) {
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
}
