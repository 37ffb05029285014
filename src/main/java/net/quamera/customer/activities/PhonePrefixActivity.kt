/*
 * Shows a searchable list of countries that have a phone prefix, and returns the chosen country's
 * lowercase ISO code as the activity result. onCreateWithData inflates the layout, runs initData
 * to build the sorted country list, and then runs confViews to wire the header, the recycler and
 * the search box. Each search refills filteredCountryCodes, which the adapter reads. While the
 * search text is empty, the adapter puts a header row for the API country before the list.
 * Choosing a row finishes with that row's code, and pressing back finishes with no code.
 */
package net.quamera.customer.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import jq.a_2
import jq.b_2
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.databinding.ActivityPhonePrefixBinding
import net.quamera.customer.lib.utils.CountryPrefixUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.utils.extensions.DataBindingUtils
import net.quamera.customer.views.PhonePrefixHeaderView
import net.quamera.customer.views.PhonePrefixItemView
import net.quamera.customer.views.SearchView

class PhonePrefixActivity : BaseControllerActivity<PhonePrefixActivity.EntryDataObject>() {


    class EntryDataObject(val title: String? = null) : a_2(NavigationUtils.ActivityStartParams.PHONE_PREFIX)
    class ExitDataObject(val countryCode: String? = null) : b_2()

    private lateinit var binding: ActivityPhonePrefixBinding
    private lateinit var adapter: CountriesAdapter
    private var title: String? = null
    /**
     * Each triple is (lowercase ISO code, display name in the app locale, prefix). It holds only
     * countries whose prefix lookup is non-empty, and initData replaces it once with a copy sorted
     * by name.
     */
    private var countryCodes = ArrayList<Triple<String, String, String>>()
    /**
     * Holds what the adapter lists. It starts as every country and is refilled in place on each
     * search, so the adapter keeps reading the same list object.
     */
    private var filteredCountryCodes = ArrayList<Triple<String, String, String>>()


    override fun onCreateWithData(data: EntryDataObject, savedInstanceState: Bundle?) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_phone_prefix)
        setContentView(binding.root)

        initData(data)
        confViews()
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }

        if (!title.isNullOrEmpty()) {
            binding.header.setText(title)
        }

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        adapter = CountriesAdapter()
        binding.recyclerView.adapter = adapter

        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onBack() {
                // do nothing
            }

            override fun onFocusGained() {
                // do nothing
            }

            // Matching is a case-insensitive substring test on the code, the name and the prefix,
            // so a country is kept if any one of the three contains the query.
            override fun onSearch(s: String?, requestFocusForException: Boolean) {
                if (s.isNullOrEmpty()) {
                    filteredCountryCodes.clear()
                    filteredCountryCodes.addAll(countryCodes)
                } else {
                    filteredCountryCodes.clear()
                    countryCodes.forEach { country ->
                        if (country.first.contains(s, true) || country.second.contains(s, true) || country.third.contains(
                                s,
                                true
                            )
                        ) {
                            filteredCountryCodes.add(country)
                        }
                    }
                }
                // With an empty query, itemCount includes the header and is at least 1. So
                // noResults can only appear when a non-empty query matches nothing.
                adapter.notifyDataSetChanged()
                binding.recyclerView.visibility =
                    if (adapter.itemCount > 0) View.VISIBLE else View.GONE
                binding.noResults.visibility = if (adapter.itemCount == 0) {
                    View.VISIBLE
                } else
                    View.GONE
            }
        })
    }

    fun finishWithCountry(countryCode: String) {
        val dataObj = ExitDataObject(countryCode)
        // The result carries whatever code the clicked header or item view passed in.
        finishWithResult(dataObj.applyResultOk())
    }

    private fun initData(data: EntryDataObject) {
        title = data.title

        Locale.getISOCountries().forEach { isoCountry ->
            val l = Locale("", isoCountry)
            // The ISO code is uppercased for the prefix lookup but stored lowercase, so the header
            // lookup compares against lowercase codes.
            if (CountryPrefixUtils.getPrefixForCountryCode(isoCountry.uppercase()).isNotEmpty()) {
                countryCodes.add(
                    Triple(
                        isoCountry.lowercase(),
                        l.getDisplayCountry(QuameraApplication.getLocale()),
                        CountryPrefixUtils.getPrefixForCountryCode(isoCountry.uppercase())
                    )
                )
            }
        }

        // The sort uses the localized display name, so row order changes with the app locale.
        countryCodes = ArrayList(countryCodes.sortedBy { it.second })
        filteredCountryCodes.addAll(countryCodes)
    }


    /**
     * Finishing with the default ExitDataObject returns a null countryCode, which the caller gets
     * when no country was picked.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private inner class CountriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_ITEM: Int = 1
        private var TYPE_HEADER: Int = 0

        /**
         * This check must agree with getItemCount and the pos-- in onBindViewHolder. If the header
         * rule changes in one place and not the others, rows shift by one.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0 && binding.search.text.isNullOrEmpty()) TYPE_HEADER else TYPE_ITEM
        }

        /**
         * For example, 200 countries with an empty search give 201 rows. A query matching 3
         * countries gives 3 rows and no header.
         */
        override fun getItemCount(): Int {
            val add: Int = if (binding.search.text.isNullOrEmpty()) {
                1    // one for header
            } else {
                0
            }
            return filteredCountryCodes.size.plus(add)
        }

        /**
         * The header assumes the API country's code is present in countryCodes, because first
         * throws when nothing matches. For item rows, position 5 with an empty search reads
         * filteredCountryCodes[4].
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var pos = position
            if (holder is HeaderViewHolder) {
                (holder.itemView as PhonePrefixHeaderView).assign(
                    QuameraApplication.getApiCountry(),
                    countryCodes.first { it.first == QuameraApplication.getApiCountry() }.second,
                    countryCodes.first { it.first == QuameraApplication.getApiCountry() }.third
                )
            } else if (holder is CountryViewHolder) {
                // without a search query the first row is the header
                if (binding.search.text.isNullOrEmpty()) pos--

                (holder.itemView as PhonePrefixItemView).assign(
                    filteredCountryCodes[pos].first,
                    filteredCountryCodes[pos].second,
                    filteredCountryCodes[pos].third,
                    true
                )
            }
        }

        /**
         * Both view types route a selection to finishWithCountry, so tapping the header and
         * tapping a list row end the activity the same way.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_HEADER) {
                val header = PhonePrefixHeaderView(this@PhonePrefixActivity)
                header.setListener(object : PhonePrefixHeaderView.Listener {
                    override fun onCountrySelected(countryCode: String) {
                        finishWithCountry(countryCode)
                    }
                })
                HeaderViewHolder(header)
            } else {
                val h = PhonePrefixItemView(this@PhonePrefixActivity)
                h.setListener(object : PhonePrefixItemView.Listener {
                    override fun onCountrySelected(countryCode: String) {
                        finishWithCountry(countryCode)
                    }
                })
                CountryViewHolder(h)
            }
        }


        private inner class HeaderViewHolder(header: PhonePrefixHeaderView) :
            RecyclerView.ViewHolder(header)


        private inner class CountryViewHolder(country: PhonePrefixItemView) :
            RecyclerView.ViewHolder(country)
    }
}
