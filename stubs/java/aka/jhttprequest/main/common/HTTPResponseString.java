/*
 * Holds an answer's text.
 */
package aka.jhttprequest.main.common;

/**
 * Replacement of the HTTP library's text response (stubs/).
 */
public class HTTPResponseString extends HTTPResponseData<String> {

	/**
	 * @param content the body of the answer
	 */
	public HTTPResponseString(String content) {
		super(content);
	}
}
