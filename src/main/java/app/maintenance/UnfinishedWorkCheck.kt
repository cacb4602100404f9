/*
 * Acts as a retry predicate for a flow: it logs the failure, waits attemptCount times 30 seconds,
 * capped at MAX_DELAY_MS (attempt 0 waits nothing), then always returns true.
 */
package app.maintenance

import app.common.WorkLogger
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class UnfinishedWorkCheck : suspend (FlowCollector<*>, Throwable, Long) -> Boolean {
    override suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable, attemptCount: Long): Boolean {
        WorkLogger.get().error(UnfinishedWorkSettings.TAG, "Cannot check for unfinished work", cause)
        delay(min(attemptCount * 30000, UnfinishedWorkSettings.MAX_DELAY_MS))
        return true
    }
}
