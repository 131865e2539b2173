// Stand-in for com.google.android.gms.wallet.AutoResolveHelper (play-services-wallet, not served):
// the pieces of resolveTask that the Google Pay screen runs itself (the library holds them under
// obfuscated names): a resolver per call id that waits for the task, and a headless fragment that
// hands the task's outcome to the activity as an activity result with the request code.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicInteger;

public final class AutoResolveHelper {
    /** A resolver whose fragment never came is dropped after this long. */
    public static final long RESOLVER_TIMEOUT_MS = 600_000L;
    /** When this helper was first used (elapsed realtime). */
    public static final long INITIALIZATION_ELAPSED_REALTIME = SystemClock.elapsedRealtime();

    private AutoResolveHelper() {}

    /** Keeps a task's outcome until the resolver fragment with the same call id is there. */
    public static final class TaskResolver<TResult> implements OnCompleteListener<TResult>, Runnable {
        public static final Handler HANDLER = new Handler(Looper.getMainLooper());
        public static final SparseArray<TaskResolver<?>> RESOLVERS = new SparseArray<>();
        public static final AtomicInteger NEXT_CALL_ID = new AtomicInteger();

        public int callId;
        private ResolverFragment fragment;
        private Task<TResult> task;

        @Override
        public void onComplete(@NonNull Task<TResult> task) {
            this.task = task;
            deliver();
        }

        /** Timeout: the resolver is forgotten. */
        @Override
        public void run() {
            RESOLVERS.remove(callId);
        }

        void attach(ResolverFragment fragment) {
            this.fragment = fragment;
            deliver();
        }

        private void deliver() {
            if (fragment != null && task != null) {
                HANDLER.removeCallbacks(this);
                RESOLVERS.remove(callId);
                fragment.deliver(task);
            }
        }
    }

    /** Headless fragment (arguments resolveCallId, requestCode) that reports the task to its activity. */
    public static final class ResolverFragment extends Fragment {
        private int requestCode;
        private TaskResolver<?> resolver;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestCode = getArguments().getInt("requestCode");
            resolver = TaskResolver.RESOLVERS.get(getArguments().getInt("resolveCallId"));
        }

        @Override
        public void onResume() {
            super.onResume();
            if (resolver != null) {
                resolver.attach(this);
            } else {
                remove();
            }
        }

        void deliver(Task<?> task) {
            Activity activity = getActivity();
            if (activity != null) {
                Intent data = new Intent();
                int resultCode;
                if (task.isSuccessful() && task.getResult() instanceof PaymentData) {
                    SafeParcelableSerializer.serializeToIntentExtra((PaymentData) task.getResult(), data,
                            "com.google.android.gms.wallet.PaymentData");
                    resultCode = Activity.RESULT_OK;
                } else {
                    Exception e = task.getException();
                    Status status = e instanceof ApiException ? new Status(((ApiException) e).getStatusCode(), e.getMessage())
                            : new Status(CommonStatusCodes.INTERNAL_ERROR, e == null ? null : e.getMessage());
                    data.putExtra("com.google.android.gms.common.api.AutoResolveHelper.status", status);
                    resultCode = 1;
                }
                try {
                    activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT).send(resultCode);
                } catch (PendingIntent.CanceledException ignored) {
                    // The activity is gone; nobody waits for the result.
                }
            }
            remove();
        }

        private void remove() {
            if (isRemoving() || getFragmentManager() == null) return;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
