package com.sytalor.library.internal.tasks.behav;

import java.lang.reflect.Method;

/**
 * A setter of the Sensors builder, looked up by reflection, that stores one sensor's samples.
 */
public final class SensorSetterMethod {
    public final Method method;

    public SensorSetterMethod(Method method) {
        this.method = method;
    }
}
