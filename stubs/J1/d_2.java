// Stands for androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult, whose runPauseOrOnDisposeEffect is a().
package J1;

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;

public interface d_2 extends LifecyclePauseOrDisposeEffectResult {
    void a();

    @Override
    default void runPauseOrOnDisposeEffect() {
        a();
    }
}
