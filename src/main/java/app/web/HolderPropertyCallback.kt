/*
 * Applies cookies to the fragment whenever an observed field changes. The sender must be an
 * ObservableField or check throws IllegalStateException, and a null value is ignored, so
 * applyCookies only sees non-null strings.
 */
package app.web

import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableField

class HolderPropertyCallback(
    private val holder: ObservableField<*>,
    private val fragment: WebFragment2,
) : OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        check(sender is ObservableField<*>) {
            ("onPropertyChanged called" +
                    " with sender: ${sender.javaClass.simpleName}" +
                    " which is not holder of listener: $holder")
        }
        val cookies = sender.get() as String?
        cookies ?: return
        fragment.applyCookies(cookies)
    }
}
