package app.flow2

import app.adapter.DelegatingAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

internal class ScopeRunner(
    private val owner: DelegatingAdapter,
    private val attempt: Int,
    private val block: suspend () -> Unit,
) {
    // Runs block only when the guard admits this attempt; the guard is told when the attempt ends, also on failure.
    suspend fun runLifecycle() =
        coroutineScope {
            // coroutineScope always installs a Job, so this throw marks an impossible state rather
            // than a runtime condition.
            val job =
                coroutineContext[Job]
                    ?: throw IllegalStateException("Internal error. coroutineScope should've created a job.")
            // The attempt number and this scope's job are handed to the guard; when it declines,
            // block never runs and finishAttempt is never called.
            if ((owner.delegate as AttemptGuard).startAttempt(attempt, job)) {
                runCatching {
                    block()
                }.onFailure {
                    (owner.delegate as AttemptGuard).finishAttempt(job)
                    throw it
                }
                (owner.delegate as AttemptGuard).finishAttempt(job)
            }
        }
}
