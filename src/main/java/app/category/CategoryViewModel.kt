/*
 * Holds an immutable snapshot of the category view's state, built through named factories in the
 * companion object. Each factory sets contentState and only the fields its case needs, so a
 * renderer always receives a whole state rather than a change. Loading, error, retry, snack and
 * intent states carry no products or filters, which leaves hasSelectedValue false for them.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import app.catalog.Product
import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.Filter

/**
 * Each factory starts from these defaults, so fields it omits reset. For example, intentState
 * leaves products null and filters empty. No factory passes enableShowMore, so it stays true.
 */
data class CategoryViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val products: List<Product>? = null,
    val filters: List<Filter> = emptyList(),
    val buttonCompare: Pair<Pair<String, String>, Pair<String, String>> = Pair(Pair("", ""), Pair("","")),
    val showButton: Boolean = false,
    val nbProducts: Int = 0,
    val isFavorite: Boolean = false,
    val clearShowMore: Boolean = false,
    val enableShowMore: Boolean = true,
    val errorMessage: String? = null,
    val snackMessage: String? = null,
    val productIntent: Pair<Intent,Bundle?>?=null
) {
    companion object factory {
        /**
         * This is the only factory that fills products and filters, and a null filters list
         * becomes empty. isConnected sets showButton and isFirstPage sets clearShowMore, so a
         * first page built while connected sets both to true.
         */
        fun fromProducts(
            products: List<Product>,
            filters: List<Filter>?,
            nbProductsTotal: Int,
            isHides: Boolean,
            isFirstPage: Boolean,
            isConnected: Boolean,
            buttonState:  Pair<Pair<String, String>, Pair<String, String>>
        ): CategoryViewModel = CategoryViewModel(
            contentState = ContentState.CONTENT,
            products = products,
            filters = filters ?: emptyList(),
            buttonCompare = buttonState,
            showButton = isConnected,
            nbProducts = nbProductsTotal,
            isFavorite = isHides,
            clearShowMore = isFirstPage
        )

        fun loadingWithFilters(): CategoryViewModel = CategoryViewModel(
            loadingState = LoadingState.LOADING,
            contentState = ContentState.CONTENT
        )

        fun errorWith(error: String): CategoryViewModel = CategoryViewModel(
            contentState = ContentState.ERROR,
            errorMessage = error
        )
        /**
         * Only this factory sets productIntent, and every other factory leaves it null.
         */
        fun intentState(intentPair: Pair<Intent,Bundle?>): CategoryViewModel = CategoryViewModel(
            contentState = ContentState.CONTENT,
            productIntent = intentPair
        )

        /**
         * Pairs RETRY with ERROR content, whereas loadingWithFilters pairs LOADING with CONTENT.
         */
        fun loading(): CategoryViewModel = CategoryViewModel(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR
        )

        /**
         * Keeps CONTENT while carrying snackMessage, unlike errorWith, which switches contentState
         * to ERROR and fills errorMessage.
         */
        fun refreshError(snackMessage: String): CategoryViewModel =
            CategoryViewModel(
                contentState = ContentState.CONTENT,
                snackMessage = snackMessage
            )
        /**
         * Always shows the compare button, while buttonState below lets the caller choose.
         */
        fun compareState(buttonCompare: Pair<Pair<String, String>, Pair<String, String>>): CategoryViewModel =
            CategoryViewModel(
                contentState = ContentState.CONTENT,
                buttonCompare = buttonCompare,
                showButton = true
            )
        /**
         * Passing false hides the button but still records the given buttonCompare pairs.
         */
        fun buttonState(showButton: Boolean, buttonCompare: Pair<Pair<String, String>, Pair<String, String>>): CategoryViewModel =
            CategoryViewModel(
                contentState = ContentState.CONTENT,
                buttonCompare = buttonCompare,
                showButton = showButton
            )

    }
    /**
     * Returns true when at least one value of any filter is selected. It returns false for an
     * empty filters list or when every value is unselected.
     */
    fun hasSelectedValue(): Boolean {
        return filters.any { filter ->
            filter.values.any { it.isSelected }
        }
    }
}
