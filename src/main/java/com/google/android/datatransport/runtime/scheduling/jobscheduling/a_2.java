/*
 * Runs one of two actions chosen by the int in a: kind 0 calls
 * AlarmManagerSchedulerBroadcastReceiver.a(), and any other kind only reads
 * SharedInstance.INSTANCE. b and c are shared instances of kinds 0 and 1.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import support.SharedInstance;

public final class a_2 implements Runnable {

  public static final a_2 b = new a_2(0);
  public static final a_2 c = new a_2(1);

  public final int a;

  public a_2(int kind) {
    this.a = kind;
  }

  @Override
  public final void run() {
    switch (a) {
      case 0:
        AlarmManagerSchedulerBroadcastReceiver.a();
        return;
      default:
        // Reading the field makes sure the class is initialized.
        SharedInstance task = SharedInstance.INSTANCE;
        return;
    }
  }
}
