/*
 * Holds an item's source as Jackson reads it from JSON. With no setters, Jackson writes the
 * private fields directly; a missing sourceId stays 0 and a missing sourceType stays null.
 */
package aka.jdumpwow.main.json.item;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Where an item comes from, as the web API answers it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemSource {
	private int sourceId;
	private String sourceType;

	/**
	 * @return the id of the source
	 */
	public int getSourceId() {
		return sourceId;
	}

	/**
	 * @return the type of the source
	 */
	public String getSourceType() {
		return sourceType;
	}
}
