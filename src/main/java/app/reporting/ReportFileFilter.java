/*
 * Adapts two static predicates of CrashlyticsReportPersistence to Java's FilenameFilter, picking
 * one of them by an int mode fixed at construction. The two shared instances fix modes 0 and 1.
 */
package app.reporting;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {

  public static final ReportFileFilter reportFilter = new ReportFileFilter(0);
  public static final ReportFileFilter invalidReportFilter = new ReportFileFilter(1);

  public final int mode;

  public ReportFileFilter(int mode) {
    this.mode = mode;
  }

  @Override
  public boolean accept(File dir, String name) {
    // Mode 0 delegates to d. Every other mode, 1 included, falls to the default branch and
    // delegates to b, passing dir and name through unchanged.
    switch (mode) {
      case 0:
        return CrashlyticsReportPersistence.d(dir, name);
      default:
        return CrashlyticsReportPersistence.b(dir, name);
    }
  }
}
