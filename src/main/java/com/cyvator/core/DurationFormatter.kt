/*
 * Formats a Joda Period as hours and minutes, or as seconds alone when both hours and minutes are
 * zero.
 */
package com.cyvator.core

import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder

/** A video's length as "1 hr 2 min" / "45 min" / "30 sec". */
object DurationFormatter {
    private val formatter = PeriodFormatterBuilder()
        .appendHours().appendSuffix(" hr").appendSeparator(" ")
        .appendMinutes().appendSuffix(" min").appendSeparator(" ")
        .toFormatter()

    fun format(period: Period): String =
        if (period.hours == 0 && period.minutes == 0) "${period.seconds} sec" else formatter.print(period.withSeconds(0))
}
