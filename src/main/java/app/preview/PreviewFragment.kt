/*
 * Shows a single image whose URL comes from the fragment arguments. newInstance puts the URL into
 * the arguments bundle, and url reads it back lazily on first use. onViewCreated then hands the
 * URL to the LoadingImageFrameLayout in the inflated preview layout, so loading starts only after
 * onCreateView has produced the view.
 */
package app.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ids.ResourceIds
import app.text.getStringArgument
import app.ui2.BaseViewModelFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.view.LoadingImageFrameLayout

class PreviewFragment : BaseViewModelFragment() {

    private val url: String by lazy {
        getStringArgument(ARGS_URL)
    }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImage()
    }

    private fun loadImage() {
        // requireView succeeds here because loadImage is only called from onViewCreated, after
        // onCreateView has returned the view.
        val frameLayoutImage = requireView().findViewById<LoadingImageFrameLayout>(ResourceIds.imageView)
        frameLayoutImage.load(url)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.internal_preview_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARGS_URL = "args_url"
        fun newInstance(url: String) = PreviewFragment().apply {
            arguments = Bundle().apply {
                putString(ARGS_URL, url)
            }
        }
    }
}
