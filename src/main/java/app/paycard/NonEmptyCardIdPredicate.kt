package app.paycard

internal object NonEmptyCardIdPredicate : (pp.m_2<*, String>) -> Boolean {
    override fun invoke(p1: pp.m_2<*, String>): Boolean {
        // Passes only when the second value is non-empty.
        return p1.b.isNotEmpty()
    }
}
