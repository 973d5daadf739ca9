package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalStatTicket;
import com.qualaro.client.common.internal.objects.InternalStatTickets;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;

import org.apache.log4j.Logger;

/**
 * Class to represent a set of stat tickets.
 *
 * This class wraps the InternalStatTickets from the resources layer.
 */
public class StatTickets implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(StatTickets.class);

	/**
	 * A HashSet. StatTicket does not override equals, so entries are compared by identity and
	 * every converted ticket stays a separate entry.
	 */
	private Set<StatTicket> statTickets = new HashSet<StatTicket>();

	/**
	 * @return the set of stat tickets
	 */
	@XmlElement(name = "statTicket")
	public Set<StatTicket> getStatTickets() {
		return statTickets;
	}

	/**
	 * Set the stat tickets.
	 * 
	 * @param statTickets
	 *            the set of tickets to set
	 */
	public void setStatTickets(Set<StatTicket> statTickets) {
		// Keeps the caller's set itself, so later add and remove calls change that set too. A null
		// set would make them throw.
		this.statTickets = statTickets;
	}

	/**
	 * Add a stat ticket.
	 * 
	 * @param statTicket
	 *            the stat ticket to add
	 */
	public void addStatTicket(StatTicket statTicket) {
		getStatTickets().add(statTicket);
	}

	/**
	 * Remove the supplied stat ticket from this list.
	 * 
	 * @param statTicket
	 *            the stat ticket to remove
	 */
	public void removeStatTicket(StatTicket statTicket) {
		// Removes only that very instance; a separate ticket holding the same values is not found.
		getStatTickets().remove(statTicket);
	}

	/**
	 * Convert an InternalStatTickets into a StatTickets.
	 * 
	 * @param obj
	 *            InternalStatTickets to convert
	 */
	public static StatTickets toApi(Object obj) {
		// A null input gives null rather than an empty StatTickets.
		if (obj == null) {
			return null;
		}

		InternalStatTickets aInternal = (InternalStatTickets) obj;
		StatTickets a = new StatTickets();
		for (InternalStatTicket ai : aInternal.getObjects()) {
			// A null internal entry becomes a null member, because StatTicket.toApi returns null
			// for it.
			a.getStatTickets().add(StatTicket.toApi(ai));

		}

		return a;
	}

	@Override
	public InternalStatTickets fromApi() {
		InternalStatTickets a = new InternalStatTickets();
		for (StatTicket st : this.getStatTickets()) {
			// Null members are skipped, so the internal list never receives a null from here.
			if (st != null)
				a.getObjects().add(st.fromApi());
		}

		return a;
	}

	@Override
	public String toString() {
		// Formats a fresh internal copy, not this wrapper.
		return InternalGenericsUtils.toString(fromApi());
	}

	public String xmlDump() {
		return PrintUtils.xmlDump(this);
	}

	public String jsonDump() {
		return PrintUtils.jsonDump(this);
	}
}
