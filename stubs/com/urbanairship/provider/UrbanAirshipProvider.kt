// Stand-in for the Urban Airship SDK, which no registry here serves: the content provider through
// which the SDK takes off as the process starts, before Application.onCreate. It serves no data.
package com.urbanairship.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.urbanairship.Autopilot

class UrbanAirshipProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        Autopilot.automaticTakeOff(requireNotNull(context) { "The provider has no context" })
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
        throw UnsupportedOperationException("The Airship provider serves no data: $uri")

    override fun getType(uri: Uri): String? =
        throw UnsupportedOperationException("The Airship provider serves no data: $uri")

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        throw UnsupportedOperationException("The Airship provider serves no data: $uri")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("The Airship provider serves no data: $uri")

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("The Airship provider serves no data: $uri")
}
