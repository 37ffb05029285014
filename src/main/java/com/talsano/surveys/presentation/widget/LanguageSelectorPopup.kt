/*
 * Shows a popup list of language choices anchored to a view and reports the tapped language code.
 * `show` turns the codes into display items and sets the popup's width by measuring every row. It
 * wires a tap to close the popup and then call `onSelected`, and closes the popup when the
 * anchor's lifecycle stops. Only after the popup is shown does it adjust the list view. The inner
 * adapter draws each row, using a bold font and the question colour for the selected code and the
 * answer colour for the others.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroDrawableFactory
import com.talsano.surveys.utils.LocaleUtils

internal class LanguageSelectorPopup(
    private val context: Context,
    private val colorScheme: ColorScheme,
    private val viewDependencies: ViewDependencies,
) {
    /**
     * Called from the popup's dismiss listener, so it runs whenever the popup closes, whether
     * after a tap or after the lifecycle stop handler.
     */
    var onDismiss: (() -> Unit)? = null

    private data class LanguageItem(
        val languageCode: String,
        val displayName: String,
        val contentDescription: String
    )

    fun show(
        anchor: View,
        languageCodes: List<String>,
        selectedLanguageCode: String? = null,
        onSelected: (String) -> Unit
    ) {
        val languageItems = getLanguageItemsFrom(languageCodes)

        val popupWindow = buildPopupWindow(anchor, LanguageAdapter(languageItems, selectedLanguageCode))
        /**
         * `position` indexes `languageItems` directly because the adapter was built from the same
         * list in the same order. The popup is dismissed before `onSelected` is called.
         */
        popupWindow.setOnItemClickListener { _, _, position, _ ->
            popupWindow.dismiss()
            onSelected(languageItems[position].languageCode)
        }

        /**
         * This can be null. In that case no observer is added, and the popup is not closed when
         * the screen stops.
         */
        val lifecycleOwner = anchor.findViewTreeLifecycleOwner()
        val observer = object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                popupWindow.dismiss()
            }
        }
        lifecycleOwner?.lifecycle?.addObserver(observer)

        /**
         * Removing the observer here means it does not outlive the popup, whichever way the popup
         * was closed.
         */
        popupWindow.setOnDismissListener {
            lifecycleOwner?.lifecycle?.removeObserver(observer)
            onDismiss?.invoke()
        }

        popupWindow.show()

        /**
         * The list view is only available after `show()`, so its settings have to be applied at
         * this point.
         */
        popupWindow.listView?.let { configureListView(it) }
    }

    private fun getLanguageItemsFrom(languageCodes: List<String>): List<LanguageItem> {
        return languageCodes.map { languageCode ->
            LanguageItem(
                languageCode = languageCode,
                displayName = LocaleUtils.getDisplayName(languageCode),
                contentDescription = LocaleUtils.getTalkbackName(languageCode)
            )
        }
    }

    private fun buildPopupWindow(anchor: View, languageAdapter: LanguageAdapter): ListPopupWindow {
        return ListPopupWindow(context).apply {
            anchorView = anchor
            // The width is fixed before showing, from `measureContentWidth`. An empty code list
            // gives a width of 0.
            width = measureContentWidth(languageAdapter)
            isModal = true
            inputMethodMode = ListPopupWindow.INPUT_METHOD_NOT_NEEDED
            setBackgroundDrawable(createPopupBackground())
            setAdapter(languageAdapter)
        }
    }

    private fun configureListView(listView: ListView) {
        (listView.parent as? View)?.clipToOutline = true
        // A transparent selector leaves the row backgrounds as the only highlight.
        listView.selector = ColorDrawable(Color.TRANSPARENT)
    }

    private fun createPopupBackground(): Drawable =
        MicroDrawableFactory.createLanguageSelectorBackground(context, colorScheme)

    private fun createLanguageItemBackground(forceHighlight: Boolean): Drawable =
        MicroDrawableFactory.createLanguageItemBackground(context, colorScheme, forceHighlight)

    // Width of the widest item, so the popup fits its content.
    private fun measureContentWidth(languageAdapter: ListAdapter): Int {
        // This container is never attached. It only supplies a parent so that inflation produces
        // fitting layout params.
        val container = FrameLayout(context)
        // With UNSPECIFIED, each row reports its natural width rather than being limited by a
        // parent.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        var maxWidth = 0
        // One view is passed back as `convertView`, so only one row is inflated. For example,
        // three codes give one inflation and three measures, and the result is the largest of the
        // three widths.
        var cachedView: View? = null
        for (position in 0 until languageAdapter.count) {
            val view = languageAdapter.getView(position, cachedView, container)
            cachedView = view
            view.measure(widthSpec, heightSpec)
            maxWidth = maxOf(maxWidth, view.measuredWidth)
        }
        return maxWidth
    }

    private inner class LanguageAdapter(
        private val items: List<LanguageItem>,
        private val selectedLanguageCode: String?
    ) : BaseAdapter() {
        override fun getCount(): Int = items.size
        override fun getItem(position: Int) = items[position]
        /**
         * Positions double as ids, since the list never changes while the popup is open.
         */
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled view is rebound, not re-inflated. `setupItemView` resets the background,
            // font, colour and text each time, so no state from a previous row is left over.
            val itemView = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_micro_language_selector, parent, false)

            val item = items[position]
            setupItemView(itemView, item)
            return itemView
        }

        private fun setupItemView(itemView: View, item: LanguageItem) {
            // A null `selectedLanguageCode` matches no item, so every row is drawn unselected.
            val isSelected = item.languageCode == selectedLanguageCode
            itemView.background = createLanguageItemBackground(isSelected)
            itemView.findViewById<TextView>(R.id.item_micro_language_selector_lang_name).apply {
                typeface = viewDependencies.fontProvider.provideFont(
                    this@LanguageSelectorPopup.context,
                    if (isSelected) FontType.BOLD else FontType.REGULAR
                )
                text = item.displayName
                setTextColor(
                    if (isSelected) colorScheme.question
                    else colorScheme.answer
                )
                contentDescription = item.contentDescription
            }
        }
    }
}
