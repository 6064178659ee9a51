/*
 * Builds supply screen states through companion factories, each with contentState CONTENT.
 * forContent records the loaded list in the companion's shared field, and the loading, document
 * and error factories reuse that list. The screen thus keeps showing updates while a download or
 * reload runs. Before any forContent call, they carry an empty list.
 */
package app.supply

import app.catalog.SupplyLatestUpdate
import app.ui.common.ContentState
import app.ui.common.LoadingState

class SupplyViewModel(
  val contentState: ContentState = ContentState.NONE,
  val loadingState: LoadingState = LoadingState.NONE,
  val contentData: List<SupplyLatestUpdate> = listOf(),
  val documentName: String = "",
  val locked: Boolean = false,
  val documentLink: String? = null,
  val snackMessage: String? = null
) {

  companion object {
    // Last loaded updates, kept so loading and download states still show them
    var sharedLatestUpdates: List<SupplyLatestUpdate> = emptyList()

    fun forDocument(documentName: String): SupplyViewModel {
      return SupplyViewModel(
        contentState = ContentState.CONTENT,
        contentData = sharedLatestUpdates,
        documentName = documentName
      )
    }

    fun forContent(data: List<SupplyLatestUpdate>, locked: Boolean): SupplyViewModel {
      sharedLatestUpdates = data
      return SupplyViewModel(
        contentState = ContentState.CONTENT,
        contentData = data,
        locked = locked
      )
    }

    /** A failed load or download: the message says so over the last shared updates. */
    fun forError(snackMessage: String) = SupplyViewModel(
      contentState = ContentState.CONTENT,
      contentData = sharedLatestUpdates,
      snackMessage = snackMessage
    )

    fun loading() = SupplyViewModel(
      contentState = ContentState.CONTENT,
      loadingState = LoadingState.LOADING,
      contentData = sharedLatestUpdates
    )
  }
}
