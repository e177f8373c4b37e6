/*
 * Turns category slugs into Indonesian display labels and puts them in a fixed priority order.
 */
package net.brabedor.tyvix.ui

object CategoryLabels {
    private val LABELS = mapOf(
        "indonesia" to "Indonesia",
        "lokal" to "Lokal",
        "news" to "Berita",
        "sports" to "Olahraga",
        "kids" to "Anak",
        "anime" to "Anime",
        "entertainment" to "Hiburan",
        "lifestyle" to "Gaya Hidup",
        "education" to "Edukasi",
        "nature" to "Alam",
        "religious" to "Religi",
        "culture" to "Budaya",
        "music" to "Musik",
        "general" to "Umum",
    )

    private const val FALLBACK = "Umum"

    val PRIORITY_ORDER: List<String> = listOf(
        "indonesia",
        "lokal",
        "news",
        "sports",
        "kids",
        "anime",
        "entertainment",
        "lifestyle",
        "education",
        "nature",
        "religious",
        "culture",
        "music",
        "general",
    )

    /**
     * Lookup ignores case, so "KIDS" gives "Anak". An unknown slug keeps its text with the first
     * letter in upper case: "horror" gives "Horror".
     */
    fun label(slug: String): String =
        LABELS[slug.lowercase()] ?: slug.replaceFirstChar { it.uppercaseChar() }

    /**
     * An empty list shows "Umum". For example, ["news", "sports"] gives "Berita • Olahraga".
     */
    fun labelsFor(categories: List<String>): String =
        if (categories.isEmpty()) FALLBACK else categories.joinToString(" \u2022 ") { label(it) }

    /**
     * Duplicates are removed with case kept, then slugs are sorted by their PRIORITY_ORDER index.
     * Unknown slugs go last, in alphabetical order: ["zeta", "sports", "news"] gives ["news",
     * "sports", "zeta"].
     */
    fun sortCategories(categories: Collection<String>): List<String> =
        categories.distinct().sortedWith(
            compareBy<String> { slug ->
                val idx = PRIORITY_ORDER.indexOf(slug.lowercase())
                if (idx == -1) Int.MAX_VALUE else idx
            }.thenBy { it }
        )
}
