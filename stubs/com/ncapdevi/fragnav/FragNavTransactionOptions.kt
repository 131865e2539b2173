// Stand-in for com.ncapdevi.fragnav.FragNavTransactionOptions (FragNav, not served): only state loss
// is honoured; animations are not run.
package com.ncapdevi.fragnav

class FragNavTransactionOptions private constructor(builder: Builder) {
    val allowStateLoss: Boolean = builder.allowStateLoss

    class Builder {
        var allowStateLoss = false

        fun allowStateLoss(allow: Boolean): Builder = apply { allowStateLoss = allow }

        fun build(): FragNavTransactionOptions = FragNavTransactionOptions(this)
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
