// Stand-in for Firebase Analytics, which no registry here serves: events, the user id and user
// properties are written to the device log instead of being sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        @Suppress("DEPRECATION")
        val described = params?.keySet()?.sorted()?.joinToString(", ") { key -> "$key=${params.get(key)}" }
        Log.i(TAG, "Logging event: $name, params: {${described ?: ""}}")
    }

    fun setUserId(id: String?) {
        Log.i(TAG, "Setting user id: $id")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "Setting user property: $name=$value")
    }

    companion object {
        private const val TAG = "FA"

        @Volatile
        private var instance: FirebaseAnalytics? = null

        /** One instance per process, whatever context is given. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics().also { instance = it } }
    }
}
