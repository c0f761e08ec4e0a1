/*
 * Zero-argument click action that forwards to the fragment's clickBackFromCorpToChelnok handler.
 */
package com.quatedor.mt.client.ui.main_screen

private class LeftIslandBackFromCorp(
    private val fragment: MainScreenFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.clickBackFromCorpToChelnok()
    }
}
