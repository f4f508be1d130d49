/*
 * Holds a search circle on the sky as longitude, latitude and radius in degrees. Request
 * parameters and JSON are both turned into a space-delimited string such as "276.0 -25.8 0.10",
 * which the String constructor hands to the private parser for range checking. toString, the JSON
 * methods and the bounds methods turn the fields back into text.
 */
package vo.parameter;

import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Sky region of search, the area where objects are searched.
 * 
 * <p>
 * Conventions: radius: angles are in degrees, longitude is in [0,360], latitude
 * is in [-90,90]
 *
 */
public class Circle {
	/**
	 * Parameter name looked up in the request map, also used as the prefix of toString.
	 */
	private static final String ARG_CIRCLE = "CIRCLE";

	public double lon;
	public double lat;
	public double radius;

	/**
	 * Returns null when the CIRCLE parameter is absent or has no value, so callers can treat the
	 * circle as optional; repeated values make Parser.getSingleValue throw.
	 */
	public static Circle parseCircle(Map<String, String[]> params) {
		String value = Parser.getSingleValue(params, ARG_CIRCLE);
		if (value == null) {
			return null;
		}

		return new Circle(value);
	}

	/**
	 * Rebuilds the text form from the lon, lat and radius members, so JSON input gets the same
	 * range checks as request input.
	 */
	public static Circle parseCircleFromJson(String jsonString) {
		JSONParser parser = new JSONParser();
		String valueString = null;
		try {
			JSONObject jObj = (JSONObject) parser.parse(jsonString);
			Number lon = (Number) jObj.get("lon");
			Number lat = (Number) jObj.get("lat");
			Number radius = (Number) jObj.get("radius");
			valueString = lon + " " + lat + " " + radius;
		} catch (ParseException e) {
			throw new IllegalArgumentException("CIRCLE : invalid JSON " + jsonString, e);
		}
		return new Circle(valueString);
	}

	public Circle(double lon, double lat, double radius) {
		this.lon = lon;
		this.lat = lat;
		this.radius = radius;
	}

	public Circle(String value) {
		parseCircle(value);
	}

	/**
	 * Splitting on runs of spaces after strip lets extra blanks pass, but any count other than
	 * three is rejected. Longitude and latitude bounds are inclusive, while the radius must be
	 * above zero and at most 180, so 0 fails and 180 passes.
	 */
	private void parseCircle(String text) {// ex 276.0 -25.8 0.10
		String[] arr = text.strip().split(" +");
		if (arr == null) {
			throw new IllegalArgumentException("CIRCLE : no value, or value contains no space");
		}

		final int len = 3;
		if (arr.length != len) {
			throw new IllegalArgumentException(
					"CIRCLE : must have " + len + " elements delimited by space, but found " + arr.length);
		}

		double dbl = Double.parseDouble(arr[0]);
		if (!(dbl < 0) && !(360 < dbl)) {
			this.lon = dbl;
		} else {
			throw new IllegalArgumentException("CIRCLE : first number must be in range [0,360] but found " + dbl);
		}

		dbl = Double.parseDouble(arr[1]);
		if (!(dbl < -90) && !(90 < dbl)) {
			this.lat = dbl;
		} else {
			throw new IllegalArgumentException("CIRCLE : second number must be in range [-90,90] but found " + dbl);
		}

		dbl = Double.parseDouble(arr[2]);
		if (!(dbl <= 0) && !(180 < dbl)) {
			this.radius = dbl;
		} else {
			throw new IllegalArgumentException("CIRCLE : third number must be in range (0,180] but found " + dbl);
		}
	}

	@Override
	public String toString() {
		return ARG_CIRCLE + " " + lon + " " + lat + " " + radius;
	}

	public String toJsonString() {
		return toJsonObject().toString();
	}

	public JSONObject toJsonObject() {
		JSONObject jObj = new JSONObject();
		jObj.put("lon", lon);
		jObj.put("lat", lat);
		jObj.put("radius", radius);
		return jObj;
	}

	/**
	 * Note: does not take into account lon=0 boundary crossing and poles going
	 * over 90 degree lat
	 */
	public String lonBoundsString() {
		// The lower end is floored and the upper end ceiled, so lon 276.0 and radius 0.10 give
		// 275.9 and 276.1, printed as 275:277.
		double from = this.lon - this.radius;
		double to = this.lon + this.radius;
		return (int) Math.floor(from) + ":" + (int) Math.ceil(to);
	}

	/**
	 * Note: does not take into account lon=0 boundary crossing and poles going
	 * over 90 degree lat
	 */
	public String latBoundsString() {
		// With lat -25.8 and radius 0.10, -25.9 and -25.7 are widened to -26:-25.
		double from = this.lat - this.radius;
		double to = this.lat + this.radius;
		return (int) Math.floor(from) + ":" + (int) Math.ceil(to);
	}
}
