/*
 * Carries a named filter's values and whether those values are exclusive.
 */
package app.catalog

data class PodcastFilter(
        val name: String,
        val areValuesExclusive: Boolean,
        val values: List<String>
) {
        /**
         * Gives the same format as the generated data-class toString.
         */
        override fun toString(): String {
                return "PodcastFilter(name=$name, areValuesExclusive=$areValuesExclusive, values=$values)"
        }
}
