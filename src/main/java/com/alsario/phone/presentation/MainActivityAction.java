/*
 * Gives MainActivity three no-argument actions, chosen by kind. 0 hands off to the update manager
 * to install or request permission. 1 tries a chain of settings screens and, if none opens,
 * records a message in the update state. Any other value closes the activity's task. Every branch
 * returns Unit, so callers get nothing to inspect.
 */
package com.alsario.phone.presentation;

import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.net.Uri;

import model.SortOptionAction;

import com.alsario.phone.AppResources;
import com.alsario.phone.presentation.update.UpdateManager;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function0;

public final class MainActivityAction implements Function0 {
    /**
     * Fixed at construction. 0 and 1 pick their own branches in invoke; every other value,
     * negative ones included, closes the task.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.activity.getUpdateManager().installOrRequestPermission();
                return Unit.INSTANCE;
            case 1:
                {
                    UpdateManager updateManager = this.activity.getUpdateManager();
                    ListBuilder builder = (ListBuilder) CollectionsKt.createListBuilder();
                    // The per-app install-sources screen needs API 26, so on older devices the
                    // list starts with the security settings.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        builder.add(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + updateManager.context.getPackageName())));
                    }
                    // Intents are tried in the order they were added, which makes general Settings
                    // the last resort.
                    builder.add(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
                    builder.add(new Intent(android.provider.Settings.ACTION_SETTINGS));
                    // Open the first settings screen this device can handle.
                    ListIterator i = CollectionsKt.build(builder).listIterator(0);
                    while (i.hasNext()) {
                        try {
                            // NEW_TASK lets the start work from a context that is not an Activity.
                            // The first intent that resolves ends the action, and an
                            // ActivityNotFoundException moves on to the next intent.
                            updateManager.context.startActivity(((Intent) i.next()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return Unit.INSTANCE;
                        } catch (android.content.ActivityNotFoundException ignored) {
                        }
                    }
                    // No launchable Settings activity on this device — at least surface a message.
                    SortOptionAction state;
                    // Re-reads the state on each pass and repeats until compareAndSet returns true
                    // for the copy that carries the update_unknown_sources text.
                    do {
                        state = updateManager.stateFlow.getValue();
                    } while (!updateManager.stateFlow.compareAndSet(state, state.copy(state.isDownloading(), state.getProgress(), state.getDownloadedBytes(), state.getTotalBytes(), state.getFilePath(), state.getAwaitingPermission(), updateManager.context.getString(com.alsario.phone.AppResources.string.update_unknown_sources))));
                    return Unit.INSTANCE;
                }
            default:
                {
                    MainActivity mainActivity = this.activity;
                    // finishAffinity closes this activity and those beneath it with the same
                    // affinity; finishAndRemoveTask then also drops the task from recents.
                    mainActivity.finishAffinity();
                    mainActivity.finishAndRemoveTask();
                    return Unit.INSTANCE;
                }
        }
    }

}
