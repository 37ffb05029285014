package net.quamera.customer.utils

import net.quamera.customer.R
import net.quamera.customer.lib.data.business.bloglinks.BlogLink
import net.quamera.customer.lib.data.business.bloglinks.BlogSubLink

/**
 * Fixed blog category menus per market. Only "us" and "pl" have a blog here; every other country
 * code, and null, gets no links.
 */
object BlogLinksUtils {

    /**
     * Matching is exact and case-sensitive, so "US" or "Pl" fall through to the empty list at the
     * end.
     */
    @JvmStatic
    fun getBlogLinks(country: String?): List<BlogLink> {
        // Each name is the display title in the market's language. iconRes and valueRes are the
        // same resources the Polish list uses for that category.
        if (country == "us") {
            // Only Nails and Skin give subLinks; the other categories leave it out. Entries are
            // returned in the order written.
            return listOf(
                BlogLink(
                    name = "Hair",
                    iconRes = R.drawable.blog_hair,
                    valueRes = R.string.blog_links_hair,
                    link = "https://salonblog.example/blog/us/category/explore/hair/"
                ),
                BlogLink(
                    name = "Barber",
                    iconRes = R.drawable.blog_barber,
                    valueRes = R.string.blog_links_barber,
                    link = "https://salonblog.example/blog/us/category/explore/barber/"
                ),
                BlogLink(
                    name = "Nails",
                    iconRes = R.drawable.blog_nails,
                    valueRes = R.string.blog_links_nails,
                    link = "https://salonblog.example/blog/us/category/explore/nails/",
                    subLinks = listOf(
                        BlogSubLink(
                            name = "Manicure",
                            valueRes = R.string.blog_links_manicure,
                            link = "https://salonblog.example/blog/us/category/explore/nails/manicure/",
                        ),
                        BlogSubLink(
                            name = "Pedicure",
                            valueRes = R.string.blog_links_pedicure,
                            link = "https://salonblog.example/blog/us/category/explore/nails/pedicure/",
                        )
                    )
                ),
                BlogLink(
                    name = "Skin",
                    iconRes = R.drawable.blog_skin,
                    valueRes = R.string.blog_links_skin,
                    link = "https://salonblog.example/blog/us/category/explore/skin/",
                    subLinks = listOf(
                        BlogSubLink(
                            name = "Facial Treatments",
                            valueRes = R.string.blog_links_facial_treatments,
                            link = "https://salonblog.example/blog/us/category/explore/skin/facial-treatments/",
                        ),
                        BlogSubLink(
                            name = "Body",
                            valueRes = R.string.blog_links_body_treatments,
                            link = "https://salonblog.example/blog/us/category/explore/skin/body/",
                        )
                    )
                ),
                BlogLink(
                    name = "Hair Removal",
                    iconRes = R.drawable.blog_hair_removal,
                    valueRes = R.string.blog_links_hair_removal,
                    link = "https://salonblog.example/blog/us/category/explore/skin/hair-removal/"
                ),
                BlogLink(
                    name = "Lashes & Brows",
                    iconRes = R.drawable.blog_lashes,
                    valueRes = R.string.blog_links_lashes,
                    link = "https://salonblog.example/blog/us/category/explore/brows-lashes/"
                ),
                BlogLink(
                    name = "Makeup",
                    iconRes = R.drawable.blog_makeup,
                    valueRes = R.string.blog_links_makeup,
                    link = "https://salonblog.example/blog/us/category/explore/other/makeup/"
                ),
                BlogLink(
                    name = "Tattoo",
                    iconRes = R.drawable.blog_tattoo,
                    valueRes = R.string.blog_links_tattoo,
                    link = "https://salonblog.example/blog/us/category/explore/other/tattoo/"
                ),
                BlogLink(
                    name = "Inspiration",
                    iconRes = R.drawable.blog_inspiration,
                    valueRes = R.string.blog_links_inspiration,
                    link = "https://salonblog.example/blog/us/category/explore/other/inspiration/"
                ),
                BlogLink(
                    name = "Self-care",
                    iconRes = R.drawable.blog_self_care,
                    valueRes = R.string.blog_links_self_care,
                    link = "https://salonblog.example/blog/us/category/explore/other/self-care/"
                )
            )
        }

        // Same categories in the same order as the US list, paired with the same icons and
        // strings, but with Polish names and Polish URL paths.
        if (country == "pl") {
            return listOf(
                BlogLink(
                    name = "Fryzjer",
                    iconRes = R.drawable.blog_hair,
                    valueRes = R.string.blog_links_hair,
                    link = "https://salonblog.example/blog/pl/fryzjer/"
                ),
                BlogLink(
                    name = "Barber",
                    iconRes = R.drawable.blog_barber,
                    valueRes = R.string.blog_links_barber,
                    link = "https://salonblog.example/blog/pl/barber/"
                ),
                BlogLink(
                    name = "Paznokcie",
                    iconRes = R.drawable.blog_nails,
                    valueRes = R.string.blog_links_nails,
                    link = "https://salonblog.example/blog/pl/paznokcie/",
                    subLinks = listOf(
                        BlogSubLink(
                            name = "Manicure",
                            valueRes = R.string.blog_links_manicure,
                            link = "https://salonblog.example/blog/pl/paznokcie/manicure/",
                        ),
                        BlogSubLink(
                            name = "Pedicure",
                            valueRes = R.string.blog_links_pedicure,
                            link = "https://salonblog.example/blog/pl/paznokcie/pedicure/",
                        )
                    )
                ),
                BlogLink(
                    name = "Kosmetyka",
                    iconRes = R.drawable.blog_skin,
                    valueRes = R.string.blog_links_skin,
                    link = "https://salonblog.example/blog/pl/kosmetyka/",
                    subLinks = listOf(
                        BlogSubLink(
                            name = "Zabiegi na twarz",
                            valueRes = R.string.blog_links_facial_treatments,
                            link = "https://salonblog.example/blog/pl/kosmetyka/zabiegi-na-twarz/",
                        ),
                        BlogSubLink(
                            name = "Zabiegi na ciało",
                            valueRes = R.string.blog_links_body_treatments,
                            link = "https://salonblog.example/blog/pl/kosmetyka/zabiegi-na-cialo/",
                        )
                    )
                ),
                BlogLink(
                    name = "Depilacja",
                    iconRes = R.drawable.blog_hair_removal,
                    valueRes = R.string.blog_links_hair_removal,
                    link = "https://salonblog.example/blog/pl/depilacja/"
                ),
                BlogLink(
                    name = "Brwi i rzęsy",
                    iconRes = R.drawable.blog_lashes,
                    valueRes = R.string.blog_links_lashes,
                    link = "https://salonblog.example/blog/pl/rzesy/"
                ),
                BlogLink(
                    name = "Makijaż",
                    iconRes = R.drawable.blog_makeup,
                    valueRes = R.string.blog_links_makeup,
                    link = "https://salonblog.example/blog/pl/makijaz/"
                ),
                BlogLink(
                    name = "Tatuaż",
                    iconRes = R.drawable.blog_tattoo,
                    valueRes = R.string.blog_links_tattoo,
                    link = "https://salonblog.example/blog/pl/tatuaz/"
                ),
                BlogLink(
                    name = "Inspiracje",
                    iconRes = R.drawable.blog_inspiration,
                    valueRes = R.string.blog_links_inspiration,
                    link = "https://salonblog.example/blog/pl/inspiracje/"
                ),
                BlogLink(
                    name = "Pielęgnacja domowa",
                    iconRes = R.drawable.blog_self_care,
                    valueRes = R.string.blog_links_self_care,
                    link = "https://salonblog.example/blog/pl/pielegnacja-domowa/"
                )
            )
        }

        // An empty list, not null, so callers can iterate without a check. Use isFeatureAvailable
        // to tell whether a market has a blog.
        return listOf()
    }

    /**
     * Root page of the blog for a market. It returns a link exactly for the countries that have a
     * category list above.
     */
    @JvmStatic
    fun getMainBlogLink(country: String?): String? {
        if (country == "us") {
            return "https://salonblog.example/blog/us/"
        }

        if (country == "pl") {
            return "https://salonblog.example/blog/pl/"
        }

        // Null, not an empty string, so callers must handle a market without a blog.
        return null
    }

    /**
     * Must match the branches in getBlogLinks and getMainBlogLink. It is true exactly when they
     * return a non-empty list and a non-null link.
     */
    @JvmStatic
    fun isFeatureAvailable(country: String?): Boolean {
        return country == "us" || country == "pl"
    }

}
