/*
 * Holds the current category list for the RecyclerView and binds each row's name and image. Each
 * click pushes that row's category into categoryClicks, the subject the fragment hands to the
 * presenter. setCategories swaps the list and redraws every row.
 */
package categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Category
import com.hp.salescentral.R
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.category_item.view.*

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    // Replaced wholesale by setCategories; never changed in place.
    private var categories: List<Category> = ArrayList()
    // A PublishSubject does not replay, so only clicks made while someone is subscribed reach
    // them.
    val categoryClicks: PublishSubject<Category> = PublishSubject.create()

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(category: Category, intentDisplayCategory: PublishSubject<Category>) {
            with(itemView) {

                categoryName.text = category.name
                // Passes the category's description field to load as the image source.
                imageCategory.load(category.description)

                // Set again on every bind, so a recycled holder reports the category it now shows,
                // not an earlier one.
                setOnClickListener { onCategoryClick(intentDisplayCategory, category, it) }
            }
        }

        private fun onCategoryClick(intentDisplayCategory: PublishSubject<Category>, category: Category, view: View) {
            intentDisplayCategory.onNext(category)
        }

    }

    fun setCategories(value: List<Category>) {
        categories = value
        // Rebinds all rows with no diffing, matching the wholesale replacement above.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position], categoryClicks)
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false)
        return CategoryViewHolder(view)
    }
}
