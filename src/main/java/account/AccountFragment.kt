/*
 * Shows the account screen and turns user actions into Rx streams for AccountPresenter, which it
 * attaches in onViewCreated and disposes in onDestroyView. Avatar changes pass through one
 * temporary file. The source dialog either launches the camera, which writes into that file, or
 * the gallery, whose pick is copied into it. UCrop then crops the file in place to a square, and
 * the result is pushed through imageFileSubject. render draws each AccountViewModel by toggling
 * progress, retry, content and error views, then fills the guest or signed-in layout from the
 * Account.
 */
package account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.swiperefresh.refreshes
import com.jakewharton.rxbinding3.view.clicks
import app.catalog.Account
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.feedback.AnalyticsTracker
import app.feedback.BadgeSnackView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import logging.AppLog
import app.product2.AppLogger
import app.ui2.BaseFragment
import app.text.copyStream
import com.yalantis.ucrop.UCrop

/**
 * Every stream method looks up its view with requireView, so the methods work only while the
 * fragment's view exists.
 */
class AccountFragment : BaseFragment(), AccountContract {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var snackAwardsHelper: BadgeSnackView

    @Inject
    lateinit var presenter: AccountPresenter

    // Temporary file that receives the camera shot, gallery copy and crop input
    private val imageFile: File by lazy {
        // Created on first access, which must happen while the fragment is attached because of
        // requireContext. If getExternalFilesDir returns null, createTempFile uses the default
        // temp directory. The same file is reused for every pick made in this fragment instance.
        File.createTempFile(
                "avatar",
                ".jpg",
                requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
    }

    /**
     * A PublishSubject hands files only to the subscribers present at emission time and replays
     * nothing.
     */
    private val imageFileSubject: PublishSubject<File> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attach in onViewCreated, so each view lifetime gets one attach and one
        // dispose.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        val params = Bundle()
        params.putString("hp_value", "app/profile")
        // Logged on every resume, not only the first.
        trackerHelper.logEventWithBundle(params, "hp_screen_view")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // Attached after the listeners are bound and the view exists, which the requireView
        // lookups in the stream methods depend on.
        presenter.attach(this)
    }

    override fun imageFileStream(): Observable<File> {
        return imageFileSubject
    }

    override fun initialLoad(): Observable<Unit> {
        // Emits one Unit at once and completes, so the first load can start as soon as it is
        // subscribed.
        return Observable.just(Unit)
    }

    override fun retryClicks(): Observable<Unit> {
        // map { } turns each click into Unit, because the lambda body is empty.
        return requireView().findViewById<TextView>(R.id.btnErrorRetry).clicks().map { }
    }

