package app.ui3;

import app.settings.SettingsSectionsKt;

public final class BoolModeLambda implements O5.e_2 {
  public final int mode_l;

  public final boolean first_l;

  public final boolean second_l;

  public BoolModeLambda(final int changed, final int mode, final boolean first, final boolean second) {
    this.mode_l = mode;
    this.first_l = first;
    this.second_l = second;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    int mode;
    int reportFlags;
    int statusFlags;

    mode = mode_l;
    ((Integer) changed).intValue();
    // Mode 0 renders the permissions section, and every other mode, negatives included, renders
    // the diagnostics section. Both receive the two booleans in order and N.d_2.V(1).
    switch (mode) {
      
      case 0: 
      statusFlags = N.d_2.V(1);
      SettingsSectionsKt.PermissionsPage(first_l, second_l, (N.p_2)composer, statusFlags);
      break;
      
      default: 
      reportFlags = N.d_2.V(1);
      SettingsSectionsKt.DiagnosticsPage(first_l, second_l, (N.p_2)composer, reportFlags);
    }
    return B5.o_2.a;
  }
}
