package app.chat.ela

import com.google.ai.client.generativeai.GenerativeModel
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** What the chat session takes from the app's singleton component. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppComponent {
    /**
     * If the singleton component binds no GenerativeModel, Hilt fails at build time rather than at
     * run time.
     */
    val generativeModel: GenerativeModel
}
