// Host stand-in.
package net.minecraft.gametest.framework;

import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraftforge.fml.*;

/** Loads the mod class named first and runs the @GameTest methods of the holders named after it. */
public class GameTestServer {
	public static void main(String[] args) throws Exception {
		System.exit(run(args).endsWith(" 0 failed") ? 0 : 1);
	}

	/** Returns the closing line; a test that never succeeds has failed. */
	public static String run(String... args) throws Exception {
		ModLoadingContext.load(Class.forName(args[0]));
		var server = new MinecraftServer(Files.createTempDirectory("gametest"));
		server.start();
		int passed = 0;
		int failed = 0;
		for (String holder : List.of(args).subList(1, args.length)) {
			for (Method test : Class.forName(holder).getMethods()) {
				if (!test.isAnnotationPresent(GameTest.class)) {
					continue;
				}
				var helper = new GameTestHelper(server.m_129783_(), new BlockPos((passed + failed) * 32, 64, 0));
				String outcome = "FAIL: did not succeed";
				try {
					// Runs each test at once, with no structure or ticks, unlike the host's
					// runner.
					test.invoke(null, helper);
					outcome = helper.succeeded ? "PASS" : outcome;
				} catch (InvocationTargetException e) {
					outcome = "FAIL: " + e.getCause();
				}
				System.out.println(test.getName() + " " + outcome);
				if (outcome.equals("PASS")) {
					passed++;
				} else {
					failed++;
				}
			}
		}
		server.stop();
		String summary = passed + " passed, " + failed + " failed";
		System.out.println(summary);
		return summary;
	}
}
