package app.layout;

/** Stands for compose ui's DelegatableNode, for the ui.LayoutNode stand-ins (which hold their links themselves). */
public interface DelegatableNode {
}
