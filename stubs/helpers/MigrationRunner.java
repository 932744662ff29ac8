package helpers;

import androidx.datastore.core.DataMigrationInitializer;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stands for androidx datastore-core's DataMigrationInitializer.runMigrations: runMigrations hands on to the real one (through
 * the initializer it builds), running each migration over the store's data and then each clean-up.
 */
public final class MigrationRunner {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object runMigrations(Object migrations, Object api, ContinuationImpl continuation) {
        return DataMigrationInitializer.Companion.getInitializer((List) migrations).invoke(api, continuation);
    }
}
