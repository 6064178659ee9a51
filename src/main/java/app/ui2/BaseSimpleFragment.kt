package app.ui2

/**
 * A fragment that needs only the base operations, with no view model of its own.
 */
typealias BaseSimpleFragment = BaseViewModelFragment
