package com.genexus.db;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the whole results of cached cursors, as the blocks they were sent in, by data source,
 * sentence and parameter values. A result is kept once it was read to its end; when the storage
 * size would be passed the oldest results are dropped. Statistics are kept per sentence: hits
 * (executions), cached hits (executions served from here), size in bytes of its results, time
 * to live in seconds and how many of its results are held.
 */
public class ResultCache
{
	/**
	 * 1048576 bytes (1 MiB) of block data across all kept results.
	 */
	private static final double STORAGE_SIZE = 1048576;
	private static ResultCache instance = new ResultCache();

	private Hashtable stats = new Hashtable();
	private Hashtable entries = new Hashtable();
	private Vector keys = new Vector();
	private long used;
	private long drops;

	private static class Stats
	{
		int hits;
		int hitsCached;
		long size;
		long ttl;
		long fullLoaded;
	}

	private static class Entry
	{
		String sentence;
		Vector blocks;
		long size;
		long expires;
	}

	public static synchronized ResultCache getInstance()
	{
		return instance;
	}

	/**
	 * Callers still holding the previous instance keep using it.
	 */
	public static synchronized void restartCache()
	{
		instance = new ResultCache();
	}

	private Stats getStatsOf(String sentence)
	{
		Stats s = (Stats) stats.get(sentence);
		if (s == null)
		{
			s = new Stats();
			stats.put(sentence, s);
		}
		return s;
	}

	/**
	 * Counts an execution of the sentence and gives the result kept for the key, or null.
	 */
	public synchronized Vector get(String sentence, int ttl, String key)
	{
		Stats s = getStatsOf(sentence);
		s.hits++;
		s.ttl = ttl;
		Entry entry = (Entry) entries.get(key);
		// An expired entry is not returned, but it stays until put replaces it or
		// removeExpiredEntries drops it.
		if (entry == null || entry.expires < System.currentTimeMillis())
			return null;
		s.hitsCached++;
		// The kept Vector itself is returned, shared by every replay.
		return entry.blocks;
	}

	public synchronized void put(String sentence, int ttl, String key, Vector blocks)
	{
		// The old result for the key is removed first, so its size does not count against the room
		// needed.
		remove(key);
		Entry entry = new Entry();
		for (Enumeration e = blocks.elements(); e.hasMoreElements(); )
			entry.size += ((byte[]) e.nextElement()).length;
		// A result larger than the whole storage is not kept, and nothing is dropped for it.
		if (entry.size > STORAGE_SIZE)
			return;
		// keys holds insertion order, so the oldest results are dropped first. The loop ends
		// because entry.size fits in STORAGE_SIZE.
		while (used + entry.size > STORAGE_SIZE)
		{
			remove((String) keys.firstElement());
			drops++;
		}
		entry.sentence = sentence;
		entry.blocks = blocks;
		// A ttl of 0 never expires; ttl 60 expires 60000 ms after put. The 1000L keeps the product
		// from overflowing an int.
		entry.expires = ttl == 0 ? Long.MAX_VALUE : System.currentTimeMillis() + ttl * 1000L;
		entries.put(key, entry);
		keys.addElement(key);
		used += entry.size;
		Stats s = getStatsOf(sentence);
		s.size += entry.size;
		s.fullLoaded++;
	}

	private void remove(String key)
	{
		Entry entry = (Entry) entries.remove(key);
		if (entry != null)
		{
			keys.removeElement(key);
			used -= entry.size;
			Stats s = getStatsOf(entry.sentence);
			s.size -= entry.size;
			s.fullLoaded--;
		}
	}

	public synchronized void removeExpiredEntries()
	{
		long now = System.currentTimeMillis();
		// Iterates a copy, because remove changes keys.
		for (Enumeration e = ((Vector) keys.clone()).elements(); e.hasMoreElements(); )
		{
			String key = (String) e.nextElement();
			if (((Entry) entries.get(key)).expires < now)
				remove(key);
		}
	}

	/**
	 * The live table, changed by later gets and puts.
	 */
	public Hashtable getStats()
	{
		return stats;
	}

	/**
	 * Asking about an unknown sentence creates a zeroed statistics entry for it.
	 */
	public int getStatsHits(String sentence)
	{
		return getStatsOf(sentence).hits;
	}

	public int getStatsHitsCached(String sentence)
	{
		return getStatsOf(sentence).hitsCached;
	}

	public long getStatsCacheSize(String sentence)
	{
		return getStatsOf(sentence).size;
	}

	public long getStatsTTL(String sentence)
	{
		return getStatsOf(sentence).ttl;
	}

	public long getStatsFullLoaded(String sentence)
	{
		return getStatsOf(sentence).fullLoaded;
	}

	public long getCacheDrops()
	{
		return drops;
	}

	public double getCacheStorageSize()
	{
		return STORAGE_SIZE;
	}
}
