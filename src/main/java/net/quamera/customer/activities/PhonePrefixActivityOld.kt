/*
 * Shows a searchable list of countries with their phone prefixes and returns the chosen country
 * code as the activity result. initData builds the full list from the platform's ISO country codes
 * and sorts it, then confViews wires the header, the RecyclerView and the search box. The search
 * listener refills filteredCountryCodes in place and tells the adapter, which reads that list and
 * the live search text directly. While the search text is empty, row 0 is a header for the API
 * country and every country row shifts down by one.
 */
package net.quamera.customer.activities

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.activities.base.BaseEntryDataObject
import net.quamera.customer.databinding.ActivityPhonePrefixBinding
import net.quamera.customer.lib.utils.CountryPrefixUtils
import net.quamera.customer.mvvm.settings.PhonePrefixViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.views.PhonePrefixHeaderView
import net.quamera.customer.views.PhonePrefixItemView
import net.quamera.customer.views.SearchView

class PhonePrefixActivityOld : BaseControllerActivity<PhonePrefixActivityOld.EntryDataObject>() {

    class EntryDataObject(val title: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PHONE_PREFIX_OLD)

    private var title: String? = null

    /**
     * Each Triple holds the lowercase ISO code, the display name in the app locale and the phone
     * prefix, and search matches against all three.
     */
    private var countryCodes = arrayListOf<Triple<String, String, String>>()
    /**
     * The adapter reads this list. It is only cleared and refilled, never reassigned, so the
     * adapter always sees the same instance.
     */
    private var filteredCountryCodes = arrayListOf<Triple<String, String, String>>()

    private lateinit var binding: ActivityPhonePrefixBinding
    private lateinit var adapter: CountriesAdapter

    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_phone_prefix)
        setContentView(binding.root)

        // initData must run first, because confViews reads title and the adapter it creates reads
        // both lists.
        initData(data)
        confViews()
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        if (!title.isNullOrEmpty()) {
            binding.header.text = title
        }
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this@PhonePrefixActivityOld)
        adapter = CountriesAdapter()
        binding.recyclerView.adapter = adapter

        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(text: String?, isEnter: Boolean) {
                // Empty or null text restores the full sorted list, and the adapter then adds the
                // header row again.
                if (text.isNullOrEmpty()) {
                    filteredCountryCodes.clear()
                    filteredCountryCodes.addAll(countryCodes)
                } else {
                    filteredCountryCodes.clear()
                    countryCodes.forEach {
                        // This is a case-insensitive substring match on any field, so the text
                        // "de" keeps a country whose code is "de" and also any country whose name
                        // contains "de".
                        if (it.first.contains(text, true) || it.second.contains(text, true) || it.third.contains(text, true)) {
                            filteredCountryCodes.add(it)
                        }
                    }
                }
                // The whole set is refreshed because the filter changes the rows and can also add
                // or remove the header, which moves every position.
                adapter.notifyDataSetChanged()
                // When the search text is empty, itemCount includes the header, so the list stays
                // visible and "no results" only appears for a search that matches nothing.
                binding.recyclerView.isVisible = adapter.itemCount > 0
                val empty = adapter.itemCount == 0
                binding.noResults.isVisible = empty
            }
            override fun onFocusGained() {}
            override fun onBack() {}
        })
    }

    // ------------------------------------------
    // Logic
    // ------------------------------------------

    private fun initData(extra: EntryDataObject) {
        title = extra.title

        for (countryCode in Locale.getISOCountries().toList()) {
            // The empty language means this Locale is used only to get the country's display name.
            val locale = Locale("", countryCode)

            val prefix = CountryPrefixUtils.getPrefixForCountryCode(countryCode.uppercase())
            // Countries without a known prefix are left out of both lists.
            if (prefix.length > 0) {
                countryCodes.add(
                    Triple(
                        countryCode.lowercase(),
                        locale.getDisplayCountry(QuameraApplication.getLocale()),
                        CountryPrefixUtils.getPrefixForCountryCode(countryCode.uppercase())
                    )
                )
            }
        }

        // Sorting by display name replaces the list before filteredCountryCodes is filled and
        // before the adapter exists, so both see the same order.
        countryCodes = ArrayList(countryCodes.sortedBy { it.second })
        filteredCountryCodes.addAll(countryCodes)
    }

    override fun backPressed() {
        // Going back returns a default ExitDataObject, and applyResultOk is not applied to it,
        // unlike a selection.
        finishWithResult(PhonePrefixViewModel.ExitDataObject())
    }

    fun finishWithCountry(countryCode: String) {
        finishWithResult(PhonePrefixViewModel.ExitDataObject(
            countryCode = countryCode
        ).applyResultOk())
    }

    private inner class CountriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var TYPE_HEADER = 0
        private val TYPE_ITEM = 1

        /**
         * For example, 200 countries with an empty search give 201 rows, and a search matching 3
         * countries gives 3 rows with no header.
         */
        override fun getItemCount(): Int = if (binding.search.text.isNullOrEmpty()) filteredCountryCodes.size + 1 else filteredCountryCodes.size

        override fun getItemViewType(position: Int): Int {
            return if (position == 0 && binding.search.text.isNullOrEmpty()) TYPE_HEADER else TYPE_ITEM
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The header looks up the API country by lowercase code in the unfiltered list, and
            // first requires that a match exists. Country rows subtract one from the position when
            // the header is present.
            if (holder is HeaderViewHolder) {
                (holder.itemView as PhonePrefixHeaderView).assign(
                    QuameraApplication.getApiCountry(),
                    countryCodes.first { it.first == QuameraApplication.getApiCountry() }.second,
                    countryCodes.first { it.first == QuameraApplication.getApiCountry() }.third
                )
            } else if (holder is CountryViewHolder) {
                (holder.itemView as PhonePrefixItemView).assign(
                    filteredCountryCodes[if (binding.search.text.isNullOrEmpty()) position - 1 else position].first,
                    filteredCountryCodes[if (binding.search.text.isNullOrEmpty()) position - 1 else position].second,
                    filteredCountryCodes[if (binding.search.text.isNullOrEmpty()) position - 1 else position].third,
                    true
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // This view type comes from getItemViewType. Both row kinds end the activity through
            // finishWithCountry when tapped.
            if (viewType == TYPE_HEADER) {
                return HeaderViewHolder(PhonePrefixHeaderView(this@PhonePrefixActivityOld).apply {
                        setListener(object : PhonePrefixHeaderView.Listener {
                            override fun onCountrySelected(countryCode: String) {
                                finishWithCountry(countryCode)
                            }
                        })
                    })
            }
            return CountryViewHolder(PhonePrefixItemView(this@PhonePrefixActivityOld).apply {
                setListener(object : PhonePrefixItemView.Listener {
                    override fun onCountrySelected(countryCode: String) {
                        finishWithCountry(countryCode)
                    }
                })
            })
        }

        private inner class CountryViewHolder(itemView: PhonePrefixItemView) : RecyclerView.ViewHolder(itemView)
        private inner class HeaderViewHolder(itemView: PhonePrefixHeaderView) : RecyclerView.ViewHolder(itemView)
    }
}
