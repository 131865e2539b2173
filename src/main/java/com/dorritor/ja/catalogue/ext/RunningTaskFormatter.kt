/*
 * Formats a task as a braced string of its base and top activity class names and its activity
 * count.
 */
package com.dorritor.ja.catalogue.ext

import android.app.ActivityManager.RunningTaskInfo

object RunningTaskFormatter : (RunningTaskInfo) -> String {
    override fun invoke(runningTaskInfo: RunningTaskInfo) = runningTaskInfo.run{
        "{baseActivity: ${baseActivity?.className}, topActivity: ${topActivity ?.className}, numActivities: $numActivities}"
    }
}
