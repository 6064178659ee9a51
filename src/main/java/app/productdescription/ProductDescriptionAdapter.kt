/*
 * Shows a product description as one scrolling list of mixed rows: overview text, selling points,
 * asset groups, SKUs, detailed specifications, accessories and supplies. setItems stores a list of
 * any objects, getItemViewType maps each element's class to a type constant, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the element back and passes it with the
 * constructor's callbacks to that holder's bind. Asset, accessory, supply and specification rows
 * fold open and shut and are reset to folded on every bind. SKU rows fetch their price through a
 * loader that shares one price map and is disposed when the row is recycled.
 */
package app.productdescription

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.SkuWithPriceLoader
import app.ids.ResourceIds
import app.text.capitalize
import app.ui.common.GridSpacingItemDecoration
import app.usecase.ProductPriceUseCase
import app.usecase.ProductPriceUseCase2
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.Accessory
import com.fenbenor.domain.model.productdescription.Asset
import com.fenbenor.domain.model.productdescription.AssetDocument
import app.catalog2.ChildrenSection
import com.fenbenor.domain.model.productdescription.DetailedSpecification
import com.fenbenor.domain.model.productdescription.Overview
import com.fenbenor.domain.model.productdescription.SellingPoint
import com.fenbenor.domain.model.productdescription.Sku
import com.fenbenor.domain.model.productdescription.Supplie

/**
 * The five constructor arguments are not used directly by this class; onBindViewHolder forwards
 * them to the holders. Asset rows get the three asset callbacks, while SKU and accessory rows both
 * get onProductClickListener.
 */
