package app.ui3;

import app.settings.SettingsSectionsKt;

public final class BoolModeLambda implements O5.e_2 {
  public final int mode;

  public final boolean usage;

  public final boolean service;

  public BoolModeLambda(final int changed, final int mode, final boolean usage, final boolean service) {
    this.mode = mode;
    this.usage = usage;
    this.service = service;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    int mode;
    int reportFlags;
    int statusFlags;

    mode = this.mode;
    ((Integer) changed).intValue();
    // Mode 0 renders the permissions section, and every other mode, negatives included, renders
    // the diagnostics section. Both receive the two booleans in order and N.d_2.V(1).
    switch (mode) {
      
      case 0: 
      statusFlags = N.d_2.V(1);
      SettingsSectionsKt.PermissionsPage(this.usage, this.service, (N.p_2)composer, statusFlags);
      break;
      
      default: 
      reportFlags = N.d_2.V(1);
      SettingsSectionsKt.DiagnosticsPage(this.usage, this.service, (N.p_2)composer, reportFlags);
    }
    return B5.o_2.a;
  }
}
