/*
 * Runs the MultiCacheFactory facade against a live Redis: values set through it must read back and
 * appear as Redis keys under mc:, and evict and reset must clear both views.
 */
package com.renvolio.muticache4j;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import redis.clients.jedis.Jedis;

import com.renvolio.muticache4j.redis.RedisCacheFactory;

public class MultiCacheFactoryTest {

	@Test
	public void testFacade() throws Exception {
		MultiCacheFactory mc = MultiCacheFactory.getInstance();
		Jedis redis = RedisCacheFactory.getInstance().getRedisClient();
		// Clears leftovers from earlier runs so the key counts below start from zero.
		mc.reset();
		mc.set("a", "1");
		mc.set("b", 2);
		assertEquals("1", mc.get("a"));
		assertEquals(2, mc.get("b"));
		assertNull(mc.get("c"));
		assertEquals(2, mc.keys().size());
		assertEquals(2, redis.keys("mc:*").size());
		mc.evict("a");
		assertNull(mc.get("a"));
		assertEquals(Arrays.asList("b"), mc.keys());
		mc.reset();
		assertTrue(mc.keys().isEmpty());
		assertTrue(redis.keys("mc:*").isEmpty());
		RedisCacheFactory.getInstance().release(redis);
	}

	// Runs the program as its users do, in a JVM of its own that must exit once main is done.
	@Test
	public void testMain() throws Exception {
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), MultiCacheFactory.class.getName()).start();
		try {
			assertTrue(process.waitFor(60, TimeUnit.SECONDS));
			String[] lines = new String(process.getInputStream().readAllBytes()).trim().split("\n");
			assertEquals(10, lines.length);
			// Ten lines are expected; the last must show key 9 mapped to its TestObj, followed by
			// an elapsed time.
			assertTrue(lines[9], lines[9].matches("9=TestObj \\[name=.+, i=9\\]time=\\d+"));
		} finally {
			process.destroy();
		}
	}
}