class ProductDescriptionAdapter(
    private val getSkuWithPrice: ProductPriceUseCase,
    private val onAssetDocumentClickListener: (AssetDocument) -> Unit,
    private val onAssetVideoClickListener: (AssetDocument) -> Unit,
    private val onAssetImageClickListener: (AssetDocument) -> Unit,
    private val onProductClickListener: (String) -> Unit ) :

    RecyclerView.Adapter<ProductDescriptionAdapter.ViewHolder>() {

    /**
     * Holds elements of several unrelated model types, so every use goes through the class checks
     * in getItemViewType and the casts in onBindViewHolder; an element of any other class throws
     * once the list is laid out, not in setItems.
     */
    private var items: List<Any> = mutableListOf()

    /**
     * One map for the whole adapter, handed to every SKU row's price loader, so all SKU rows share
     * it. This class never clears it, and it outlives setItems calls.
     */
    private val hashSkuPrice = HashMap<String,String>()

    /**
     * The values only need to be distinct and to match between getItemViewType and
     * onCreateViewHolder; a type added in one place must be added in the other or it throws.
     */
    companion object {
        private const val TYPE_OVERVIEW = 1
        private const val TYPE_SELLINGPOINT = 2
        private const val TYPE_ASSET = 3
        private const val TYPE_SKU = 4
        private const val TYPE_SPECS = 5
        private const val TYPE_ACCESSORIES = 6
        private const val TYPE_SUPPLIES = 7
    }

    /**
     * Common base so one adapter can produce all row kinds; onBindViewHolder tells them apart with
     * is-checks on the concrete class.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class OverviewHolder( view: View) : ViewHolder(view) {

        fun bind( overview: Overview) {
            itemView.findViewById<TextView>(
                ResourceIds.overviewText
            ).text = overview.value

            // With no footnotes the nested list is hidden, but an adapter is still attached and
            // filled below.
            itemView.findViewById<RecyclerView>(
                ResourceIds.overviewFootnotes
            ).visibility = if(overview.footnotes.isEmpty()) {
                View.GONE
            }else {
                View.VISIBLE
            }

            // A new FootnoteAdapter is created on every bind, so a recycled holder never shows the
            // footnotes of the item it held before.
            val adapter = FootnoteAdapter()
            itemView.findViewById<RecyclerView>(
                ResourceIds.overviewFootnotes
            ).adapter = adapter

            adapter.setFootnotes(overview.footnotes)
        }

    }
    class SellingPointHolder( view: View) : ViewHolder(view) {

        fun bind( sellingPoint: SellingPoint, itemCount : Int) {
            itemView.findViewById<TextView>(
                ResourceIds.sellingPointTitle
            ).also{
                // A null title hides the view and leaves its old text in place; the text is only
                // assigned when the title is present.
                it.visibility = if(sellingPoint.title == null) View.GONE else {
                    itemView.findViewById<TextView>(
                        ResourceIds.sellingPointTitle
                    ).text = sellingPoint.title
                    View.VISIBLE
                }
            }

            itemView.findViewById<TextView>(
                ResourceIds.sellingPointDescription
            ).also {
                it.visibility = if(sellingPoint.description == null) View.GONE else {
                    itemView.findViewById<TextView>(
                        ResourceIds.sellingPointDescription
                    ).text = sellingPoint.description
                    View.VISIBLE
                }
            }
            // Footnotes are only shown below the last item of the list
            if(adapterPosition == itemCount-1) {
                itemView.findViewById<RecyclerView>(
                    ResourceIds.sellingPointFootnotes
                ).visibility = View.VISIBLE
                // Only the last selling point gets a footnote list, so footnotes attached to any
                // earlier selling point are not displayed.
                val adapter = FootnoteAdapter()
                itemView.findViewById<RecyclerView>(
                    ResourceIds.sellingPointFootnotes
                ).adapter = adapter

                adapter.setFootnotes(sellingPoint.footnotes)
            } else {
                itemView.findViewById<RecyclerView>(
                    ResourceIds.sellingPointFootnotes
                ).visibility = View.GONE
            }
        }

    }
    /**
     * A row with a header that opens and shuts a nested list of the asset's documents, with a
     * document count shown beside the name.
     */
    class AssetHolder( view: View) : ViewHolder(view) {
        /**
         * Opened means: list visible, arrow turned 180 degrees, divider hidden and name in bold;
         * shut reverses all four, so the divider only shows under a shut row.
         */
        private fun setExpanded(expanded: Boolean) =
            itemView.run {
                findViewById<RecyclerView>(
                    ResourceIds.assetDocuments
                ).visibility = if (expanded) View.VISIBLE else View.GONE

                findViewById<ImageView>(
                    ResourceIds.assetArrow
                ).rotation = if (expanded) 180f else 0f

                findViewById<View>(
                    ResourceIds.assetDivider

                ).visibility = if (!expanded) View.VISIBLE else View.GONE



                findViewById<TextView>(
                    ResourceIds.assetName
                ).run {
                    if (expanded)
                        setTypeface(null, Typeface.BOLD)
                    else
                        setTypeface(null, Typeface.NORMAL)
                }
            }

        fun bind(asset: Asset,
                 onAssetDocumentClickListener: (AssetDocument)-> Unit,
                 onAssetVideoClickListener: (AssetDocument)-> Unit,
                 onAssetImageClickListener: (AssetDocument)-> Unit) {
            itemView.findViewById<TextView>(
                ResourceIds.assetName
            ).text = capitalize(asset.name)

            itemView.findViewById<TextView>(
                ResourceIds.assetCount
            ).text = asset.documents.size.toString()

            // Rows always start shut, so a recycled holder does not keep the open state of the
            // item it showed before.
            setExpanded(false)

            // The click only flips the state; toggleExpanded reads the current visibility of the
            // documents list to decide which way.
            itemView.findViewById<LinearLayout>(
                ResourceIds.assetHeader
            ).setOnClickListener { view -> toggleExpanded(this,itemView, view) }

            val adapter = AssetDocumentAdapter(asset,false,emptyList(),
                {onAssetDocumentClickListener(it)},
                {onAssetVideoClickListener(it)},
                {onAssetImageClickListener(it)},{},  {})

            adapter.setDocuments(asset.documents)
            itemView.findViewById<RecyclerView>(
                ResourceIds.assetDocuments
            ).run {
                // Image and video assets are shown two per row in a grid, any other asset as a
                // single column.
                layoutManager = if(asset.isImage||asset.isVideo) GridLayoutManager(itemView.context,2) else LinearLayoutManager(itemView.context) }
            itemView.findViewById<RecyclerView>(
                ResourceIds.assetDocuments
            ).adapter = adapter

            // The decoration is added only when none is present yet, because the same RecyclerView
            // is bound again on recycling and each added decoration would stack its spacing.
            itemView.findViewById<RecyclerView>(
                ResourceIds.assetDocuments
            ).run { if (itemDecorationCount == 0) addItemDecoration(GridSpacingItemDecoration(10)) }

                // This must come after setOnClickListener, which makes the header clickable again;
                // an asset with no documents therefore ends with a header that ignores clicks.
                itemView.findViewById<LinearLayout>(
                    ResourceIds.assetHeader
                ).isClickable = asset.documents.isNotEmpty()
        }

        /**
         * If the documents list is not visible the row opens, otherwise it shuts, so repeated
         * clicks alternate.
         */
        private fun toggleExpanded(holder: AssetHolder, itemView: View, view:View) =
            holder.setExpanded(itemView
                .findViewById<RecyclerView>(
                    ResourceIds.assetDocuments

                )
                .visibility != View.VISIBLE)

    }

    /**
     * Open base for the accessory and supply rows, which share one layout; it folds a nested list
     * of ChildrenSection entries in the same way as AssetHolder.
     */
    open class SectionHolder(view: View): ViewHolder(view){
        private fun setExpanded(expanded:Boolean) =
            itemView.run{
                findViewById<RecyclerView>(
                    ResourceIds.childrenSections
                ).visibility = if(expanded) View.VISIBLE else View.GONE
                findViewById<ImageView>(
                    ResourceIds.childrenArrow
                ).rotation = if(expanded) 180f else 0f

                findViewById<View>(
                    ResourceIds.childrenDivider
                ).visibility = if(expanded) View.GONE else View.VISIBLE
                findViewById<TextView>(
                    ResourceIds.childrenName
                ).run{
                    setTypeface(null,if(expanded) Typeface.BOLD else Typeface.NORMAL)}
            }
        /**
         * The click listener and price use case may be null and are passed unchanged to
         * ChildrenSectionAdapter; both subclasses pass null for the price use case.
         */
        fun bind(name: String, sections:List<ChildrenSection>, onModelClickListener:((String)->Unit)? ,  skuPriceUseCase: ProductPriceUseCase2?){

            itemView.findViewById<TextView>(
                ResourceIds.childrenName
            ).text = name

            // Every bind starts folded, for the same recycling reason as in AssetHolder.
            setExpanded(false)

            itemView.findViewById<LinearLayout>(
                ResourceIds.childrenHeader
            ).setOnClickListener { view ->
                toggleExpanded(this,itemView, view) }

            val adapter = ChildrenSectionAdapter(onModelClickListener,skuPriceUseCase)
            adapter.setSections(sections)

            itemView.findViewById<RecyclerView>(
                ResourceIds.childrenSections
            ).run{
                this.adapter = adapter
                // Set after setOnClickListener, which would otherwise leave the header clickable;
                // with an empty section list the header does not react.
                itemView.findViewById<LinearLayout>(
                    ResourceIds.childrenHeader
                ).isClickable = sections.isNotEmpty()
            }
        }

        private fun toggleExpanded(holder: SectionHolder, itemView: View, view:View) =
            holder.setExpanded(itemView
                .findViewById<RecyclerView>(
                    ResourceIds.childrenSections

                )
                .visibility != View.VISIBLE)
    }

    /**
     * Accessory rows forward product clicks to the nested sections, so choosing a child model
     * reaches onProductClickListener.
     */
    class AccessoryHolder( view: View) : SectionHolder(view) {


        fun bind(accessory: Accessory, onProductClickListener:(String)->Unit) {

            super.bind(accessory.name, accessory.sections, onProductClickListener,null)
        }
    }

    class SupplieHolder( view: View) : SectionHolder(view) {


        fun bind(supplie: Supplie){

                // Supply rows pass no click listener, so their nested sections get null for it.
                super.bind(supplie.name, supplie.sections, null, null)
            }
    }

    class DetailedSpecificationHolder(view: View) : ViewHolder(view) {

        /**
         * The current visibility of the description decides the direction: hidden becomes shown
         * with arrow turned, bold title and divider hidden, and shown is reversed.
         */
        private fun toggleDetails(itemView: View, view:View) {
                if (itemView
                        .findViewById<TextView>(
                            ResourceIds.specificationDescription
                        ).visibility != View.VISIBLE
                ) {
                    itemView.findViewById<TextView>(
                        ResourceIds.specificationDescription
                    ).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(
                        ResourceIds.specificationArrow
                    ).rotation = 180f
                    itemView.findViewById<TextView>(
                        ResourceIds.specificationTitle
                    ).run {
                        setTypeface(null, Typeface.BOLD)
                    }
                    itemView.findViewById<View>(
                        ResourceIds.specificationDivider
                    ).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(
                        ResourceIds.specificationDescription
                    ).visibility = View.GONE
                    itemView.findViewById<ImageView>(
                        ResourceIds.specificationArrow
                    ).rotation = 0f
                    itemView.findViewById<TextView>(
                        ResourceIds.specificationTitle
                    ).run { setTypeface(null, Typeface.NORMAL) }
                    itemView.findViewById<View>(
                        ResourceIds.specificationDivider
                    ).visibility = View.VISIBLE
                }
        }

        fun bind(detailedSpecification: DetailedSpecification, itemCount: Int) {
            itemView.findViewById<TextView>(
                ResourceIds.specificationTitle
            ).text = detailedSpecification.title

            itemView.findViewById<TextView>(
                ResourceIds.specificationDescription
            ).text = detailedSpecification.description

            // Every bind starts collapsed: the description is marked open so toggleDetails closes it.
            itemView.findViewById<TextView>(ResourceIds.specificationDescription).visibility = View.VISIBLE
            toggleDetails(itemView, itemView)

            // The whole row is the click target here, unlike the asset and section rows, which
            // only listen on their header.
            itemView.setOnClickListener { view -> toggleDetails(itemView, view) }

            // Footnotes are only shown below the last item of the list
            if(adapterPosition == itemCount -1) {
                itemView.findViewById<RecyclerView>(
                    ResourceIds.specificationFootnotes
                ).visibility = View.VISIBLE
// Background alternates with the row's position: a list of five specifications puts the footnotes
// on position 4, even, so white; with four they land on position 3 and take secondary_text.
itemView.findViewById<RecyclerView>(
    ResourceIds.specificationFootnotes
).setBackgroundColor(
    ContextCompat.getColor(
        itemView.context,
        if (adapterPosition%2 == 0) R.color.white else R.color.secondary_text
    ))
                val adapter = FootnoteAdapter()
                itemView.findViewById<RecyclerView>(
                    ResourceIds.specificationFootnotes
                ).adapter = adapter

                adapter.setFootnotes(detailedSpecification.footnotes)
            } else {
                itemView.findViewById<RecyclerView>(
                    ResourceIds.specificationFootnotes
                ).visibility = View.GONE
            }
        }


    }
    /**
     * A SKU row showing name, code, status and date at once, and the price only after its loader
     * calls back.
     */
    class SkuHolder( view: View ) : ViewHolder(view) {
        /**
         * Created anew on each bind and kept so release can dispose it when the row is recycled;
         * null until the first bind, hence the safe call in release.
         */
        private var skuPriceLoader: SkuWithPriceLoader? = null
        fun bind(sku: Sku,
                 onSkuClickListener: ((String)->Unit),
                 getSkuWithPrice: ProductPriceUseCase,
                        hashSkuPrice: HashMap<String, String>) {

            itemView.findViewById<TextView>(ResourceIds.skuName)
                .text = sku.name

            itemView.findViewById<TextView>(ResourceIds.skuCode)
                .text = sku.sku


            itemView.findViewById<TextView>(ResourceIds.skuStatus)
                .text = capitalize(sku.status)


            itemView.findViewById<TextView>(ResourceIds.skuDate)
                .run{
                    // A missing date is shown as a dash.
                    text = sku.date ?: "-"}

            // INVISIBLE rather than GONE keeps the price's space in the layout while the progress
            // indicator is shown.
            itemView.findViewById<TextView>(ResourceIds.skuPrice)
                .visibility = View.INVISIBLE

            itemView.findViewById<View>(ResourceIds.skuPriceProgress).visibility = View.VISIBLE

            // The progress indicator is replaced by the price once it has been loaded
            skuPriceLoader = SkuWithPriceLoader(getSkuWithPrice)
             // Receives the shared price map along with the SKU; the callback swaps the progress
             // indicator for the price text.
             skuPriceLoader!!.loadSkuWithPrice(sku,hashSkuPrice
            ) {
               itemView.findViewById<View>(ResourceIds.skuPriceProgress).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(ResourceIds.skuPrice).visibility = View.VISIBLE
                // A null price leaves the price view visible but empty.
                itemView.findViewById<TextView>(ResourceIds.skuPrice).text = it.price ?: ""

            }
            // The listener gets the SKU's id, not the code shown in skuCode.
            itemView.setOnClickListener { view -> onSkuClicked(onSkuClickListener, sku, view) }
        }

        private fun onSkuClicked(onSkuClickListener:((String)->Unit), item: Sku, view: View){
            onSkuClickListener(item.id)
        }

        /**
         * Called from onViewRecycled so a loader started for one SKU is disposed before the holder
         * is reused for another.
         */
        fun release() {
            skuPriceLoader?.dispose()
        }
    }

    /**
     * Each cast relies on getItemViewType having picked the holder from the same element; if the
     * two are out of step the cast throws a ClassCastException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is OverviewHolder -> holder.bind(items[position] as Overview)
            is SellingPointHolder -> holder.bind(items[position] as SellingPoint, itemCount)
            is AssetHolder -> holder.bind(items[position] as Asset,
                onAssetDocumentClickListener,
                onAssetVideoClickListener,
                onAssetImageClickListener)
            is SkuHolder -> holder.bind(items[position] as Sku,onProductClickListener, getSkuWithPrice, hashSkuPrice)
            is DetailedSpecificationHolder ->  holder.bind(items[position] as DetailedSpecification, itemCount)
            is AccessoryHolder -> holder.bind(items[position] as Accessory, onProductClickListener)
            is SupplieHolder ->  holder.bind(items[position] as Supplie)
            else -> throw RuntimeException("No type that matches")
        }
    }

    /**
     * Inflates with attachToRoot false, since RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)


        return when (viewType) {

            TYPE_OVERVIEW -> OverviewHolder(inflater.inflate( R.layout.product_description_overview, parent, false))
            TYPE_SELLINGPOINT -> SellingPointHolder(inflater.inflate(R.layout.product_description_selling_point, parent, false))
            TYPE_ASSET -> AssetHolder(inflater.inflate(R.layout.product_description_asset_item, parent, false))
            TYPE_SKU -> SkuHolder(inflater.inflate(R.layout.product_description_sku_item, parent, false))
            TYPE_SPECS -> DetailedSpecificationHolder(inflater.inflate(R.layout.product_description_detailed_specification_item, parent, false))
            // Accessories and supplies use the same children layout and differ only in what their
            // bind passes on.
            TYPE_ACCESSORIES -> AccessoryHolder(inflater.inflate(R.layout.product_description_children_item, parent, false))
            TYPE_SUPPLIES -> SupplieHolder(inflater.inflate(R.layout.product_description_children_item, parent, false))
            else ->   throw RuntimeException("No type that matches viewType: $viewType") }
    }

    /**
     * Only SKU rows hold work to cancel; every other holder needs nothing on recycling.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        if(holder is SkuHolder){
         holder.release()
        }
    }


    /**
     * Stores the given list itself and redraws every row, so all rows go back to folded and every
     * visible SKU row starts a new price load.
     */
    fun setItems(value: List<Any>) {
        this.items = value
        notifyDataSetChanged()
    }

    /**
     * Checks run in order and the first match wins; an element of none of the seven classes
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is Overview) {
            TYPE_OVERVIEW
        } else if (items[position] is SellingPoint) {
            TYPE_SELLINGPOINT
        } else if (items[position] is Asset) {
            TYPE_ASSET
        } else if (items[position] is Sku) {
            TYPE_SKU
        } else if (items[position] is DetailedSpecification) {
            TYPE_SPECS
        } else if (items[position] is Accessory) {
            TYPE_ACCESSORIES
        } else if (items[position] is Supplie) {
            TYPE_SUPPLIES
        } else {
            throw RuntimeException("No type that matches")
        }
    }

    /**
     * An empty list gives zero rows, and none of the type checks or casts run.
     */
    override fun getItemCount(): Int = items.size
}
