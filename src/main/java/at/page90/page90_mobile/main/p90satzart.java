/*
 * Maps single-character record codes to record kinds with display names; ARTIKEL uses a blank
 * space. getFileTypeForName searches all values in declaration order and returns null for a
 * character that no constant uses.
 */
package at.page90.page90_mobile.main;

public enum p90satzart {
    ARTIKEL (' ', "Artikel"),
    LOHN ('L', "Lohn"),
    TEXT ('T', "Text");

    private final char zeichen;
    private final String name;

    p90satzart(char zeichen, String name) {
        this.zeichen = zeichen;
        this.name = name;
    }

    public static p90satzart getFileTypeForName(char zeichen){
        for( p90satzart satzart : p90satzart.values()) {
            if(satzart.zeichen == zeichen) {
                return satzart;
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
