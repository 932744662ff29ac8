package app.ui3;

/** A count a picker's lambdas share and change (CountAction hands its value on when it runs). */
public final class CountHolder {
    public int value;
}
