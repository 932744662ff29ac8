package pairs;

/** Stand-in for kotlin.Pair under an invented name: the one pair type, B5.h_2 (toPair gives the real Pair). */
public final class ValuePair extends B5.h_2<Object, Object> {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
