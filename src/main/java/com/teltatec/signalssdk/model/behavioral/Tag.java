package com.teltatec.signalssdk.model.behavioral;

import android.os.SystemClock;

import com.raltevo.android.vhbuildertools.signals.SignalsUtil;

import java.io.Serializable;

/**
 * A named marker. Both times are captured at construction, not when a value is set.
 */
public class Tag implements Serializable
{
	private String value;

	private final String name;

	private long timestamp;

	private long epochTs;

	public String getName()
	{
		return name;
	}


	/**
	 * @param pattern pattern checked against the tag's name and value
	 * @return True if either the name or the value matches the pattern
	 */
	public boolean matches(String pattern)
	{
		// value stays null until setValue is called.
		return SignalsUtil.matchesPattern(name, pattern) || SignalsUtil.matchesPattern(value, pattern);
	}

	public Tag(String name)
	{
		this.name = name;
		// uptimeMillis counts from boot and does not jump when the wall clock is changed. epochTs
		// holds wall-clock time.
		timestamp = SystemClock.uptimeMillis();
		epochTs = System.currentTimeMillis();
	}

	/**
	 * Returns this so calls can be chained, as in new Tag(n).setValue(v).
	 */
	public Tag setValue(String value)
	{
		this.value = value;
		return this;
	}
}
