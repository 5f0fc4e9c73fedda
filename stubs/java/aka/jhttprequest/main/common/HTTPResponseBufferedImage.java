/*
 * Holds a decoded image, possibly null.
 */
package aka.jhttprequest.main.common;

import java.awt.image.BufferedImage;

/**
 * Replacement of the HTTP library's image response (stubs/).
 */
public class HTTPResponseBufferedImage extends HTTPResponseData<BufferedImage> {

	/**
	 * @param content the decoded image, or null when it could not be decoded
	 */
	public HTTPResponseBufferedImage(BufferedImage content) {
		super(content);
	}
}
