// Stands for androidx.compose.runtime.saveable.SaveableStateHolder: the real holder by delegation; a(key, content) is
// SaveableStateProvider, e(key) removeState.
package W;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class g_2 implements SaveableStateHolder {
    public final SaveableStateHolder real;

    public g_2(SaveableStateHolder real) {
        this.real = real;
    }

    /**
     * a is SaveableStateProvider under another name: it takes a raw content type but only
     * forwards.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(Object key, Function2 content, Composer composer, int changed) {
        real.SaveableStateProvider(key, content, composer, changed);
    }

    public void e(Object key) {
        real.removeState(key);
    }

    @Override
    public void SaveableStateProvider(Object key, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        real.SaveableStateProvider(key, content, composer, changed);
    }

    @Override
    public void removeState(Object key) {
        real.removeState(key);
    }
}
