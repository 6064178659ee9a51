package app.repository3

import androidx.room.EmptyResultSetException
import api.ColorApi
import api.PrinterYieldApi
import api.SupplyApi
import app.catalog.Product
import app.catalog.SupplyLatestUpdate
import app.dto.SelectedFilterDTO
import app.errors.TokenExpiredErrorMapper
import app.mapper.FilterMapper
import app.mapper.ProductMapper
import app.product2.ProductDescriptionConverters
import app.reactive.FlagToCompletable
import app.repository.ProductRepository
import app.settings.NetworkChecker
import com.fenbenor.data.net.dto.supplies.SuppliesDTO
import com.fenbenor.data.net.dto.supplies.SupplyDTO
import com.fenbenor.data.net.dto.supplies.SupplyDocumentDTO
import com.fenbenor.data.net.dto.supplies.SupplyGroupDTO
import com.fenbenor.data.net.dto.supplies.SupplyLatestNewsDTO
import com.fenbenor.data.net.dto.yield.ColorDTO
import com.fenbenor.data.net.dto.yield.PaperDetailDTO
import com.fenbenor.data.net.dto.yield.PrinterDetailDTO
import com.fenbenor.data.net.dto.yield.SupplyDetailDTO
import com.fenbenor.data.net.dto.yield.YieldDTO
import com.fenbenor.domain.exception.EmptyDataException
import com.fenbenor.domain.exception.PersistenceException
import com.fenbenor.domain.model.Filter
import com.fenbenor.domain.model.Yield
import com.fenbenor.domain.model.productdescription.Asset
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.domain.model.productdescription.Supplies
import com.fenbenor.domain.model.productdescription.Supply
import com.fenbenor.domain.model.productdescription.SupplyGroup
import com.fenbenor.domain.model.yield.LocalizedColor
import com.fenbenor.domain.model.yield.Paper
import com.fenbenor.domain.model.yield.Printer
import com.fenbenor.domain.model.yield.YieldSupply
import data.remote.SupplyRepository
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.toObservable
import java.text.DateFormat
import java.util.Date
import podcast.model.PodcastEntity
import podcast.model.PodcastSummary
import supplies.SuppliesProcessor

/**
 * Supplies: the boxes of the supplies screen with their document groups, fetched by locale and
 * kept in the local store for offline use; the supply products, their filters and the latest
 * updates; the likes, views and favorites of supply documents; and the page yields of printers,
 * supplies and papers, looked up by language and country.
 */
