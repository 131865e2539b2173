// Stand-in for com.google.firebase.inappmessaging.internal.ProtoStorageClient (firebase-inappmessaging,
// not served): the app-private file in which a cached proto message is kept.
package com.google.firebase.inappmessaging.internal

import android.app.Application

class ProtoStorageClient(@JvmField val application: Application, @JvmField val fileName: String)
