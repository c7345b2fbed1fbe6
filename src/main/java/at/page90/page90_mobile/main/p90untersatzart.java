/*
 * Maps single-character sub-record codes to kinds with display names; LEERZEILE uses L.
 * getFileTypeForName searches all values in declaration order and returns null for a character
 * that no constant uses.
 */
package at.page90.page90_mobile.main;

public enum p90untersatzart {
    LEERZEILE ('L', "Text Leerzeile");

    private final char zeichen;
    private final String name;

    p90untersatzart(char zeichen, String name) {
        this.zeichen = zeichen;
        this.name = name;
    }

    public static p90untersatzart getFileTypeForName(char zeichen){
        for( p90untersatzart untersatzart : p90untersatzart.values()) {
            if(untersatzart.zeichen == zeichen) {
                return untersatzart;
            }
        }
        return null;
    }

    public char getZeichen() {
        return zeichen;
    }

    public String getName() {
        return name;
    }
}
