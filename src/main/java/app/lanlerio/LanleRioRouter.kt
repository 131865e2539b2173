package app.lanlerio

import com.quamenix.data.iq.entity.LanleRio

/** Passes a fetched config to the stream that belongs to its page. */
class LanleRioRouter(
    val page: String,
    val repository: LanleRioRepository<Any>,
    val key: String
) : (LanleRio) -> Unit {

    /**
     * "login" and "orderhistory" share webSubject. The l2 to l4 pages cache by key. Any other page
     * name goes to lanleRioSubject.
     */
    override fun invoke(config: LanleRio) {
        when (page) {
            "login", "orderhistory" -> repository.webSubject.onNext(repository.mapper.convert(config))
            "l2" -> repository.l2Relay.put(repository.mapper.convert(config), key)
            "l3" -> repository.l3Relay.put(repository.mapper.convert(config), key)
            "l4" -> repository.l4Relay.put(repository.mapper.convert(config), key)
            else -> repository.lanleRioSubject.onNext(repository.mapper.convert(config))
        }
    }
}
