package device.protobuf.android;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 *
 *             A group of sensor sample lists, one per sensor type.
 *
 *
 * Protobuf type {@code Sensors}
 */
public final class SensorsMessage$Sensors extends GeneratedMessageLite<SensorsMessage$Sensors, SensorsMessage$Sensors.Builder>
implements MessageLiteOrBuilder {
    private static final SensorsMessage$Sensors DEFAULT_INSTANCE;
    private static volatile Parser<SensorsMessage$Sensors> PARSER;
    public static final int SAMPLES_ACCELEROMETER_FIELD_NUMBER = 12;
    public static final int SAMPLES_AMBIENT_TEMPERATURE_FIELD_NUMBER = 13;
    public static final int SAMPLES_GRAVITY_FIELD_NUMBER = 14;
    public static final int SAMPLES_GYROSCOPE_FIELD_NUMBER = 15;
    public static final int SAMPLES_LIGHT_FIELD_NUMBER = 16;
    public static final int SAMPLES_LINEAR_ACCELERATION_FIELD_NUMBER = 17;
    public static final int SAMPLES_MAGNETIC_FIELD_FIELD_NUMBER = 18;
    public static final int SAMPLES_PRESSURE_FIELD_NUMBER = 19;
    public static final int SAMPLES_PROXIMITY_FIELD_NUMBER = 20;
    public static final int SAMPLES_RELATIVE_HUMIDITY_FIELD_NUMBER = 21;
    public static final int SAMPLES_ROTATION_VECTOR_FIELD_NUMBER = 22;
    private SensorsMessage$ListVector3fSample samplesAccelerometer_;
    private SensorsMessage$ListFloatSample samplesAmbientTemperature_;
    private SensorsMessage$ListVector3fSample samplesGravity_;
    private SensorsMessage$ListVector3fSample samplesGyroscope_;
    private SensorsMessage$ListFloatSample samplesLight_;
    private SensorsMessage$ListVector3fSample samplesLinearAcceleration_;
    private SensorsMessage$ListVector3fSample samplesMagneticField_;
    private SensorsMessage$ListFloatSample samplesPressure_;
    private SensorsMessage$ListFloatSample samplesProximity_;
    private SensorsMessage$ListFloatSample samplesRelativeHumidity_;
    private SensorsMessage$ListVector3fSample samplesRotationVector_;

    public static final class Builder
            extends GeneratedMessageLite.Builder<SensorsMessage$Sensors, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(SensorsMessage$Sensors.DEFAULT_INSTANCE);
        }

        public Builder setSamplesAccelerometer(ListVector3fSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListVector3fSample sample = (SensorsMessage$ListVector3fSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesAccelerometer_ = sample;
            return this;
        }

        public Builder setSamplesAmbientTemperature(ListFloatSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListFloatSample sample = (SensorsMessage$ListFloatSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesAmbientTemperature_ = sample;
            return this;
        }

        public Builder setSamplesGravity(ListVector3fSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListVector3fSample sample = (SensorsMessage$ListVector3fSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesGravity_ = sample;
            return this;
        }

        public Builder setSamplesGyroscope(ListVector3fSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListVector3fSample sample = (SensorsMessage$ListVector3fSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesGyroscope_ = sample;
            return this;
        }

        public Builder setSamplesLight(ListFloatSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListFloatSample sample = (SensorsMessage$ListFloatSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesLight_ = sample;
            return this;
        }

        public Builder setSamplesLinearAcceleration(ListVector3fSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListVector3fSample sample = (SensorsMessage$ListVector3fSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesLinearAcceleration_ = sample;
            return this;
        }

        public Builder setSamplesMagneticField(ListVector3fSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListVector3fSample sample = (SensorsMessage$ListVector3fSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesMagneticField_ = sample;
            return this;
        }

        public Builder setSamplesPressure(ListFloatSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListFloatSample sample = (SensorsMessage$ListFloatSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesPressure_ = sample;
            return this;
        }

        public Builder setSamplesProximity(ListFloatSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListFloatSample sample = (SensorsMessage$ListFloatSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesProximity_ = sample;
            return this;
        }

        public Builder setSamplesRelativeHumidity(ListFloatSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListFloatSample sample = (SensorsMessage$ListFloatSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesRelativeHumidity_ = sample;
            return this;
        }

        public Builder setSamplesRotationVector(ListVector3fSampleBuilder value) {
            copyOnWrite();
            SensorsMessage$ListVector3fSample sample = (SensorsMessage$ListVector3fSample) value.build();
            sample.getClass(); // null check
            this.instance.samplesRotationVector_ = sample;
            return this;
        }

        public Builder setSamplesAccelerometer(SensorsMessage$ListVector3fSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesAccelerometer_ = value;
            return this;
        }

        public Builder setSamplesAmbientTemperature(SensorsMessage$ListFloatSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesAmbientTemperature_ = value;
            return this;
        }

        public Builder setSamplesGravity(SensorsMessage$ListVector3fSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesGravity_ = value;
            return this;
        }

        public Builder setSamplesGyroscope(SensorsMessage$ListVector3fSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesGyroscope_ = value;
            return this;
        }

        public Builder setSamplesLight(SensorsMessage$ListFloatSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesLight_ = value;
            return this;
        }

        public Builder setSamplesLinearAcceleration(SensorsMessage$ListVector3fSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesLinearAcceleration_ = value;
            return this;
        }

        public Builder setSamplesMagneticField(SensorsMessage$ListVector3fSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesMagneticField_ = value;
            return this;
        }

        public Builder setSamplesPressure(SensorsMessage$ListFloatSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesPressure_ = value;
            return this;
        }

        public Builder setSamplesProximity(SensorsMessage$ListFloatSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesProximity_ = value;
            return this;
        }

        public Builder setSamplesRelativeHumidity(SensorsMessage$ListFloatSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesRelativeHumidity_ = value;
            return this;
        }

        public Builder setSamplesRotationVector(SensorsMessage$ListVector3fSample value) {
            copyOnWrite();
            value.getClass(); // null check
            this.instance.samplesRotationVector_ = value;
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SensorsMessage$Sensors();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"samplesAccelerometer_", "samplesAmbientTemperature_", "samplesGravity_", "samplesGyroscope_", "samplesLight_", "samplesLinearAcceleration_", "samplesMagneticField_", "samplesPressure_", "samplesProximity_", "samplesRelativeHumidity_", "samplesRotationVector_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0000\f\u0016\u000b\u0000\u0000\u0000\f\t\r\t\u000e\t\u000f\t\u0010\t\u0011\t\u0012\t\u0013\t\u0014\t\u0015\t\u0016\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SensorsMessage$Sensors> parser = PARSER;
                if (parser == null) {
                    synchronized (SensorsMessage$Sensors.class) {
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
        SensorsMessage$Sensors defaultInstance = new SensorsMessage$Sensors();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SensorsMessage$Sensors.class, defaultInstance);
    }
}
