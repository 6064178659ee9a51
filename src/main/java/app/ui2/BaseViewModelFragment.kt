/*
 * Base fragment that lazily fetches the host activity's component, offers it under several names,
 * and clears a view cache when the view is destroyed.
 */
package app.ui2

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di3.ActivityComponent
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity

abstract class BaseViewModelFragment : LifecycleFragment() {
	val viewCache = mutableMapOf<Int, View?>()
	/**
	 * Resolved on first use; the host activity must be an ABaseActivity, or the cast throws.
	 */
	protected val viewModel: ActivityComponent by lazy { (getLifecycleActivity() as ABaseActivity).activityComponent }

	/**
	 * The host activity's component, which injects this fragment. The screens reach it under
	 * several names; all of them are [viewModel].
	 */
	val component: ActivityComponent get() = viewModel

	fun component(): ActivityComponent = viewModel

	fun injector(): ActivityComponent = viewModel

	fun viewRenderer(): ActivityComponent = viewModel

	fun dependencyGraph(): ActivityComponent = viewModel

	fun fragmentComponent(): ActivityComponent = viewModel

	fun appComponent(): ActivityComponent = viewModel

	/**
	 * Throws when no activity is attached, because the non-null assertion fails.
	 */
	override fun getContext(): Context {
		return getLifecycleActivity()!!
	}


	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

	open fun clearViewCache() {
		viewCache.clear()
	}

}
