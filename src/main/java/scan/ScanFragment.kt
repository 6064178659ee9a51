/*
 * Drives a barcode scan screen: the camera takes a still photo, a barcode detector reads every
 * code in it, and the user picks one value to look up. A capture click flows through the camera,
 * the detector and resultsSubject to the presenter, which sends back a view model whose data opens
 * a choice dialog. Picking an item pushes that value into textSubject, which the presenter turns
 * into a product lookup. The camera runs from onStart to onStop, and the presenter is attached in
 * onResume and disposed in onPause.
 */
package scan

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import logging.AppLog
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.hp.salescentral.R
import io.reactivex.Observable as p_2
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.log.Logger
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.back
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.off
import io.fotoapparat.selector.standardRatio
import io.fotoapparat.selector.wideRatio
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject as a_2
import kotlinx.android.synthetic.main.scan_fragment.*

class ScanFragment : BaseFragment(), ScanView {

    companion object Factory {
        private const val ARGS_FROM_CARE_PACK = "args_from_care_pack"

        /**
         * The flag travels in the arguments bundle so it survives re-creation and is read lazily
         * by fromCarePack.
         */
        fun newInstance(fromCarePack: Boolean): ScanFragment = ScanFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARGS_FROM_CARE_PACK, fromCarePack)
            }
        }
    }

    @Inject
    lateinit var presenter: ScanPresenter

    // Built on first use in onStart, after onCreateView has inflated cameraView and focusView.
    // Preview takes the highest wide-ratio resolution if one exists, else the highest
    // standard-ratio one, and focus prefers continuous picture mode over auto focus.
    private val camera by lazy {
        Fotoapparat(requireContext(), cameraView, focusView, back(),
            cameraConfiguration = CameraConfiguration(
                previewResolution = firstAvailable(wideRatio(highestResolution()), standardRatio(highestResolution())),
                pictureResolution = highestResolution(),
                focusMode = firstAvailable(continuousFocusPicture(), autoFocus()),
                flashMode = off()
            ),
            cameraErrorCallback = { AppLog.e("Camera error: $it") },
            logger = object : Logger {
                override fun log(message: String) {
                    AppLog.i("Camera message: $message")
                }
            }
        )
    }

    // Needs the arguments set by newInstance, since the !! throws when they are absent.
    private val fromCarePack by lazy { arguments!!.getBoolean(ARGS_FROM_CARE_PACK) }
    // Both are PublishSubjects, so values emitted while the presenter has no subscription are
    // dropped, not replayed.
    private val resultsSubject = a_2.create<List<String>>()
    private val textSubject = a_2.create<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before onResume, where presenter is first used.
        component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.scan_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
    }

    override fun onStart() {
        super.onStart()
        camera.start()
    }

    override fun onStop() {
        super.onStop()
        camera.stop()
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        presenter.attach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun render(viewModel: ScanViewModel) {
        AppLogger.d { "Render: $viewModel" }
        // Progress shows only for LOADING and content only for CONTENT, so a model from product(),
        // which keeps LOADING, leaves the spinner up.
        setProgressVisible(viewModel.loadingState === LoadingState.LOADING)
        content.setVisibleState(viewModel.contentState === ContentState.CONTENT)
        // Any non-null data opens a fresh dialog on each render that carries it.
        showResults(viewModel.data)
        showSnackbar(viewModel.snackMessage)
    }

    private fun showResults(data: List<String>?) {
        data?.let {
            AlertDialog.Builder(requireContext()).apply {
                setTitle(getString(R.string.scan_title_dialog_result))
                // A tap shows progress again and emits the chosen raw entry, which the presenter
                // then looks up.
                setItems(it.toTypedArray(), { dialog, which ->
                    setProgressVisible(true)
                    textSubject.onNext(data[which])
                })
                setNegativeButton(android.R.string.cancel, { dialog, _ ->
                    dialog.dismiss()
                })
                show()
            }
        }

    }

    override fun setProgressVisible(visible: Boolean) {
        // Toggles the local overlay and then lets the base class apply its own progress handling.
        progressLayout.visibility = (if (visible) View.VISIBLE else View.GONE)
        super.setProgressVisible(visible)
    }

    private fun bindClicks() {
        captureButton.setOnClickListener {
            setProgressVisible(true)
            // The picture arrives asynchronously, and only a non-null photo is decoded.
            camera.takePicture().toBitmap().whenAvailable {
                it?.let { photo ->
                    decodeBarcodes(photo.bitmap)
                }
            }
        }
    }

    private fun decodeBarcodes(bitmap: Bitmap) {
        // When lifecycleActivity is null, nothing is emitted for this capture.
        lifecycleActivity?.let {
            val detector = BarcodeDetector.Builder(requireContext())
                .setBarcodeFormats(0) // all formats
                .build()

            val result = ArrayList<String>()

            // If the detector is not operational, the list stays empty and is still emitted, so
            // the presenter shows the no-result message.
            if (detector.isOperational) {
                val barcodes = detector.detect(Frame.Builder().setBitmap(bitmap).build())
                for (i in 0 until barcodes.size()) {
                    result.add(barcodes.valueAt(i).rawValue)
                }
            }

            // A new detector is built for each capture and released here before the result is
            // emitted.
            detector.release()

            resultsSubject.onNext(result)
        }
    }

    // Pairs each list with the no-result text, which the presenter uses only when the list is
    // empty.
    override fun resultIntents(): p_2<Pair<String, List<String>>> = resultsSubject.map { getString(R.string.scan_no_result) to it }

    // Each picked value carries the care-pack flag from the arguments.
    override fun scanStartIntents(): p_2<Pair<String, Boolean>> = textSubject.map { it to fromCarePack }
}
