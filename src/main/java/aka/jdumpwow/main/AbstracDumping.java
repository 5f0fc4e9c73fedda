/*
 * Shared base for the dumpers: it owns one HTTPManager that subclasses reach through
 * getHttpManager for their API calls, and it turns an icon name into JPEG bytes. getImage calls
 * getBufferedImage, which downloads the 56-pixel icon from the media host, then re-encodes that
 * image to bytes. If the download or the encoding fails, the step logs the error and yields null
 * instead of throwing.
 */
package aka.jdumpwow.main;

import aka.jhttprequest.main.HTTPManager;
import aka.jhttprequest.main.common.HTTPRequestData;
import aka.jhttprequest.main.common.HTTPResponseBufferedImage;
import aka.jhttprequest.main.common.HTTPResponseData;
import aka.jhttprequest.main.exceptions.HTTPException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

public class AbstracDumping {
	public @NonNull HTTPManager httpManager = new HTTPManager();
	private static Logger logger = Logger.getLogger("aka.jdumpwow");

	public @NonNull HTTPManager getHttpManager() {
		return httpManager;
	}

	/**
	 * Returns null when icon is null, when no image came back, or when writing the JPEG fails; the
	 * failure is only logged.
	 */
	byte[] getImage(@Nullable String icon) {
		byte[] result = null;

		if (icon != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				BufferedImage originalImage = getBufferedImage(icon);
				if (originalImage != null) {
					ImageIO.write(originalImage, "jpg", baos);
					baos.flush();
					result = baos.toByteArray();
					baos.close();
				}
			} catch (IOException e1) {
				logger.logp(Level.SEVERE, "DumpingItem", "getImage", e1.getMessage(), e1);
			}
		}
		return result;
	}

	final @Nullable BufferedImage getBufferedImage(@NonNull String icon) {
		BufferedImage result = null;
		HTTPRequestData httpRequestData;
		try {
			// The base URL comes from the jdumpwow.media system property and falls back to the
			// default given here.
			httpRequestData = new HTTPRequestData(System.getProperty("jdumpwow.media", "https://media.blizzard.com/wow") + "/icons/56/" + icon + ".jpg");
			httpRequestData.setAllowSelfSignedCertificate(false);
			HTTPResponseData<@NonNull? extends Object> answer = httpManager.sendGetRequest(httpRequestData);
			// Any other response type leaves the result null.
			if (answer instanceof HTTPResponseBufferedImage) {
				HTTPResponseBufferedImage response = (HTTPResponseBufferedImage) answer;
				result = response.getContent();
			}
		} catch (HTTPException | MalformedURLException e) {
			logger.logp(Level.SEVERE, "DumpingItem", "getBufferedImage", e.getMessage(), e);
		}

		return result;
	}
}
