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
