package net.quamera.shared.navigation

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import java.io.Serializable

/**
 * A generic [ActivityResultContract] implementation that integrates the Quamera navigation
 * infrastructure with Jetpack's [ActivityResultContract] API.
 *
 * It creates an [Intent] for a screen represented by [Navigation.getNavigationData] and wires
 * the incoming [EntryDataObject] into that screen, while parsing the resulting
 * [ExitDataObject] from the returned [Intent].
 *
 * @param I The concrete type of [EntryDataObject] that describes the input for the screen.
 * @param O The concrete type of [ExitDataObject] that describes the result returned by the screen.
 * @property outputClass The concrete [Class] of [ExitDataObject] used to deserialize the
 * result from the resulting [Intent].
 */
abstract class NavigationResultContract<I : EntryDataObject, O : Serializable>(
	private val outputClass: Class<O>
) : ActivityResultContract<I, O?>() {
	/**
	 * requireNotNull throws when the input's class is unmapped or mapped to a fragment, because
	 * only activity items can be launched here.
	 */
	override fun createIntent(context: Context, input: I) = Intent(context,
		requireNotNull(Navigation.getNavigationData(input) as? Navigation.NavigationItem).activityClass
	).apply {
		putExtra(Navigation.ENTRY_DATA_OBJECT, input)
		input.extraIntentFlags?.let {
			addFlags(it)
		}
	}

	@Suppress("UNCHECKED_CAST", "DEPRECATION")
	override fun parseResult(resultCode: Int, intent: Intent?): O? =
		intent?.let { IntentCompat.getSerializableExtra(it, Navigation.EXIT_DATA_OBJECT, outputClass) }
}
