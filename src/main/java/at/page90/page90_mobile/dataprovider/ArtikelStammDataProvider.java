package at.page90.page90_mobile.dataprovider;

/**
 * Holds a name and the hauptlager flag. Only the name shows up in the string form.
 */
public class ArtikelStammDataProvider {
	private String name;
	private boolean hauptlager;
	
	/**
	 * Konstruktor
	 * @param name String
	 * @param hauptlager boolean
	 */
	public ArtikelStammDataProvider(String name, boolean hauptlager) {
		this.setName(name);
		this.setHauptlager(hauptlager);
	}

	/**
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name String
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return boolean
	 */
	public boolean isHauptlager() {
		return hauptlager;
	}

	/**
	 * @param hauptlager boolean
	 */
	public void setHauptlager(boolean hauptlager) {
		this.hauptlager = hauptlager;
	}
	
	/**
	 * Über diese Methode wird das Objekt als String ausgegeben
	 * @return String
	 */
	@Override
	public String toString() {
		// Returns the name unchanged, so a null name makes toString return null.
		return this.getName();
	}

}
