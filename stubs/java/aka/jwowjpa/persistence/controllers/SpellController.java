/*
 * Reads jwowjpa.url once, when built, so set it first. insert always appends a row, so a repeated
 * idWoW is stored twice.
 */
package aka.jwowjpa.persistence.controllers;

import aka.jwowjpa.persistence.models.Spell;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Replacement of the persistence library's spell controller (stubs/): stores spells through JDBC
 * in the H2 database of the system property jwowjpa.url, by default ./jdumpwow in the working
 * folder.
 */
public class SpellController {
	private final @NonNull JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource(System.getProperty("jwowjpa.url", "jdbc:h2:./jdumpwow")));

	/**
	 * Creates the spell table when the database lacks it.
	 */
	public SpellController() {
		jdbc.execute("CREATE TABLE IF NOT EXISTS spell (idWoW BIGINT, name VARCHAR, nameEN VARCHAR)");
	}

	/**
	 * Stores the spell as a new row.
	 */
	public void insert(@NonNull Spell spell) {
		jdbc.update("INSERT INTO spell VALUES (?, ?, ?)", spell.getIdWoW(), spell.getName(), spell.getNameEN());
	}

	/**
	 * @return the stored spell with the highest idWoW, or null when none is stored
	 */
	public @Nullable Spell getLatestSpell() {
		return jdbc.query("SELECT * FROM spell ORDER BY idWoW DESC LIMIT 1", new BeanPropertyRowMapper<>(Spell.class)).stream().findFirst().orElse(null);
	}
}
