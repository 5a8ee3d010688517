/*
 * Wraps the J2Cache channel in a lazily built singleton that stores, reads, evicts, lists and
 * clears entries, all under the fixed region "mc". Each method fetches the channel from J2Cache on
 * every call rather than holding it, so the instances share only the region field. The constructor
 * sets the IPv4 preference before any channel is requested.
 */
package com.renvolio.muticache4j;

import java.util.List;

import net.oschina.j2cache.CacheChannel;
import net.oschina.j2cache.CacheException;
import net.oschina.j2cache.J2Cache;
import redis.clients.jedis.JedisPubSub;

public final class MultiCacheFactory {
	/**
	 * The empty default is replaced in the constructor, so every cache call is scoped to "mc".
	 */
	private String region = "";

	// 内部类形式单例模式
	static class MultiCacheFactoryHolder {
		/**
		 * The holder class is initialised only on the first getInstance call, and class
		 * initialisation builds the instance exactly once.
		 */
		private static final MultiCacheFactory INSTANCE = new MultiCacheFactory();
	}

	public final static MultiCacheFactory getInstance() {
		return MultiCacheFactoryHolder.INSTANCE;
	}

	private MultiCacheFactory() {
		// The property only takes effect if it is set before Java networking initialises.
		System.setProperty("java.net.preferIPv4Stack", "true");
		region = "mc";
	}

	public void set(String key, Object value) throws Exception {
		CacheChannel cache = J2Cache.getChannel();
		cache.set(region, key, value);
	}

	public void evict(String key) {
		CacheChannel cache = J2Cache.getChannel();
		cache.evict(region, key);
	}

	public Object get(String key) {
		CacheChannel cache = J2Cache.getChannel();
		// The cached object is unwrapped from the channel's result before it is returned.
		return cache.get(region, key).getValue();
	}

	public List keys() throws CacheException {
		CacheChannel cache = J2Cache.getChannel();
		return cache.keys(region);
	}

	public void reset() {
		CacheChannel cache = J2Cache.getChannel();
		cache.clear(region);
	}

	public static void main(String[] args) {
		try {

			MultiCacheFactory mc = MultiCacheFactory.getInstance();
			long t = System.currentTimeMillis();
			for (int i = 0; i < 10; i++) {
				TestObj obj = new TestObj();
				obj.setName("测试对象");
				obj.setI(i);
				// Each pass overwrites the same key, so the get reads back this pass's object; the
				// printed time is cumulative from t.
				mc.set("tradeTime", obj);
				TestObj obj1 = (TestObj) mc.get("tradeTime");
				System.out.println(i+"="+obj1 + "time="
						+ (System.currentTimeMillis() - t));

			}
			// Ends the Redis subscription that close() leaves running, then closes the shared
			// channel, so later calls on this facade run against a closed channel.
			((JedisPubSub) J2Cache.getChannel()).unsubscribe();
			J2Cache.getChannel().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
