/*
 * A LinearLayout that guesses keyboard visibility from height changes in onSizeChanged and
 * publishes each guess through shownKeyboard.
 */
package com.quamenix.design.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.LinearLayout
import io.reactivex.rxjava3.subjects.BehaviorSubject

class HideViewLayout : LinearLayout {

  constructor(context: Context, set: AttributeSet?) : super(context, set, 0)

  val shownKeyboard: BehaviorSubject<Boolean> = BehaviorSubject.create()

  // Treats a height change of more than 160dp as the keyboard being shown or hidden
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    // Skips the first layout, when there is no earlier height to compare with.
    if (oldh == 0) return
    val density = Resources.getSystem().displayMetrics.density
    val diff = (h - oldh) / density
    if (diff in -160f..160f) {
      return
    }
    // A taller layout means the keyboard closed. For example, shrinking by 600px at density 3
    // gives -200dp, so true is emitted.
    if (diff > 0) {
      shownKeyboard.onNext(false)
    } else {
      shownKeyboard.onNext(true)
    }
  }
}
