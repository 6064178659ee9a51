/*
 * Shows a product's supply assets in a list and turns user actions on their documents into Rx
 * event streams for an injected presenter, which pushes screen states back through render. The
 * asset list arrives as a JSON string in the fragment arguments and is decoded on first use to
 * fill the adapter. Adapter callbacks and document clicks publish to PublishSubjects that are
 * exposed as the AssetViewModel observables. Render applies like and view updates by copying the
 * affected document into the adapter's items. The presenter is bound in onViewCreated and disposed
 * in onDestroyView, so each new view binds it again.
 */
package app.productdescription2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.product2.AppLogger
import app.text.getBooleanArgument
import app.text.getStringArgument
import app.text.openFile
import app.text.openUrl
import app.text.startActivitySafely
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.Asset
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.presentation.scenes.internallink.InternalLinkActivity
import com.fenbenor.presentation.scenes.internalpreview.InternalPreviewActivity
import io.reactivex.Observable as p_2
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject as a_2
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SuppliesFragment : BaseFragment(), AssetViewModel {
    /**
     * Decoded only on first access, which happens when the adapter is built; the argument must
     * hold JSON written by newInstance, or decoding throws.
     */
    private val assets: List<Asset> by lazy { Json.decodeFromString<List<Asset>>(getStringArgument(ARG_SUPPLIES)) }
    /**
     * PublishSubjects pass events only to current subscribers, so anything emitted before the
     * presenter subscribes is lost.
     */
    private val fileOpenSubject = a_2.create<Pair<String, String>>()
    private val internalLinkSubject = a_2.create<Pair<String, String>>()
    private val accountLoggedIn by lazy { getBooleanArgument(ARG_ACCOUNT_LOGGEDD) }
    private val pageSelectSubject = a_2.create<Int>()
    private val documentStateSubject = a_2.create<Pair<Boolean, Int>>()
    private val documentSubject = a_2.create<AssetDocument>()


    @Inject
    lateinit var presenter: SupplyDocumentPresenter

    @Inject
    lateinit var trackerHelper: AnalyticsTracker


    companion object {
        private const val ARG_SUPPLIES = "ARG_SUPPLIES"
        private const val ARG_ACCOUNT_LOGGEDD = "ARG_ACCOUNT_LOGGEDD"

        /**
         * Serializes the assets to a JSON string so they fit in the Bundle next to the login flag.
         */
        fun newInstance(asset: List<Asset>, accountLoggedIn: Boolean): SuppliesFragment {
            val fragment = SuppliesFragment()
            val args = Bundle()
            args.putString(ARG_SUPPLIES, Json.encodeToString(asset))
            args.putBoolean(ARG_ACCOUNT_LOGGEDD, accountLoggedIn)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Every read returns a fresh Observable that emits one Unit and then completes.
     */
    override val dismissSignal: p_2<Unit>
        get() = p_2.just(Unit)
    override val count: p_2<Int>
        get() = pageSelectSubject
    override val previewName: p_2<Pair<String, String>>
        get() = fileOpenSubject
    override val selectedDocument: p_2<AssetDocument>
        get() = documentSubject
    override val snackMessage: p_2<Pair<String, String>>
        get() = internalLinkSubject
    override val likeState: p_2<Pair<Boolean, Int>>
        get() = documentStateSubject

    // Updates the like state and like count of the document with the given id.
    private fun applyDocumentFlag(p: Triple<Int, Int, Boolean>) {
        // Reads the triple as (document id, like count, liked flag); for example (12, 5, true)
        // sets isLiked to true and likeCount to "5" on the document whose id parses to 12. Every
        // asset is scanned, but only the first matching document within each asset is changed.
        adapter.getItems().forEachIndexed { index, asset ->
            asset.asset.documents.firstOrNull { document ->
                document.id.toInt() == p.first
            }?.let { docToChange ->
                val docIndex = asset.asset.documents.indexOf(docToChange)
                // Documents are replaced through copies rather than changed in place, so a new
                // list is built and the wrapping asset is copied around it.
                val list = asset.asset.documents.toMutableList()
                list[docIndex] = docToChange.copy(
                    isLiked = p.third, likeCount = p.second.toString()
                )
                adapter.getItems()[index] = asset.copy(
                    asset = asset.asset.copy(
                        documents = list
                    )
                )
                // Passes the same list back in after the in-place replacement so the adapter takes
                // up the changed item.
                adapter.setItems(adapter.getItems())
            }
        }
    }

    // Marks the document with the given id as viewed and updates its view count.
    private fun applyDocumentStock(k: Pair<Int, Int>) {
        // Reads the pair as (document id, view count); for example (7, 30) sets viewCount to "30"
        // and isViewed to true on the first matching document in each asset.
        adapter.getItems().forEachIndexed { index, asset ->
            asset.asset.documents.firstOrNull { a ->
                a.id.toInt() == k.first
            }?.let { doc ->
                val docIndex = asset.asset.documents.indexOf(doc)
                val list = asset.asset.documents.toMutableList()
                list[docIndex] = doc.copy(
                    viewCount = k.second.toString(), isViewed = true
                )
                adapter.getItems()[index] = asset.copy(
                    asset = asset.asset.copy(
                        documents = list
                    )
                )
                adapter.setItems(adapter.getItems())
            }
        }

    }

    private fun trackDocumentTapped(name: String) {
        // Keeps at most the first 40 characters of the name, so "Annual supplies catalogue" is
        // sent whole while a longer title is cut off.
        trackerHelper.logEventWithParams("document_tapped", mapOf("document_name" to name.take(40)))
    }

    private val adapter by lazy {
        // The six lambdas are passed by position: document click, link open, preview open, like
        // toggle with its current state, plain document selection, and module expansion with the
        // module name.
        AssetAdapter(
            {
                onDocumentClicked(it)
            },
            {
                trackDocumentTapped(it.name)
                // Items with an empty url are still tracked but nothing is opened.
                if (it.url.isNotEmpty()) {
                    startActivitySafely(
                        context,
                        InternalLinkActivity.createIntent(context, it.url, it.name)
                    )
                }
            },
            {
                trackDocumentTapped(it.name)
                if (it.url.isNotEmpty()) {
                    startActivitySafely(
                        context,
                        InternalPreviewActivity.createIntent(context, it.url, it.name)
                    )
                }
            },
            {
                   // Emits the liked flag the document has before the toggle, together with its
                   // numeric id.
                   documentStateSubject.onNext(
                       Pair(
                           it.isLiked,
                           it.id.toInt()
                       )
                   )
                   documentSubject.onNext(it)
            },
            {
                documentSubject.onNext(it)
            },
            {
                        trackerHelper.logEventWithParams(
                            "module_expanded",
                            mapOf(
                                "module_name" to it
                            )
                        )
            }
        ).also {
            // Builds the initial items from the decoded arguments, which forces assets to be
            // decoded here.
            it.setItems(assets.map { asset -> ItemAsset(asset) }.toMutableList())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.supply_content_fragment, container, false)
    }


    override fun render(viewModel: AssetScreenState) {
        AppLogger.logMessage {
            "Render: $viewModel"
        }
        // Shows the progress indicator only while the state is LOADING.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        // A negative id in the first slot means there is no like update to apply.
        if (viewModel.documentLike.first >= 0) {
            applyDocumentFlag(viewModel.documentLike)
        }
        // A negative id means there is no view-count update to apply.
        if (viewModel.documentView.first >= 0) {
            applyDocumentStock(viewModel.documentView)
        }


        if (viewModel.contentState == ContentState.CONTENT) {
            // An empty documentName means nothing is waiting to be opened, even in the CONTENT
            // state.
            if (viewModel.documentName.isNotEmpty()) {
                openFile(context, viewModel.documentName)
            }

        }
        // Replaces the adapter's favorite documents on every render.
        adapter.setDocuments(viewModel.favoriteDocument.toMutableList())
        showSnackbar(viewModel.snackMessage)


    }

    private fun onDocumentClicked(it: AssetDocument) {
        trackDocumentTapped(it.name)
        // A signed URL endpoint takes priority over the plain url and is emitted only after the
        // user confirms the large-document dialog.
        if (!it.signedURLEndpoint.isNullOrEmpty()) {
            showBigDocumentDialog {
                internalLinkSubject.onNext(
                    Pair(
                        first = it.signedURLEndpoint!!,
                        second = it.name
                    )
                )
            }
        } else if (it.url.isNotEmpty()) {

            // The suffix check is case-sensitive: "deck.pptx" is sent to the presenter as a
            // preview, while "deck.PPTX" or "page.html" opens through openUrl.
            if (it.url.endsWith(".pdf") || it.url.endsWith(".ppt") || it.url.endsWith(".pptx"))
                fileOpenSubject.onNext(
                    Pair(
                        first = it.url,
                        second = it.name
                    )
                )
            else openUrl(context, it.url)

        }
        // Emitted for every click, including when the document has neither an endpoint nor a url.
        pageSelectSubject.onNext(
            it.id.toInt()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so both lateinit fields are set from creation
        // onward.
        injector().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with bindView in onViewCreated, so a presenter bound to a destroyed view is
        // disposed.
        presenter.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        presenter.bindView(this)

    }

    private fun setupRecycler() {
        // The view is non-null here because this is called only from onViewCreated.
        view!!.findViewById<RecyclerView>(ResourceIds.supplyRecycler).also {
            it.adapter = adapter
        }


    }

    // Asks for confirmation before a large document is opened.
    private fun showBigDocumentDialog(
        onClickPositive: () -> Unit
    ) {
        val builder = AlertDialog.Builder(requireContext())
        builder
            .setMessage(resources.getString(R.string.supplies_big_doc_description))
            .setPositiveButton(
                resources.getString(R.string.supplies_big_doc_button_ok)
            ) { dialog, id -> onBigDocumentConfirmed(onClickPositive, dialog, id) }
            .setNegativeButton(
                resources.getString(R.string.supplies_big_doc_button_cancel)
            ) { dialog, id -> onBigDocumentCancelled(dialog, id) }
        builder.show()
    }


    private fun onBigDocumentConfirmed(onClickPositive: () -> Unit, dialog: DialogInterface, id: Int) {
        // Only the supplied callback runs; the dialog and button id are not read.
        onClickPositive.invoke()
    }

    private fun onBigDocumentCancelled(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

}
