/*
 * Shows catalog categories in a RecyclerView with no header or footer rows and turns row taps into
 * emissions on a PublishSubject. Each item holder binds a category's name and image, and a click
 * pushes that category into the adapter's selection stream, which the fragment hands to its
 * presenter.
 */
package dorreno

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Category
import com.hp.salescentral.R
import com.fenbenor.presentation.view.HeaderFooterAdapter
import io.reactivex.subjects.PublishSubject as a_2
import kotlinx.android.synthetic.main.category_item.view.*

internal class CategoryAdapter : HeaderFooterAdapter<Category>(false, false) {
    // A hot stream with no replay, so taps made while nothing is subscribed are dropped.
    val selectionSubject: a_2<Category> = a_2.create()

    // Returns null, so no footer holder is ever built; the header override below does the same.
    override fun createFooterViewHolder(inflater: LayoutInflater,
                                        parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    override fun createHeaderViewHolder(inflater: LayoutInflater,
                                        parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.category_item, parent, false)
        return CategoryViewHolder.CategoryItemViewHolder(view)
    }

    // Only item holders are bound; any other holder type is left as it is.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder.CategoryItemViewHolder) {
            holder.bind(getItem(position), selectionSubject)
        }
    }

    internal sealed class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        internal class CategoryItemViewHolder(view: View) : CategoryViewHolder(view) {

            fun bind(category: Category, intentDisplayCategory: a_2<Category>) {
                with(itemView) {
                    title.text = category.name
                    // The image is loaded from the category's description field, not from its
                    // name.
                    imageCategory.load(category.description)
                    // Publishes the tapped category to the selection stream
                    setOnClickListener { intentDisplayCategory.onNext(category) }
                }
            }
        }
    }
}
