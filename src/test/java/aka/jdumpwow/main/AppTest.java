/*
 * Runs App.main end to end against WebApi's local HTTP server and in-memory H2 databases, then
 * checks the rows it stored. The sample server is started once for the class. pointAt aims App's
 * api and media properties at a server, and database sets jwowjpa.url. Both must run before App
 * builds its controllers, which read that property when they are built.
 */
package aka.jdumpwow.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import aka.jdumpwow.stubs.WebApi;
import aka.jwowjpa.persistence.controllers.SpellController;
import aka.jwowjpa.persistence.models.Spell;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HexFormat;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Runs the dumps as App starts them, against the web API stand-in on the sample data of stubs/.
 */
class AppTest {
	private static HttpServer sample;

	@BeforeAll
	static void startWebApi() throws Exception {
		sample = WebApi.start(Path.of("stubs/data"), 0);
		pointAt(sample);
	}

	@AfterAll
	static void stopWebApi() {
		sample.stop(0);
	}

	private static void pointAt(HttpServer webApi) {
		String url = "http://localhost:" + webApi.getAddress().getPort();
		System.setProperty("jdumpwow.api", url);
		System.setProperty("jdumpwow.media", url);
	}

	private static JdbcTemplate database(String name) {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
		// DriverManagerDataSource opens a new connection per call, so without it the tables would
		// vanish between statements. A distinct name per test keeps each test's rows apart.
		System.setProperty("jwowjpa.url", "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
		return new JdbcTemplate(new DriverManagerDataSource(System.getProperty("jwowjpa.url")));
	}

	/**
	 * Runs App on a thread until its first batch of 250 ids is done and it pauses, then ends it.
	 */
	private static void runFirstBatch(String... args) throws InterruptedException {
		Thread app = new Thread(() -> {
			try {
				App.main(args);
			} catch (InterruptedException e) {
				// The pause after the batch ends here.
			}
		});
		app.start();
		// Polls every 100 ms until App's thread is in any timed wait, such as Thread.sleep, or has
		// ended.
		while (app.isAlive() && app.getState() != Thread.State.TIMED_WAITING) {
			Thread.sleep(100);
		}
		// The interrupt breaks the wait and the lambda swallows the exception. join then makes
		// sure App has returned before the test reads the database.
		app.interrupt();
		app.join();
	}

	@Test
	void spellDumpStartsPastLatestAndSkipsMissingIds() throws Exception {
		JdbcTemplate db = database("spells");
		// Id 1 is stored first without an English name. The expected rows keep null for it and
		// lack id 3, so id 1 was not fetched again and id 3 was passed over.
		Spell stored = new Spell();
		stored.setIdWoW(1L);
		stored.setName("stored");
		new SpellController().insert(stored);

		runFirstBatch();

		assertEquals(List.of("1 stored null", "2 Soin Heal", "4 Bouclier de glace Ice shield"),
				db.query("SELECT * FROM spell ORDER BY idWoW", (row, n) -> row.getLong("idWoW") + " " + row.getString("name") + " " + row.getString("nameEN")));
	}

	@Test
	void itemDumpStoresIconsAndItemsWhoseIconIsMissing() throws Exception {
		JdbcTemplate db = database("items");

		runFirstBatch("item");

		// Only the first two icon bytes are compared, as hex. Item 2 is expected with null source
		// fields and a null icon.
		assertEquals(List.of("1 Épée courte Short sword 2 12 VENDOR ffd8", "2 Anneau Ring 4 null null null"),
				db.query("SELECT * FROM item ORDER BY idWoW", (row, n) -> row.getLong("idWoW") + " " + row.getString("name") + " "
						+ row.getString("nameEN") + " " + row.getString("quality") + " " + row.getString("sourceId") + " "
						+ row.getString("sourceType") + " " + (row.getBytes("icon") == null ? null : HexFormat.of().formatHex(row.getBytes("icon"), 0, 2))));
	}

	/**
	 * Ids 0 to 19 are unknown and fail, id 20 answers blank.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "spell", "item" })
	void aBlankAnswerAfterTwentyIdsWithoutDataEndsTheDump(String job, @TempDir Path data) throws Exception {
		// The temporary folder holds only an empty 20.fr_FR. Ids 0 to 19 therefore get 404, and id
		// 20 gets status 200 with an empty body.
		Files.createDirectory(data.resolve(job));
		Files.createFile(data.resolve(job + "/20.fr_FR"));
		HttpServer blank = WebApi.start(data, 0);
		pointAt(blank);
		database("blank" + job);
		try {
			// Runs App on another thread and fails the test if it has not returned within 90
			// seconds.
			assertTimeoutPreemptively(Duration.ofSeconds(90), () -> App.main(job.equals("item") ? new String[] { "item" } : new String[0]));
		} finally {
			// Restores the sample server's URLs so that tests run later still reach it.
			blank.stop(0);
			pointAt(sample);
		}
	}
}
