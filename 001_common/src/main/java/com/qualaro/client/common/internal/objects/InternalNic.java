/*
 * Holds a network interface that is marshalled as <nic>: flags, a type, a MAC address, a DHCP
 * client id, the IPv4 and IPv6 method, DNS and search-domain strings, and sets of IP addresses and
 * routes. The static block registers its unchecked and non-trivial fields in maps shared on
 * InternalUForgeObject, and the constructor sets defaults. clone builds a copy with fresh
 * collections. The two setURIs overloads place the nic under either an install profile or an
 * instance, and both use the database id, which updateDigest also hashes.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;

@XmlRootElement(name = "nic")
public class InternalNic extends InternalUForgeObject {
	private static final Logger logger = Logger.getLogger(InternalNic.class);

	/**
	 * These are named method strings, but the setters accept any string and nothing in this class
	 * checks ipv4Method or ipv6Method against them.
	 */
	public static final String METHOD_AUTOMATIC = "Automatic";
	public static final String METHOD_DHCP = "Dhcp";
	public static final String METHOD_MANUAL = "Manual";
	public static final String METHOD_LINKLOCAL = "Link-Local";
	public static final String METHOD_DISABLED = "Disabled";

	private URI uri;
	private URI parentUri;
	private boolean dflt;
	private boolean privateNic = false;
	private boolean autoConnect;
	private String type;
	private String macAddress;
	private String dhcpClientId;
	private String ipv4Method;
	private String ipv4DnsServers;
	private String ipv4SearchDomains;
	private String ipv6Method;
	private String ipv6DnsServers;
	private String ipv6SearchDomains;
	private Set<InternalIPAddress> ipAddresses;
	private Set<InternalRoute> routes;

	static {
		logger.trace("Static initialization");

		// The map is created only if absent, since other classes' static blocks share and fill the
		// same map.
		if (InternalUForgeObject.non_checked_db_fields == null) {
			InternalUForgeObject.non_checked_db_fields = new HashMap<>();
		}
		HashSet<String> nc = new HashSet<String>();
		nc.add("uri");
		nc.add("parentUri");
		nc.add("dflt");
		nc.add("privateNic");
		InternalUForgeObject.non_checked_db_fields.put(InternalNic.class, nc);
		// This is called after put, so the map it receives already holds this class's set.
		InternalReflectUtils.verifyFields(InternalNic.class, non_checked_db_fields);

		if (InternalUForgeObject.non_trivial_db_fields == null) {
			InternalUForgeObject.non_trivial_db_fields = new HashMap<>();
		}
		HashSet<String> nf = new HashSet<String>();
		nf.add("ipAddresses");
		nf.add("routes");
		InternalUForgeObject.non_trivial_db_fields.put(InternalNic.class, nf);
		InternalReflectUtils.verifyFields(InternalNic.class, non_trivial_db_fields);

		logger.trace("Statically initialized");
	}

	/**
	 * Defaults are: not the default nic, auto-connect on, and empty address and route sets, so
	 * clone can iterate them and callers can add to them without null checks; privateNic is
	 * already false from its field initializer.
	 */
	public InternalNic() {
		dflt = false;
		autoConnect = true;
		ipAddresses = new HashSet<InternalIPAddress>();
		routes = new HashSet<InternalRoute>();
	}

	public URI getUri() {
		return uri;
	}

	public void setUri(URI uri) {
		this.uri = uri;
	}

	public URI getParentUri() {
		return parentUri;
	}

	public void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	public boolean isDflt() {
		return dflt;
	}

	public void setDflt(boolean dflt) {
		this.dflt = dflt;
	}

	public boolean isPrivateNic() {
		return privateNic;
	}

	public void setPrivateNic(boolean privateNic) {
		this.privateNic = privateNic;
	}

	public boolean isAutoConnect() {
		return autoConnect;
	}

	public void setAutoConnect(boolean autoConnect) {
		this.autoConnect = autoConnect;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getDhcpClientId() {
		return dhcpClientId;
	}

	public void setDhcpClientId(String dhcpClientId) {
		this.dhcpClientId = dhcpClientId;
	}

	public String getIpv4Method() {
		return ipv4Method;
	}

	public void setIpv4Method(String ipv4Method) {
		this.ipv4Method = ipv4Method;
	}

	public String getIpv4DnsServers() {
		return ipv4DnsServers;
	}

	public void setIpv4DnsServers(String ipv4DnsServers) {
		this.ipv4DnsServers = ipv4DnsServers;
	}

	public String getIpv4SearchDomains() {
		return ipv4SearchDomains;
	}

	public void setIpv4SearchDomains(String ipv4SearchDomains) {
		this.ipv4SearchDomains = ipv4SearchDomains;
	}

	public String getIpv6Method() {
		return ipv6Method;
	}

	public void setIpv6Method(String ipv6Method) {
		this.ipv6Method = ipv6Method;
	}

	public String getIpv6DnsServers() {
		return ipv6DnsServers;
	}

	public void setIpv6DnsServers(String ipv6DnsServers) {
		this.ipv6DnsServers = ipv6DnsServers;
	}

	public String getIpv6SearchDomains() {
		return ipv6SearchDomains;
	}

	public void setIpv6SearchDomains(String ipv6SearchDomains) {
		this.ipv6SearchDomains = ipv6SearchDomains;
	}

	/**
	 * The wrapper produces <ipAddresses> containing one <ipAddress> per element, and routes below
	 * follow the same pattern.
	 */
	@XmlElementWrapper(name = "ipAddresses")
	@XmlElement(name = "ipAddress")
	public Set<InternalIPAddress> getIpAddresses() {
		return ipAddresses;
	}

	public void setIpAddresses(Set<InternalIPAddress> ipAddresses) {
		this.ipAddresses = ipAddresses;
	}

	@XmlElementWrapper(name = "routes")
	@XmlElement(name = "route")
	public Set<InternalRoute> getRoutes() {
		return routes;
	}

	public void setRoutes(Set<InternalRoute> routes) {
		this.routes = routes;
	}

	/**
	 * Copies the flags, the name and every string setting, then fills the copy's new sets with a
	 * clone of each address and route, so changes to the copy's collections leave this nic's
	 * untouched. uri, parentUri and the database id are not copied and stay at their defaults.
	 */
	@Override
	public InternalNic clone() {
		InternalNic copy = new InternalNic();
		copy.setDflt(dflt);
		copy.setPrivateNic(privateNic);
		copy.setName(getName());
		copy.setAutoConnect(autoConnect);
		copy.setType(type);
		copy.setMacAddress(macAddress);
		copy.setDhcpClientId(dhcpClientId);
		copy.setIpv4Method(ipv4Method);
		copy.setIpv4DnsServers(ipv4DnsServers);
		copy.setIpv4SearchDomains(ipv4SearchDomains);
		copy.setIpv6Method(ipv6Method);
		copy.setIpv6DnsServers(ipv6DnsServers);
		copy.setIpv6SearchDomains(ipv6SearchDomains);

		// If setIpAddresses or setRoutes had been given null, these loops throw
		// NullPointerException.
		for (InternalIPAddress ipAddress : ipAddresses) {
			copy.getIpAddresses().add(ipAddress.clone());
		}
		for (InternalRoute route : routes) {
			copy.getRoutes().add(route.clone());
		}

		return copy;
	}

	public void setURIs(InternalInstallProfile installProfile) {
		// Builds <profile uri>/nics/<dbId>, so a profile at .../profiles/3 with dbId 7 gives
		// .../profiles/3/nics/7; the profile's URI must already be set, because UriBuilder.fromUri
		// rejects null.
		final URI nicsUri = UriBuilder.fromUri(installProfile.getUri()).path("nics").build();
		final URI uri = UriBuilder.fromUri(nicsUri).path(Long.toString(getDbId())).build();
		setUri(uri);
	}

	/**
	 * Same layout under an instance: an instance at .../instances/5 with dbId 7 gives
	 * .../instances/5/nics/7.
	 */
	public void setURIs(InternalInstance instance) {
		final URI nicsUri = UriBuilder.fromUri(instance.getUri()).path("nics").build();
		final URI uri = UriBuilder.fromUri(nicsUri).path(Long.toString(getDbId())).build();
		setUri(uri);
	}

	@Override
	public void updateDigest() {
		setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
	}
}
