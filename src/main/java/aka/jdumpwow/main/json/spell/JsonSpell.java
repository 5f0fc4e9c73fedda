/*
 * Holds a spell read from JSON, keeping only id, name and icon. Jackson writes the private fields
 * directly, as there are no setters.
 */
package aka.jdumpwow.main.json.spell;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A spell as the web API answers it; the fields that are not read here are passed over.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSpell {
	/**
	 * Integer, so an answer without an id leaves null rather than 0.
	 */
	private Integer id;
	private String name;
	private String icon;

	/**
	 * @return the spell's id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return the spell's name in the locale asked for
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the name of the spell's icon
	 */
	public String getIcon() {
		return icon;
	}
}
