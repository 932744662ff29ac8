/*
 * Click callback that updates a shared Compose state by kind: 0 removes the item from the stored
 * tasks and clears the state, 1 stores the item, and any other kind stores its id.
 */
package app.ui3

import app.prefs.Task2

class ListUpdateAction(
    private val kind: Int,
    private val item: Task2,
    private val state: androidx.compose.runtime.MutableState<Any?>
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val list = mutableListOf<Task2>()
                for (t in app.prefs.BlockStore.getTasks()) {
                    // Removal is by id, so every stored task with that id is dropped.
                    if (t.id != item.id) {
                        list.add(t)
                    }
                }
                app.prefs.BlockStore.saveTasks(list)
                state.value = null
            }
            1 -> {
                state.value = item
            }
            else -> {
                state.value = item.id
            }
        }
    }
}
