/*
 * Builds a Jedis connection pool from settings read from /j2cache.properties and hands out clients
 * from it. Callers borrow with getRedisClient, return with release, and shutdown destroys the
 * pool.
 */
package com.renvolio.muticache4j.redis;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class RedisCacheFactory {
	private JedisPool pool = null;
	private String configFile = "/j2cache.properties";

	// 内部类形式单例模式
	static class RedisCacheFactoryHolder {
		private static final RedisCacheFactory INSTANCE = new RedisCacheFactory();
	}

	public final static RedisCacheFactory getInstance() {
		return RedisCacheFactoryHolder.INSTANCE;
	}

	/**
	 * Each extra instance builds its own pool; if reading the config fails, the stack trace is
	 * printed and pool stays null.
	 */
	public RedisCacheFactory() {
		try {
			// 读取配置文件
			RedisConfig redisConfig = new RedisConfig(configFile);
			JedisPoolConfig poolConfig = redisConfig.getPoolConfig();
			pool = new JedisPool(poolConfig, redisConfig.getHost(), redisConfig
					.getPort(), redisConfig.getTimeout(), redisConfig
					.getPassword(), redisConfig.getDatabase());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Jedis getRedisClient() {
		return pool.getResource();
	}
	
	public void release(Jedis client) {
		// Closing a pooled Jedis returns it to the pool.
		client.close();
	}
	
	public void shutdown() {
		pool.destroy();
	}
}
