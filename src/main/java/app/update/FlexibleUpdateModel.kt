/*
 * Pairs a Play app update manager with its update info so both travel as one value.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

data class FlexibleUpdateModel(
  val appUpdateManager: AppUpdateManager,
  val appUpdateInfo: AppUpdateInfo
)
