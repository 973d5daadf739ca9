package com.qualaro.client.common.internal.objects;

import org.apache.log4j.Level;

/**
 * The Class uSSLevel is used to specify some additionnal log4j levels.
 * They are used to control various debug/informational log messages.
 *
 * 
 *
 */
public class InternalUSSLevel extends Level {
	
	/**
	 * Instantiates a new uSS level.
	 *
	 * @param level the level
	 * @param levelStr the level str
	 * @param syslogEquivalent the syslog equivalent
	 */
	protected InternalUSSLevel(int level, String levelStr, int syslogEquivalent) {
		super(level, levelStr, syslogEquivalent);
	}

	/** The Constant CLIENT_INT. */
	public static final int CLIENT_INT = 25000;

	/** The Constant CLIENT. */
	public static final InternalUSSLevel CLIENT = new InternalUSSLevel(CLIENT_INT, "CLIENT", 5);

}
