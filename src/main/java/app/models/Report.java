package app.models;

/**
 * A report entry, stored at Reports/&lt;reportID&gt; (reportID = type prefix + target id).
 * The property names are the database keys; reportID (the node key) and istMarkiert (the
 * row selected in the report center) are only kept in the list.
 */
public class Report {
    // ========================================= Start - Attribute
    private String type;
    /**
     * How often it was reported: ServerValue.increment(1) when written, a Long when read.
     */
    private Object count;
    private boolean archived;

    private String reportID;
    private boolean istMarkiert;
    // ========================================= End   - Attribute
    // ========================================= Start - Konstruktoren
    public Report() {
    }

    public Report(String type, Object count, boolean archived) {
        this.type = type;
        this.count = count;
        this.archived = archived;
    }
    // ========================================= End   - Konstruktoren
    // ========================================= Start - Getter und Setter
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public String getReportID() {
        return reportID;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public boolean isIstMarkiert() {
        return istMarkiert;
    }

    public void setIstMarkiert(boolean istMarkiert) {
        this.istMarkiert = istMarkiert;
    }
    // ========================================= End   - Getter und Setter
}
