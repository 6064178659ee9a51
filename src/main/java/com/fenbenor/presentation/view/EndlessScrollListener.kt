package com.fenbenor.presentation.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import extensions.runDelayed
import io.reactivex.subjects.PublishSubject as a_2

class EndlessScrollListener(
        private val layoutManager: RecyclerView.LayoutManager,
        private var visibleThreshold: Int = 10)
    : RecyclerView.OnScrollListener() {
    private var previousTotal = 0 // The total number of items in the dataset after the last load
    private var loading = true // True if we are still waiting for the last load to finish
    private var endlessEnabled = true

    /**
     * Subject for notifying when reaching the end of the list.
     */
    val loadMoreSubject: a_2<Unit> = a_2.create()

    /**
     * The threshold is given in rows and turned into items here: 10 with 3 spans becomes 30.
     */
    init {
        if (layoutManager is GridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        }
    }

    /**
     * Layout managers other than these three report 0, so loading then triggers only while the
     * total is below the threshold.
     */
    private val lastVisiblePosition: Int
        get() {
            val lastVisibleItemPosition: Int
            if (layoutManager is StaggeredGridLayoutManager) {
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                // get maximum element within the list
                lastVisibleItemPosition = findMaxPosition(lastVisibleItemPositions)
            } else if (layoutManager is GridLayoutManager) {
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            } else if (layoutManager is LinearLayoutManager) {
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            }
            else {
                lastVisibleItemPosition = 0
            }
            return lastVisibleItemPosition
        }

    /**
     * A staggered grid reports one last position per span, and the largest one counts. The first
     * entry seeds the maximum, so all entries at -1 give -1. An empty array gives 0.
     */
    private fun findMaxPosition(lastPositions: IntArray): Int {
        var max = 0
        for (i in lastPositions.indices) {
            if (i == 0) max = lastPositions[i]
            else if (lastPositions[i] > max) max = lastPositions[i]
        }
        return max
    }

    /**
     * Example: previousTotal 20 with loading on, and the count becomes 40. Loading turns off and
     * previousTotal becomes 40. Then last visible 31 + 10 > 40 notifies once.
     */
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = lastVisiblePosition

        // If the total item count has shrunk, assume the list is invalidated
        // and reset the stored total; an empty list goes back to the loading state
        if (totalItemCount < previousTotal) {
            previousTotal = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we notify loadMoreSubject.
        if (!loading
                && lastVisibleItem + visibleThreshold > totalItemCount && endlessEnabled) {
            loadMoreSubject.onNext(Unit)
            // This blocks repeat notifications until the item count grows past previousTotal. A
            // load that adds no items leaves this set until reset() or a shrink to zero.
            loading = true
        }
    }

    // Call this method whenever performing new searches
    fun reset() {
        // Zero plus loading means the first non-empty count after a new search is taken as a
        // finished load.
        this.previousTotal = 0
        this.loading = true
    }

    // Call this method whenever reaching the end of scrollable recyclerview and infinite loader should be off
    fun setEndlessEnabled(enabled: Boolean) {
        endlessEnabled = enabled
        // Without a scroll, onScrolled would not run again, so a list already at its end is
        // notified directly after a delay. This path skips the loading flag.
        if (endlessEnabled && lastVisiblePosition == layoutManager.itemCount - 1) {
            // If we are at the end of the recyclerview and endless is turned on, then notify to load more.
            runDelayed({ loadMoreSubject.onNext(Unit) }, 300)
        }
    }
}
