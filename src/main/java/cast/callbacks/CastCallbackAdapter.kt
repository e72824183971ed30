/*
 * Implements several unrelated callback interfaces over one untyped target, and each method casts
 * target to the type it needs, so only the methods matching how the instance was built can
 * succeed; any other cast fails. The Cast session callbacks read and reset a CastController's
 * castState and move playback between remote and local. onBitmap letterboxes an image into 16:9,
 * the WebView factory methods delegate to a boundary factory, onApplyWindowInsets updates a
 * CoordinatorLayout, and accept writes a request Parcel.
 */
package cast.callbacks

import B7.n_2
import D.h0_2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Parcel
import android.view.View
import android.webkit.WebView
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.D0_2
import androidx.core.view.F0_2
import androidx.core.view.t_2
import com.google.android.gms.common.internal.u_2
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.internal.ads.fe
import com.alsario.phone.presentation.cast.CastController
import app.cast.ui.CastState
import java.util.Objects
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.update
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import r3.p_2
import z1.o_2

class CastCallbackAdapter(value : Any?) : BitmapCallback, t_2, j3.g_2<j3.c_2>, p_2, o_2
{
    // Untyped and set by the constructors; its runtime type decides which overrides work.
    var target = value
    constructor() : this(null){
    }
    // Kind 6 stores a fresh Any as target; any other kind leaves it null.
    constructor(kind: Int) : this(when(kind) {
        6 -> Any()
        else -> null
    }) {
    }constructor(quirks : h0_2, kind : Int) : this(null){
        // Kind 11 stores the lookup result for CaptureSessionOnClosedNotCalledQuirk itself; other
        // kinds store field a of the AeFpsRangeLegacyQuirk result, or null when none is found.
        when(kind){
            11 -> {target = quirks.d(CaptureSessionOnClosedNotCalledQuirk::class.java)}
            else -> {
                val quirk = quirks.d(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
                target = quirk?.a
            }
        }
    }constructor(keepAliveDuration: Long, timeUnit: TimeUnit) : this(null) {
        val taskRunner = x7.c_2.h
        target = fe().apply {
            // Five minutes becomes 300,000,000,000 ns here.
            this.c = timeUnit.toNanos(keepAliveDuration)
            this.a = taskRunner.e()
            b = n_2(this, "${v7.b_2.g} ConnectionPool")
            d = ConcurrentLinkedQueue()
            // The check runs after the fields are set, but target is assigned only after apply
            // returns, so a nonpositive duration throws and target stays null.
            if (keepAliveDuration <= 0) {
                throw IllegalArgumentException("keepAliveDuration <= 0: $keepAliveDuration".toString())
            }
        }
    }

    // Session events this adapter does not act on are left empty.
    override fun b(session: j3.c_2, code: Int) {
    }
    override fun j(session: j3.c_2) {
        u_2.d("Must be called from the main thread.")
        val remoteClient = session.j
        // castState takes the remote position only when a remote client exists and its g() is
        // true.
        if (remoteClient != null && remoteClient.g()) {
            (target as CastController).castState.update {
                it.copy(positionMs = remoteClient.a())
            }
        }
    }
    override fun i(session: j3.c_2, sessionId: String) {
    }
    override fun a(session: j3.c_2) {
    }
    override fun k(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }
    override fun getStatics(): StaticsBoundaryInterface {
        // The factory's statics go through K7.b_2.a with the StaticsBoundaryInterface class before
        // the cast; createWebView below wraps its result the same way.
        return K7.b_2.a(StaticsBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).getStatics()) as StaticsBoundaryInterface
    }
    override fun f(session: j3.c_2, code: Int) {
    }
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return K7.b_2.a(WebViewProviderBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)) as WebViewProviderBoundaryInterface
    }
    // Both this callback and c attach the session to the controller.
    override fun e(session: j3.c_2, sessionId: String) {
        (target as CastController).attachSession(session)
    }
    override fun onBitmap(bitmap: Bitmap?) {
        var result: Bitmap? = null
        if (bitmap != null) {
            // Center the image vertically in a 16:9 bitmap of the same width.
            val width = bitmap.width
            val widthF = width.toFloat()
            val height = bitmap.height
            // For width 1600 this gives 900.5 truncated to 900; a 600-high image gets top = 150
            // and is drawn into 0,150 to 1600,750. A taller image gets a negative top and is
            // cropped at top and bottom.
            val targetHeight = (((widthF * 9.0f) / 16.0f) + 0.5f).toInt()
            val top = (targetHeight - height).toFloat() / 2.0f
            val dst = RectF(0.0f, top, widthF, height + top)
            // A null config falls back to ARGB_8888 so createBitmap has a format.
            var config: Bitmap.Config? = bitmap.config
            if (config == null) {
                config = Bitmap.Config.ARGB_8888
            }
            result = Bitmap.createBitmap(width, targetHeight, config)
            Canvas(result).drawBitmap(bitmap, null, dst, null)
        }
        (target as BitmapTarget).setBitmap(result, 0)
    }
    override fun g(session: j3.c_2, code: Int) {
    }
    override fun d(session: j3.c_2, code: Int) {
        val controller = target as CastController
        val castState = controller.castState
        // The state is read before clearing, so the saved position and isPlaying come from the
        // ending session.
        val value = castState.value
        controller.clearCastSession()
        // castState is reset to defaults, keeping only remoteIsAvailable.
        castState.update { CastState(remoteIsAvailable = it.remoteIsAvailable) }
        val holder = controller.playerHost
        if (holder != null) {
            val positionMs = value.positionMs
            val viewModel = holder.viewModel
            viewModel.castStartJob?.cancel()
            // Local playback is restored only when the UI still shows casting, and it resumes at
            // the saved position unless playback is blocked.
            if (viewModel._uiState.value.isCasting) {
                viewModel._uiState.update {
                    it.copy(
                        isCasting = false,
                        castSavedAll = null,
                    )
                }
                viewModel.movePresenceToCast(false)
                if (!viewModel.playbackBlocked) {
                    viewModel.resumeLocalAfterCast(positionMs, value.isPlaying)
                }
            }
        }
    }
    override fun c(session: j3.c_2, flag: Boolean) {
        (target as CastController).attachSession(session)
    }
    override fun onApplyWindowInsets(view: View, insets: F0_2): F0_2 {
        val layout = target as CoordinatorLayout
        // The work runs only when the insets differ from those stored, so identical dispatches
        // skip the relayout.
        if (!Objects.equals(layout.k0, insets)) {
            layout.k0 = insets
            val insetTop = insets.d()
            val hasInset = insetTop > 0
            layout.l0 = hasInset
            // The layout skips drawing only when there is no top inset and no background.
            layout.setWillNotDraw(!hasInset && layout.background == null)
            val impl: D0_2 = insets.a
            if (!impl.n()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val childAt = layout.getChildAt(i)
                    if (childAt.fitsSystemWindows) {
                        val params = childAt.getLayoutParams() as n0.d_2
                        val behavior = params.a
                        if (behavior != null && impl.n()) {
                            break
                        }
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    override fun accept(o: Any?, o1: Any?) {
        val client = o as w3.g_2
        val source = o1 as Z3.i_2
        val callbacks = w3.e_2(0, source)
        var service = client.service as w3.d_2
        var parcel = Parcel.obtain()
        // Parcel data is read in the order written, so the interface token, callbacks and
        // ApiFeatureRequest must stay in this sequence before M sends it with code 1.
        parcel.writeInterfaceToken(service.W)
        K3.c_2.d(parcel, callbacks)
        K3.c_2.c(parcel, target as ApiFeatureRequest)
        service.M(1, parcel)
    }
}
