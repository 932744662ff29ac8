/*
 * Reads holder.value and hands it to target.f when invoked, then returns B5.o_2.a. Kind 0, 1, 2
 * and any other value all take the same path, so kind never changes the result.
 */
package app.ui3;

public final class CountAction implements O5.a_2 {
  public final int kind;

  public final CountHolder holder;

  public final N.e0_2 target;

  public CountAction(final CountHolder holder, final N.e0_2 target, final int kind) {
    this.kind = kind;
    this.holder = holder;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch(this.kind) {
      case 0: 
      // holder.value is read at call time, not at construction, so later changes to holder are
      // seen.
      this.target.f(this.holder.value);
      break;
      case 1: 
      this.target.f(this.holder.value);
      break;
      case 2: 
      this.target.f(this.holder.value);
      break;
      default: 
      this.target.f(this.holder.value);
    }
    return B5.o_2.a;
  }
}
