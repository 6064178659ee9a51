/*
 * Maps adapter positions onto an optional header row, the items list and an optional footer row.
 * getItemCount adds one slot for each enabled extra. getItemViewType picks HEADER for position 0
 * and FOOTER for the last position. getItem shifts positions past the header back into items.
 * Subclasses supply the three holder factories and the binding.
 */
package com.fenbenor.presentation.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple list adapter with the ability to optionally have: 1 header view, 1 footer view
 * along with the set list of items.
 */
abstract class HeaderFooterAdapter<T>(private val hasHeader: Boolean, private val hasFooter: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val HEADER = 0
        private const val ITEM = 1
        private const val FOOTER = 2
    }

    /**
     * Replacing the list triggers a full notifyDataSetChanged rather than per-item change
     * notifications.
     */
    var items = emptyList<T>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    protected abstract fun createHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder?

    protected abstract fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder?

    protected abstract fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * Subclasses may override this count, but getItem still indexes items, so the two must stay
     * consistent.
     */
    protected open fun getDataCount() = items.size

    /**
     * Example with a header and three items: position 1 returns items[0] and position 3 returns
     * items[2]. Header and footer positions are not excluded, so callers should pass only ITEM
     * positions.
     */
    protected fun getItem(position: Int) = when {
        hasHeader -> items[position - 1]
        else -> items[position]
    }

    override fun getItemCount(): Int {
        val dataCount: Int = getDataCount()
        return dataCount + (if (hasHeader) 1 else 0) + if (hasFooter) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // With both extras and no data, the item count is 2, so position 0 is the header and
            // position 1 is the footer.
            hasHeader && isHeaderPosition(position) -> HEADER
            hasFooter && isFooterPosition(position) -> FOOTER
            else -> ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // A header or footer factory that returns null fails here with a RuntimeException
            // instead of producing an empty row.
            HEADER -> createHeaderViewHolder(inflater, parent)?: throw RuntimeException("Empty view")
            FOOTER -> createFooterViewHolder(inflater, parent)?: throw RuntimeException("Empty view")
            ITEM -> createItemViewHolder(inflater, parent)
            else -> throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
    }

    private fun isHeaderPosition(position: Int) = position == 0

    private fun isFooterPosition(position: Int) = position == itemCount - 1
}
