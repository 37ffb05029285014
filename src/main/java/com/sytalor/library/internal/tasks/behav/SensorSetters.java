/*
 * Builds, once at class load, a read-only map from Android sensor type constants to reflective
 * handles on the per-sensor setters of the Sensors protobuf builder, each wrapped in a
 * SensorSetterMethod. Sensors with three-axis readings map to setters that take a
 * ListVector3fSampleBuilder, and single-value sensors map to setters that take a
 * ListFloatSampleBuilder. If a setter cannot be found, an error is reported through ErrorReportHub
 * and that sensor type is left out of the map, so a lookup for it returns null.
 */
package com.sytalor.library.internal.tasks.behav;

import android.hardware.Sensor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.sytalor.library.internal.loggers.ErrorReportHub;

import device.protobuf.android.ListFloatSampleBuilder;
import device.protobuf.android.ListVector3fSampleBuilder;
import device.protobuf.android.SensorsMessage$Sensors;

/**
 * Holds only static state and a static helper, so no instance is needed.
 */
public abstract class SensorSetters {

    // Android sensor type -> setter on the Sensors builder that takes that sensor's samples
    public static final Map sensorSetters;

    static {
        // Raw HashMap keyed by the boxed int sensor constants, so a lookup such as
        // get(Sensor.TYPE_LIGHT) autoboxes to an Integer key.
        final HashMap map = new HashMap();
        // Each getMethod sits in its own try, so a setter missing from the builder drops only that
        // one sensor and the remaining sensors are still registered.
        try {
            map.put(Sensor.TYPE_ACCELEROMETER, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesAccelerometer", ListVector3fSampleBuilder.class)));
        } catch (final NoSuchMethodException e) {
            logSetupError("Accelerometer", e.getMessage());
        }
        try {
            map.put(Sensor.TYPE_AMBIENT_TEMPERATURE, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesAmbientTemperature", ListFloatSampleBuilder.class)));
        } catch (final NoSuchMethodException e) {
            logSetupError("AmbientTemperature", e.getMessage());
        }
        try {
            map.put(Sensor.TYPE_GRAVITY, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesGravity", ListVector3fSampleBuilder.class)));
        } catch (final NoSuchMethodException e) {
            logSetupError("Gravity", e.getMessage());
        }
        try {
            map.put(Sensor.TYPE_GYROSCOPE, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesGyroscope", ListVector3fSampleBuilder.class)));
        } catch (final NoSuchMethodException e) {
            logSetupError("Gyroscope", e.getMessage());
        }
        try {
            map.put(Sensor.TYPE_LIGHT, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesLight", ListFloatSampleBuilder.class)));
        } catch (final NoSuchMethodException e) {
            logSetupError("Light", e.getMessage());
        }
        try {
            map.put(Sensor.TYPE_LINEAR_ACCELERATION, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesLinearAcceleration", ListVector3fSampleBuilder.class)));
        } catch (final NoSuchMethodException e) {
            logSetupError("LinearAcceleration", e.getMessage());
        }
        try {
            map.put(Sensor.TYPE_MAGNETIC_FIELD, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesMagneticField", ListVector3fSampleBuilder.class)));
        } catch (final NoSuchMethodException e) {
            logSetupError("MagneticField", e.getMessage());
        }
        try {
            map.put(Sensor.TYPE_PRESSURE, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesPressure", ListFloatSampleBuilder.class)));
        } catch (final NoSuchMethodException e) {
            logSetupError("Pressure", e.getMessage());
        }
        try {
            map.put(Sensor.TYPE_PROXIMITY, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesProximity", ListFloatSampleBuilder.class)));
        } catch (final NoSuchMethodException e) {
            logSetupError("Proximity", e.getMessage());
        }
        try {
            map.put(Sensor.TYPE_RELATIVE_HUMIDITY, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesRelativeHumidity", ListFloatSampleBuilder.class)));
        } catch (final NoSuchMethodException e) {
            logSetupError("RelativeHumidity", e.getMessage());
        }
        try {
            map.put(Sensor.TYPE_ROTATION_VECTOR, new SensorSetterMethod(SensorsMessage$Sensors.Builder.class.getMethod("setSamplesRotationVector", ListVector3fSampleBuilder.class)));
        } catch (final NoSuchMethodException ex) {
            logSetupError("RotationVector", ex.getMessage());
        }
        // Published read-only after every lookup has run, so callers cannot add or replace
        // entries.
        sensorSetters = Collections.unmodifiableMap((Map<?, ?>) map);
    }

    /**
     * Reports under a fixed source and tag pair. For example, ("Light", "m") produces "Failed to
     * set up Light sensor: m". A null message is concatenated as the text null.
     */
    public static void logSetupError(final String sensor, final String message) {
        ErrorReportHub.report("SensorsEventTask", "logConfigError",
                "Failed to set up " + sensor + " sensor: " + message);
    }

}
