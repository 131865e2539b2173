// Stand-in for the in-app message models of firebase-inappmessaging (com.google.firebase.inappmessaging.model, not served).
package com.google.firebase.inappmessaging.model

abstract class InAppMessage

class ImageData(private val imageUrl: String) {
    fun getImageUrl(): String = imageUrl
}

class Action(val actionUrl: String?)

class ImageOnlyMessage(private val imageData: ImageData, private val action: Action?) : InAppMessage() {
    fun getImageData(): ImageData = imageData
    fun getAction(): Action? = action
}
