/*
 * Maps the JSON values "1" and "0" to an on/off flag.
 */
package app.api

import json.JsonName

enum class FeatureToggle(val enabled: Boolean) {

    @JsonName("1")
    ENABLE(true),

    @JsonName("0")
    DISABLE(false)
}
