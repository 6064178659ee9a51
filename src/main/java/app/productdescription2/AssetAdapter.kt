/*
 * Shows a list of asset groups, each row a header with the capitalized group name and its document
 * count above a nested list of that group's documents, which a header click expands or collapses.
 * The host supplies groups through setItems and a shared document list through setDocuments, and
 * each call rebinds every row. onBindViewHolder hands each holder the bound group, the shared
 * documents, all six callbacks and the adapter's own items list. The holder can then write the
 * toggled expanded flag back into that list, so a later rebind restores the same state. Document
 * clicks, likes and favorites go through a nested AssetDocumentAdapter to the constructor's
 * callbacks.
 */
package app.productdescription2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productdescription.AssetDocumentAdapter
import app.text.capitalize
import app.ui.common.GridSpacingItemDecoration
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.AssetDocument
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.product_description_asset_item.view.*

class AssetAdapter(

        private val onAssetDocumentClickListener: (document: AssetDocument) -> Unit,
        private val onAssetVideoClickListener: (document: AssetDocument) -> Unit,
        private val onAssetImageClickListener: (document: AssetDocument) -> Unit,
        private val onAssetDocumentLikeButtonClickListener: (document: AssetDocument) -> Unit,
        private val onAssetDocumentFavoriteClickListener: (document: AssetDocument) -> Unit,
        private val onAssetExpend: (item: String) -> Unit
) : RecyclerView.Adapter<AssetAdapter.AssetViewHolder>() {

    // Backing list for the rows. setItems stores the caller's list itself, and expandItem later
    // replaces entries in it, so the caller's list holds those replacements too.
    private var items: MutableList<ItemAsset> = ArrayList()
    // Passed unchanged to every nested AssetDocumentAdapter as its third argument, and reaches
    // open rows only through the full refresh in setDocuments.
    private var documents: List<AssetDocument> = ArrayList()

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        holder.bind(
                items[position],
                documents,
                onAssetDocumentClickListener,
                onAssetVideoClickListener,
                onAssetImageClickListener,
                onAssetExpend,
                onAssetDocumentLikeButtonClickListener,
                onAssetDocumentFavoriteClickListener,
                items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder =
            AssetViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.product_description_asset_item, parent, false)
            )

    fun setItems(value: MutableList<ItemAsset>) {
        this.items = value
        notifyDataSetChanged()
    }

    fun setDocuments(value: List<AssetDocument>) {
        this.documents = value
        notifyDataSetChanged()
    }

    // Returns the same list that rows write expanded flags into, so it reflects toggles made since
    // setItems.
    fun getItems() = items

    override fun getItemCount(): Int {
        return items.size
    }

    class AssetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private fun expandItem(view: View,
                               onAssetExpend: (item: String) -> Unit,
                               item: ItemAsset,
                               supplyContentData: MutableList<ItemAsset>,
                               currentItem: Ref.ObjectRef<ItemAsset>) {


            // Only an expand reports the group name, lowercased; a collapse does not.
            if (view.assetDocuments.visibility != View.VISIBLE) {
                onAssetExpend(item.asset.name.lowercase())
            }
            // Flips the current visibility: a visible nested list becomes GONE, and anything else
            // becomes VISIBLE.
            setExpandedState(view.assetDocuments.visibility != View.VISIBLE)
            // Replaces the stored group with a copy carrying the new flag; after the toggle,
            // visibility equals the new expanded state.
            supplyContentData[supplyContentData.indexOf(currentItem.element)] = item.copy(expanded = view.assetDocuments.visibility == View.VISIBLE)
            // Keeps the held object equal to the stored copy, with the same fields and the same
            // flag, so indexOf can find it again in the list on the next click.
            currentItem.element.expanded = view.assetDocuments.visibility == View.VISIBLE
        }

        private fun setExpandedState(expanded: Boolean) {
            // Expanded shows the documents, turns the arrow 180 degrees and hides the divider;
            // collapsed reverses all three.
            itemView.assetDocuments.visibility = if (expanded) View.VISIBLE else View.GONE
            itemView.assetArrow.rotation = if (expanded) 180f else 0f
            itemView.assetDivider.visibility = if (expanded) View.GONE else View.VISIBLE
        }


        fun bind(item: ItemAsset,
                 fav: List<AssetDocument>,
                 onAssetDocumentClickListener: (document: AssetDocument) -> Unit,
                 onAssetVideoClickListener: (document: AssetDocument) -> Unit,
                 onAssetImageClickListener: (document: AssetDocument) -> Unit,
                 onAssetExpend: (item: String) -> Unit,
                 onAssetDocumentLikeButtonClickListener: (document: AssetDocument) -> Unit,
                 onAssetDocumentFavoriteClickListener: (document: AssetDocument) -> Unit,
                 supplyContentData: MutableList<ItemAsset>) {

            // Mutable box around the bound group, shared with the header click listener so that
            // expandItem updates the same reference across repeated clicks.
            val currentItem = Ref.ObjectRef<ItemAsset>()
            currentItem.element = item

            itemView.assetName.text = item.asset.name.capitalize()
            itemView.assetCount.text = item.asset.documents.size.toString()

            // Restores the saved flag, because the holder may be recycled from a row that was in
            // the other state.
            setExpandedState(item.expanded)

            itemView.assetHeader.setOnClickListener { expandItem(itemView, onAssetExpend, item, supplyContentData, currentItem) }

            val adapter = AssetDocumentAdapter(
                    item.asset, true, fav,
                    { document -> onAssetDocumentClickListener(document) },
                    { document -> onAssetVideoClickListener(document) },
                    { document -> onAssetImageClickListener(document) },
                    { document -> onAssetDocumentLikeButtonClickListener(document) },
                    { document -> onAssetDocumentFavoriteClickListener(document) })
            adapter.setDocuments(item.asset.documents)


            // Video or image groups lay out their documents in two columns; other groups use a
            // single vertical list.
            itemView.assetDocuments.layoutManager = if (item.asset.isVideo || item.asset.isImage) GridLayoutManager(itemView.context, 2) else
                LinearLayoutManager(itemView.context)

            itemView.assetDocuments.adapter = adapter
            // Holders are reused and bind runs many times, so the spacing decoration is added only
            // on the first bind; without the check, spacing would pile up.
            if (itemView.assetDocuments.itemDecorationCount == 0) itemView.assetDocuments.addItemDecoration(GridSpacingItemDecoration(10))
            // Must come after setOnClickListener, which makes the view clickable; a group with no
            // documents ends up with a header that ignores taps.
            itemView.assetHeader.isClickable = !item.asset.documents.isEmpty()
        }
    }

}
