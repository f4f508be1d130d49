/*
 * Example caller: its arguments are the values of one CIRCLE request parameter, or with --json a
 * JSON text, and it prints what the circle writes back. A bad value prints its message and exits 1.
 */
import java.util.Map;

import vo.parameter.Circle;

public class CircleExample {
	public static void main(String[] args) {
		try {
			Circle circle = args.length == 2 && "--json".equals(args[0]) ? Circle.parseCircleFromJson(args[1])
					: Circle.parseCircle(Map.of("CIRCLE", args));
			if (circle == null) {
				System.out.println("no CIRCLE was given");
				return;
			}
			System.out.println(circle);
			System.out.println(circle.toJsonString());
			System.out.println(circle.lonBoundsString());
			System.out.println(circle.latBoundsString());
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}
}
