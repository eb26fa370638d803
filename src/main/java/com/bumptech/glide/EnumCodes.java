package com.bumptech.glide;

import app.moderation.ReportAdapter;
import com.evrovan.media.odomamedia.reportcenter.ModBefugnisse;

/**
 * The app's own helper for its two enums, ReportAdapter.REPORT_TYPE and
 * ModBefugnisse.BEFUGT_AKTIONEN, despite the package. Callers pass an enum constant as an int
 * code: the code is the constant's ordinal plus 1, and 0 stands for no constant.
 */
public final class EnumCodes {

    /**
     * The ordinal of the constant with this code (code - 1), for either enum.
     */
    public static int ordinalOf(int code) {
        if (code == 0) throw new NullPointerException("no constant for code 0");
        return code - 1;
    }

    /**
     * The name of the BEFUGT_AKTIONEN constant with this code; it is the database key of the
     * action (ModAction.aktion, TaeglicheGrenzen/&lt;name&gt;).
     */
    public static String actionName(int code) {
        return ModBefugnisse.BEFUGT_AKTIONEN.values()[ordinalOf(code)].name();
    }

    /**
     * The name of the REPORT_TYPE constant with this code; it is Report.type and the prefix of
     * the report id.
     */
    public static String reportTypeName(int code) {
        return ReportAdapter.REPORT_TYPE.values()[ordinalOf(code)].name();
    }

    /**
     * The string form of the BEFUGT_AKTIONEN constant with this code.
     */
    public static String actionText(int code) {
        return ModBefugnisse.BEFUGT_AKTIONEN.values()[ordinalOf(code)].toString();
    }

    /**
     * The code of the REPORT_TYPE constant with this name, or 0 when no constant has it (also for
     * null).
     */
    public static int reportTypeCode(String name) {
        if (name == null) return 0;
        for (ReportAdapter.REPORT_TYPE type : ReportAdapter.REPORT_TYPE.values()) {
            if (type.name().equals(name)) return type.ordinal() + 1;
        }
        return 0;
    }
}
