/*
 * Counts a number up from zero to a target on a background timer, calling a listener with each new
 * value so a view can show the climbing number. A Builder collects the delay, total duration,
 * frame count and target, keeping its defaults for non-positive inputs. start derives a per-tick
 * step and period from these values and schedules the ticks, and stop cancels the timer. The
 * listener is held weakly, so ticks go unreported once it has been collected, and onDraw runs on
 * the timer's thread, not the UI thread.
 */
package com.norvovel.anim;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("unused")
public class CountUpAnimator {

  public interface Listener {
    void onDraw(long value);
  }

  public static class Builder {

    private long mDelay = 500;
    private long mDuring = 1000;
    private long mFrameRate = 30;
    private long mMaxValue = 0;
    private Listener mListener = null;

    public Builder setDelay(long delay) {
      // A zero or negative value keeps the current setting; the other numeric setters follow the
      // same rule.
      mDelay = 0 >= delay ? mDelay : delay;
      return this;
    }

    public Builder setDuring(long during) {
      mDuring = 0 >= during ? mDuring : during;
      return this;
    }

    public Builder setFlameRate(long frameRateCount) {
      mFrameRate = 0 >= frameRateCount ? mFrameRate : frameRateCount;
      return this;
    }

    public Builder setMaxValue(long maxValue) {
      mMaxValue = 0 >= maxValue ? mMaxValue : maxValue;
      return this;
    }

    public Builder setListener(Listener listener) {
      mListener = listener;
      return this;
    }

    public CountUpAnimator build() {
      return new CountUpAnimator(mDelay, mDuring, mFrameRate, mMaxValue, mListener);
    }
  }

  private long mValue;
  private Timer mTimer;
  private long mDelay;
  private long mDuring;
  private long mFrameRate;
  private long mMaxValue;
  private WeakReference<Listener> mListener;

  private Listener getListener() {
    return mListener != null ? mListener.get() : null;
  }

  private CountUpAnimator(long delay, long during, long frameRate, long maxValue, Listener listener) {
    mDelay = delay;
    mDuring = during;
    mFrameRate = frameRate;
    mMaxValue = maxValue;
    mListener = new WeakReference<>(listener);
  }

  /**
   * Example: a target of 1000 over 30 frames gives a step of 33. When the target is no larger than
   * the frame count, the step is 1.
   */
  private long getStep() {
    return mFrameRate < mMaxValue ? mMaxValue / mFrameRate : 1;
  }

  /**
   * Example: the defaults, 1000 ms over 30 frames, give a period of 33 ms. A duration no longer
   * than the frame count falls back to 100 ms.
   */
  private long getPeriod() {
    return mFrameRate < mDuring ? mDuring / mFrameRate : 100;
  }

  public void start() {

    final long step = getStep();

    mTimer = new Timer();
    final TimerTask task = new TimerTask() {
      @Override
      public void run() {
        // The last step can overshoot the target. With step 33 and target 1000, the 31st tick
        // reaches 1023, which is clamped to 1000 before it is reported.
        mValue += step;
        if (mMaxValue <= mValue) {
          // 補正
          mValue = mMaxValue;
          // stop cancels the timer from inside its own task, so this tick still reports the final
          // value and no later tick runs.
          stop();
        }
        Listener l = getListener();
        if (l != null) {
          l.onDraw(mValue);
        }
      }
    };

    final long period = getPeriod();
    // The first tick fires after mDelay ms, then every period ms after that.
    mTimer.schedule(task, mDelay, period);
  }

  public void stop() {
    // Calling stop before start does nothing.
    if (mTimer == null) {
      return;
    }
    mTimer.cancel();
    mTimer.purge();
  }
}
