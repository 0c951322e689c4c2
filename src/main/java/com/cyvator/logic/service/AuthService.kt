package com.cyvator.logic.service

import com.cyvator.api.AuthApi
import com.cyvator.api.RegistrationRequest
import com.cyvator.api.Session
import com.cyvator.api.User
import com.cyvator.api.UserApi
import com.cyvator.api.entities.LoginResult
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.auth.ResetPasswordRequest
import com.cyvator.api.entities.payment.PaymentSourceResponse
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.api.entities.request.PaymentSourceRequest
import com.cyvator.logic.AppEvent
import com.cyvator.logic.CommunicationBusProvider
import com.cyvator.logic.ResultEvent
import com.cyvator.logic.store.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** Sign-in, the session, guest mode, the current and home studio, and payment sources. */
class AuthService(
    private val authApi: AuthApi,
    private val userApi: UserApi,
    private val store: PreferenceStore,
    private val bus: CommunicationBusProvider
) {

    /** The signed-in session; reading it while signed out is an error. */
    val session: Session
        get() = checkNotNull(store.session) { "Not signed in" }

    val currentUser: User
        get() = session.user

    val accountId: String
        get() = session.accountId

    /** True for a user with an account, whether or not they browse as a guest now. */
    val isRegistered: Boolean
        get() = store.session != null

    /** The studio the user works with: the one chosen, else the home studio. */
    val currentStudio: Studio?
        get() = store.selectedStudio ?: store.homeStudio

    fun isLoggedIn(): Boolean = store.session != null

    fun isSignedIn(): Boolean = isLoggedIn()

    fun isAuthenticated(): Boolean = isLoggedIn()

    fun isGuest(): Boolean = store.isGuest

    fun setGuest(guest: Boolean) {
        store.isGuest = guest
    }

    fun isPaidOnline(): Boolean = store.session?.isPaidOnline == true

    fun shouldShowPrevVisitBanner(): Boolean = store.session?.showPrevVisitBanner == true

    fun getStudio(): Studio = checkNotNull(currentStudio) { "No studio selected" }

    fun homeStudio(): Studio? = store.homeStudio

    fun homeStudioId(): String = homeStudio()?.id.orEmpty()

    fun getStudioToken(userId: String, studioId: String): String? = store.studioTokens["$userId/$studioId"]

    /**
     * Signs in, then loads the whole session with the new token. The token is kept as the
     * user's token for the studio, for a later switch back to it.
     */
    fun login(request: LoginRequest): Single<LoginResult> =
        authApi.login(request).flatMap { result ->
            store.session = Session(token = result.token, userId = result.userId)
            authApi.refreshSession()
                .doOnSuccess { session ->
                    start(session)
                    val studioId = result.studioId ?: request.studioId
                    if (studioId != null) {
                        store.studioTokens = store.studioTokens + ("${result.userId}/$studioId" to result.token)
                    }
                    bus.post(ResultEvent.AccountSwitched)
                }
                .doOnError { store.session = null }
                .map { result }
        }

    fun register(request: RegistrationRequest): Single<Session> =
        authApi.register(request).doOnSuccess { start(it) }

    fun refreshSession(): Single<Session> =
        authApi.refreshSession().doOnSuccess { store.session = it }

    fun resetPassword(request: ResetPasswordRequest): Completable = authApi.resetPassword(request)

    /** Signs out on the backend; the local session is dropped whatever the backend answers. */
    fun logout(): Completable =
        authApi.logout().onErrorComplete().doOnComplete {
            store.clearSession()
            bus.post(AppEvent.SignedOut)
        }

    fun getPaymentSource(): Observable<PaymentSourceResponse> = userApi.getPaymentSources().toObservable()

    fun updatePaymentDetails(request: PaymentSourceRequest): Single<PaymentSourceResponse> =
        userApi.updatePaymentSource(request)

    fun getFilterStudioIds(): List<String> = store.filterStudioIds

    fun saveFilterStudioIds(ids: List<String>) {
        store.filterStudioIds = ids
    }

    fun saveFilterName(name: String) {
        store.filterName = name
    }

    private fun start(session: Session) {
        store.session = session
        store.isGuest = false
        store.homeStudio = session.homeStudio
        store.selectedStudio = null
        store.forceRefresh = true
    }
}
