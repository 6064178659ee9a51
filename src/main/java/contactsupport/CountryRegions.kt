package contactsupport

/**
 * Supplies region group titles and each region's country list in the shapes GroupedListAdapter
 * takes: a title list plus a map from title to children. Both are fixed data rebuilt on each
 * access.
 */
object CountryRegions {

    /**
     * The order here is the group display order. There are 12 titles and each one must be a key in
     * regionCountries. The getter returns a new list on every read.
     */
    val regionTitles: List<String> get() =
        listOf(
            "North America",
            "Latin America",
            "UK&I",
            "Northern Europe",
            "Central Europe",
            "Southern Europe",
            "ISE (International Sales Entity)",
            "Greater China",
            "India",
            "Greater Asia",
            "WW",
            "Other"
        )

    /**
     * Keys must match regionTitles exactly, because the adapter looks each list up by title and a
     * missing key crashes it. HashMap order does not matter since group order comes from
     * regionTitles. A new map is built on every read.
     */
    val regionCountries: HashMap<String, List<String>> get() {
        val data = HashMap<String, List<String>>()
        // Every region except WW and Other ends its list with "All regions" as the last child, so
        // a whole region can be chosen as well as a single country.
        data["North America"] = listOf("US", "Canada", "All regions")
        data["Latin America"] = listOf(
            "Mexico",
            "Brazil",
            "Argentina",
            "Colombia",
            "Chile",
            "Peru",
            "Central America and Caribbean",
            "All regions"
        )
        data["UK&I"] = listOf("Uk", "Ireland", "All regions")
        data["Northern Europe"] = listOf(
            "Netherlands",
            "Sweden",
            "Norway",
            "Belgium",
            "Denmark",
            "Finland",
            "Luxemburg",
            "All regions"
        )
        data["Central Europe"] = listOf(
            "Germany",
            "Poland",
            "Switzerland",
            "Austria",
            "Czech Republic",
            "Hungary",
            "Greece",
            "Slovakia",
            "Croatia",
            "Romania",
            "Bulgaria",
            "Israel",
            "All regions"
        )
        data["Southern Europe"] = listOf("France", "Italy", "Spain", "Portugal", "All regions")
        data["ISE (International Sales Entity)"] =
            listOf(
                "Russia",
                "Arab-Emirates",
                "Saudi",
                "Turkey",
                "Kazakhstan",
                "Serbia",
                "South Africa",
                "Tunisia",
                "Nigeria",
                "Morocco",
                "All regions"
            )
        data["Greater China"] = listOf("China", "Hong Kong", "Taiwan", "All regions")
        data["India"] = listOf("India", "Bangladesh", "Sri Lanka", "All regions")
        data["Greater Asia"] = listOf(
            "Australia",
            "New Zealand",
            "Japan",
            "Korea",
            "Indonesia",
            "Thailand",
            "Malaysia",
            "Singapore",
            "Philippines",
            "Vietnam",
            "South Asia Emerging Market Countries",
            "Pakistan",
            "All regions"
        )
        // WW and Other each hold a single child equal to their own title, so they still expand to
        // one selectable row.
        data["WW"] = listOf("WW")
        data["Other"] = listOf("Other")
        return data
    }
}
