package app.login

internal object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        ae.g.a().c(e)
    }
}