class SuppliesRepositoryImpl(
    private val networkChecker: NetworkChecker,
    private val suppliesProcessor: SuppliesProcessor,
    private val printerYieldApi: PrinterYieldApi,
    private val supplyApi: SupplyApi,
    private val colorApi: ColorApi,
    private val filterMapper: FilterMapper,
    private val productMapper: ProductMapper,
    private val productProcessor: ProductRepository,
) : SupplyRepository {

    // The group tree of a box and the favorite documents are stored as JSON.
    private val converters = ProductDescriptionConverters()

    override fun isConnected(): Boolean =
        networkChecker.isOnline()

    // ---- Boxes of the supplies screen ----

    override fun getSupplyList(locale: String): Single<List<Supplies>> {
        return supplyApi.getSupplies(locale)
            .map { suppliesDTO -> toSuppliesList(suppliesDTO) }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun saveSupplies(supplies: List<Supplies>): Single<List<Supplies>> {
        // A box that cannot be stored fails the whole save with PersistenceException.
        return supplies.toObservable()
            .concatMapCompletable { box ->
                Single.fromCallable { suppliesProcessor.saveSupplies(toEntity(box)) }
                    .flatMapCompletable(FlagToCompletable())
            }
            .toSingleDefault(supplies)
    }

    override fun observeSupplies(): Maybe<List<Supplies>> {
        return suppliesProcessor.getAllSupplies()
            .map { entities -> entities.map { fromEntity(it) }.sortedBy { it.rank } }
            .toMaybe()
    }

    override fun getCacheSupplies(): Maybe<List<Supplies>> = observeSupplies()

    /**
     * The stored boxes shown under the label, which the supplies screen hands on when a box is
     * tapped.
     */
    override fun observeSupplyList(label: String): Maybe<List<Supplies>> {
        return suppliesProcessor.getSuppliesByLabel(label)
            .map { entities -> entities.map { fromEntity(it) }.sortedBy { it.rank } }
    }

    // ---- Supply documents ----

    override fun getPrinterCount(locale: String, id: Int): Single<Int> {
        // Likes the document and emits its like count; an answer without a count gives 0.
        return supplyApi.likeSupply(locale, id)
            .map { it.likeCount ?: 0 }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getSupplyCount(locale: String, id: Int): Single<Int> {
        // Removes the like of the document and emits its like count.
        return supplyApi.unlikeSupply(locale, id)
            .map { it.likeCount ?: 0 }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun countSupplies(locale: String, id: Int): Single<Int> {
        // Records a view of the document and emits its view count.
        return supplyApi.viewSupply(locale, id)
            .map { it.viewCount ?: 0 }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getSupplyCode(url: String): Single<String> {
        // The endpoint answers with the document, whose url is the signed download address. A
        // document without one fails with EmptyDataException.
        return supplyApi.getSupplyDocument(url)
            .map { document -> document.url ?: throw EmptyDataException() }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getLatestUpdate(locale: String): Single<List<SupplyLatestUpdate>> {
        return supplyApi.getSupplyNotifications(locale)
            .map { news -> news.map { toLatestUpdate(it) } }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getAssetDocuments(user: String): Single<List<AssetDocument>> {
        // A user who never stored a favorite has none.
        return suppliesProcessor.getFavorites(user)
            .map { favorites -> converters.decodeAssetDocuments(favorites.doc) }
            .onErrorResumeNext(Function<Throwable, Single<List<AssetDocument>>> { error ->
                if (error is EmptyResultSetException) Single.just(emptyList()) else Single.error(error)
            })
    }

    override fun saveAssets(user: String, documents: List<AssetDocument>) {
        if (!suppliesProcessor.saveFavorites(PodcastSummary(user, converters.encodeAssetDocuments(documents)))) {
            throw PersistenceException()
        }
    }

    // ---- Supply products ----

    override fun retrieveProducts(locale: String, pageIndex: Int, filters: List<Filter>, query: String?): Single<List<Product>> {
        // Supplies have no care packs.
        return supplyApi.getSupplyProducts(locale, pageIndex, query.orEmpty(), 0, toSelectedFilters(filters))
            .map { productDTOs -> productMapper.toDomainList(productDTOs) }
            .flatMap { products -> products.toObservable().concatMapSingle { withStoredFlags(it) }.toList() }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getSupplyTotal(locale: String, filters: List<Filter>, query: String?): Single<Int> {
        return supplyApi.countSupplyProducts(locale, query.orEmpty(), toSelectedFilters(filters))
            .map { it.count }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getFilteredFilters(locale: String, filters: List<Filter>, query: String?): Single<List<Filter>> {
        return supplyApi.getSupplyFilters(locale, query.orEmpty(), toSelectedFilters(filters))
            .map { filterDTOs -> filterMapper.toFilters(filterDTOs) }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    /**
     * A supply product already stored keeps its stored favorite and synchronized flags.
     */
    private fun withStoredFlags(product: Product): Single<Product> {
        return productProcessor.getProduct(product.id)
            .map { entity -> productMapper.fromEntity(entity) }
            .map { stored -> product.copy(isFeatured = stored.isFeatured, isPurchasable = stored.isPurchasable) }
            .toSingle(product)
    }

    // ---- Page yields ----

    override fun getYieldsFor(language: String, country: String, query: String): Single<List<Yield>> {
        return printerYieldApi.searchPrinterYield(language, country, query)
            .map { yields -> yields.map { toYield(it) } }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getPrinters(language: String, country: String, sku: String): Single<List<Printer>> {
        // The description of a supply lists the printers it fits.
        return printerYieldApi.getInkDescription(language, country, sku)
            .map { description -> description.printers.map { toPrinter(it) } }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getPrinter(language: String, country: String, sku: String): Single<Printer> {
        return printerYieldApi.getPrinterDetail(language, country, sku)
            .map { toPrinter(it) }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getPapers(language: String, country: String, printerSku: String): Single<List<Paper>> {
        return printerYieldApi.getPrinterPapers(language, country, printerSku)
            .map { papers -> papers.map { toPaper(it) } }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getPaper(language: String, country: String, sku: String): Single<Paper> {
        return printerYieldApi.getPaperDetail(language, country, sku)
            .map { toPaper(it) }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getYieldSupplies(language: String, country: String, sku: String): Single<List<YieldSupply>> {
        // The first entry is the supply itself, the others and the siblings are its variants.
        return printerYieldApi.getSupplySiblings(language, country, sku)
            .map { supplies -> supplies.map { toYieldSupply(it) } }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getLocalizedColors(language: String): Single<List<LocalizedColor>> {
        return colorApi.getColours(language)
            .map { colors -> colors.map { toLocalizedColor(it) } }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    // ---- Mapping ----

    /**
     * The boxes in rank order; a box sent without a rank takes its position in the answer.
     */
    private fun toSuppliesList(suppliesDTO: SuppliesDTO): List<Supplies> =
        suppliesDTO.groups
            .mapIndexed { index, supplyDTO -> toSupplies(supplyDTO, supplyDTO.rank ?: index) }
            .sortedBy { it.rank }

    private fun toSupplies(supplyDTO: SupplyDTO, rank: Int): Supplies =
        Supplies(
            tag = supplyDTO.tag.orEmpty(),
            label = supplyDTO.label.orEmpty(),
            rank = rank,
            color = supplyDTO.hexa_color,
            primaryColor = supplyDTO.primaryHexaColor,
            secondaryColor = supplyDTO.secondaryHexaColor,
            supplyList = supplyDTO.groups.orEmpty().map { toSupply(it) }
        )

    /**
     * A group that holds groups becomes a tab of assets, one asset per inner group; a group that
     * holds documents only becomes an asset.
     */
    private fun toSupply(groupDTO: SupplyGroupDTO): Supply {
        val innerGroups = groupDTO.groups.orEmpty()
        return if (innerGroups.isNotEmpty()) {
            SupplyGroup(groupDTO.tag.orEmpty(), groupDTO.label.orEmpty(), innerGroups.map { toAsset(it) })
        } else {
            toAsset(groupDTO)
        }
    }

    private fun toAsset(groupDTO: SupplyGroupDTO): Asset =
        Asset(groupDTO.tag.orEmpty(), groupDTO.label.orEmpty(), documentsOf(groupDTO).map { toAssetDocument(it) })

    /**
     * The group's own documents, then those of the groups below it, in tree order.
     */
    private fun documentsOf(groupDTO: SupplyGroupDTO): List<SupplyDocumentDTO> =
        groupDTO.documents.orEmpty() + groupDTO.groups.orEmpty().flatMap { documentsOf(it) }

    /**
     * Missing counts become "0" and missing flags false, as for the product documents; any
     * disclosure status other than 0 marks the document private.
     */
    private fun toAssetDocument(documentDTO: SupplyDocumentDTO): AssetDocument =
        AssetDocument(
            id = documentDTO.id?.toString().orEmpty(),
            name = documentDTO.name ?: documentDTO.assetTitle ?: documentDTO.fullTitle.orEmpty(),
            url = documentDTO.url.orEmpty(),
            disclosureLevel = documentDTO.disclosureLevel,
            isPrivate = documentDTO.disclosureLevelStatus != 0,
            audienceReleaseDate = documentDTO.audienceReleaseDate,
            signedURLEndpoint = documentDTO.signedURLEndpoint,
            isLiked = documentDTO.isLiked ?: false,
            likeCount = documentDTO.likeCount ?: "0",
            viewCount = documentDTO.viewCount ?: "0",
            isViewed = documentDTO.isViewed ?: false
        )

    private fun toEntity(supplies: Supplies): PodcastEntity =
        PodcastEntity(
            rank = supplies.rank,
            tag = supplies.tag,
            label = supplies.label,
            child = converters.encodeSupplies(supplies.supplyList),
            color = supplies.color,
            primaryColor = supplies.primaryColor,
            secondaryColor = supplies.secondaryColor
        )

    private fun fromEntity(entity: PodcastEntity): Supplies =
        Supplies(
            tag = entity.tag,
            label = entity.label,
            rank = entity.rank,
            color = entity.color,
            primaryColor = entity.primaryColor,
            secondaryColor = entity.secondaryColor,
            supplyList = converters.decodeSupplies(entity.child)
        )

    /**
     * The update date is shown as a long date of the device's locale.
     */
    private fun toLatestUpdate(newsDTO: SupplyLatestNewsDTO): SupplyLatestUpdate =
        SupplyLatestUpdate(
            text = newsDTO.title,
            url = newsDTO.URL.orEmpty(),
            type = newsDTO.documentType,
            disclosureLevel = newsDTO.disclosureLevel,
            isPrivate = newsDTO.disclosureLevelStatus != 0,
            lastUpdate = DateFormat.getDateInstance(DateFormat.LONG).format(Date(newsDTO.lastUpdated))
        )

    private fun toYield(yieldDTO: YieldDTO): Yield =
        Yield(yieldDTO.modelName, yieldDTO.sku, yieldDTO.type)

    private fun toPrinter(printerDTO: PrinterDetailDTO): Printer =
        Printer(printerDTO.sku, printerDTO.name, printerDTO.supplies.orEmpty().map { toYieldSupply(it) })

    /**
     * capacity is the page yield: the general one, else the black and white, colour or combo one,
     * whichever the supply has.
     */
    private fun toYieldSupply(supplyDTO: SupplyDetailDTO): YieldSupply =
        YieldSupply(
            id = supplyDTO.productId,
            typeId = supplyDTO.productTypeId,
            sku = supplyDTO.sku,
            name = supplyDTO.name,
            colour = supplyDTO.colour,
            supplyType = supplyDTO.supplyType,
            capacity = supplyDTO.pageYield ?: supplyDTO.pageYieldBlackAndWhite ?: supplyDTO.pageYieldColour
                ?: supplyDTO.pageYieldCombo,
            volume = supplyDTO.volume,
            productSubGroup = supplyDTO.productSubGroup,
            siblings = supplyDTO.siblings?.map { toYieldSupply(it) },
            sizeIndicator = supplyDTO.sizeIndicator,
            packageCount = supplyDTO.packageCount
        )

    /**
     * A paper's number is what its box holds, shown as sent.
     */
    private fun toPaper(paperDTO: PaperDetailDTO): Paper =
        Paper(
            id = paperDTO.productId,
            typeId = paperDTO.productTypeId,
            sku = paperDTO.sku,
            name = paperDTO.name,
            number = paperDTO.whatsInBox
        )

    private fun toLocalizedColor(colorDTO: ColorDTO): LocalizedColor =
        LocalizedColor(colorDTO.colourCode, colorDTO.localizedInkColour)

    /**
     * The filters as the API takes them: the id of each filter with a selected value and the
     * selected values; filters with nothing selected are left out.
     */
    private fun toSelectedFilters(filters: List<Filter>): List<SelectedFilterDTO> {
        return filters
            .map { filter -> filter.id to filter.values.filter { it.isSelected }.map { it.value } }
            .filter { (_, values) -> values.isNotEmpty() }
            .map { (id, values) -> SelectedFilterDTO(id, values) }
    }
}
