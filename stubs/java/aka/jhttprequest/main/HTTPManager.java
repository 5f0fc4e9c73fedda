/*
 * Opens one HttpURLConnection per GET. Any status from 400 up, and any I/O failure, becomes an
 * HTTPException.
 */
package aka.jhttprequest.main;

import aka.jhttprequest.main.common.HTTPRequestData;
import aka.jhttprequest.main.common.HTTPResponseBufferedImage;
import aka.jhttprequest.main.common.HTTPResponseData;
import aka.jhttprequest.main.common.HTTPResponseString;
import aka.jhttprequest.main.exceptions.HTTPException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.eclipse.jdt.annotation.NonNull;

/**
 * Replacement of the HTTP library's manager (stubs/): sends GET requests.
 */
public class HTTPManager {

	/**
	 * Sends a GET request. An image/* answer comes back as an image, any other as text.
	 *
	 * @throws HTTPException when the answer has an error status or the connection fails
	 */
	public @NonNull HTTPResponseData<?> sendGetRequest(@NonNull HTTPRequestData httpRequestData) throws HTTPException {
		try {
			HttpURLConnection connection = (HttpURLConnection) httpRequestData.getURL().openConnection();
			if (connection.getResponseCode() >= 400) {
				throw new HTTPException("HTTP " + connection.getResponseCode() + " for " + connection.getURL(), null);
			}
			String type = connection.getContentType();
			try (InputStream in = connection.getInputStream()) {
				if (type != null && type.startsWith("image/")) {
					return new HTTPResponseBufferedImage(ImageIO.read(in));
				}
				return new HTTPResponseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			throw new HTTPException(e.getMessage(), e);
		}
	}
}
