/*
 * Carries a failure message and its cause.
 */
package aka.jhttprequest.main.exceptions;

/**
 * Replacement of the HTTP library's exception (stubs/): a request that failed or was answered
 * with an error status.
 */
public class HTTPException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * @param message what failed
	 * @param cause the failure underneath, or null
	 */
	public HTTPException(String message, Throwable cause) {
		super(message, cause);
	}
}
