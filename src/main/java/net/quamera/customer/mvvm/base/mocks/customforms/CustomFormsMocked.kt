/*
 * Supplies fixture data and request stubs for custom-form tests. Constants and builder functions
 * produce CustomForm objects whose values tests can check against those same constants. The
 * MockRequestsResolver extensions give mockRequests stub implementations of the single-form,
 * form-list and email requests. Each stub returns a SimpleCall built from the given data and,
 * where a flag exists, a status from HttpStatusUtils.getStatus. createForSign and createForSigned
 * wrap the CustomFormParams factories, so screen params can be built from the same fixtures.
 */
package net.quamera.customer.mvvm.base.mocks.customforms

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormEmailRequest
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormRequest
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormsRequest
import net.quamera.customer.lib.connection.response.cust.CustomFormResponse
import net.quamera.customer.lib.connection.response.cust.CustomFormsResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.lib.data.consentforms.CustomFormField
import net.quamera.customer.lib.data.consentforms.CustomFormFieldType
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.views.customforms.CustomFormParams

object CustomFormsMocked {

   const val CUSTOM_FORM_UUID = "test-uuid"
   const val BUSINESS_NAME = "Classic Cuts Barbershop"
   /**
    * BUSINESS_ADDRESS_RAW contains a line break. BUSINESS_ADDRESS_FORMATTED is the same text with
    * that break replaced by a comma and the surrounding spaces kept, so the two strings differ
    * only at that spot.
    */
   const val BUSINESS_ADDRESS_RAW = "28 Pulaski Rd \n Chicago, IL, 60641"
   const val BUSINESS_ADDRESS_FORMATTED = "28 Pulaski Rd ,  Chicago, IL, 60641"
   /**
    * createCustomForm stores this raw value in signed, and only when isSigned is true.
    * SIGNED_DATE_FORMATTED is the display text paired with it.
    */
   const val SIGNED_DATE = "2025-11-20"
   const val SIGNED_DATE_FORMATTED = "20 Nov 2025"
   const val CLIENT_NAME = "John Doe"
   const val FORM_TITLE = "Waiver Form"
   const val TEXT_LABEL = "Please read and sign the waiver below."
   const val INPUT_LABEL = "Full Name"
   const val CHECKBOX_LABEL = "I agree to the terms"
   const val SIGNATURE_IMAGE_URL = "signature_image_url"
   const val FORM_IMAGE_URL = "form_image_url"
   const val DEEPLINK_UUID = "deeplink-uuid"
   const val DEEPLINK_SECRET = "deeplink-secret"
   /**
    * LOGGED_IN_USER_NAME is exactly LOGGED_IN_FIRST_NAME and LOGGED_IN_LAST_NAME joined by one
    * space. Keep the three constants consistent if any of them changes.
    */
   const val LOGGED_IN_USER_NAME = "Jane Smith"
   const val LOGGED_IN_FIRST_NAME = "Jane"
   const val LOGGED_IN_LAST_NAME = "Smith"
   /**
    * ByteArray cannot be const, so this is a plain val holding the bytes 0 through 9. The array is
    * shared and mutable, so a write to it is visible to every later user.
    */
   val SIGNATURE_BYTES = ByteArray(10) { it.toByte() }

   /**
    * Builds a new list on every call, six fields in all. TEXT, INPUT and CHECKBOX appear in that
    * order twice, so each type sits at indices i and i+3, from 0 to 5.
    */
   private fun createCustomFormFields() = listOf(
      CustomFormField(
         type = CustomFormFieldType.TEXT,
         label = TEXT_LABEL,
      ),
      CustomFormField(
         type = CustomFormFieldType.INPUT,
         label = INPUT_LABEL,
      ),
      CustomFormField(
         type = CustomFormFieldType.CHECKBOX,
         label = CHECKBOX_LABEL,
      ),
      CustomFormField(
         type = CustomFormFieldType.TEXT,
         label = TEXT_LABEL,
      ),
      CustomFormField(
         type = CustomFormFieldType.INPUT,
         label = INPUT_LABEL,
      ),
      CustomFormField(
         type = CustomFormFieldType.CHECKBOX,
         label = CHECKBOX_LABEL,
      ),
   )

   /**
    * signed and signature are set only when isSigned. photo needs isSigned and
    * isFormAsImage together, so isFormAsImage alone changes nothing.
    */
   fun createCustomForm(
      isSigned: Boolean,
      isFormAsImage: Boolean = false,
   ): CustomForm {
      val customForm = CustomForm(
         formFields = createCustomFormFields(),
         uuid = CUSTOM_FORM_UUID,
         businessName = BUSINESS_NAME,
         businessAddress = BUSINESS_ADDRESS_RAW,
         signed = if (isSigned) SIGNED_DATE else null,
         customerFullName = CLIENT_NAME,
         signature = SIGNATURE_IMAGE_URL.takeIf { isSigned },
         formTitle = FORM_TITLE,
         photo = FORM_IMAGE_URL.takeIf { isSigned && isFormAsImage }
      )
      return customForm
   }

