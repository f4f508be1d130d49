/*
 * Checks how Circle is read from a request-parameter map, a plain text string and JSON, and what
 * it writes back as text, JSON and bound strings. Each test builds its own circle, so no state is
 * shared between tests.
 */
package vo.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class CircleTest {
	/**
	 * Puts the values under the CIRCLE key, the shape parseCircle reads; with no values this gives
	 * an empty array.
	 */
	private static Map<String, String[]> circleParam(String... values) {
		return Map.of("CIRCLE", values);
	}

	@Test
	public void readsCircleFromParameterMapAndWritesItAsText() {
		Circle circle = Circle.parseCircle(circleParam("276.0 -25.8 0.10"));
		// The input "0.10" is written back as "0.1", so the output is rebuilt from the numbers,
		// not copied from the text.
		assertEquals("CIRCLE 276.0 -25.8 0.1", circle.toString());
	}

	@Test
	public void boundsStringsCoverTheCircle() {
		Circle circle = new Circle("276.0 -25.8 0.10");
		// The expected strings are the circle's extent rounded outward to whole degrees: lon 276 ±
		// 0.1 is 275.9..276.1, giving 275:277, and lat -25.8 ± 0.1 is -25.9..-25.7, giving
		// -26:-25.
		assertEquals("275:277", circle.lonBoundsString());
		assertEquals("-26:-25", circle.latBoundsString());
	}

	@Test
	public void absentOrEmptyCircleGivesNull() {
		assertNull(Circle.parseCircle(Map.of()));
		// A missing key and a key with an empty array both give null, not an error.
		assertNull(Circle.parseCircle(circleParam()));
	}

	@Test
	public void repeatedCircleThrows() {
		MultiValuedParamNotSupported e = assertThrows(MultiValuedParamNotSupported.class,
				() -> Circle.parseCircle(circleParam("1 2 3", "1 2 3")));
		assertEquals("CIRCLE was found 2 times", e.getMessage());
	}

	@Test
	public void rangeEdges() {
		Circle low = new Circle("0 -90 180");
		assertEquals(180, low.radius, 0);
		// Blanks before, after and between the numbers are accepted, and lon 360 and lat 90 are
		// inside the range, as radius 180 is above.
		Circle high = new Circle(" 360  90 0.5 ");
		assertEquals(360, high.lon, 0);
		assertEquals(90, high.lat, 0);

		// Each pair is an input just outside one range and the ordinal word its message must name:
		// lon 0..360, lat -90..90, radius above 0 up to 180.
		String[][] rejected = { { "-0.1 0 1", "first" }, { "360.1 0 1", "first" }, { "0 -90.1 1", "second" },
				{ "0 90.1 1", "second" }, { "0 0 0", "third" }, { "0 0 180.1", "third" } };
		for (String[] bad : rejected) {
			IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new Circle(bad[0]));
			assertTrue(bad[0], e.getMessage().startsWith("CIRCLE : " + bad[1] + " number"));
		}
	}

	@Test
	public void countOtherThanThreeIsRejected() {
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new Circle("1 2 3 4"));
		assertTrue(e.getMessage().endsWith("but found 4"));
	}

	@Test
	public void jsonRoundTrip() {
		Circle circle = Circle.parseCircleFromJson("{\"lon\":276.0,\"lat\":-25.8,\"radius\":0.1}");
		Circle back = Circle.parseCircleFromJson(circle.toJsonString());
		assertEquals(276.0, back.lon, 0);
		assertEquals(-25.8, back.lat, 0);
		assertEquals(0.1, back.radius, 0);
		// JSON integers are accepted as doubles, and radius 0 is rejected from JSON just as it is
		// from text.
		assertEquals(276.0, Circle.parseCircleFromJson("{\"lon\":276,\"lat\":-25,\"radius\":1}").lon, 0);
		assertThrows(IllegalArgumentException.class,
				() -> Circle.parseCircleFromJson("{\"lon\":276.0,\"lat\":-25.8,\"radius\":0.0}"));
	}
}
