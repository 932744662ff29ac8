// Stands for kotlin.Unit: a is Unit.INSTANCE.
package B5;

public final class o_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private o_2() {}
}
