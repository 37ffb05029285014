/*
 * Translates the names and non-Markdown descriptions of service categories and their services with
 * on-device ML Kit translation, and guesses the language those texts are written in. Translation
 * runs in three steps: collectTranslationItems gives each translatable field a string key,
 * translateUniqueTexts translates each distinct text once and maps the results back to those keys,
 * and applyTranslations copies the categories and looks up every field by the same key. Keys come
 * from ids, or from list positions when an id is missing, so the collect and apply passes must
 * build keys the same way for a translation to land. Fields with no translation keep their
 * original value.
 */
package net.quamera.customer.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.TextType

/**
 * Holds no mutable state, and each call creates and closes its own ML Kit clients.
 */
object AiTranslationUtils {
    private data class LanguageIdentificationSample(
        val text: String,
        val uniqueTextsCount: Int,
    )

    /**
     * The key names the field's location, such as "category:7" or "service:i1_3", and the text is
     * its source string.
     */
    private data class TranslationItem(
        val key: String,
        val text: String,
    )

    /**
     * Translations are keyed by item key, not by source text, so they can be applied field by
     * field.
     */
    private data class TranslationBatch(
        val translations: Map<String, String>,
        val uniqueTextsCount: Int,
    )

    private const val UNDETERMINED_LANGUAGE_TAG = "und"

    private fun getFirebaseCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Each read calls getClient() again, and identifyContentLanguageTag closes the client with use
     * after a single identification.
     */
    private val languageIdentifier: LanguageIdentifier
        get() = LanguageIdentification.getClient()

    suspend fun translateServiceCategoriesWithMlKit(
        categories: List<ServiceCategory>,
        sourceLanguageTag: String,
        targetLanguageTag: String,
    ): Result<List<ServiceCategory>> = withContext(Dispatchers.IO) {
        val translationItems = collectTranslationItems(categories)
        // Returns before the tags are checked, so a call with nothing to translate succeeds even
        // with an unsupported tag.
        if (translationItems.isEmpty()) {
            return@withContext Result.success(categories)
        }

        // Bad tags become a failed Result here without being recorded to Crashlytics, unlike the
        // errors caught further down.
        val sourceLanguage = try {
            resolveMlKitLanguageOrThrow(sourceLanguageTag)
        } catch (e: IllegalArgumentException) {
            return@withContext Result.failure(e)
        }
        val targetLanguage = try {
            resolveMlKitLanguageOrThrow(targetLanguageTag)
        } catch (e: IllegalArgumentException) {
            return@withContext Result.failure(e)
        }
        // Compares the resolved ML Kit codes, so "en-US" and "en" count as the same language and
        // no model is downloaded.
        if (sourceLanguage == targetLanguage) {
            return@withContext Result.success(categories)
        }

        try {
            val translatorOptions = TranslatorOptions.Builder()
                .setSourceLanguage(sourceLanguage)
                .setTargetLanguage(targetLanguage)
                .build()

            val translator: Translator = Translation.getClient(translatorOptions)
            // use closes the translator after the batch, even when the download or a translation
            // throws.
            translator.use { activeTranslator ->
                activeTranslator.downloadModelIfNeeded().await()
                val translationBatch = translateUniqueTexts(activeTranslator, translationItems)
                Result.success(applyTranslations(categories, translationBatch.translations))
            }
        } catch (e: Exception) {
            getFirebaseCrashlytics().recordException(e)
            Result.failure(e)
        }
    }

    suspend fun identifyContentLanguageTag(categories: List<ServiceCategory>): String? {
        val sample = buildLanguageIdentificationSample(categories)
        // An empty sample means no category or service has a non-blank usable text, so there is
        // nothing to identify.
        if (sample.text.isEmpty()) {
            return null
        }

        return try {
            languageIdentifier.use { identifier ->
                val detectedLanguageTag = identifier.identifyLanguage(sample.text).await()
                // An empty result and "und" both mean ML Kit could not decide, and both become
                // null.
                detectedLanguageTag.takeIf { it.isNotEmpty() && it != UNDETERMINED_LANGUAGE_TAG }
            }
        } catch (e: Exception) {
            getFirebaseCrashlytics().recordException(e)
            null
        }
    }

    private fun resolveMlKitLanguageOrThrow(languageTag: String): String {
        if (languageTag.isEmpty()) {
            throw IllegalArgumentException("Empty language tag")
        }
        TranslateLanguage.fromLanguageTag(languageTag)?.let { return it }
        // Fall back to the two-letter primary subtag, e.g. "en" for "en-US".
        val primarySubtag = languageTag.substringBefore("-")
        // Only two-letter subtags get a second lookup, so "haw-US" gives "haw", skips the fallback
        // and throws.
        if (primarySubtag.length == 2) {
            TranslateLanguage.fromLanguageTag(primarySubtag)?.let { return it }
        }
        throw IllegalArgumentException("Unsupported ML Kit language: $languageTag")
    }

