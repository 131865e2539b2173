/*
 * WorkManager factory that turns a worker class name into a worker. It loads the class by name,
 * finds a lazily provided creator in the injected map, and asks that creator to build the worker.
 * When the class cannot be loaded or no creator matches, the method returns null, meaning this
 * factory does not make that worker.
 */
package fcm

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import app.log.Logger

import com.dorritor.ja.catalogue.notification.FcmWorker

import dagger.Lazy

import androidx.work.WorkerFactory

/**
 * Factory for [FcmWorker] instances, based on dependency injection.
 */
class FcmWorkerFactory(workerFactories: Map<Class<out ListenableWorker>, Lazy<FcmWorkerCreator>>) : WorkerFactory() {
    val workerFactories: Map<Class<out ListenableWorker>, Lazy<FcmWorkerCreator>> = workerFactories

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        Logger.logger.setTag("FcmWorkerFactory")
        Logger.logger.logVerbose(
            "createWorker: workerClassName=" + workerClassName)
        // An unknown class name is logged and ends the lookup with null rather than throwing.
        val workerClass: Class<*> = try {
            Class.forName(workerClassName)
        } catch (e: ClassNotFoundException) {
            Logger.logger.setTag("FcmWorkerFactory")
            Logger.logger.logVerbose("createWorker: e=" + e)
            return null
        }
        Logger.logger.setTag("FcmWorkerFactory")
        Logger.logger.logVerbose("createWorker: clazz=" + workerClass)
        // isAssignableFrom is true when a key is the loaded class or a subtype of it. A name
        // resolving to FcmWorker matches an FcmWorker key, and the first such entry in the map's
        // iteration order wins.
        val lazyCreator: Lazy<FcmWorkerCreator>? = workerFactories.entries
            .firstOrNull { workerClass.isAssignableFrom(it.key) }
            ?.value
        lazyCreator ?: return null
        // Dagger's Lazy builds the creator on the first get and returns that same instance on
        // later calls.
        val creator = lazyCreator.get() ?: return null
        return creator.createWorker(appContext, workerParameters)
    }
}
