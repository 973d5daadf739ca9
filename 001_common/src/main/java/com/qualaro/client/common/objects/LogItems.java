package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalLogItem;
import com.qualaro.client.common.internal.objects.InternalLogItems;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * UForge LogItems object wrapper - Representation of UForge LogItemsDto object
 */
public class LogItems  implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(LogItems.class);

	/**
	 * The messages are held in a HashSet, so their original order is not kept and entries that are
	 * equal under equals collapse into one.
	 */
	private Set<LogItem> msgs;

	public LogItems() {
		this.setMsgs(new HashSet<LogItem>());
	}

	public Set<LogItem> getMsgs() {
		return msgs;
	}

	private void setMsgs(Set<LogItem> msgs) {
		this.msgs = msgs;
	}

	private void addMsg(LogItem l) {
		this.msgs.add(l);
	}
	
	/**
	 * Transform internal LogItems to external API LogItems object
	 * @param obj Object to transform
	 * @return API instance
	 */
	public static LogItems toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		final InternalLogItems oInternal = (InternalLogItems) obj;
		final LogItems o = new LogItems();

		for (InternalLogItem logItem : oInternal.getObjects()) {
			// LogItem.toApi returns null for a null entry, so the set may hold one null element;
			// fromApi skips it.
			o.getMsgs().add(LogItem.toApi(logItem));
		}

		return o;
	}

	/**
	 * Transform API LogItems to internal UForge LogItemsDto object
	 * @return Internal instance
	 */
	@Override
	public InternalLogItems fromApi() {
		final InternalLogItems o = new InternalLogItems();

		for (LogItem logItem : getMsgs()) {
			// Skips null entries, including the one toApi can add, so the internal list never
			// receives null.
			if (logItem != null) {
				o.getObjects().add(logItem.fromApi());
			}
		}

		return o;
	}
	
	@Override
	public String toString() {
		return InternalGenericsUtils.toString(this.fromApi());
	}

}
