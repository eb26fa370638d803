package app.models;

/**
 * One logged moderation action, stored at WacheZentrum/ModAktionenListe/&lt;modUid&gt;/&lt;key&gt;.
 * The property names are the database keys.
 */
public class ModAction {
    // ========================================= Start - Attribute
    /**
     * Name of the action (ModBefugnisse.BEFUGT_AKTIONEN).
     */
    private String aktion;
    /**
     * Id of the object acted on (post, user, report ...).
     */
    private String id_VonObjekt;
    private long timestamp;
    // ========================================= End   - Attribute
    // ========================================= Start - Konstruktoren
    public ModAction() {
    }

    public ModAction(String aktion, String id_VonObjekt, long timestamp) {
        this.aktion = aktion;
        this.id_VonObjekt = id_VonObjekt;
        this.timestamp = timestamp;
    }
    // ========================================= End   - Konstruktoren
    // ========================================= Start - Getter und Setter
    public String getAktion() {
        return aktion;
    }

    public void setAktion(String aktion) {
        this.aktion = aktion;
    }

    public String getId_VonObjekt() {
        return id_VonObjekt;
    }

    public void setId_VonObjekt(String id_VonObjekt) {
        this.id_VonObjekt = id_VonObjekt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    // ========================================= End   - Getter und Setter
}
