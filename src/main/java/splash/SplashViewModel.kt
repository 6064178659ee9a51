package splash

/**
 * View state class that holds the data to display in the view.
 */
data class SplashViewModel(
    val firstLaunch: Boolean? = null
) {
    companion object {
        /**
         * Carries null, so rendering it changes nothing.
         */
        fun createDefault(): SplashViewModel =
                SplashViewModel()

        fun create(firstLaunch: Boolean): SplashViewModel =
                SplashViewModel(
                        firstLaunch = firstLaunch
                )
    }
}
