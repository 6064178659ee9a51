package app.ui.common

/**
 * A view redraws from the single state object passed to render.
 */
interface ViewRenderer<ViewModel> {

    /**
     * Renders a [ViewModel] to UI.
     *
     * @param viewModel The view model to render.
     */
    fun render(viewModel: ViewModel)

}
