/*
 * A content provider that serves only as a startup hook. Every data operation is a no-op that
 * returns null or zero. onCreate hands the provider's context to CrashProcessInitializer once per
 * process.
 */
package com.dorritor.ja.catalogue.util

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.crash.CrashProcessInitializer

class HyperionCrashProcessContentProvider : ContentProvider() {

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun onCreate(): Boolean {
        // Runs the initialization only once per process
        if (!initialized) {
            // checkNotNull throws IllegalStateException if the provider has no context. In that
            // case the flag below stays false.
            CrashProcessInitializer.initialize(checkNotNull(context))
            initialized = true
        }
        return false
    }

    companion object {
        /**
         * The flag is in the companion, so all instances in the process share it rather than each
         * provider keeping its own.
         */
        @Deprecated("")
        private var initialized = false
    }

}
