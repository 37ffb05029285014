/*
 * Supplies the body of one lazy-list row. The typed invoke looks up the ReceiptParams.Item at the
 * given index in the held list and draws it with ReceiptKt.ReceiptItem inside a replace group.
 * When the composer reports that nothing needs redrawing, it skips the group instead. The untyped
 * invoke only unboxes its four arguments, delegates to the typed one and returns Unit.
 */
package net.quamera.common.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ReceiptItemContent4 implements Function4 {
    private final List items;

    public ReceiptItemContent4(List items) {
        this.items = items;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma");
        // Dirty flags: mark scope and index as changed or unchanged unless the caller already did
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: with changed 0 and both scope and index unchanged, dirty is 2|16 = 18. Since 18
        // & 0x93 is 18, not 146, the body still runs. Skipping needs bit 0x80 set and bit 1 clear
        // as well.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Throws if index is outside items or the element there is not an Item.
            ReceiptParams.Item item = (ReceiptParams.Item) items.get(index);
            composer.startReplaceGroup(267847435);
            ComposerKt.sourceInformation(composer, "CN(it)*103@4254L24:Receipt.kt#voguif");
            ReceiptKt.ReceiptItem(item, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
