/*
 * Callback with no arguments that starts an update download: invoke() resolves the download URL
 * from the version check and launches a coroutine in the stored scope, passing it the activity,
 * the response and that URL. It returns at once, and the download runs in the scope.
 */
package com.alsario.phone.presentation;

import app.config.ApiConfig;

import com.alsario.phone.data.remote.dto.VersionCheckResponseDto;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class VersionCheckDownloadAction implements Function0<Unit> {
   public final VersionCheckResponseDto versionCheck;
   public final CoroutineScope scope;
   public final MainActivity activity;

   public VersionCheckDownloadAction(VersionCheckResponseDto versionCheck, CoroutineScope scope, MainActivity activity) {
      this.versionCheck = versionCheck;
      this.scope = scope;
      this.activity = activity;
   }

   @Override
   public final Unit invoke() {
      VersionCheckResponseDto vc = this.versionCheck;
      // A download URL without a scheme is resolved against the API base URL.
      String downloadUrl = StringsKt.startsWith(vc.getDownloadUrl(), "http", false)
            ? vc.getDownloadUrl()
            : ApiConfig.BASE_URL + vc.getDownloadUrl();
      MainActivity$onCreate$3$1$2$4$1$1$1 block = new MainActivity$onCreate$3$1$2$4$1$1$1(activity, vc, downloadUrl, null);
      // The empty context adds nothing to the scope's own context, and the returned Job is not
      // kept, so only the scope can cancel the download.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
      return Unit.INSTANCE;
   }
}
