/*
 * Checks Parser's static helpers: single-value lookup with and without a default, and reading an
 * interval from one or two blank-separated numbers, with errors that start with the parameter
 * name.
 */
package vo.parameter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Map;

import org.junit.Test;

public class ParserTest {
	@Test
	public void getSingleValueWithAndWithoutDefault() {
		Map<String, String[]> params = Map.of("A", new String[] { "x" }, "EMPTY", new String[0]);
		assertEquals("x", Parser.getSingleValue(params, "A"));
		assertNull(Parser.getSingleValue(params, "MISSING"));
		assertEquals("d", Parser.getSingleValue(params, "MISSING", "d"));
		// An empty value array counts as missing, so the default is returned.
		assertEquals("d", Parser.getSingleValue(params, "EMPTY", "d"));
	}

	@Test
	public void intervalOfOneOrTwoNumbers() {
		// A single number gives an interval whose two ends are equal.
		assertArrayEquals(new double[] { 5, 5 }, Parser.parseIntervalString(" 5 ", "BAND"), 0);
		// Two numbers are kept in the order given, so a low end above the high end is not swapped.
		assertArrayEquals(new double[] { 3, 1 }, Parser.parseIntervalString("3  1", "BAND"), 0);
	}

	@Test
	public void intervalInfSpellings() {
		// Inf is read as infinity with or without a sign.
		assertArrayEquals(new double[] { Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY },
				Parser.parseIntervalString("-Inf +Inf", "BAND"), 0);
		assertArrayEquals(new double[] { 1, Double.POSITIVE_INFINITY }, Parser.parseIntervalString("1 Inf", "BAND"),
				0);
	}

	@Test
	public void intervalOfThreeNumbersIsRejected() {
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> Parser.parseIntervalString("1 2 3", "BAND"));
		assertEquals(0, e.getMessage().indexOf("BAND : must have"));
	}
}
