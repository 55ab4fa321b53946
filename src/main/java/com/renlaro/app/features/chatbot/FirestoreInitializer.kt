/*
 * Provides the Firestore instance of the default Firebase app and default database through App
 * Startup; it declares no dependencies, so FirebaseApp must already be initialized.
 */
package com.renlaro.app.features.chatbot

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore

class FirestoreInitializer : Initializer<FirebaseFirestore> {
    override fun create(context: Context): FirebaseFirestore {
        val app = FirebaseApp.getInstance()
        return FirebaseFirestore.getInstance(app, "(default)")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