    private fun buildLanguageIdentificationSample(
        categories: List<ServiceCategory>,
    ): LanguageIdentificationSample {
        // A linked set keeps texts in first-seen order and drops repeats, so a name used by many
        // services appears once in the sample.
        val uniqueTexts = linkedSetOf<String>()

        categories.forEach { category ->
            category.name?.takeIf { it.isNotBlank() }?.let(uniqueTexts::add)
            category.services.orEmpty().forEach { service ->
                service.name?.takeIf { it.isNotBlank() }?.let(uniqueTexts::add)
                // Markdown descriptions are left out here and in collectTranslationItems, so their
                // markup neither skews detection nor gets translated.
                if (service.descriptionType != TextType.MARKDOWN) {
                    service.description?.takeIf { it.isNotBlank() }?.let(uniqueTexts::add)
                }
            }
        }

        return LanguageIdentificationSample(
            text = uniqueTexts.joinToString(" "),
            uniqueTextsCount = uniqueTexts.size,
        )
    }

    private fun collectTranslationItems(categories: List<ServiceCategory>): List<TranslationItem> {
        val items = mutableListOf<TranslationItem>()

        // Items follow category order, then service order within each category, and a null
        // services list adds no items.
        categories.forEachIndexed { categoryIndex, category ->
            category.name?.takeIf { it.isNotBlank() }?.let { categoryName ->
                items.add(
                    TranslationItem(
                        key = categoryNameKey(category, categoryIndex),
                        text = categoryName,
                    ),
                )
            }

            category.services.orEmpty().forEachIndexed { serviceIndex, service ->
                service.name?.takeIf { it.isNotBlank() }?.let { serviceName ->
                    items.add(
                        TranslationItem(
                            key = serviceNameKey(service, categoryIndex, serviceIndex),
                            text = serviceName,
                        ),
                    )
                }

                if (service.descriptionType != TextType.MARKDOWN) {
                    service.description?.takeIf { it.isNotBlank() }?.let { serviceDescription ->
                        items.add(
                            TranslationItem(
                                key = serviceDescriptionKey(service, categoryIndex, serviceIndex),
                                text = serviceDescription,
                            ),
                        )
                    }
                }
            }
        }

        return items
    }

    private suspend fun translateUniqueTexts(
        translator: Translator,
        translationItems: List<TranslationItem>,
    ): TranslationBatch {
        // Each distinct text is translated once and shared by every key that uses it.
        val keysByText = linkedMapOf<String, MutableList<String>>()
        // For example, items k1 and k2 with text "Haircut" and k3 with text "Beard" give
        // {"Haircut": [k1, k2], "Beard": [k3]}, so translate runs twice rather than three times.
        translationItems.forEach { item ->
            keysByText.getOrPut(item.text) { mutableListOf() }.add(item.key)
        }

        // Texts whose translation fails are left out and keep their original value.
        val translatedByText = LinkedHashMap<String, String>(keysByText.keys.size)
        keysByText.keys.forEach { sourceText ->
            val translatedText = try {
                // Any error for one text yields null, so a single failed string does not fail the
                // whole batch.
                translator.translate(sourceText).await()
            } catch (_: Throwable) {
                null
            }
            if (translatedText != null) {
                translatedByText[sourceText] = translatedText
            }
        }

        val translationsByKey = LinkedHashMap<String, String>(translationItems.size)
        keysByText.forEach { (sourceText, keys) ->
            val translatedText = translatedByText[sourceText] ?: return@forEach
            keys.forEach { key -> translationsByKey[key] = translatedText }
        }

        return TranslationBatch(
            translations = translationsByKey,
            uniqueTextsCount = keysByText.size,
        )
    }

    private fun applyTranslations(
        categories: List<ServiceCategory>,
        translations: Map<String, String>,
    ): List<ServiceCategory> = categories.mapIndexed { categoryIndex, category ->
        category.copy(
            name = translations[categoryNameKey(category, categoryIndex)] ?: category.name,
            services = category.services?.mapIndexed { serviceIndex, service ->
                service.copy(
                    name = translations[serviceNameKey(service, categoryIndex, serviceIndex)] ?: service.name,
                    description = translations[serviceDescriptionKey(service, categoryIndex, serviceIndex)]
                        ?: service.description,
                )
            },
        )
    }

    /**
     * A category with id 7 gives "category:7", and one with a null id at index 2 gives
     * "category:i2".
     */
    private fun categoryNameKey(category: ServiceCategory, categoryIndex: Int): String =
        "category:${categoryIdSegment(category.id, categoryIndex)}"

    private fun serviceNameKey(service: Service, categoryIndex: Int, serviceIndex: Int): String =
        "service:${serviceIdSegment(service.serviceId, categoryIndex, serviceIndex)}"

    private fun serviceDescriptionKey(
        service: Service,
        categoryIndex: Int,
        serviceIndex: Int,
    ): String = "service_description:${serviceIdSegment(service.serviceId, categoryIndex, serviceIndex)}"

    // Items without a usable id are keyed by their position instead.
    private fun categoryIdSegment(id: Int?, categoryIndex: Int): String =
        if (id == null || id == 0) {
            "i$categoryIndex"
        } else {
            // The "i" prefix keeps position-based segments apart from numeric ids, so "i3" can
            // never equal id 3.
            id.toString()
        }

    /**
     * serviceId cannot be null, so only 0 switches to the position form, e.g. "i1_3" for the
     * fourth service of the second category.
     */
    private fun serviceIdSegment(serviceId: Int, categoryIndex: Int, serviceIndex: Int): String =
        if (serviceId == 0) {
            "i${categoryIndex}_$serviceIndex"
        } else {
            serviceId.toString()
        }
}
