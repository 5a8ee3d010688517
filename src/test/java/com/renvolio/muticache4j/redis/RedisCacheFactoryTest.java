/*
 * Checks that two pooled clients use the configured database and see each other's writes, and that
 * RedisConfig reads the test properties and throws FileNotFoundException on a missing file.
 */
package com.renvolio.muticache4j.redis;

import static org.junit.Assert.*;

import java.io.FileNotFoundException;

import org.junit.Test;

import redis.clients.jedis.Jedis;

public class RedisCacheFactoryTest {

	@Test
	public void testClientsShareConfiguredDatabase() {
		RedisCacheFactory factory = RedisCacheFactory.getInstance();
		Jedis writer = factory.getRedisClient();
		Jedis reader = factory.getRedisClient();
		// redis.database in j2cache.properties
		assertEquals(Long.valueOf(1), writer.getDB());
		writer.set("muticache4j:test", "v");
		assertEquals("v", reader.get("muticache4j:test"));
		// Removes the test key so reruns start clean before both clients return to the pool.
		reader.del("muticache4j:test");
		factory.release(writer);
		factory.release(reader);
	}

	@Test
	public void testConfig() throws Exception {
		RedisConfig config = new RedisConfig("/j2cache.properties");
		assertEquals(32, config.getPoolConfig().getMaxTotal());
		assertNull(config.getPassword());
		try {
			new RedisConfig("/missing.properties");
			fail();
		} catch (FileNotFoundException expected) {
		}
	}
}
