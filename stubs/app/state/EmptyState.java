package app.state;

/** Stands for the class of androidx customview's AbsSavedState.EMPTY_STATE (anonymous there): a state with no parent. */
public final class EmptyState extends ViewStateBase {
}
