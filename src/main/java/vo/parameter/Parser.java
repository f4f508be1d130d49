/*
 * Helpers for reading single values and numeric intervals out of a request parameter map whose
 * values are string arrays. getSingleValue turns an array into one string or a default and rejects
 * repeats. parseIntervalString splits a space-delimited value into a lower and upper limit,
 * accepting Inf forms through parseDoubleInf.
 */
package vo.parameter;

import java.util.Map;
import java.util.logging.Logger;

class Parser {
	/**
	 * Logs each lookup at FINEST, noting whether the default or a found value was returned.
	 */
	protected static final Logger LOGGER = Logger.getLogger(Parser.class.getName());

	public Parser() {
	}

	/**
	 * For a single-valued parameter, checks cardinality and handles multiple value
	 * by throwing an exception.
	 * <p>
	 * If no value is found, null is returned; if more than one value is found, an
	 * unchecked exception is thrown.
	 * 
	 * @param params list of all parameters
	 * @param name   name of parameter, should match text exactly
	 * @return value of parameter
	 * @throws MultiValuedParamNotSupported if more than one value found for
	 *                                      parameter
	 */
	public static String getSingleValue(Map<String, String[]> params, String name) {
		return getSingleValue(params, name, null);
	}

	/**
	 * For a single-valued parameter, checks cardinality and handles multiple value
	 * by throwing an exception.
	 * 
	 * @param params       list of all parameters
	 * @param name         name of parameter, should match text exactly
	 * @param defaultValue value returned when the parameter has no value
	 * @return value of parameter
	 * @throws MultiValuedParamNotSupported if more than one value found for
	 *                                      parameter
	 */
	public static String getSingleValue(Map<String, String[]> params, String name, String defaultValue) {
		// A missing key and an empty array are handled alike. Both yield defaultValue, which is
		// null when the two-argument overload is used.
		String[] valArr = params.get(name);

		if (valArr == null) {
			LOGGER.finest("ParamDefault " + name + " : " + defaultValue);
			return defaultValue;
		}

		if (valArr.length == 0) {
			LOGGER.finest("ParamDefault " + name + " : " + defaultValue);
			return defaultValue;
		}

		if (valArr.length == 1) {
			LOGGER.finest("ParamFound   " + name + " : " + valArr[0]);
			return valArr[0];
		}

		// Two or more values, even identical ones, raise this unchecked exception rather than
		// picking one.
		throw new MultiValuedParamNotSupported(name + " was found " + valArr.length + " times");
	}

	/**
	 * Parses a parameter value like an interval, normally an array of two
	 * numbers. If one number is in the value, that is used twice, thus resulting
	 * in a range equals one element.
	 * 
	 * @param value          a parameter value with multiple numbers space
	 *                       delimited, normally two (or one)
	 * @param errorMsgPrefix prefix of the error messages
	 * @return lower and upper limit
	 */
	public static double[] parseIntervalString(String value, String errorMsgPrefix) {
		double[] dblArr = new double[2];
		// strip removes edge blanks, so split yields no leading empty token. An empty or all-blank
		// value becomes one empty token that Double.parseDouble rejects with
		// NumberFormatException.
		String[] arr = value.strip().split(" +");
		if (arr == null) {
			throw new IllegalArgumentException(errorMsgPrefix + " : no value, or value contains no space");
		}

		final int len = 2;
		if (arr.length != len && arr.length != 1) {
			throw new IllegalArgumentException(errorMsgPrefix + " : must have normally two (or one re-used for both limits) space-delimited elements, but found "
					+ arr.length + "  (value = " + value + ")");
		}

		dblArr[0] = parseDoubleInf(arr[0]);
		// A single number fills both limits, so "5" yields [5.0, 5.0], while "1 Inf" yields [1.0,
		// positive infinity]. Order is not checked, so "3 1" is returned as given.
		dblArr[1] = arr.length == 1 ? dblArr[0] : parseDoubleInf(arr[1]);
		return dblArr;

	}

	private static double parseDoubleInf(String text) {
		// Only the exact spellings Inf, +Inf and -Inf are matched here. Other text falls through
		// to Double.parseDouble, which also accepts its own forms such as Infinity.
		if ("Inf".equals(text) || "+Inf".equals(text)) {
			return Double.POSITIVE_INFINITY;
		} else if ("-Inf".equals(text)) {
			return Double.NEGATIVE_INFINITY;
		}
		return Double.parseDouble(text);
	}
}
