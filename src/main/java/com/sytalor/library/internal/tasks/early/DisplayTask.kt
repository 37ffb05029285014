/*
 * Builds a DisplayTask protobuf that lists every display. It gets DisplayInfo records from the
 * collector and wraps each field in a typed value message. RunImpl produces that message, and
 * SerializeToProtoBinaryStream turns it into bytes, expecting exactly that message type back. The
 * no-argument constructor builds a DisplayInfoCollector from the application context supplied by
 * Impl.
 */
package com.sytalor.library.internal.tasks.early

import com.sytalor.library.internal.Impl
import com.sytalor.library.internal.JavaTask
import com.google.protobuf.MessageLiteOrBuilder
import device.protobuf.android.`DisplayTaskOuterClass$Display`
import device.protobuf.android.`DisplayTaskOuterClass$DisplayTask`
import nth.protobuf.common.`Types$BoolValue`
import nth.protobuf.common.`Types$Int32Value`
import nth.protobuf.common.`Types$StringValue`

/**
 * RunImpl casts collector to DisplayInfoCollector, so passing any other EarlyTaskMarker makes
 * RunImpl throw ClassCastException.
 */
class DisplayTask(val collector: EarlyTaskMarker) : JavaTask() {

    constructor() : this(DisplayInfoCollector(Impl.getImplApplicationContext()))

    override fun RunImpl(): MessageLiteOrBuilder {
        var builder = `DisplayTaskOuterClass$DisplayTask`.newBuilder()

        builder =
            builder.setDisplays((collector as DisplayInfoCollector).getDisplayInfos().map {
                `DisplayTaskOuterClass$Display`.newBuilder()
                    .setId(`Types$Int32Value`.newBuilder().setValue(it.id).build())
                    .setName(`Types$StringValue`.newBuilder().setValue(it.name).build())
                    .setValid(`Types$BoolValue`.newBuilder().setValue(it.valid).build())
                    .setIsDefault(`Types$BoolValue`.newBuilder().setValue(it.isDefault).build())
                    .setState(`Types$Int32Value`.newBuilder().setValue(it.state).build())
                    .setWidth(`Types$Int32Value`.newBuilder().setValue(it.width).build())
                    .setHeight(`Types$Int32Value`.newBuilder().setValue(it.height).build())
                    .setFlagPresentation(`Types$BoolValue`.newBuilder().setValue(it.flagPresentation).build())
                    .setFlagPrivate(`Types$BoolValue`.newBuilder().setValue(it.flagPrivate).build())
                    .setFlagSecure(`Types$BoolValue`.newBuilder().setValue(it.flagSecure).build())
                    .setFlagSupportsProtectedBuffers(`Types$BoolValue`.newBuilder().setValue(it.flagSupportsProtectedBuffers).build())
                    .build()
            })

        return builder.build()
    }

    override fun SerializeToProtoBinaryStream(task: MessageLiteOrBuilder): ByteArray {
        // The cast succeeds only for a DisplayTask message, such as the one returned by RunImpl; a
        // bare builder or any other message type throws.
        return (task as `DisplayTaskOuterClass$DisplayTask`).toByteArray()
    }

}
