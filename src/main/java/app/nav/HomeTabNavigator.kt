/*
 * Turns a tab navigation request into a restart of the home screen on that tab. Each navigate call
 * pushes a TabScreen into a behavior subject. The init chain waits 100 ms on the given scheduler,
 * and a newer request arriving first replaces the pending one. It then starts the home activity
 * and finishes this one. Only the first element is taken, so one instance navigates at most once.
 */
package app.nav

import android.content.Intent
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class HomeTabNavigator(private val activity: ABaseActivity, private val scheduler: Scheduler): BaseTabNavigator() {
    private val subject = BehaviorSubject.create<TabScreen>()
    private val disposables = CompositeDisposable()

    init {
        subject.switchMapSingle { screen ->
            Single.just(screen)
                .delay(100, TimeUnit.MILLISECONDS, scheduler)
                .flatMap { navigateTo(it) }
        }
        .firstElement()
        .subscribe()
        .addTo(disposables)
    }

    override fun dispose() = disposables.clear()
    override fun navigateToDashboard() = subject.onNext(TabScreen.DASHBOARD)
    override fun navigateToProducts() = subject.onNext(TabScreen.PRODUCTS)
    override fun navigateToAccount() = subject.onNext(TabScreen.ACCOUNT)
    override fun navigateToChallenges() = subject.onNext(TabScreen.CHALLENGES)

    private fun navigateTo(screen: TabScreen) = Single.fromCallable {
        startHome(screen)
    }

    private fun startHome(screen: TabScreen) {
        activity.startActivity(
                HomeActivity.createIntent(activity, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        // Finishing with a zero transition swaps screens without animation. Clearing the
        // disposables afterward ends this navigator's subscription.
        activity.finish()
        activity.overridePendingTransition(0, 0)
        disposables.clear()
    }
}
