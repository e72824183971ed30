/*
 * Ad lifecycle events, each with the lowercase key used when the event is reported.
 */
package com.alsario.phone.domain.model

/** Ad event types with their reporting keys. */
enum class AdEvent(val key: String) {
    IMPRESSION("impression"),
    CLICK("click"),
    SKIP("skip"),
    COMPLETE("complete"),
    ERROR("error"),
    REQUEST("request"),
    FILL("fill"),
    REWARD_EARNED("reward_earned")
}
