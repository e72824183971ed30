/*
 * Resolves a hostname from the first enabled pin rule whose suffix covers it, gathering every
 * address its entries yield, and falls back to the system resolver when no rule applies or none of
 * its entries resolve.
 */
package net.zalrorix.pin

import com.alsario.phone.data.remote.dto.DnsPinRuleDto
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolve hosts cobertos por [pinRules] (host igual ao sufixo ou subdomínio dele, sem diferenciar
 * maiúsculas) para os endereços fixados na regra; sem regra aplicável ou sem endereço resolvido,
 * recorre à resolução do sistema.
 */
object PinnedDns : Dns {
    @Volatile
    var pinRules: List<DnsPinRuleDto> = emptyList()

    override fun lookup(hostname: String): List<InetAddress> {
        val host = hostname.lowercase()
        // The first matching rule wins, so list order settles overlaps; suffix "example.com"
        // matches "example.com" and "a.example.com" but not "badexample.com", because a dot must
        // precede it.
        val rule = pinRules.firstOrNull { r ->
            val suffix = r.hostSuffix?.trim()?.trimStart('.')?.lowercase().orEmpty()
            r.enabled && suffix.isNotEmpty() && !r.addresses.isNullOrEmpty() && (host == suffix || host.endsWith(".$suffix"))
        }
        val out = ArrayList<InetAddress>()
        // Entries that fail to resolve are skipped, and duplicate addresses are kept.
        rule?.addresses.orEmpty().forEach { token ->
            val t = token.trim()
            // getAllByName parseia IP literal ou resolve via SO; falhas são ignoradas.
            runCatching {
                out += InetAddress.getAllByName(t).toList()
            }
        }
        if (out.isNotEmpty()) return out
        return try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }
}
