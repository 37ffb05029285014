package com.sytalor.library.internal;

import com.sytalor.library.internal.loggers.ErrorReportHub;
import com.google.protobuf.MessageLiteOrBuilder;

import nth.protobuf.common.ConfigurationOuterClass$Configuration;

/**
 * One probe of the profile. Run collects its message with RunImpl and returns it serialized, or
 * null when collecting fails.
 */
public abstract class JavaTask {

    public abstract MessageLiteOrBuilder RunImpl() throws Exception;

    public abstract byte[] SerializeToProtoBinaryStream(MessageLiteOrBuilder task);

    /**
     * Called once before the first run with the session's options and configuration.
     */
    public void setupWithConfig(ProfilerOptionsInternal profilerOptions, ConfigurationOuterClass$Configuration config) {
    }

    public byte[] Run() {
        try {
            return SerializeToProtoBinaryStream(RunImpl());
        } catch (Exception e) {
            ErrorReportHub.report(getClass().getSimpleName(), "Run", e);
            return null;
        }
    }
}
