/*
 * Supplies RxJava's Android main-thread scheduler through get() or the static
 * mainThreadScheduler(), and the nested holder object keeps one provider instance.
 */
package ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class MainThreadSchedulerProvider : Provider<Any> {
    object MainThreadSchedulerHolder {
        val instance = MainThreadSchedulerProvider()
    }

    override fun get(): Any = mainThreadScheduler()

    companion object {
        @JvmStatic
        fun mainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()
    }
}
