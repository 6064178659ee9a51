package app.ui2

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.login.LoginActivity
import app.ids.ResourceIds

/**
 * Base fragment with base operations
 */

abstract class BaseFragment : BaseViewModelFragment() {
	/**
	 * A separate cache from viewCache; only this one is filled by getCachedView.
	 */
	val viewCache2 = mutableMapOf<Int, View?>()

	private fun redirectToLoginIfExpired(activity: Activity, message: String?): Boolean {
		// Needs an exact, case-sensitive match; any other message is shown normally.
		if (message == "Token expired") {
			activity.startActivity(LoginActivity.newIntent(context))
			activity.finish()
			return true
		}

		return false
	}

	protected fun setLoadingState(visible: Boolean) {
		(getCachedView(ResourceIds.actionButton) as TextView).isClickable = !visible
		// INVISIBLE keeps the loading view's layout space, so content does not shift.
		getCachedView(ResourceIds.loadingView)!!.visibility = if (visible) View.VISIBLE else View.INVISIBLE
	}

	protected fun setRefreshingState(swipeRefreshLayout: SwipeRefreshLayout, visible: Boolean) {
		swipeRefreshLayout.isRefreshing = visible
	}

	protected fun showError(error: String?) {
		error?.also { message ->
			getLifecycleActivity()?.also { activity ->
				if (redirectToLoginIfExpired(activity, message))
					// Leaves showError at once, so nothing is written into a finishing activity.
					return
				(getCachedView(ResourceIds.errorText) as TextView).text = message
			}
		}
	}

	protected fun showSnackbar(message: String?) {
		message?.also { message ->
			getLifecycleActivity()?.also { activity ->
				if (redirectToLoginIfExpired(activity, message))
					// Leaves showSnackbar at once, so no snackbar is shown over a finishing
					// activity.
					return
				// Uses the activity's root content view when the layout has no coordinatorLayout.
				val snackbarParent =
					activity.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
						?: activity.findViewById<View>(android.R.id.content)

				Snackbar.make(snackbarParent, message, Snackbar.LENGTH_LONG).show()
			}
		}
	}

	override fun clearViewCache() {
		viewCache2.clear()
	}

	protected fun setVisibleState(
		content: View,
		visible: Boolean
	) {
		content.visibility = if (visible) View.VISIBLE else View.GONE
	}

	protected open fun setProgressVisible(visible: Boolean) {
		(getCachedView(ResourceIds.progressBar) as ContentLoadingProgressBar).visibility = if (visible) View.VISIBLE else View.GONE
	}

	protected fun setScrollVisible(visible: Boolean) {
		(getCachedView(ResourceIds.scrollView) as NestedScrollView).visibility = if (visible) View.VISIBLE else View.GONE
	}

	/*
	 * The screens set the same states under other names; each one below hands over to the setter
	 * above that does the work. Progress is the LOADING state, the loading view the RETRY state,
	 * the scroll view the ERROR state.
	 */

	protected fun showLoading(visible: Boolean) = setProgressVisible(visible)

	protected var progress: Boolean
		get() = getCachedView(ResourceIds.progressBar)?.visibility == View.VISIBLE
		set(visible) = setProgressVisible(visible)

	protected fun showRetry(visible: Boolean) = setLoadingState(visible)

	protected fun showContent(content: View, visible: Boolean) = setVisibleState(content, visible)

	protected fun showView(content: View, visible: Boolean) = setVisibleState(content, visible)

	protected fun setVisible(content: View, visible: Boolean) = setVisibleState(content, visible)

	@JvmName("setVisibleStateOf")
	protected fun View.setVisibleState(visible: Boolean) = setVisibleState(this, visible)

	protected fun showErrorState(visible: Boolean) = setScrollVisible(visible)

	protected var errorVisible: Boolean
		get() = getCachedView(ResourceIds.scrollView)?.visibility == View.VISIBLE
		@JvmName("assignErrorVisible")
		set(visible) = setScrollVisible(visible)

	protected fun setRefreshing(swipeRefreshLayout: SwipeRefreshLayout, visible: Boolean) =
		setRefreshingState(swipeRefreshLayout, visible)

	@JvmName("setRefreshingStateOf")
	protected fun SwipeRefreshLayout.setRefreshingState(visible: Boolean) = setRefreshingState(this, visible)

	/**
	 * The error text on screen; setting it shows it like [showError].
	 */
	protected var errorMessage: String?
		get() = (getCachedView(ResourceIds.errorText) as TextView?)?.text?.toString()
		set(error) = showError(error)

	private var lastSnackMessage: String? = null

	/**
	 * The last message handed to the snackbar this way; setting it shows it like [showSnackbar].
	 * Declared with the fragment as receiver, so screens whose view contract has a snackMessage
	 * of their own keep it.
	 */
	protected var BaseFragment.snackMessage: String?
		get() = lastSnackMessage
		set(message) {
			lastSnackMessage = message
			showSnackbar(message)
		}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

	open fun getCachedView(id: Int): View? {
		// Misses are not cached, so a view not yet inflated is looked up again on the next call.
		return viewCache2[id] ?: run {
			// Null while no view exists, so the cache stays empty then.
			val view = view?.findViewById<View>(id)
			if (view != null) {
				viewCache2[id] = view
			}
			view
		}
	}
}
