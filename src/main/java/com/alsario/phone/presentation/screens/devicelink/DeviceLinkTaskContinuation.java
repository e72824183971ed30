/*
 * Task callback whose then either returns the finished task unchanged or starts a follow-up
 * dispatch. The follow-up uses the context, intent and flag stored by the Context/Intent
 * constructor. The task result is cast to Integer only after isAtLeastO returns true, because &&
 * stops before the cast otherwise.
 */
package com.alsario.phone.presentation.screens.devicelink;

import android.content.Context;
import android.content.Intent;

import app.lifecycle.resource.ScopedCloseable;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.functions.Function1;

public final class DeviceLinkTaskContinuation implements Continuation {
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public DeviceLinkTaskContinuation(boolean flag, ScopedCloseable scopedCloseable, Function1 callback) {
        this.flag = flag;
        this.target = scopedCloseable;
        this.payload = callback;
    }

    /**
     * target holds the Context and payload holds the Intent, matching the casts made in then.
     */
    public DeviceLinkTaskContinuation(Context context, Intent intent, boolean flag) {
        this.target = context;
        this.payload = intent;
        this.flag = flag;
    }

    @Override
    public final Object then(Task task) {
        // A 402 result hands the intent over again through the dispatcher
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            return delivery.IntentDispatcher.dispatch((Context) this.target, (Intent) this.payload, this.flag).continueWith(new androidx.media3.exoplayer.dash.offline.a_2(0), new androidx.media3.extractor.mp3.a_2(8));
        }
        return task;
    }
}
