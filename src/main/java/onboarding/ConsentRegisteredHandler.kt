/*
 * Reports the outcome of native device token registration to Flutter as a
 * DID_REGISTER_DEVICE_TOKEN event on the activity's engine.
 */
package onboarding

import app.bridge.NativeEvent
import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingFlutterActivity
import app.log.Logger
import app.crash.Outcome

class ConsentRegisteredHandler(val activity: OnboardingFlutterActivity) : (Outcome?) -> Unit {
    /**
     * The success flag is true only for Outcome.Success, so null or any other outcome sends false.
     */
    override fun invoke(p1: Outcome?) {
        Logger.setTag("Android consent flow:")
        Logger.logVerbose("success to register device token from native side")
        activity.singleContainerViewModel.sendEngineMessage(
            activity.flutterHost,
            NativeEvent.DID_REGISTER_DEVICE_TOKEN,
            mapOf("success" to (p1 == Outcome.Success))
        )
    }
}
