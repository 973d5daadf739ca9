/*
 * Holds the data of one deployed instance and maps it to the XML element instance, taking its
 * database id and digest from InternalUForgeObject. A static block files this class's field names
 * under two per-class sets in maps shared with the base type, then passes each map to
 * InternalReflectUtils.verifyFields. setURIs derives the instance, status and states URIs from a
 * publish image and the database id, so the id must be assigned before it is called; updateDigest
 * also reads that id.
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
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

@XmlRootElement(name="instance")
public class InternalInstance extends InternalUForgeObject {

	@XmlTransient
	private static final Logger logger = Logger.getLogger( InternalInstance.class );

	static {
		logger.trace( "Static initialization" );
		// The map is shared by every class of this hierarchy: it is created only while still null,
		// and each class then adds its own entry keyed by its Class object.
		if (non_checked_db_fields == null) non_checked_db_fields = new HashMap<Class<?>, Set<String>>();
		HashSet<String> nc = new HashSet<String>();
		nc.add("tag");
		nc.add("uri");
		nc.add("parentUri");
		nc.add("templateUri");
		nc.add("statusUri");
		nc.add("statesUri");
		nc.add("templateName");
		nc.add("state");
		nc.add("stateMsg");
		nc.add("instanceId");
		nc.add("hardware");
		nc.add("type");
		nc.add("hostname");
		nc.add("consoleUrl");
		// The entry is stored before verifyFields runs so the check sees this class's set; a
		// second put under the same key would replace the set, not merge it.
		non_checked_db_fields.put(InternalInstance.class, nc);
		InternalReflectUtils.verifyFields(InternalInstance.class, non_checked_db_fields);
		
		// The second map uses the same create-if-null step; its set names the four fields whose
		// types are other model objects or a set of them.
		if (non_trivial_db_fields == null) non_trivial_db_fields = new HashMap<Class<?>, Set<String>>();
		HashSet<String> nf = new HashSet<String>();
		nf.add("credAccount");
		nf.add("status");
		nf.add("nics");
		nf.add("installProfile");
		non_trivial_db_fields.put(InternalInstance.class, nf);
		InternalReflectUtils.verifyFields(InternalInstance.class, non_trivial_db_fields);
		logger.trace( "Statically initialized" );
	}

	private String tag;
	private URI uri;
	private URI parentUri;
	private URI templateUri;
	private URI statusUri;
	private URI statesUri;
	private String templateName;
	private String instanceId;
	private String hardware;
	private String type;
	private InternalCredAccount credAccount;
	private InternalOpStatus status;
	private String state;
	private String stateMsg;
	private String hostname;
	private String consoleUrl;
	/**
	 * Starts as an empty set so getNics returns a non-null collection on a new object; setNics
	 * stores whatever reference it is given, including null.
	 */
	private Set<InternalNic> nics = new HashSet<InternalNic>();
	private InternalInstallProfile installProfile;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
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

	public URI getTemplateUri() {
		return templateUri;
	}

	public void setTemplateUri(URI templateUri) {
		this.templateUri = templateUri;
	}

	public URI getStatusUri() {
		return statusUri;
	}

	public void setStatusUri(URI statusUri) {
		this.statusUri = statusUri;
	}

	public URI getStatesUri() {
		return statesUri;
	}

	public void setStatesUri(URI statesUri) {
		this.statesUri = statesUri;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public InternalCredAccount getCredAccount() {
		return credAccount;
	}

	public void setCredAccount(InternalCredAccount credAccount) {
		this.credAccount = credAccount;
	}

	public InternalOpStatus getStatus() {
		return status;
	}

	public void setStatus(InternalOpStatus status) {
		this.status = status;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStateMsg() {
		return stateMsg;
	}

	public void setStateMsg(String stateMsg) {
		this.stateMsg = stateMsg;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}
	
	public String getConsoleUrl() {
		return consoleUrl;
	}

	public void setConsoleUrl(String consoleUrl) {
		this.consoleUrl = consoleUrl;
	}

	/**
	 * Serialized as a nics wrapper element with one nic element per entry, in HashSet iteration
	 * order, which is not fixed.
	 */
	@XmlElementWrapper(name="nics")
	@XmlElement(name="nic")
	public Set<InternalNic> getNics() {
		return nics;
	}

	public void setNics(Set<InternalNic> nics) {
		this.nics = nics;
	}

	public InternalInstallProfile getInstallProfile() {
		return installProfile;
	}

	public void setInstallProfile(InternalInstallProfile installProfile) {
		this.installProfile = installProfile;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getHardware() {
		return hardware;
	}

	public void setHardware(String hardware) {
		this.hardware = hardware;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Appends the decimal database id as a path segment to the image's instances URI, then appends
	 * status and states to that result; for instances URI /img/5/instances and id 42 this gives
	 * /img/5/instances/42, /img/5/instances/42/status and /img/5/instances/42/states, while
	 * parentUri is the image's own URI.
	 */
	public void setURIs(InternalPublishImage publishImage) {
		URI instanceUri = UriBuilder.fromUri(publishImage.getInstancesUri()).path(Long.toString(this.getDbId())).build();
		URI statusUri = UriBuilder.fromUri(instanceUri).path("status").build();
		URI statesUri = UriBuilder.fromUri(instanceUri).path("states").build();
		
		setParentUri(publishImage.getUri());
		setUri(instanceUri);
		setStatusUri(statusUri);
		setStatesUri(statesUri);
	}

	@Override
   public void updateDigest() {
		// Only the database id is passed to generateDigest, so changing tag, state or any other
		// field does not change its input.
		setDigest(InternalEncryptUtils.generateDigest( Long.toString( getDbId() ) ) );
   }

}
