/*
 * Builds the text for a road event card once, at construction, and exposes action buttons plus
 * channels for the photo and for action results. Each size emitted by photoSize restarts a
 * coroutine on the model's main scope. That coroutine fetches the first photo's preview at that
 * size and publishes the decoded bitmap. The action buttons share the same scope and report
 * through the completion channels. close() must be called to cancel the scope and release the
 * remover or actions and the size subscription.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.graphics.Bitmap

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Logger
import ru.alneria.sdk.MutableChannel
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel

/**
 * Road event card UI model.
 */
public class RoadEventCardModel(
    event: RoadEvent,
    photoSize: StatefulChannel<ScreenSize>,
    context: Context
) : AutoCloseable {
    /**
     * Road event name.
     */
    public val name: String = event.name
    /**
     * Road event description.
     */
    public val description: String? = event.description.takeUnless { it.isNullOrEmpty() }
    /**
     * Road event lanes.
     */
    public val lanes: String? = event.lanes.toUiString(context)
    /**
     * Road event schedule.
     */
    public val schedule: String? = event.schedule?.toUiString(context)
    /**
     * Road event creation time.
     */
    public val creationTime: String? = event.timestamp?.toUiString(context)
    /**
     * Road event author.
     */
    public val author: String? = event.author.toUiString().takeUnless { it.isEmpty() }
    /**
     * An available actions on the road event.
     */
    public val actions: List<RoadEventActionButtonModel>

    /**
     * Starts as null and only changes when a preview decodes, so a failed or skipped load keeps
     * the previous bitmap.
     */
    private val _photoChannel = MutableStatefulChannel<Bitmap?>(null)
    /**
     * Kept so that a newer size can cancel a load that is still running for an older size.
     */
    private var photoLoadingJob: Job? = null

    /**
     * Road Event photo.
     */
    public val photoChannel: StatefulChannel<Bitmap?> = _photoChannel

    private val _actionCompletedChannel = MutableChannel<Pair<RoadEventAction, ActionResult>>()
    public val actionCompletedChannel: Channel<Pair<RoadEventAction, ActionResult>> = _actionCompletedChannel

    private val _removeCompletedChannel = MutableChannel<ActionResult>()
    public val removeCompletedChannel: Channel<ActionResult> = _removeCompletedChannel

    /**
     * Holds everything close() must release: the remover or every action, plus the photoSize
     * subscription.
     */
    private val closeables = mutableListOf<AutoCloseable>()
    private val coroutineScope = MainScope()

    init {
        val remover = event.remover
        if (remover != null) {
            closeables.add(remover)
            // With a remover present, the card offers only the remove button, and availableActions
            // is ignored.
            actions = listOf(RemoveRoadEventActionButtonModel(context, remover, coroutineScope, _removeCompletedChannel))
        } else {
            actions = event.availableActions.map { action ->
                closeables.add(action)
                RoadEventActionButtonModelImpl(action, coroutineScope, _actionCompletedChannel)
            }
        }

        // The connection is stored so that close() unsubscribes and no size changes reach a closed
        // model.
        closeables.add(photoSize.connect {
            loadPhoto(event, it)
        })
    }

    // Cancels any pending load and fetches the preview for the new size
    private fun loadPhoto(event: RoadEvent, size: ScreenSize) {
        // Cancelling before launching stops a slower response for an old size from overwriting the
        // bitmap for the new size.
        photoLoadingJob?.cancel()
        photoLoadingJob = coroutineScope.launch {
            try {
                // A null URL, from a non-positive size or an event with no photos, ends the job
                // without clearing the current bitmap.
                val previewUrl = event.getPreviewUrl(size) ?: return@launch
                _photoChannel.value = loadBitmap(previewUrl)
            } catch (e: Throwable) {
                // Errors are logged, not rethrown, so one bad photo never breaks the card.
                Logger.w("Failed to load RoadEvent photo:", e)
            }
        }
    }

    override fun close() {
        // The scope is cancelled first so that loads and button coroutines stop before the objects
        // they use are closed.
        coroutineScope.cancel()
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
