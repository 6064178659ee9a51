/*
 * Shows search tab categories in a RecyclerView, labels each with a count in parentheses, and
 * forwards taps to a subject supplied by the owner. Callers push new data through
 * updateCategories, which stores the count settings before replacing the list so the full rebind
 * sees them. Each bound row then emits its own category when clicked.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.ResourceIds
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.search.SearchCategoryItemView
import io.reactivex.subjects.PublishSubject as a_2
import io.reactivex.subjects.Subject as c_2

internal class CategoriesAdapter constructor(
        private val tabCategoryClicks: a_2<SearchViewModel.TabCategory>
) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {
    
    private var categories: List<SearchViewModel.TabCategory> = emptyList()
    
    private var showCounts: Boolean = false
    /**
     * Shown in place of a category's own product count, but only on the selected row and only
     * while showCounts is true.
     */
    private var selectedCount = 0

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
                R.layout.search_category_item,
                parent,
                false)
        return CategoryViewHolder(view)
    }
    
    private fun setCategories(categories: List<SearchViewModel.TabCategory>) {
        this.categories = categories
        // Rebinds every row, because each label depends on showCounts and selectedCount as well as
        // on the list itself.
        notifyDataSetChanged()
    }
    
    fun updateCategories(categories: List<SearchViewModel.TabCategory>,
                         showCounts: Boolean,
                         selectedCount: Int) {
        this.showCounts = showCounts
        this.selectedCount = selectedCount
        setCategories(categories)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        return holder.bind(categories[position], showCounts, selectedCount, tabCategoryClicks)
    }

    override fun getItemCount(): Int = categories.size

    internal class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(tabCategory: SearchViewModel.TabCategory,
                 showCount: Boolean,
                 selectedCount: Int,
                 intentTabCategorySelected: c_2<SearchViewModel.TabCategory>) {

            // For a selected category named Ink with showCount true and selectedCount 3 the label
            // reads "Ink (3)"; in every other case it uses nbProducts, for example "Ink (12)".
            itemView.findViewById<SearchCategoryItemView>(ResourceIds.category_item).setText(if (showCount && tabCategory.selected) {
                tabCategory.searchCategoryResult.name + " (" + selectedCount + ")"
            } else {
                tabCategory.searchCategoryResult.name + " (" + tabCategory.searchCategoryResult.nbProducts + ")"
            })
            
            itemView.findViewById<SearchCategoryItemView>(ResourceIds.category_item).select = tabCategory.selected
            // Each bind sets a new listener over the old one, so a recycled view emits the
            // category it currently shows.
            itemView.setOnClickListener { intentTabCategorySelected.onNext(tabCategory) }
        }
    }

}
