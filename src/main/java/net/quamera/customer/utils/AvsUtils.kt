/*
 * Chooses the card address-verification hint title and description strings by country: post code
 * for "gb", zip code for any other value.
 */
package net.quamera.customer.utils

import net.quamera.customer.R

object AvsUtils {
    @JvmStatic
    fun getAvsHintTitleId(apiCountry: String?) =
        if ("gb" == apiCountry) {
            R.string.pos_card_add_post_code
        } else {
            R.string.pos_card_add_zip_code
        }

    @JvmStatic
    fun getAvsHintDescriptionId(apiCountry: String?) =
        if ("gb" == apiCountry) {
            R.string.pos_card_add_post_code_dsc
        } else {
            R.string.pos_card_add_zip_code_dsc
        }
}
