/*
 * Two sample title and content pairs for Compose previews: one HTML body whose link uses a
 * licence: href, and one plain-text body.
 */
package net.quamera.customer.features.licences.impl.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.features.licences.impl.domain.LicenceContent

internal class LicencesContentProvider : PreviewParameterProvider<Pair<String, LicenceContent>> {
    override val values = sequenceOf(
        "Licences" to LicenceContent.Html("<h5>Library</h5><p>Licensed under the <a href=\"licence:apache\">Apache License</a>.</p>"),
        "Apache License" to LicenceContent.PlainText("Apache License, Version 2.0"),
    )
}
