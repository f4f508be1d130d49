/*
 * Thrown by Parser.getSingleValue when a single-valued request parameter is given more than once.
 */
package vo.parameter;

/**
 * Unchecked, like the other parameter errors, so callers need no throws clause.
 */
public class MultiValuedParamNotSupported extends IllegalArgumentException {
	public MultiValuedParamNotSupported(String message) {
		super(message);
	}
}
