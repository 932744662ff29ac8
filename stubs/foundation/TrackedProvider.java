package foundation;

import androidx.compose.ui.modifier.ModifierLocalConsumer;

/** Stands for compose ui's (public) ModifierLocalConsumer element interface, under the name the files give it. */
public interface TrackedProvider extends ModifierLocalConsumer {
}
