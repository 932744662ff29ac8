// Stands for kotlinx.coroutines.Dispatchers: b is Dispatchers.IO.
package Y5;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class N_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private N_2() {}
}
