package tasks;

import modifier.ModifierLocalManager;

/**
 * Stands for the function reference ModifierLocalManager::triggerUpdates (R8 merged it, hence the kind) that compose
 * queues on its Owner; two are equal when they are bound to the same manager, so it is queued once.
 */
public final class InvalidateTask {
    public final ModifierLocalManager manager;
    public final int kind;

    public InvalidateTask(ModifierLocalManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InvalidateTask && ((InvalidateTask) other).manager == manager && ((InvalidateTask) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(manager) * 31 + kind;
    }
}
