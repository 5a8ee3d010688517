/*
 * Loads Redis connection and pool settings from a classpath properties file and hands them out as
 * typed values. Each getter reads one key and falls back to the Jedis default when it is absent.
 */
package com.renvolio.muticache4j.redis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

public class RedisConfig {
	private Properties props = new Properties();

	/**
	 * The name is resolved against the classpath, so a leading slash means the root; a missing
	 * resource throws FileNotFoundException before anything is read.
	 */
	public RedisConfig(String configFile) throws IOException {
		InputStream in = RedisConfig.class.getResourceAsStream(configFile);
		if (in == null)
			throw new FileNotFoundException(configFile);
		try (in) {
			props.load(in);
		}
	}

	public JedisPoolConfig getPoolConfig() {
		JedisPoolConfig poolConfig = new JedisPoolConfig();
		poolConfig.setMaxTotal(getInt("redis.maxActive", poolConfig.getMaxTotal()));
		poolConfig.setMaxIdle(getInt("redis.maxIdle", poolConfig.getMaxIdle()));
		poolConfig.setMinIdle(getInt("redis.minIdle", poolConfig.getMinIdle()));
		// The default is cast to int to fit getInt, so a configured wait must fit in an int.
		poolConfig.setMaxWaitMillis(getInt("redis.maxWaitMillis", (int) poolConfig.getMaxWaitMillis()));
		return poolConfig;
	}

	public String getHost() {
		return props.getProperty("redis.host", Protocol.DEFAULT_HOST).trim();
	}

	public int getPort() {
		return getInt("redis.port", Protocol.DEFAULT_PORT);
	}

	public int getTimeout() {
		return getInt("redis.timeout", Protocol.DEFAULT_TIMEOUT);
	}

	// Jedis sends AUTH for any non-null password, so a blank one means none.
	public String getPassword() {
		String password = props.getProperty("redis.password", "").trim();
		return password.isEmpty() ? null : password;
	}

	public int getDatabase() {
		return getInt("redis.database", Protocol.DEFAULT_DATABASE);
	}

	private int getInt(String key, int defaultValue) {
		// A present but non-numeric value throws NumberFormatException rather than falling back to
		// the default.
		return Integer.parseInt(props.getProperty(key, String.valueOf(defaultValue)).trim());
	}
}
