/*
 * Links the remote account API with the local account store. Network calls fetch, update or upload
 * account data and turn the returned DTOs into domain accounts through AccountMapper. Most of them
 * route failures through TokenExpiredErrorMapper. Saving writes two flags to SharedPreferences and
 * then replaces the stored entity through the account processor. Reads of the stored copy map that
 * entity back into an account.
 */
package app.repository3

import android.content.SharedPreferences
import api.AccountApi
import app.catalog.Account
import app.errors.TokenExpiredErrorMapper
import app.mapper.AccountMapper
import app.reactive.FlagToCompletable
import app.settings.AppPreferences
import app.settings.NetworkChecker
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Implementation of [data.remote.AccountRepository] in charge of calling network and saving the account through the account processor
 */
class AccountRepositoryImpl(

    private val sessionManager: AppPreferences,
    private val accountApi: AccountApi,
    private val accountProcessor: app.repository.AccountRepository,
    private val accountMapper: AccountMapper,
    private val networkChecker: NetworkChecker,
    private val sharedPreferences: SharedPreferences

) : data.remote.AccountRepository {


    /**
     * Both preference flags are written before the entity is replaced, so they stay written even
     * if the save fails. A guest account stores isLogged as false.
     */
    override fun updateAccount(account: app.catalog.Account): Completable {
        return Single.fromCallable {
            sharedPreferences.edit().putBoolean("isLogged", !account.isGuest).apply()
            sharedPreferences.edit().putBoolean("isEmployee", account.isEmployee).apply()
            // Stored accounts are cleared first so the saved entity replaces any earlier one
            // instead of sitting beside it.
            // The clear and the save run in one transaction, so no read in between finds the table empty.
            accountProcessor.replaceAccount(accountMapper.toEntity(account))

        }.flatMapCompletable(FlagToCompletable())

    }

    override fun signUp(qualificationForm: app.catalog.QualificationForm): Single<app.catalog.Account> {
        // The five qualification fields are passed to the DTO by position, so their order must
        // match its constructor.
        return accountApi.updateAccountDetails(app.dto.QualificationFormDTO(qualificationForm.hpRoleCategory,qualificationForm.hpRole,qualificationForm.hpUserType,qualificationForm.hpSegment,qualificationForm.hpOptIn))
            .map {  accountMapper.fromDto(it)}
            .onErrorResumeNext(TokenExpiredErrorMapper())

    }

    override fun fetchAccount(isPrivate : Boolean): Single<Account> {

        return accountApi.updateAccount(app.dto.IsPrivateForChallengeDTO(isPrivate)).map { accountMapper.fromDto(it) }.onErrorResumeNext(TokenExpiredErrorMapper())
    }

    /**
     * If no account is stored, the Maybe is empty and this completes without recording anything.
     * Otherwise the form-ask date is recorded against the stored email.
     */
    override fun logout(): Completable = accountProcessor.getAccount().flatMapCompletable {
     Completable.fromCallable { sessionManager.recordFormAskDate(it.email)  }
    }


    override fun uploadAvatar(file: File): Single<app.catalog.Account> {

        // The request is built inside flatMap so that any failure while building it stays in the
        // stream, where the error mapping below still sees it.
        return Single.just(file).flatMap {

            val requestFile: RequestBody = it.asRequestBody("image/*".toMediaType())

            // The file is sent under the form field avatar, with its own file name and a wildcard
            // image media type.
            val body: MultipartBody.Part = MultipartBody.Part.createFormData("avatar", it.name, requestFile)

            accountApi.uploadAvatar(body)
        }.map{ accountMapper.fromDto(it) }.onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getSessionToken(): Single<String> {
        // Only the chatBotId of the remote account is returned, and unlike its neighbours this
        // call has no token-expiry error mapping.
        return accountApi.getAccount().map { it.chatBotId }
    }

    override fun getAccount(): Single<Account> {
        return  accountApi.getAccount().map { accountMapper.fromDto(it) }.onErrorResumeNext(TokenExpiredErrorMapper())
    }

    /**
     * This reads the locally stored entity rather than the network, and an empty store yields an
     * empty Maybe.
     */
    override fun observeAccount(): Maybe<Account> {
        return accountProcessor.getAccount().map { accountMapper.fromEntity(it) }
    }


    override fun isConnected(): Boolean = networkChecker.isOnline()

    override fun saveAccount(account: Account): Completable = updateAccount(account)

    override fun getStoredAccount(): Maybe<Account> = observeAccount()

}
