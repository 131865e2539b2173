package app.login

import app.cookie.ProductSyncTask

/**
 * Unpacks a three-field tuple; the first and third strings build the submit argument and are also
 * handed to the follow-up task.
 */
internal class PayDataLoginMapper(private val presenter: LoginPresenter) : Function1<pp.m_2<*, *, *>, Any> {
    override fun invoke(triple: pp.m_2<*, *, *>): Any {
        val first = triple.a as String?
        val list = triple.b as List<*>?
        val third = triple.c as String?
        return presenter.cookieDataManager.submitPayData(qp.q_2.e(first, third), list)
            .e(ProductSyncTask(third, presenter, first, 7))
    }
}
