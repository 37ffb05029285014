/*
 * Supplies the country-specific blog content: a fixed list of category links with optional
 * sub-links, a root blog URL, and a flag saying whether the blog feature applies. All three
 * functions branch on the same exact country strings "us" and "pl", so they must be changed
 * together. A code accepted by one function but not the others would, for example, report the
 * feature as available while getBlogLinks returns an empty list. No state is kept, and every call
 * builds its result anew.
 */
package net.quamera.customer.utils

import net.quamera.customer.R
import net.quamera.customer.lib.data.business.bloglinks.BlogLink
import net.quamera.customer.lib.data.business.bloglinks.BlogSubLink

/**
 * Stateless singleton: every function is a plain lookup on the country argument.
 */
object BlogLinksUtils {

    @JvmStatic
    fun getBlogLinks(country: String?): List<BlogLink> {
        // The comparison is exact and case-sensitive. "us" matches, while "US", "usa" and null all
        // fall through to the empty list at the end.
        if (country == "us") {
            // Nine top-level categories in a fixed order. Only Nails and Skin carry subLinks, two
            // entries each, and the rest leave subLinks at the BlogLink default. Hair Removal is
            // its own top-level entry even though its URL sits under the skin category path.
            return listOf(
                BlogLink(
                    name = "Hair",
                    imageResId = R.drawable.blog_hair,
                    titleId = R.string.blog_links_hair,
                    url = "https://salonblog.example/blog/us/category/explore/hair/"
                ),
                BlogLink(
                    name = "Barber",
                    imageResId = R.drawable.blog_barber,
                    titleId = R.string.blog_links_barber,
                    url = "https://salonblog.example/blog/us/category/explore/barber/"
                ),
                BlogLink(
                    name = "Nails",
                    imageResId = R.drawable.blog_nails,
                    titleId = R.string.blog_links_nails,
                    url = "https://salonblog.example/blog/us/category/explore/nails/",
                    subLinks = listOf(
                        BlogSubLink(
                            name = "Manicure",
                            titleId = R.string.blog_links_manicure,
                            url = "https://salonblog.example/blog/us/category/explore/nails/manicure/",
                        ),
                        BlogSubLink(
                            name = "Pedicure",
                            titleId = R.string.blog_links_pedicure,
                            url = "https://salonblog.example/blog/us/category/explore/nails/pedicure/",
                        )
                    )
                ),
                BlogLink(
                    name = "Skin",
                    imageResId = R.drawable.blog_skin,
                    titleId = R.string.blog_links_skin,
                    url = "https://salonblog.example/blog/us/category/explore/skin/",
                    subLinks = listOf(
                        BlogSubLink(
                            name = "Facial Treatments",
                            titleId = R.string.blog_links_facial_treatments,
                            url = "https://salonblog.example/blog/us/category/explore/skin/facial-treatments/",
                        ),
                        BlogSubLink(
                            name = "Body",
                            titleId = R.string.blog_links_body_treatments,
                            url = "https://salonblog.example/blog/us/category/explore/skin/body/",
                        )
                    )
                ),
                BlogLink(
                    name = "Hair Removal",
                    imageResId = R.drawable.blog_hair_removal,
                    titleId = R.string.blog_links_hair_removal,
                    url = "https://salonblog.example/blog/us/category/explore/skin/hair-removal/"
                ),
                BlogLink(
                    name = "Lashes & Brows",
                    imageResId = R.drawable.blog_lashes,
                    titleId = R.string.blog_links_lashes,
                    url = "https://salonblog.example/blog/us/category/explore/brows-lashes/"
                ),
                BlogLink(
                    name = "Makeup",
                    imageResId = R.drawable.blog_makeup,
                    titleId = R.string.blog_links_makeup,
                    url = "https://salonblog.example/blog/us/category/explore/other/makeup/"
                ),
                BlogLink(
                    name = "Tattoo",
                    imageResId = R.drawable.blog_tattoo,
                    titleId = R.string.blog_links_tattoo,
                    url = "https://salonblog.example/blog/us/category/explore/other/tattoo/"
                ),
                BlogLink(
                    name = "Inspiration",
                    imageResId = R.drawable.blog_inspiration,
                    titleId = R.string.blog_links_inspiration,
                    url = "https://salonblog.example/blog/us/category/explore/other/inspiration/"
                ),
                BlogLink(
                    name = "Self-care",
                    imageResId = R.drawable.blog_self_care,
                    titleId = R.string.blog_links_self_care,
                    url = "https://salonblog.example/blog/us/category/explore/other/self-care/"
                )
            )
        }

        // Same nine categories in the same order as the US list, with Polish display names and
        // Polish URL slugs.
        if (country == "pl") {
            // Each entry reuses the drawable and string resource of its US counterpart, so
            // imageResId and titleId line up by position across both lists (index 2 is nails in
            // both, index 3 is skin). Only name and url differ.
            return listOf(
                BlogLink(
                    name = "Fryzjer",
                    imageResId = R.drawable.blog_hair,
                    titleId = R.string.blog_links_hair,
                    url = "https://salonblog.example/blog/pl/fryzjer/"
                ),
                BlogLink(
                    name = "Barber",
                    imageResId = R.drawable.blog_barber,
                    titleId = R.string.blog_links_barber,
                    url = "https://salonblog.example/blog/pl/barber/"
                ),
                BlogLink(
                    name = "Paznokcie",
                    imageResId = R.drawable.blog_nails,
                    titleId = R.string.blog_links_nails,
                    url = "https://salonblog.example/blog/pl/paznokcie/",
                    subLinks = listOf(
                        BlogSubLink(
                            name = "Manicure",
                            titleId = R.string.blog_links_manicure,
                            url = "https://salonblog.example/blog/pl/paznokcie/manicure/",
                        ),
                        BlogSubLink(
                            name = "Pedicure",
                            titleId = R.string.blog_links_pedicure,
                            url = "https://salonblog.example/blog/pl/paznokcie/pedicure/",
                        )
                    )
                ),
                BlogLink(
                    name = "Kosmetyka",
                    imageResId = R.drawable.blog_skin,
                    titleId = R.string.blog_links_skin,
                    url = "https://salonblog.example/blog/pl/kosmetyka/",
                    subLinks = listOf(
                        BlogSubLink(
                            name = "Zabiegi na twarz",
                            titleId = R.string.blog_links_facial_treatments,
                            url = "https://salonblog.example/blog/pl/kosmetyka/zabiegi-na-twarz/",
                        ),
                        BlogSubLink(
                            name = "Zabiegi na ciało",
                            titleId = R.string.blog_links_body_treatments,
                            url = "https://salonblog.example/blog/pl/kosmetyka/zabiegi-na-cialo/",
                        )
                    )
                ),
                BlogLink(
                    name = "Depilacja",
                    imageResId = R.drawable.blog_hair_removal,
                    titleId = R.string.blog_links_hair_removal,
                    url = "https://salonblog.example/blog/pl/depilacja/"
                ),
                BlogLink(
                    name = "Brwi i rzęsy",
                    imageResId = R.drawable.blog_lashes,
                    titleId = R.string.blog_links_lashes,
                    url = "https://salonblog.example/blog/pl/rzesy/"
                ),
                BlogLink(
                    name = "Makijaż",
                    imageResId = R.drawable.blog_makeup,
                    titleId = R.string.blog_links_makeup,
                    url = "https://salonblog.example/blog/pl/makijaz/"
                ),
                BlogLink(
                    name = "Tatuaż",
                    imageResId = R.drawable.blog_tattoo,
                    titleId = R.string.blog_links_tattoo,
                    url = "https://salonblog.example/blog/pl/tatuaz/"
                ),
                BlogLink(
                    name = "Inspiracje",
                    imageResId = R.drawable.blog_inspiration,
                    titleId = R.string.blog_links_inspiration,
                    url = "https://salonblog.example/blog/pl/inspiracje/"
                ),
                BlogLink(
                    name = "Pielęgnacja domowa",
                    imageResId = R.drawable.blog_self_care,
                    titleId = R.string.blog_links_self_care,
                    url = "https://salonblog.example/blog/pl/pielegnacja-domowa/"
                )
            )
        }

        // Null or any unmatched code yields an empty, non-null list, so callers can iterate
        // without a null check. isFeatureAvailable returns false in exactly these cases.
        return listOf()
    }

    /**
     * Returns the root blog URL for the country, which is the parent path of every category URL
     * that getBlogLinks returns for that country.
     */
    @JvmStatic
    fun getMainBlogLink(country: String?): String? {
        // Same exact, case-sensitive match as getBlogLinks.
        if (country == "us") {
            return "https://salonblog.example/blog/us/"
        }

        // Polish root. The pl category URLs extend it with a single slug such as fryzjer/, while
        // the US ones go through category/explore/.
        if (country == "pl") {
            return "https://salonblog.example/blog/pl/"
        }

        // Unlike getBlogLinks, the fallback here is null, so callers must handle a missing URL for
        // unsupported or null countries.
        return null
    }

    /**
     * Gate for the blog feature: a true result means getBlogLinks returns a non-empty list and
     * getMainBlogLink returns a URL.
     */
    @JvmStatic
    fun isFeatureAvailable(country: String?): Boolean {
        // Null compares unequal to both literals, so a null country returns false rather than
        // throwing. For example, "pl" gives true and "PL" gives false.
        return country == "us" || country == "pl"
    }

}
