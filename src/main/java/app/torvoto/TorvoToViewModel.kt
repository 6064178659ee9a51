package app.torvoto

import app.catalog.Badge

/**
 * `data` stays null only when built without `create`, which always passes a list, possibly empty.
 */
data class TorvoToViewModel(
    val data: List<Badge>? = null
) {
    companion object Factory {
        fun create(data: List<Badge>): TorvoToViewModel {
            return TorvoToViewModel(data)
        }
    }
}
