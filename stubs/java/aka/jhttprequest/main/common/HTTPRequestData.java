/*
 * Appends parameters to the URL text, the first after ? and the rest after &. getURL parses the
 * text anew on each call.
 */
package aka.jhttprequest.main.common;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.eclipse.jdt.annotation.NonNull;

/**
 * Replacement of the HTTP library's request (stubs/): a URL and its query parameters.
 */
public class HTTPRequestData {
	private final @NonNull StringBuilder url;

	/**
	 * @param url the URL to request
	 * @throws MalformedURLException when url is not a URL
	 */
	public HTTPRequestData(@NonNull String url) throws MalformedURLException {
		this.url = new StringBuilder(new URL(url).toString());
	}

	/**
	 * Adds the query parameter name=value, both encoded.
	 */
	public void addParams(@NonNull String name, @NonNull String value) {
		url.append(url.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(name, StandardCharsets.UTF_8))
				.append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
	}

	/**
	 * Kept for callers: this replacement always checks certificates, which is what false asks for.
	 */
	public void setAllowSelfSignedCertificate(boolean allow) {
		// Nothing to change.
	}

	/**
	 * @return the URL with its query parameters
	 */
	public @NonNull URL getURL() throws MalformedURLException {
		return new URL(url.toString());
	}
}
