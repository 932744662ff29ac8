/*
 * Contract for reading the value provided for a ModifierLocalKey; ModifierLocalConsumer supplies
 * the default implementation.
 */
package modifier;

public interface ModifierLocalReader {
    Object getProvidedValue(ModifierLocalKey modifierLocalKey);
}
