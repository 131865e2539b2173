/*
 * Copies a LanleRio entity's icon, bubble, page, cxPageName and maintenance, in that positional
 * order, into a LanleRioBusinessModel without changing any value.
 */
package app.iq

import app.api.Converter
import com.quamenix.data.iq.entity.LanleRio
import lanlerio.LanleRioBusinessModel

class LanleRioMapper : Converter<LanleRioBusinessModel, LanleRio> {
    override fun convert(entity: LanleRio): LanleRioBusinessModel {
        return LanleRioBusinessModel(
            entity.icon,
            entity.bubble,
            entity.page,
            entity.cxPageName,
            entity.maintenance
        )
    }
}
