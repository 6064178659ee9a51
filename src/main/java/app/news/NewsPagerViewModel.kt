/*
 * Holds an optional list of badges, with a create factory that always supplies a non-null list.
 */
package app.news

import app.catalog.Badge

data class NewsPagerViewModel(
        val data: List<Badge>? = null
) {
    
    companion object {
        
        fun create(
                data: List<Badge>
        ): NewsPagerViewModel {
            return NewsPagerViewModel(
                    data
            )
        }
    }
}
