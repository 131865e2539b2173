/*
 * When invoked, opens the fragment's image chooser through startImageChooser.
 */
package app.web

class RefreshWebAction(
    private val fragment: WebFragment2,
) : (() -> Unit) {
    override fun invoke() {
        fragment.startImageChooser()
    }
}
