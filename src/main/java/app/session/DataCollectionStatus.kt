/*
 * Holds two h_2 states and a sampling rate; the no-argument constructor sets both states to
 * COLLECTION_SDK_NOT_INSTALLED and the rate to 1.0.
 */
package app.session

import app.session.h_2

data class DataCollectionStatus(
    val performance: h_2,
    val crashlytics: h_2,
    val sessionSamplingRate: Double,
) {
    constructor() : this(
        h_2.COLLECTION_SDK_NOT_INSTALLED,
        h_2.COLLECTION_SDK_NOT_INSTALLED,
        1.0,
    )
}
