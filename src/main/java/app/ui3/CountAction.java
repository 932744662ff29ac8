package app.ui3;

public final class CountAction implements O5.a_2 {
  public final int variant_u;

  public final CountHolder holder_u;

  public final N.e0_2 source_u;

  public CountAction(final CountHolder holder, final N.e0_2 source, final int variant) {
    this.variant_u = variant;
    this.holder_u = holder;
    this.source_u = source;
  }

  @Override
  public final Object invoke() {
    // Every variant makes the same call. It passes the holder's value as read at invoke time, not
    // at construction.
    switch(variant_u) {
      case 0: 
      source_u.f(holder_u.value);
      break;
      case 1: 
      source_u.f(holder_u.value);
      break;
      case 2: 
      source_u.f(holder_u.value);
      break;
      default: 
      source_u.f(holder_u.value);
    }
    return B5.o_2.a;
  }
}
