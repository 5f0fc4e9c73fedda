/*
 * Key string sent as the apikey parameter on item and spell requests.
 */
package aka.jdumpwow.main;

import org.eclipse.jdt.annotation.NonNull;

public class APIKey {
	public static final @NonNull String VALUE = "YOUR_API_KEY";

	private APIKey() {
	}

}
