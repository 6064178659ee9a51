/*
 * Decides whether to show the Play in-app review dialog and shows it. askForReview asks
 * needAskReview for a boolean; on true it first runs updateAskReviewDate and then starts the
 * review flow, and on false it only logs and completes.
 */
package app.feedback

import com.google.android.play.core.review.ReviewManagerFactory
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import app.product2.AppLogger
import app.usecase.IsLoggedUseCase
import app.usecase.Logout
import io.reactivex.Completable
import io.reactivex.Observable

class ReviewPrompter(
    private val activity: ABaseActivity,
    private val needAskReview: IsLoggedUseCase,
    private val updateAskReviewDate: Logout
) {

    private fun requestReviewFlow(): Any {
        val manager = ReviewManagerFactory.create(activity)
        // The returned Play task is discarded by the caller, so the Completable finishes as soon
        // as the request starts; an unsuccessful request or launch is silently ignored.
        return manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                AppLogger.log { " Review request success !" }
                val reviewInfo = request.result
                manager.launchReviewFlow(activity, reviewInfo)
                    .addOnFailureListener { }
                    .addOnCompleteListener { AppLogger.log { " Review success !" } }
            }
            // There was some problem, continue regardless of the result.
        }
    }

    private fun createReviewRequest(): Completable {
        return Completable.fromCallable { requestReviewFlow() }
    }

    fun askForReview(): Completable =
        needAskReview.execute(Unit)
            .flatMapCompletable {
                if (it) {
                    Observable.just(Unit)
                        .flatMapCompletable {
                            // The date update runs before the request, so it is recorded even when
                            // the review dialog never appears.
                            updateAskReviewDate.execute(Unit)
                                .andThen(createReviewRequest())
                        }
                } else {
                    AppLogger.log { "Show Review once a month !" }
                    Completable.complete()

                }
            }

}
