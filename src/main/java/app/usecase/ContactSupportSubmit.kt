/*
 * Submits a support request as a Completable: the fields of a ContactSupportParam go to the
 * repository's createCategory, and that call's Completable is returned unchanged.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.CategoryRepository
import io.reactivex.Completable as b_2

class ContactSupportSubmit(
    private val contactSupportRepository: CategoryRepository,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<ContactSupportSubmit.ContactSupportParam>(
    runScheduler,
    logger
) {

    override fun createCompletable(param: ContactSupportParam): b_2 {
        // All seven fields are Strings passed by position, so reordering ContactSupportParam or
        // createCategory's parameters would still compile but send values to the wrong slots.
        return contactSupportRepository.createCategory(
            param.userName,
            param.email,
            param.subject,
            param.region,
            param.country,
            param.message,
            param.issueType
        )
    }

    data class ContactSupportParam(
        val userName: String,
        val email: String,
        val subject: String,
        val region: String,
        val country: String,
        val message: String,
        val issueType: String
    )
}
