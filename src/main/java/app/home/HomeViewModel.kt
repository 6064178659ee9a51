/*
 * Describes one rendered state of the home screen as an immutable value, built through the
 * companion factories rather than the constructor. Each factory sets contentState to CONTENT and
 * fills only the fields for its case, leaving the rest at their defaults. A state therefore
 * carries account data with badges, a loading flag, a message, or one routing request.
 */
package app.home

import app.catalog.Account
import app.catalog.Badge
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class HomeViewModel(
  val loadingState: LoadingState = LoadingState.NONE,
  val contentState: ContentState = ContentState.NONE,
  val data: Account? = null,
  val badgesUnlocked: List<Badge>? = null,
  val routeToLogin: Boolean? = null,
  val routeToSignUp: Boolean? = null,
  val routeToQualificationForm: Boolean? = null,
  val snackMessage: String? = null
) {

  companion object {
    fun create(data: Account, badgesUnlocked: List<Badge>): HomeViewModel {
      return HomeViewModel(
        contentState = ContentState.CONTENT,
        data = data,
        badgesUnlocked = badgesUnlocked
      )
    }

    fun createError(snackMessage: String) = HomeViewModel(
      contentState = ContentState.CONTENT,
      snackMessage = snackMessage
    )

    fun createLoading() = HomeViewModel(
      loadingState = LoadingState.LOADING,
      contentState = ContentState.CONTENT
    )

    fun createLoggedOut() = HomeViewModel(
      contentState = ContentState.CONTENT,
      routeToLogin = true
    )

    fun createRouteToQualificationForm(show: Boolean) = HomeViewModel(
      contentState = ContentState.CONTENT,
      routeToQualificationForm = show
    )

    fun createRouteToSignUp() = HomeViewModel(
      contentState = ContentState.CONTENT,
      routeToSignUp = true
    )
  }
}
