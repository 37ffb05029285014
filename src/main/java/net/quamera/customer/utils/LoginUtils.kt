/*
 * Chooses between the phone and email login welcome screens and keeps a per-API-country creation
 * token in the cache that drives that choice. Both prepare methods pick the phone variant only
 * when phone registration is enabled in the cached config and a token for the current API country
 * is cached. Tokens are written by saveCreationToken and read back through getCreationToken under
 * the same cache key. It also supplies a social login label, an SMS prefix check and a
 * confirmation dialog about using a local number.
 */
package net.quamera.customer.utils

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.RegistrationPath
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.login.BaseLoginWelcomeViewModel
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeActivityViewModel
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeFragmentViewModel
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel

object LoginUtils {

	/**
	 * Any other method, including null, yields null without reading a resource.
	 */
	fun getSocialLoginName(loginMethod: LoginMethod?, resourcesResolver: ResourcesResolver): String? =
			when (loginMethod) {
				LoginMethod.FACEBOOK -> R.string.facebook
				LoginMethod.GOOGLE -> R.string.google
				else -> null
			}?.let { resourcesResolver.getString(it) }

	/**
	 * Only an exact string match against the list counts. The whitelist applies only when SMS
	 * codes are required and the list is non-empty; otherwise every prefix passes. Example:
	 * required, list ["+44"], prefix "+1" gives false, while an empty list gives true.
	 */
	fun isPhonePrefixWhitelisted(config: Config?, prefix: String): Boolean {
		return if (config?.smsCodesRequired == true && config?.whitelistSms.isNullOrEmpty().not()) {
			prefix in (config?.whitelistSms ?: emptyList())
		} else {
			true
		}
	}

	fun navigateToLoginWelcomeFragment(activity: BaseActivity, registrationPath: RegistrationPath) {
		val entryDataObject = LoginUtils.prepareLoginWelcomeFragmentEntryDataObject(
				registrationPath = registrationPath,
				cacheResolver = activity.cacheResolver,
		)
		activity.navigateTo(entryDataObject)
	}

	/**
	 * The phone variant carries only the phone and drops fixedEmail. The email variant keeps both
	 * fixed values.
	 */
	fun prepareLoginWelcomeActivityEntryDataObject(
			registrationPath: RegistrationPath,
			fixedEmail: String?,
			fixedPhone: String?,
			cacheResolver: CacheResolver,
	): BaseLoginWelcomeViewModel.EntryDataObject =
			if (isLoginByPhoneEnabled(cacheResolver) && isCachedCreationTokenAvailable(cacheResolver)) {
				PhoneLoginWelcomeViewModel.EntryDataObject.Activity(
						registrationPath = registrationPath,
						phone = fixedPhone,
				)
			} else {
				EmailLoginWelcomeActivityViewModel.EntryDataObject(
						registrationPath = registrationPath,
						fixedEmail = fixedEmail,
						fixedPhone = fixedPhone,
				)
			}

	/**
	 * Uses the same rule as the activity variant, but each branch carries only registrationPath.
	 */
	fun prepareLoginWelcomeFragmentEntryDataObject(
			registrationPath: RegistrationPath,
			cacheResolver: CacheResolver,
	): BaseLoginWelcomeViewModel.EntryDataObject =
			if (isLoginByPhoneEnabled(cacheResolver) && isCachedCreationTokenAvailable(cacheResolver)) {
				PhoneLoginWelcomeViewModel.EntryDataObject.Fragment(
						registrationPath = registrationPath,
				)
			} else {
				EmailLoginWelcomeFragmentViewModel.EntryDataObject(
						registrationPath = registrationPath,
				)
			}

	fun isLoginByPhoneEnabled(cacheResolver: BasicCacheResolver): Boolean {
		return cacheResolver.getConfig()?.phoneRegistrationEnabled == true
	}

	fun isCachedCreationTokenAvailable(cacheResolver: BasicCacheResolver): Boolean {
		// An empty-string token counts as absent, the same as null.
		return getCreationToken(cacheResolver).isNullOrEmpty().not()
	}

	/**
	 * Nothing is stored when no API country is cached. The whole map is read, only this country's
	 * entry is replaced, and the map is written back, so tokens for other countries survive. A
	 * null token is stored as null and reads back as no token.
	 */
	fun saveCreationToken(
			creationToken: String?,
			cacheResolver: CacheResolver,
	) {
		val apiCountry = cacheResolver.getApiCountry()
				?: return
		val creationTokenMap = getCreationTokenMap(cacheResolver)
				?: CreationTokenMap()
		creationTokenMap[apiCountry] = creationToken
		// This key must match the one in getCreationTokenMap, or saved tokens are never found.
		cacheResolver.commitSerializedObject("creation_token_map", creationTokenMap)
	}

	/**
	 * Returns null when no country is cached, the map is missing, or the country has no entry.
	 */
	fun getCreationToken(cacheResolver: BasicCacheResolver): String? =
			cacheResolver.getApiCountry()?.let { apiCountry ->
				getCreationTokenMap(cacheResolver)?.get(apiCountry)
			}

	private fun getCreationTokenMap(cacheResolver: BasicCacheResolver): CreationTokenMap? =
			cacheResolver.getSerializedObject("creation_token_map", CreationTokenMap::class.java)

	fun showLocalNumberDialog(
			phone: String,
			viewModel: BaseViewModel<*>,
			resourcesResolver: ResourcesResolver,
			onClickProceed: () -> Unit,
			onClickCancel: () -> Unit,
	) {
		// The arguments are positional, so their order must follow the constructor of
		// ConfirmDialogEntryDataObject. The primary button runs onClickProceed. The secondary
		// white button, which offers to use a local number, runs onClickCancel.
		viewModel.navigateTo(
				ConfirmDialogEntryDataObject(
						image = null,
						resourcesResolver.getString(R.string.important),
						null,
						(resourcesResolver.getString(R.string.country_use_local_number_description)).formatSafe(phone),
						null,
						ConfirmDialogEntryDataObject.ButtonData(resourcesResolver.getString(R.string.ok_continue), onClick = onClickProceed),
						ConfirmDialogEntryDataObject.ButtonData(
								text = resourcesResolver.getString(R.string.country_use_local_number),
								type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
								onClick = onClickCancel),
						null,
						null,
						null,
						false,
				)
		)
	}

	/**
	 * Class used for swift Serialization and Deserialization
	 */
	private class CreationTokenMap : HashMap<String, String?>()
}
