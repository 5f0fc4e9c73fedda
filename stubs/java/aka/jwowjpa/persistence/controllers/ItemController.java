/*
 * Reads jwowjpa.url once, when built, so set it first. insert always appends a row, so a repeated
 * idWoW is stored twice.
 */
package aka.jwowjpa.persistence.controllers;

import aka.jwowjpa.persistence.models.Item;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Replacement of the persistence library's item controller (stubs/): stores items through JDBC in
 * the H2 database of the system property jwowjpa.url, by default ./jdumpwow in the working folder.
 */
public class ItemController {
	private final @NonNull JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource(System.getProperty("jwowjpa.url", "jdbc:h2:./jdumpwow")));

	/**
	 * Creates the item table when the database lacks it.
	 */
	public ItemController() {
		jdbc.execute("CREATE TABLE IF NOT EXISTS item (idWoW BIGINT, name VARCHAR, nameEN VARCHAR, quality VARCHAR, "
				+ "icon VARBINARY, sourceId VARCHAR, sourceType VARCHAR)");
	}

	/**
	 * Stores the item as a new row.
	 */
	public void insert(@NonNull Item item) {
		jdbc.update("INSERT INTO item VALUES (?, ?, ?, ?, ?, ?, ?)", item.getIdWoW(), item.getName(), item.getNameEN(),
				item.getQuality(), item.getIcon(), item.getSourceId(), item.getSourceType());
	}

	/**
	 * @return the stored item with the highest idWoW, or null when none is stored
	 */
	public @Nullable Item getLatestItem() {
		return jdbc.query("SELECT * FROM item ORDER BY idWoW DESC LIMIT 1", new BeanPropertyRowMapper<>(Item.class)).stream().findFirst().orElse(null);
	}
}
