//Stand-in for the Bukkit API: the one world of the stand-in server, flat (see Block).
package org.bukkit;

import java.io.PrintStream;
import java.math.BigDecimal;

public class World {

	private final PrintStream out;

	public World(PrintStream out) {
		this.out = out;
	}

	public void strikeLightning(Location location) {
		out.println("Lightning at " + format(location.x()) + " " + format(location.y()) + " " + format(location.z()));
	}

	private static String format(double coordinate) {
		return BigDecimal.valueOf(coordinate).stripTrailingZeros().toPlainString();
	}
}
