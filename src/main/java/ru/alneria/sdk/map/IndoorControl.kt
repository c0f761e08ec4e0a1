/*
 * Shows a floor picker inside a scroll view and keeps it in step with an IndoorControlModel that
 * exists only while the control is attached to a map. The model's level names rebuild the rows,
 * its active index highlights and scrolls to a row, and row clicks report indices back to it. Rows
 * are stacked in reverse, so model index 0 sits at the bottom. Two fade views grow opaque as more
 * content lies hidden above or below.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.children
import kotlin.math.max
import kotlin.math.min
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.layoutParams

/**
 * Inside user interface control.
 *
 * It displays a clickable list of building floors.
 *
 * @property markedLevels set of floors you want to mark on the UI.
 */
open class IndoorControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): MapControl(context, attrs, defStyle) {
    /**
     * Stays null until attachToMap and becomes null again on detach, so every model call goes
     * through a safe call.
     */
    private var model: IndoorControlModel? = null

    /**
     * Holds the model, both subscriptions and the indoor manager so that detachFromMap can release
     * them together.
     */
    private val closeables: MutableList<AutoCloseable> = mutableListOf()

    private val control: View
    private val scrollView: ScrollView
    private val levelsContainer: ViewGroup
    private val topFade: View
    private val bottomFade: View

    /**
     * Row height in dp; scrollToShowLevel converts it to pixels with context.dp.
     */
    private val elementHeight = 40

    var markedLevels: Set<LevelId> = setOf()
        set(value) {
            // Skips equal sets. Before attach, the value is only stored and later passed to the
            // model's constructor.
            if (field == value) return
            field = value
            model?.markedLevels = value
            updateMarks()
        }

    init {
        inflate(context, R.layout.dgis_indoor_control, this)
        control = findViewById<View>(R.id.dgisIndoorControl).also { it.clipToOutline = true }
        scrollView = findViewById(R.id.dgisIndoorControlScrollView)
        levelsContainer = findViewById(R.id.dgisIndoorControlLevelsContainer)
        topFade = findViewById<View>(R.id.dgisIndoorControlTopFade).also { it.alpha = 0F }
        bottomFade = findViewById<View>(R.id.dgisIndoorControlBottomFade).also { it.alpha = 0F }

        // Fades depend on both the scroll offset and the content size, so they are recomputed
        // after scrolling and after every layout.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            updateFade()
        }
        scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            updateFade()
        }
        // Starts with no rows, which also hides the control until the model sends names.
        updateLevels(listOf())
    }

    private fun updateFade() {
        val top = scrollView.scrollY
        // Hidden distance below the viewport, for example 320 - 200 - 40 = 80 px.
        val bottom: Int = scrollView.getChildAt(0).height - scrollView.height - scrollView.scrollY

        // The alpha grows with the hidden distance relative to the fade height and is clamped to
        // 0..1, e.g. 20 px hidden under a 40 px fade gives 0.5.
        topFade.alpha = min(max(0F, top / topFade.height.toFloat()), 1F)
        bottomFade.alpha = min(max(0F, bottom / bottomFade.height.toFloat()), 1F)
    }

    override fun attachToMap(map: Map) {
        val indoorManager = map.indoorManager

        model = IndoorControlModel(indoorManager, markedLevels).also {
            closeables.add(it)

            closeables.add(it.levelNames.connect(::updateLevels))
            closeables.add(it.activeLevelIndex.connect(::updateActiveLevel))
        }

        closeables.add(indoorManager)
    }

    override fun detachFromMap(map: Map) {
        // Closes the items in the order they were added, then clears the list so a later attach
        // starts empty.
        closeables.forEach(AutoCloseable::close)
        closeables.clear()
        model = null
    }

    private fun updateLevels(names: List<String>) {
        levelsContainer.removeAllViews()
        scrollView.scrollY = 0
        control.visibility = if (names.isEmpty()) View.GONE else View.VISIBLE

        // Reversed so the highest floor is on top. With names [B, 1, 2], the rows read 2, 1, B,
        // and tapping the top row (index 0) reports 3 - 1 - 0 = 2.
        names.reversed().forEachIndexed { index, name ->
            val levelView = IndoorControlLevelView(context)
            levelView.levelName = name
            levelView.setLayoutParams(context.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, elementHeight))
            levelView.setOnClickListener {
                model?.onLevelClicked(names.size - 1 - index)
            }
            levelsContainer.addView(levelView)
        }

        val activeLevel = model?.activeLevelIndex
        activeLevel?.value?.let {
            highlightLevel(it)
            // Posted because the new rows have not been laid out yet.
            post { scrollToShowLevel(it) }
        }

        updateMarks()
    }

    private fun updateActiveLevel(index: Int?) {
        highlightLevel(index)

        index?.let { scrollToShowLevel(it) }
    }

    private fun highlightLevel(index: Int?) {
        var counter = 0
        levelsContainer.children.forEach { levelView ->
            val levelIndex = levelsContainer.childCount - 1 - counter
            val isActiveLevel = index != null && (levelIndex == index)
            (levelView as? IndoorControlLevelView)?.setIsActive(isActive = isActiveLevel)
            if (levelView is IndoorControlLevelView) {
                counter += 1
            }
        }
    }

    /**
     * Scrolls the [IndoorControl] content to show active level item.
     */
    private fun scrollToShowLevel(index: Int) {
        val numberOfLevels = levelsContainer.childCount

        // Up to five rows fit without scrolling, so scrolling is only needed when there are more.
        if(numberOfLevels <= 5) return

        val elementSize = context.dp(elementHeight)
        val maxScrollY = (numberOfLevels - 5) * elementSize
        // Pixel offset of the row's top edge. With 8 rows at 40 px, index 0 gives 280 and
        // maxScrollY is 120. From scrollY 0, the second check sets min(120, 160) = 120, which puts
        // the row in the fifth visible slot.
        val scrollPositionToShowBottomElement = (numberOfLevels - 1 - index) * elementSize

        // Scroll up if the element is too close to the top edge of the visible area
        if (scrollPositionToShowBottomElement - scrollView.scrollY < elementSize) {
            scrollView.scrollY =
                max(0, scrollPositionToShowBottomElement - elementSize)
        }

        // Scroll down if the element is too close to the bottom edge of the visible area
        if (scrollPositionToShowBottomElement - scrollView.scrollY > 3 * elementSize) {
            scrollView.scrollY =
                min(maxScrollY, scrollPositionToShowBottomElement - 3 * elementSize)
        }
    }

    private fun updateMarks() {
        // Does nothing without a model, since marks are decided by model.isMarkedLevel.
        model?.let { model ->
            var counter = 0
            levelsContainer.children.forEach { levelView ->
                val levelIndex = levelsContainer.childCount - 1 - counter
                (levelView as? IndoorControlLevelView)?.setIsMarked(isMarked = model.isMarkedLevel(levelIndex))
                if (levelView is IndoorControlLevelView) {
                    counter += 1
                }
            }
        }
    }
}
