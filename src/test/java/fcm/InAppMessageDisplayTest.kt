/*
 * Installs an InAppMessageDisplay that records each action it is given into shown. It then
 * triggers messages through the shared FirebaseInAppMessaging instance and checks what was
 * recorded and the impressions on the returned callbacks. An image-only message gives one
 * ImageAction and one impression; suppressed or non-image messages give neither.
 */
package fcm

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class InAppMessageDisplayTest {
    private val shown = mutableListOf<InAppMessageDisplay.InAppAction>()
    /**
     * getInstance returns one shared instance, so the display and suppression flag set here
     * outlive a test unless uninstall resets them.
     */
    private val inAppMessaging = FirebaseInAppMessaging.getInstance()

    @Before
    fun install() {
        inAppMessaging.setMessageDisplayComponent(InAppMessageDisplay { shown += it })
    }

    @After
    fun uninstall() {
        inAppMessaging.setMessageDisplayComponent(null)
        inAppMessaging.setMessagesSuppressed(false)
    }

    @Test
    fun imageCampaignReachesTheScreenWithItsLinkAndCountsAnImpression() {
        val callbacks = inAppMessaging.triggerMessage(
            ImageOnlyMessage(ImageData("https://img.example/sale.png"), Action("https://www.store.example/jp/sale")),
        )!!

        assertEquals(
            listOf(InAppMessageDisplay.InAppAction.ImageAction("https://img.example/sale.png", "https://www.store.example/jp/sale")),
            shown,
        )
        assertEquals(1, callbacks.impressions)
    }

    @Test
    fun nothingIsShownWhileMessagesAreSuppressed() {
        // HomeActivity suppresses in-app messages when it was opened from a push.
        inAppMessaging.setMessagesSuppressed(true)

        // Suppression is set before the trigger, so no display call happens and no impression is
        // counted.
        val callbacks = inAppMessaging.triggerMessage(ImageOnlyMessage(ImageData("https://img.example/a.png"), null))!!

        assertTrue(shown.isEmpty())
        assertEquals(0, callbacks.impressions)
    }

    @Test
    fun onlyImageCampaignsAreShown() {
        // A message of no image type.
        val callbacks = inAppMessaging.triggerMessage(object : InAppMessage() {})!!

        assertTrue(shown.isEmpty())
        assertEquals(0, callbacks.impressions)
    }
}
