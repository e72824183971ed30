package net.zalrorix.pin

import com.alsario.phone.data.remote.dto.StreamUrlRewriteRuleDto
import kotlin.text.Regex

/**
 * Regras de reescrita de URL dos streams vindas do servidor:
 * finds fixos = startsWith no prefixo; padrões com `regex` =
 * replace com máscaras do dotnet ($0, $1, ${nome}).
 */
class StreamUrlRewriter(rules: List<StreamUrlRewriteRuleDto>) {
    val rules: List<Rule> = rules.mapNotNull { r ->
        val host = r.hostSuffix?.trim()?.trimStart('.')?.lowercase().orEmpty()
        val find = r.find.orEmpty()
        val target = r.target?.trim()?.lowercase().orEmpty().ifEmpty { "url" }
        val replacement = r.replace.orEmpty()
        if (!r.enabled || host.isEmpty() || find.isEmpty() || target != "url") return@mapNotNull null
        val repl: ((String) -> String)? = if (r.regex) {
            runCatching { Regex(find) }.getOrNull()
                ?.let { re -> { s: String -> re.replace(s) { m -> expandDotnetReplacement(replacement, m) } } }
        } else {
            ({ s: String -> if (s.startsWith(find)) replacement + s.substring(find.length) else s })
        }
        if (repl == null) return@mapNotNull null
        Rule(host, repl)
    }

    private fun expandDotnetReplacement(replacement: String, match: MatchResult): String =
        REPLACEMENT_PATTERN.replace(replacement) { m ->
            when {
                m.groupValues[1] == "$" -> "$"
                m.groupValues[2].isNotEmpty() -> runCatching { match.groups[m.groupValues[2].toInt()]?.value ?: "" }.getOrDefault("")
                else -> runCatching { match.groups[m.groupValues[3]]?.value ?: "" }.getOrDefault("")
            }
        }

    /** One usable rule: the host suffix it applies to and its URL rewrite. */
    class Rule(
        /** Host (without leading dot, lowercase) whose exact name or subdomains the rule covers. */
        val host: String,
        /** Rewrites a whole stream URL; returns it unchanged when the rule does not match it. */
        val rewrite: (String) -> String,
    )

    private companion object {
        val REPLACEMENT_PATTERN = Regex("""\$(?:(\$)|(\d+)|\{(\w+)\})""")
    }
}
