/*
 * Fans each log call out to every LogTree in a shared array, so one call reaches several
 * destinations. MultiLogTree is the companion object and is itself a LogTree, so Logger's static
 * members and Logger.logger forward the same way. Each method reads treeArray once and calls the
 * matching method on every element in order; with the default empty array every call does nothing.
 */
package app.log

class Logger {

    /** A destination that log calls are forwarded to. */
    abstract class LogTree {
        abstract fun logVerbose(message: String?, vararg args: Any?)
        abstract fun logVerboseThrowable(t: Throwable?, vararg args: Any?)
        abstract fun logDebug(message: String?, vararg args: Any?)
        abstract fun logDebugThrowable(t: Throwable?)
        abstract fun logDebugMessageThrowable(message: String?, t: Throwable?, vararg args: Any?)
        abstract fun logInfo(message: String?, vararg args: Any?)
        abstract fun logWarning(message: String?, vararg args: Any?)
        abstract fun logWarningThrowable(message: String?, t: Throwable?, vararg args: Any?)
        abstract fun logError(message: String?, vararg args: Any?)
        abstract fun logErrorThrowable(t: Throwable?)

        /**
         * Each thread holds its own tag value, which stays set on that thread until replaced.
         */
        @JvmField
        val explicitTag = ThreadLocal<String>()
    }

    /** Forwards every call to all registered trees. */
    companion object MultiLogTree : LogTree() {

        private val trees = ArrayList<LogTree>()

        /**
         * Volatile makes a newly assigned array visible to other threads, while a loop already
         * running keeps the array it started with.
         */
        @JvmField
        @Volatile
        var treeArray: Array<LogTree> = emptyArray()

        /** This same tree, as callers reach it through Logger.logger. */
        @JvmStatic
        val logger: MultiLogTree
            get() = this

        /**
         * Sets the tag only on the calling thread and only for trees present now; this object's
         * own explicitTag is not set.
         */
        fun setTag(tag: String) {
            for (tree in treeArray) {
                tree.explicitTag.set(tag)
            }
        }

        override fun logVerbose(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                // The spread passes the arguments to each tree as a new array, so one tree cannot
                // change what the next receives.
                tree.logVerbose(message, *args)
            }
        }

        override fun logVerboseThrowable(t: Throwable?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.logVerboseThrowable(t, *args)
            }
        }

        override fun logDebug(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.logDebug(message, *args)
            }
        }

        override fun logDebugThrowable(t: Throwable?) {
            for (tree in treeArray) {
                tree.logDebugThrowable(t)
            }
        }

        override fun logDebugMessageThrowable(message: String?, t: Throwable?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.logDebugMessageThrowable(message, t, *args)
            }
        }

        override fun logInfo(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.logInfo(message, *args)
            }
        }

        override fun logWarning(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.logWarning(message, *args)
            }
        }

        override fun logWarningThrowable(message: String?, t: Throwable?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.logWarningThrowable(message, t, *args)
            }
        }

        override fun logError(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.logError(message, *args)
            }
        }

        override fun logErrorThrowable(t: Throwable?) {
            for (tree in treeArray) {
                tree.logErrorThrowable(t)
            }
        }
    }
}
