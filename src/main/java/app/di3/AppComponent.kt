package app.di3

import android.app.Application
import app.di.AppGraph
import com.fenbenor.presentation.App
import com.fenbenor.presentation.services.AudioPlayerService

/**
 * Main application component.
 */
interface AppComponent {
    /** Provides the activity component factory */
    fun activityFactory(): ActivityComponent.ActivityFactory
    /**
     * The service is passed in already created, and this method does not construct it.
     */
    fun injectAudioPlayerService(audioPlayerService: AudioPlayerService)

    fun injectApp(app: App)

    /** Factory to create the application component */
    interface AppFactory {
        // Both the Application and the AppGraph must be provided to build the component.
        abstract fun create(
            application: Application,
            appGraph: AppGraph
        ): AppComponent
    }
}
