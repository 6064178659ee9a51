/*
 * Checks SuppliesRepositoryImpl against a fixed supply-API answer and an in-memory Room database.
 * Fetched supplies must come back ranked, with nested groups mapped to groups or assets, and must
 * read back unchanged through the store. A second test covers favourite asset documents kept per
 * user. The printer-yield and color APIs throw on any call, and the supply API answers only
 * getSupplies, so the tests fail if these flows reach any further.
 */
package app.repository3

import android.content.Context
import androidx.room.Room
import api.ColorApi
import api.PrinterYieldApi
import api.SupplyApi
import app.mapper.FilterMapper
import app.mapper.FilterValueMapper
import app.mapper.ProductMapper
import app.repository.ProductRepository
import app.settings.NetworkChecker
import app.usecase2.standIn
import com.fenbenor.data.net.dto.supplies.SuppliesDTO
import com.fenbenor.data.net.dto.supplies.SupplyDTO
import com.fenbenor.data.net.dto.supplies.SupplyDocumentDTO
import com.fenbenor.data.net.dto.supplies.SupplyGroupDTO
import com.fenbenor.data.persistence.AppDatabase
import com.fenbenor.domain.model.productdescription.Asset
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.domain.model.productdescription.SupplyGroup
import com.google.gson.Gson
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import product.mapper.AccessoryMapper
import product.mapper.AssetDocumentMapper
import product.mapper.AssetMapper
import product.mapper.ChildrenItemMapper
import product.mapper.ChildrenSectionMapper
import product.mapper.DetailedSpecificationMapper
import product.mapper.SellingPointMapper
import product.mapper.ServiceMapper
import product.mapper.SkuMapper
import product.mapper.SupplieMapper
import supplies.SuppliesProcessor

@RunWith(RobolectricTestRunner::class)
class SuppliesRepositoryImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * Two boxes. ink is ranked 2 and holds one group with only a document. toner has no rank and
     * holds a group of groups: the inner sheets group holds one document plus a further group with
     * one more document.
     */
    private val answer = SuppliesDTO(listOf(
        SupplyDTO("ink", "Ink", 2, "#111111", null, null, listOf(
            SupplyGroupDTO("manuals", "Manuals", documents = listOf(
                SupplyDocumentDTO(url = "https://example.com/guide.pdf", assetTitle = "Guide", id = 11,
                    disclosureLevelStatus = 1)
            ))
        )),
        SupplyDTO("toner", "Toner", null, null, null, null, listOf(
            SupplyGroupDTO("tabs", "Tabs", groups = listOf(
                SupplyGroupDTO("sheets", "Sheets", documents = listOf(
                    SupplyDocumentDTO(url = "https://example.com/sheet.pdf", name = "Sheet", id = 12, likeCount = "3")
                ), groups = listOf(
                    SupplyGroupDTO("older", "Older", documents = listOf(SupplyDocumentDTO(name = "Old sheet", id = 13)))
                ))
            ))
        ))
    ))

    private val repository = SuppliesRepositoryImpl(
        NetworkChecker(context),
        SuppliesProcessor(database.podcastRepository()),
        standIn<PrinterYieldApi> { name, _ -> throw UnsupportedOperationException(name) },
        standIn<SupplyApi> { name, _ -> if (name == "getSupplies") Single.just(answer) else throw UnsupportedOperationException(name) },
        standIn<ColorApi> { name, _ -> throw UnsupportedOperationException(name) },
        FilterMapper(FilterValueMapper()),
        productMapper(),
        ProductRepository(database.downloadDao()),
    )

    @After
    fun close() {
        database.close()
    }

    @Test
    fun fetchedBoxesAreRankedAndReadBackFromTheStore() {
        // Fetches for locale "us-en" and blocks until the mapped boxes arrive.
        val boxes = repository.getSupplyList("us-en").blockingGet()

        // The box without a rank takes its position (1) and so comes before the box ranked 2.
        assertEquals(listOf("toner" to 1, "ink" to 2), boxes.map { it.tag to it.rank })
        // The nested group maps to a SupplyGroup whose single asset collects the documents of the
        // sheets group and of the older group beneath it. Their ids become the strings "12" and
        // "13", in that order.
        val tab = boxes[0].supplyList.single() as SupplyGroup
        assertEquals("tabs", tab.tag)
        assertEquals(listOf("12", "13"), tab.assets.single().documents.map { it.id })
        // ink's group, which has only documents, maps to an Asset instead of a SupplyGroup.
        val guide = (boxes[1].supplyList.single() as Asset).documents.single()
        // With no name given, the name is taken from assetTitle.
        assertEquals("Guide", guide.name)
        // A disclosureLevelStatus of 1 is expected to read as private, and the missing like count
        // as "0".
        assertEquals(true, guide.isPrivate)
        assertEquals("0", guide.likeCount)

        // saveSupplies emits what it stored. Reading back through observeSupplies and through
        // getCacheSupplies must each give the same ranked list.
        assertEquals(boxes, repository.saveSupplies(boxes).blockingGet())
        assertEquals(boxes, repository.observeSupplies().blockingGet())
        assertEquals(boxes, repository.getCacheSupplies().blockingGet())
    }

    @Test
    fun favoriteDocumentsAreKeptPerUser() {
        val documents = listOf(
            AssetDocument("21", "Warranty", "https://example.com/w.pdf", null, true, null, null, true, "4", "9", false)
        )
        // An unknown user reads an empty list rather than an error or an empty completion.
        assertEquals(emptyList<AssetDocument>(), repository.getAssetDocuments("a@example.com").blockingGet())

        // saveAssets is called without waiting on any result, and the read straight after it must
        // already see the documents.
        repository.saveAssets("a@example.com", documents)
        assertEquals(documents, repository.getAssetDocuments("a@example.com").blockingGet())
        // Documents are kept per user key, so a different address sees none of them.
        assertEquals(emptyList<AssetDocument>(), repository.getAssetDocuments("b@example.com").blockingGet())

        // Saving an empty list for the same user replaces the earlier documents rather than adding
        // to them.
        repository.saveAssets("a@example.com", emptyList())
        assertEquals(emptyList<AssetDocument>(), repository.getAssetDocuments("a@example.com").blockingGet())
    }

    /**
     * One ChildrenSectionMapper is shared by the accessory, service and supply mappers.
     */
    private fun productMapper(): ProductMapper {
        val sections = ChildrenSectionMapper(ChildrenItemMapper())
        return ProductMapper(SellingPointMapper(), AssetMapper(AssetDocumentMapper()), SkuMapper(),
            DetailedSpecificationMapper(), AccessoryMapper(sections), ServiceMapper(sections), SupplieMapper(sections), Gson())
    }
}
