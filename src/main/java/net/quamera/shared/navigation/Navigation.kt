package net.quamera.shared.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.Stable
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

import java.io.Serializable

import timber.log.Timber

/**
 * Main object used for navigation between activities
 */
@Suppress("SimpleRedundantLet", "KDocUnresolvedReference")
@Stable
object Navigation {
	private var entryDataObjectOverride: ((EntryDataObject) -> (EntryDataObject))? = null
	private var fragmentNavigationHandler: FragmentNavigationHandler? = null

	const val REQUEST_CODE_OFFSET = 300
	/**
	 * Each NavigationItem takes the next code when constructed, so codes follow construction
	 * order: the first is 300, the next 301.
	 */
	private var requestCodeCounter = REQUEST_CODE_OFFSET

	private val entryDataObjectNavigationMap =
		mutableMapOf<Class<out EntryDataObject>, NavigationItemInterface>()

	@JvmStatic
	fun loadNavigationMap(loader: NavigationMapLoader) {
		// Later loaders overwrite earlier entries for the same class.
		entryDataObjectNavigationMap.putAll(loader.load())
	}

	/**
	 * Manually set the fragment navigation handler.
	 *
	 * This handler is used by [start] when the navigation item corresponds to a
	 * [FragmentNavigationItem], allowing callers to intercept navigation to a
	 * [androidx.fragment.app.Fragment] (for example, by delegating to a Jetpack Navigation
	 * [androidx.navigation.NavController] or custom navigation hierarchy).
	 */
	@JvmStatic
	fun setFragmentNavigationHandler(handler: FragmentNavigationHandler) {
		fragmentNavigationHandler = handler
	}

	/**
	 * Manually set entryDataObject override callback
	 */
	@JvmStatic
	fun setEntryDataObjectOverride(entryDataObjectOverride: (EntryDataObject) -> (EntryDataObject)) {
		this.entryDataObjectOverride = entryDataObjectOverride
	}

	fun getNextRequestCode(): Int = requestCodeCounter++

	/**
	 * Start the screen mapped to the class of [entryDataObject].
	 * Activities are started for result with [entryDataObject] passed as a [Serializable] extra,
	 * fragment destinations are handed to the registered [FragmentNavigationHandler].
	 */
	fun start(
		currentActivity: Activity,
		entryDataObject: EntryDataObject,
		canStartCallback: (() -> Boolean)? = null
	) {
		var entryDataObject = entryDataObject
		// The override may return a different object, and the lookup below then uses that object's
		// class.
		entryDataObjectOverride
			?.let { it(entryDataObject) }
			?.let { overridden -> entryDataObject = overridden }

		when (val item = getNavigationData(entryDataObject)) {
			is NavigationItem -> {
				// Only a callback that returns false cancels the start, and null always starts.
				// Fragment destinations never consult the callback.
				if (canStartCallback?.invoke() == false) return
				val intent = Intent(currentActivity, item.activityClass)
				intent.putExtra(ENTRY_DATA_OBJECT, entryDataObject)
				entryDataObject.extraIntentFlags?.let {
					intent.addFlags(it)
				}
				val options = if (item.isTransitionApiAnimation) ActivityOptionsCompat.makeSceneTransitionAnimation(
					currentActivity
				).toBundle() else null
				if (item.requiresResult) {
					currentActivity.startActivityForResult(intent, item.requestCode, options)
				} else {
					currentActivity.startActivity(intent, options)
				}
			}

			is FragmentNavigationItem -> {
				val handler = fragmentNavigationHandler
				if (handler != null) {
					handler.start(currentActivity, entryDataObject = entryDataObject, navigationItem = item)
				} else {
					Timber.d("Failed to navigate to %s, no fragment handler registered", entryDataObject::class.simpleName)
				}
			}

			null -> Timber.d("Failed to navigate to %s, no Item found in the Navigation map", entryDataObject::class.simpleName)
		}
	}

	@JvmStatic
	fun getNavigationData(entryDataObject: EntryDataObject): NavigationItemInterface? {
		// Lookup uses the exact runtime class, so a subclass of a mapped class finds nothing.
		return entryDataObjectNavigationMap[entryDataObject.javaClass]
	}

	abstract class NavigationMapLoader {
		abstract fun load(): Map<Class<out EntryDataObject>, NavigationItemInterface>
	}

	sealed interface NavigationItemInterface

	data class NavigationItem(
		val activityClass: Class<out Activity>,
		val isTransitionApiAnimation: Boolean = false,
		val requiresResult: Boolean = false
	) : NavigationItemInterface {
		/**
		 * This is not a constructor property, so equals and hashCode ignore it. copy() produces a
		 * new code.
		 */
		val requestCode: Int = getNextRequestCode()
	}

	/**
	 * Describes how a destination is represented using a [Fragment].
	 *
	 * @property className The [Fragment] class that represents the target screen.
	 */
	data class FragmentNavigationItem(
		val className: Class<out Fragment>,
	) : NavigationItemInterface, java.io.Serializable {
		fun getFragment(entryDataObject: EntryDataObject): Fragment {
			// The fragment class needs a public no-argument constructor, or this throws.
			return className.getDeclaredConstructor().newInstance().apply {
				val bundle = Bundle()
				bundle.putSerializable(ENTRY_DATA_OBJECT, entryDataObject)
				arguments = bundle
			}
		}
	}

	internal const val ENTRY_DATA_OBJECT = "entry_data_object"
	internal const val EXIT_DATA_OBJECT = "exit_data_object"
}