    override fun refreshes(): Observable<Unit> {
        return requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).refreshes().map { }
    }

    override fun signUpClicks(): Observable<Unit> {
        return requireView().findViewById<View>(R.id.accountGuestLayout).findViewById<TextView>(R.id.btnSignUp).clicks().map { }
    }

    private fun bindClickListeners() {
        requireView().findViewById<View>(R.id.llProfile).findViewById<FrameLayout>(R.id.flProfilePhoto).setOnClickListener(View.OnClickListener { showImageSourceDialog(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result skips every branch; super is still called below.
        if (resultCode != Activity.RESULT_CANCELED) {
            // Gallery pick: the chosen content is copied over imageFile, and the copy is then
            // cropped. FileOutputStream truncates whatever the file held before.
            if (requestCode == PICK_GALLERY_IMAGE && data != null && data.data != null) {
                try {
                    val data = data.data
                    val inputStream = requireContext().contentResolver.openInputStream(data!!)
                    if (inputStream != null) {
                        inputStream.copyStream(FileOutputStream(imageFile))
                    }
                    val uri = Uri.fromFile(imageFile)
                    cropImage(uri!!)
                } catch (e: Exception) {
                    // Any failure while opening or copying is logged, and no crop starts.
                    AppLog.logError("File not find: $e")
                }
            } else if (requestCode == PICK_CAMERA_IMAGE) {
                if (imageFile.exists()) {
                    val uri = Uri.fromFile(imageFile)
                    cropImage(uri)
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
                // Reached only with RESULT_OK. The output uri is the one set in cropImage, which
                // is the file uri of imageFile itself.
                val cropImageUri = UCrop.getOutput(data)
                cropImageUri?.let { uri ->
                    uri.path?.let {
                        imageFileSubject.onNext(
                                File(it)
                        )
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun launchCamera() {
        val captureImagePath = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no app can take the picture, nothing happens and no message is shown.
        if (captureImagePath.resolveActivity(requireContext().packageManager) != null) {
            captureImagePath.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(requireContext(), "com.hp.salescentral.provider", imageFile)
            )
            // Lets the camera app write to the content uri of imageFile.
            captureImagePath.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            try {
                startActivityForResult(captureImagePath, PICK_CAMERA_IMAGE)
            } catch (se: SecurityException) {
                AppLog.logException(se)
            }
        }
    }

    private fun launchGallery() {
        val pickIntent = Intent()
        pickIntent.type = "image/*"
        pickIntent.action = Intent.ACTION_GET_CONTENT
        val intentChooser = Intent.createChooser(pickIntent, "Select Image")
        startActivityForResult(intentChooser, PICK_GALLERY_IMAGE)
    }

    private fun showImageSourceDialog(v: View?) {
        val params = Bundle()
        params.putString("hp_value", "app/profile_photoprofile")
        trackerHelper.logEventWithBundle(params, "hp_screen_click")
        // The array order defines which: index 0 launches the camera and index 1 the gallery.
        val items = arrayOf<CharSequence>("Take Photo", "Choose from Gallery")
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Select Image")
        builder.setItems(items, { dialog, which ->
            dialog.dismiss()
            when (which) {
                0 -> launchCamera()
                1 -> launchGallery()
            }
        })
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    private fun cropImage(sourceUri: Uri) {
        // Square crop, output limited to 100dp in pixels
        val sizeDp = 100 * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        // Source and destination are the same uri, so the crop overwrites imageFile.
        val uCrop = UCrop.of(sourceUri, sourceUri).withAspectRatio(1f, 1f)
        val size = sizeDp.toInt()
        // Started from the fragment so the result returns to this onActivityResult with
        // UCrop.REQUEST_CROP.
        uCrop.withMaxResultSize(size, size).start(requireContext(), this@AccountFragment)
    }

    override fun render(viewModel: AccountViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        // Progress shows only in LOADING. For enum constants, === gives the same result as ==.
        setProgressVisible(viewModel.loadingState === LoadingState.LOADING)
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The swipe spinner is stopped on every render, whatever the state.
        setRefreshingState(layout, false)
        setLoadingState(viewModel.loadingState === LoadingState.RETRY)
        val layout1 = requireView().findViewById<FrameLayout>(R.id.content)
        // Content is visible only in the CONTENT state, which createLoading also sets, so progress
        // shows over the content.
        setVisibleState(layout1, viewModel.contentState == ContentState.CONTENT)
        setScrollVisible(viewModel.contentState == ContentState.ERROR)
        // A null data, as from the error, retry or snackbar factories, leaves the profile already
        // on screen unchanged.
        bindAccount(viewModel.data)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
        // No badge snack is shown when the fragment has no activity.
        lifecycleActivity?.let { activity ->
            snackAwardsHelper.showSnack(viewModel.badgesUnlocked, activity.findViewById(android.R.id.content))
        }
    }

    private fun bindAccount(account: Account?) {
        // Nothing changes for a null account. Otherwise the matching layout is filled, and the
        // host activity, cast to HomeActivity, is handed the account.
        account?.let { userdetails ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).visibility = View.VISIBLE

            // Guests see the sign-up layout with the profile hidden, and signed-in users get the
            // reverse.
            if (userdetails.isGuest) {
                requireView().findViewById<View>(R.id.accountGuestLayout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.llProfile).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.accountGuestLayout).visibility = View.GONE
                requireView().findViewById<View>(R.id.llProfile).visibility = View.VISIBLE

                val contentView = requireView().findViewById<View>(R.id.llProfile)
                contentView.findViewById<TextView>(R.id.tvProfileName).text = userdetails.firstName + " " + userdetails.lastName
                // The image view and the placeholder card are toggled opposite each other: with an
                // avatar the image shows, without one the placeholder shows.
                contentView.findViewById<LoadingImageFrameLayout>(R.id.imageAccount).visibility = if (userdetails.avatar != null) View.VISIBLE else View.GONE
                userdetails.avatar?.let { avatar ->
                    contentView.findViewById<LoadingImageFrameLayout>(R.id.imageAccount).load(avatar)
                    contentView.findViewById<LoadingImageFrameLayout>(R.id.imageAccount).setScaleType(ImageView.ScaleType.CENTER_CROP)
                }
                contentView.findViewById<CardView>(R.id.cvProfilePlaceholder).visibility = if (userdetails.avatar != null) View.GONE else View.VISIBLE

                // Each render with data overwrites whatever the user typed into these fields.
                contentView.findViewById<EditText>(R.id.etFirstName).setText(userdetails.firstName)
                contentView.findViewById<EditText>(R.id.etLastName).setText(userdetails.lastName)
                contentView.findViewById<EditText>(R.id.etEmail).setText(userdetails.email)
            }

            (lifecycleActivity as HomeActivity).renderAccount(account = userdetails)
        }
    }

    companion object {
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }

        /**
         * These codes must differ from each other and from UCrop.REQUEST_CROP, because
         * onActivityResult branches on them.
         */
        const val PICK_GALLERY_IMAGE = 2
        const val PICK_CAMERA_IMAGE = 1
    }
}
