/*
 * Lists favorite asset documents passed in as a JSON string argument and turns user taps into
 * RxJava streams that PellaRaPresenter reads through the PellaRaView methods. A row tap logs an
 * analytics event, then asks before fetching a large document from its signed endpoint, queues a
 * PDF or PowerPoint download, or opens any other URL. A favorite tap pushes the document onto its
 * own subject. The presenter is bound in onResume and disposed in onPause, and its state comes
 * back through render, which refreshes the list and progress, opens a finished download and shows
 * a snackbar.
 */
package app.pellara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.text.getStringArgument
import app.text.openFile
import app.text.openUrl
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.AssetDocument
import io.reactivex.Observable as p_2
import io.reactivex.subjects.PublishSubject as a_2
import javax.inject.Inject
import kotlinx.android.synthetic.main.favorites_supplies_fragment.*
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class FavoritesSuppliesFragment : BaseFragment(), PellaRaView {

    companion object FragmentFactory {
        /**
         * docs must be a JSON array of AssetDocument, because the lazy property decodes it with
         * kotlinx.serialization when onViewCreated first reads it.
         */
        fun newInstance(docs: String): FavoritesSuppliesFragment {
            val fragment = FavoritesSuppliesFragment()
            fragment.arguments = Bundle().apply {
                putString("args_docs", docs)
            }
            return fragment
        }
    }

    @Inject
    lateinit var presenter: PellaRaPresenter
    @Inject
    lateinit var trackerHelper: AnalyticsTracker
    private val docs: List<AssetDocument>? by lazy {
        Json.decodeFromString<List<AssetDocument>>(getStringArgument("args_docs"))
    }

    /**
     * PublishSubject hands each event only to observers subscribed at that moment, so taps made
     * while nothing is subscribed are lost.
     */
    private val downloadFileBigDocumentSubject = a_2.create<Pair<String, String>>()
    private val downloadFileSubject = a_2.create<Pair<String, String>>()
    private val favoriteProductIdSubject = a_2.create<Int>()
    private val favoriteProductSelectedSubject = a_2.create<AssetDocument>()

    private val adapter = AssetDocumentAdapter(
            {
                // Click on asset document
                trackDocumentTapped(it.name)
                // The branches are tried in order: a document with both a signed endpoint and a
                // URL goes to the dialog, and one with neither only logs the tap.
                when {
                    !it.signedURLEndpoint.isNullOrEmpty() -> {
                        // If signedurl endpoint is set, then we will be using it instead of normal url
                        showDownloadBigDocumentDialog {
                            // The pair is (endpoint, document name), and it is sent only when the
                            // user confirms the dialog.
                            downloadFileBigDocumentSubject.onNext(Pair(it.signedURLEndpoint!!, it.name))
                        }
                    }
                    // endsWith is case-sensitive here, so "report.PDF" is opened as a URL instead
                    // of being downloaded.
                    it.url.isNotEmpty() -> {
                        // PDF and PowerPoint documents are passed on for download, other urls are opened directly
                        if (it.url.endsWith(".pdf") ||
                                it.url.endsWith(".ppt") ||
                                it.url.endsWith(".pptx")) {
                            downloadFileSubject.onNext(Pair(it.url, it.name))
                        } else {
                            openUrl(context, it.url)
                        }
                    }
                }
                // This runs after whichever branch was taken, so every tap emits the id.
                favoriteProductIdSubject.onNext(it.id.toInt())
            }, {
        // Click on asset document favorite button
        favoriteProductSelectedSubject.onNext(it)
    }
    )

    private fun trackDocumentTapped(documentName: String) {
        // Only the first 40 characters of the name are sent; a 55-character name is logged as its
        // first 40.
        trackerHelper.logEventWithParams("document_tapped",
                mapOf("document_name" to documentName.take(40)))
    }

    private fun showDownloadBigDocumentDialog(onClickPositive: () -> Unit) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setMessage(resources.getString(R.string.supplies_big_doc_description))
                .setPositiveButton(resources.getString(R.string.supplies_big_doc_button_ok)) { _, _ ->
                    onClickPositive()
                }
                .setNegativeButton(resources.getString(R.string.supplies_big_doc_button_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
        builder.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onResume binds the presenter and before any tap
        // reaches trackerHelper.
        component().inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the bind in onResume, so the presenter is subscribed only while the fragment
        // is in the foreground.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        supply_documents.setHasFixedSize(true)

        supply_documents.layoutManager = LinearLayoutManager(context)
        supply_documents.adapter = adapter
        // The list from the arguments is shown first; any favorites that render later receives
        // replace it.
        adapter.setAssetDocuments(docs!!)
    }

    override fun render(viewModel: PellaRaState) {
        AppLogger.logMessage { "Render: $viewModel" }
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        viewModel.favorites?.let {
            adapter.setAssetDocuments(it)
        }
        // A file is opened only when content has loaded and a document name is set; an empty name
        // means there is nothing to open.
        if (viewModel.contentState == ContentState.CONTENT && viewModel.documentName.isNotEmpty()) {
            openFile(context, viewModel.documentName)
        }
        showSnackbar(viewModel.snackMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.favorites_supplies_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each subject is returned as an Observable, so the presenter can subscribe to it but not emit
     * into it.
     */
    override fun download(): p_2<Pair<String, String>> {
        return downloadFileSubject
    }

    override fun favoriteDocument(): p_2<AssetDocument> {
        return favoriteProductSelectedSubject
    }

    override fun downloadBigDocument(): p_2<Pair<String, String>> {
        return downloadFileBigDocumentSubject
    }
}
