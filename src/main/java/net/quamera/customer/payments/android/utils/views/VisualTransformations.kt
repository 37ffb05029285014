/*
 * Holds shared visual transformations for payment input fields; blikCode splits a BLIK code into
 * space-separated groups.
 */
package net.quamera.customer.payments.android.utils.views

import net.quamera.common.ui.utils.VisualTransformations.ChunkedSeparatedVisualTransformation

object VisualTransformations {

	val blikCode = ChunkedSeparatedVisualTransformation(
		chunkSize = BLIK_CODE_PART_LENGTH,
		separator = " ",
	)

	/**
	 * A const val is inlined at compile time, so blikCode can use it even though it is declared
	 * further down.
	 */
	private const val BLIK_CODE_PART_LENGTH = 3
}
