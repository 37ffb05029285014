package com.sytalor.library

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.sytalor.library.internal.EventType
import com.sytalor.library.internal.Impl
import com.sytalor.library.internal.utils.toTimestamp
import nth.protobuf.android.`JetpackTextFieldMessage$JetpackTextFieldChange`
import nth.protobuf.common.`Types$Int32Value`
import nth.protobuf.common.`Types$StringValue`

/**
 * Sends each change of a text field's text, as a JetpackTextFieldChange, to the listeners of
 * JETPACK_TEXT_CHANGE events. SENSITIVE text is sent masked.
 */
internal class TextTrackingModifier(
    private val currentText: String,
    private val fieldId: String,
    private val registerMode: RegisterMode,
    private val registerType: RegisterType
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val lastText = remember { arrayOf(currentText) }
        LaunchedEffect(currentText) {
            val before = lastText[0]
            if (before != currentText) {
                lastText[0] = currentText
                dispatch(before, currentText)
            }
        }
        return modifier
    }

    private fun dispatch(before: String, after: String) {
        val change = `JetpackTextFieldMessage$JetpackTextFieldChange`.newBuilder()
            .setTimestamp(System.currentTimeMillis().toTimestamp())
            .setFieldId(`Types$StringValue`.newBuilder().setValue(fieldId).build())
            .setTextBefore(`Types$StringValue`.newBuilder().setValue(mask(before)).build())
            .setTextAfter(`Types$StringValue`.newBuilder().setValue(mask(after)).build())
            .setRegisterMode(`Types$Int32Value`.newBuilder().setValue(registerMode.ordinal).build())
            .setRegisterType(`Types$Int32Value`.newBuilder().setValue(registerType.ordinal).build())
            .build()
        val dispatcher = synchronized(Impl.dispatcherLock) { Impl.eventDispatcher }
        dispatcher?.dispatch(EventType.JETPACK_TEXT_CHANGE, change)
    }

    private fun mask(text: String): String =
        if (registerMode == RegisterMode.SENSITIVE) "*".repeat(text.length) else text
}
