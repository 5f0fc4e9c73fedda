/*
 * Filled by BeanPropertyRowMapper through its setters; insert reads it through its getters.
 */
package aka.jwowjpa.persistence.models;

/**
 * Replacement of the persistence library's spell (stubs/): one row of the spell table.
 */
public class Spell {
	private Long idWoW;
	private String name;
	private String nameEN;

	/**
	 * @return the spell's id in the web API
	 */
	public Long getIdWoW() {
		return idWoW;
	}

	/**
	 * @param idWoW the spell's id in the web API
	 */
	public void setIdWoW(Long idWoW) {
		this.idWoW = idWoW;
	}

	/**
	 * @return the French name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the French name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the English name
	 */
	public String getNameEN() {
		return nameEN;
	}

	/**
	 * @param nameEN the English name
	 */
	public void setNameEN(String nameEN) {
		this.nameEN = nameEN;
	}
}
