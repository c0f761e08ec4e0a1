/*
 * Suspends a coroutine until the Future's callback resumes it with the value or error; cancelling
 * the coroutine closes the future.
 */
package ru.alneria.sdk

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Future<T>.await(): T =
    suspendCancellableCoroutine { continuation ->
        onComplete(DirectExecutor, { continuation.resume(it) }, { continuation.resumeWithException(it) })
        continuation.invokeOnCancellation { close() }
    }
