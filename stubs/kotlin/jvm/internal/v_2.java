package kotlin.jvm.internal;

/** Stands for kotlin's Ref.ObjectRef (R8 name): a var a suspend frame captures; here only named as a field type. */
public final class v_2 {
}
