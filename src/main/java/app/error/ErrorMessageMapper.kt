/*
 * Turns a throwable into a message string for the user. getErrorMessage picks a branch by
 * exception type. App exceptions map to string resources or a fixed text. HTTP exceptions are read
 * for a JSON error body through Gson. Anything else, including null, falls back to the generic
 * string resource. All resources come from the activity passed in, so each mapper is tied to that
 * activity.
 */
package app.error

import com.hp.salescentral.R
import com.fenbenor.domain.exception.AppException
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.exception.NoResultFind404Exception
import com.fenbenor.domain.exception.PersistenceException
import com.fenbenor.domain.exception.TokenExpiredException
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import timber.log.Timber as AppLog
import app.dto.ErrorBody
import com.google.gson.Gson
import retrofit2.HttpException

open class ErrorMessageMapper(
    private val activity: ABaseActivity,
    private val gson: Gson
) {

    companion object

    /**
     * A null throwable gives the generic message and nothing is logged. A non-null throwable is
     * logged at debug level after its message has been chosen.
     */
    open fun getErrorMessage(throwable: Throwable?): String {
        val errorMessage = throwable?.let {
            when (it) {
                is AppException -> {
                    getAppExceptionMessage(it)
                }

                is HttpException -> {
                    getHttpErrorMessage(it)
                }

                else -> {
                    getGenericMessage()
                }
            }
        } ?: getGenericMessage()

        throwable?.let { AppLog.d(it) }
        return errorMessage
    }

    private fun getHttpErrorMessage(e: HttpException): String {

        try {
            val response = e.response()
            val errorBody = response?.errorBody()

            if (errorBody != null) {
                // A parsed body whose message is null falls back to the generic text. Parse or
                // stream failures are caught below and end in the generic text too.
                val errorData = gson.fromJson(errorBody.charStream(), ErrorBody::class.java)

                return errorData?.message ?: getGenericMessage()
            }
        } catch (e: Exception) {
            AppLog.d(e)
        }

        return getGenericMessage()

    }

    /**
     * AppException subtypes not listed here get the generic message. TokenExpiredException returns
     * fixed English text rather than a resource.
     */
    private fun getAppExceptionMessage(appException: AppException): String {
        return when (appException) {
            is NoConnectedException -> {
                activity.getString(R.string.error_no_connection)
            }

            is PersistenceException -> {
                getGenericMessage()
            }

            is TokenExpiredException -> {
                "Token expired"
            }
            is NoResultFind404Exception -> {
                activity.getString(R.string.scan_no_result)
            }

            else -> getGenericMessage()
        }
    }

    private fun getGenericMessage(): String {
        return activity.getString(R.string.error_generic)
    }
}
