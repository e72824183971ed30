/*
 * Filters the decoder list Media3 reports for a MIME type, preserving its order and passing the
 * secure and tunneling requirements through unchanged.
 */
package app.player

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

// Keeps only software decoders: those flagged software-only and the platform's own codecs.
private class HardwareDecoderSelector : MediaCodecSelector {
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean,
    ): List<MediaCodecInfo> {
        val infos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        val hardwareFirst = ArrayList<MediaCodecInfo>()
        for (info in infos) {
            // A decoder matching any one of these three tests is kept; if none match, the returned
            // list is empty.
            if (info.softwareOnly || info.name.startsWith("OMX.google.") || info.name.startsWith("c2.android.")) {
                hardwareFirst.add(info)
            }
        }
        return hardwareFirst
    }
}
