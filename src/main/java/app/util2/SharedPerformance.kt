package app.util2

import com.google.firebase.perf.FirebasePerformance

/**
 * The Firebase Performance instance, read from the [Shared] receiver like the other Firebase service accessors.
 */
val Shared.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
