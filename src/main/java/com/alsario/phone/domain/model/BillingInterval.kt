/*
 * Lists the time units a billing period can use, day through year.
 */
package com.alsario.phone.domain.model

enum class BillingInterval {
    DAY, WEEK, MONTH, YEAR;
}
