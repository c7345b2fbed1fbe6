/*
 * Holds one hour-type entry, built either from separate values or from a JSON object. Missing or
 * null JSON keys turn into 0, an empty string or false. The description text doubles as the
 * object's string form.
 */
package at.page90.page90_mobile.dataprovider;

import org.json.JSONObject;

public class StundentypeDataProvider {
    private int id;
    private String mandant;
    private String stundentype;
    private String bezstundentype;
    private boolean produktiv;

    public StundentypeDataProvider(int id, String mandant, String stundentype, String bezstundentype, boolean produktiv) {
        setId(id);
        setMandant(mandant);
        setStundentype(stundentype);
        setBezstundentype(bezstundentype);
        setProduktiv(produktiv);
    }

    /**
     * isNull is true both for an absent key and for an explicit JSON null, so neither case reaches
     * optInt or optString. A string field filled here is never null.
     */
    public StundentypeDataProvider(JSONObject object) {
        setId(object.isNull("id") ? 0 : object.optInt("id"));
        setMandant(object.isNull("mandant") ? "" : object.optString("mandant"));
        setStundentype(object.isNull("stundentype") ? "" : object.optString("stundentype"));
        setBezstundentype(object.isNull("bezstundentype") ? "" : object.optString("bezstundentype"));
        // Only a value whose text form is exactly "1" gives true. A numeric 1 and a string "1"
        // both match, while a JSON true becomes "true" and yields false.
        setProduktiv(object.isNull("produktiv") ? false : object.optString("produktiv").equals("1"));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMandant() {
        return mandant;
    }

    public void setMandant(String mandant) {
        this.mandant = mandant;
    }

    public String getStundentype() {
        return stundentype;
    }

    public void setStundentype(String stundentype) {
        this.stundentype = stundentype;
    }

    public String getBezstundentype() {
        return bezstundentype;
    }

    public void setBezstundentype(String bezstundentype) {
        this.bezstundentype = bezstundentype;
    }

    public boolean isProduktiv() {
        return produktiv;
    }

    public void setProduktiv(boolean produktiv) {
        this.produktiv = produktiv;
    }

    @Override
    public String toString() {
        // Yields an empty string, not null, for an object built from JSON without bezstundentype.
        // The first constructor can still store and return null here.
        return getBezstundentype();
    }
}
