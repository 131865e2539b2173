/*
 * Groups an icon, a bubble, a page, an optional cxPageName and a maintenance entity into one
 * immutable value.
 */
package lanlerio

import com.quamenix.data.iq.entity.Bubble
import com.quamenix.data.iq.entity.Icon
import com.quamenix.data.iq.entity.Maintenance

data class LanleRioBusinessModel(
    val icon: Icon,
    val bubble: Bubble,
    val page: String,
    val cxPageName: String?,
    val maintenance: Maintenance
)