   /**
    * If customForm is null, get still answers, but with a null response. isError only chooses the
    * status, so a form can arrive alongside an error status.
    */
   fun MockRequestsResolver.mockCustomForm(
      customForm: CustomForm? = null,
      isError: Boolean = false,
   ) {
      mockRequests(
         object : CustomFormRequest {
            override fun get(consentUuid: String, secret: String) =
               SimpleCall(
                  response = customForm?.let { CustomFormResponse(customForm = it) },
                  responseCode = HttpStatusUtils.getStatus(isError),
               )

            // This stub serves only loading. Saving through put throws ShouldNotBeCalledException.
            override fun put(consentUuid: String, customForm: CustomForm): Nothing =
               throw ShouldNotBeCalledException()
         }
      )
   }

   /**
    * No responseCode is passed, so the status is whatever SimpleCall uses by default. Any id gets
    * the same empty reply.
    */
   fun MockRequestsResolver.mockCustomFormEmail() {
      mockRequests(
         object : CustomFormEmailRequest {
            override fun post(id: String): SimpleCall<EmptyResponse> =
               SimpleCall(response = EmptyResponse())
         }
      )
   }

   /**
    * Returns a new MutableList on each call, so a test can add or remove entries without affecting
    * others. It holds four hand-written forms with mixed signed and unsigned states.
    */
   fun createCustomForms() = mutableListOf(
      CustomForm(
         uuid = "1",
         businessName = "Classic Cuts Barbershop",
         formTitle = "Liability Waiver",
         signed = "2025-11-20",
      ),
      CustomForm(
         uuid = "2",
         businessName = "Glow Beauty Studio",
         formTitle = "Allergy Consent Form",
      ),
      CustomForm(
         uuid = "3",
         businessName = "Zen Spa & Wellness",
         formTitle = "Health Questionnaire",
         signed = "2026-01-10"
      ),
      CustomForm(
         uuid = "4",
         businessName = "InkMaster Tattoo Parlor",
         formTitle = "Tattoo Consent Form",
      ),
   ).apply {
      // Appends ten more signed forms that are identical apart from uuid, giving 14 forms in
      // total.
      repeat(10) { index ->
         add(
            CustomForm(
               uuid = (index + 4).toString(),
               businessName = "Generic Tattoo Industry",
               formTitle = "Tattoo removal",
               signed = "2026-02-01",
            )
         )
      }
   }

   /**
    * count defaults to the list size but can be set higher, so the screen believes more forms
    * exist on the server than are returned.
    */
   fun MockRequestsResolver.mockCustomForms(
      customForms: List<CustomForm> = emptyList(),
      count: Int = customForms.size,
      isError: Boolean = false,
   ) {
      mockRequests(
         object : CustomFormsRequest {
            // page and perPage are ignored, so every page request returns the same list and count.
            override fun get(page: Int, perPage: Int) =
               SimpleCall(
                  response = CustomFormsResponse(
                     customForms = customForms,
                     count = count,
                  ),
                  responseCode = HttpStatusUtils.getStatus(isError),
               )
         }
      )
   }

   /**
    * Returns count unsigned forms that all share CUSTOM_FORM_UUID. A count of 0 or less gives an
    * empty list, because the range 1..count is then empty.
    */
   fun createMultipleForms(count: Int): List<CustomForm> {
      return (1..count).map { _ ->
         createCustomForm(isSigned = false, isFormAsImage = false)
      }
   }

   /**
    * Passes everything through to CustomFormParams.createForSign. onSignatureClick is fixed to do
    * nothing, and both change callbacks default to no-ops, so a test supplies only the callbacks
    * it checks.
    */
   fun createForSign(
      customForm: CustomForm?,
      cacheResolver: CacheResolver,
      localizationHelperResolver: LocalizationHelperResolver,
      capturedSignatureBytes: ByteArray? = null,
      inputsValues: Map<Int, String>? = null,
      checkboxesValues: Map<Int, Boolean>? = null,
      onFormInputValueChange: (index: Int, value: String) -> Unit = { _, _ -> },
      onFormCheckboxValueChange: (index: Int, value: Boolean) -> Unit = { _, _ -> },
   ) = CustomFormParams.createForSign(
      customForm = customForm,
      cacheResolver = cacheResolver,
      localizationHelperResolver = localizationHelperResolver,
      capturedSignatureBytes = capturedSignatureBytes,
      inputsValues = inputsValues,
      checkboxesValues = checkboxesValues,
      onSignatureClick = { },
      onFormInputValueChange = onFormInputValueChange,
      onFormCheckboxValueChange = onFormCheckboxValueChange,
   )

   /**
    * Forwards its three arguments unchanged to CustomFormParams.createForSigned. This keeps both
    * params builders reachable from one fixture object.
    */
   fun createForSigned(
      customForm: CustomForm?,
      cacheResolver: CacheResolver,
      localizationHelperResolver: LocalizationHelperResolver,
   ) = CustomFormParams.createForSigned(
      customForm = customForm,
      cacheResolver = cacheResolver,
      localizationHelperResolver = localizationHelperResolver,
   )

}
