/*
 * Holds an answer's content, set once.
 */
package aka.jhttprequest.main.common;

/**
 * Replacement of the HTTP library's response (stubs/): the content of an answer.
 *
 * @param <T> the type of the content
 */
public abstract class HTTPResponseData<T> {
	private final T content;

	protected HTTPResponseData(T content) {
		this.content = content;
	}

	/**
	 * @return the content of the answer
	 */
	public T getContent() {
		return content;
	}
}
