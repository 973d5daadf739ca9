/*
 * Per-user access rights record made of feature flags, an API key quota, key pairs and
 * per-organisation rights, with URIs built under the owning user's URI. The static block registers
 * this class's field names in the per-class maps shared from InternalUForgeObject. setURIs needs
 * the user and dbId set first, and updateDigest depends on dbId alone.
 */
package com.qualaro.client.common.internal.objects;

import com.qualaro.client.common.annotations.NotCheckedInSchema;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Represents the rights of a user
 * 
 * Understand by "user" a user who is part of an organisation
 *
 *
 */
@XmlRootElement(name="userResourcesRights")
public class InternalUserResourcesRights extends InternalUForgeObject {

	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalUserResourcesRights.class);

	/** The uri. */
	private URI uri;

	private InternalUser user;

	/**
	 * All flags start false and the quota starts at 0 unless set. These and the plain URIs are
	 * listed in the non-checked field set below.
	 */
	private boolean apiAccess;
	private boolean galleryAccess;
	private boolean builderAccess;
	private boolean canProvision;
	private boolean canMigrate;
	private boolean canCreateWorkspace;
	private int apiKeysQuota;	

	/**
	 * Kept out of XML, as are productAccess and orgResourcesAccessRights; vAppAccess is still
	 * serialized.
	 */
	@XmlTransient
	private Set<InternalAPIKeyPair> apiKeys;

	/** The uri to the apikeys collection. */
	private URI baseApiKeysUri;
	
	private InternalVAppAccess vAppAccess;

	@XmlTransient
	private InternalProductAccess productAccess;

	/** The uri to the collection of the organisations 
	 * rights information
	 */
	private URI orgResourcesAccessRightsUri;

	@XmlTransient
	private Set<InternalOrgResourcesRights> orgResourcesAccessRights;

	static{
		logger.trace("Static initialization");
		// The maps are shared by the whole class hierarchy and keyed by class, so this put adds an
		// entry without replacing those of other classes. The null guard creates the map if it
		// does not exist yet.
		if(non_checked_db_fields == null){
			non_checked_db_fields = new HashMap<Class, HashSet<String> >();
		}
		HashSet<String> nc = new HashSet<String>();
		nc.add("uri");
		nc.add("apiKeysQuota");
		nc.add("apiAccess");
		nc.add("galleryAccess");
		nc.add("builderAccess");
		nc.add("canProvision");
		nc.add("canMigrate");
		nc.add("canCreateWorkspace");
		nc.add("baseApiKeysUri");
		non_checked_db_fields.put(InternalUserResourcesRights.class, nc);
		InternalReflectUtils.verifyFields(InternalUserResourcesRights.class, non_checked_db_fields);

		if(non_trivial_db_fields == null){
			non_trivial_db_fields = new HashMap<Class, HashSet<String> >();
		}
		// Fields holding other objects or sets, registered apart from the plain fields above.
		// verifyFields receives the whole shared map after each put.
		HashSet<String> nf = new HashSet<String>();
		nf.add("user");
		nf.add("apiKeys");
		nf.add("vAppAccess");
		nf.add("productAccess");
		nf.add("orgResourcesAccessRights");
		non_trivial_db_fields.put(InternalUserResourcesRights.class, nf);
		InternalReflectUtils.verifyFields(InternalUserResourcesRights.class, non_trivial_db_fields);

		logger.trace("Statically initialized");
	}

	/**
	 * Both sets start empty so the add and lookup methods can iterate without a null check.
	 */
	public InternalUserResourcesRights() {
		setOrgResourcesAccessRights(new HashSet<InternalOrgResourcesRights>());
		setApiKeys(new HashSet<InternalAPIKeyPair>());
		setCanCreateWorkspace(false);
		setCanMigrate(false);
		setCanProvision(false);
	}

	/**
	 * A user must be set before setURIs can be called.
	 */
	public InternalUserResourcesRights(InternalUser u) {
		this();
		setUser(u);
	}

	/**
	 * Creates the URIs of the apikeys collection and of these rights.
	 */
	public void setURIs() {
		// Throws NullPointerException if no user is set. With user URI users/42 and dbId 7 this
		// gives users/42/apikeys and users/42/access/7, and while dbId is still 0 the last segment
		// is 0. orgResourcesAccessRightsUri is not set here.
		this.setBaseApiKeysUri(UriBuilder.fromUri(this.getUser().getUri()).path("apikeys").build());

		URI bUri = UriBuilder.fromUri(this.getUser().getUri()).path("access").build();
		URI aUri = UriBuilder.fromUri(bUri).path(Long.toString(this.getDbId())).build();
		setUri(aUri);
	}

	/**
	 * The digest comes from the dbId alone, so call this after the dbId is assigned.
	 */
	@Override
	public void updateDigest() {
		setDigest(InternalEncryptUtils.generateDigest(Long.toString(this.getDbId())));
	}

	public InternalUser getUser() {
		return user;
	}

	public void setUser(InternalUser u) {
		this.user = u;
	}

	public URI getUri() {
		return uri;
	}

	public void setUri(URI uri) {
		this.uri = uri;
	}

	public boolean isApiAccess() {
		return apiAccess;
	}

	public void setApiAccess(boolean apiAccess) {
		this.apiAccess = apiAccess;
	}

	public boolean isGalleryAccess() {
		return galleryAccess;
	}

	public void setGalleryAccess(boolean galleryAccess) {
		this.galleryAccess = galleryAccess;
	}

	public boolean isBuilderAccess() {
		return builderAccess;
	}

	public void setBuilderAccess(boolean builderAccess) {
		this.builderAccess = builderAccess;
	}

	public boolean isCanProvision() {
		return canProvision;
	}

	public void setCanProvision(boolean canProvision) {
		this.canProvision = canProvision;
	}

	public boolean isCanMigrate() {
		return canMigrate;
	}

	public void setCanMigrate(boolean canMigrate) {
		this.canMigrate = canMigrate;
	}

	public boolean isCanCreateWorkspace() {
		return canCreateWorkspace;
	}

	public void setCanCreateWorkspace(boolean canCreateWorkspace) {
		this.canCreateWorkspace = canCreateWorkspace;
	}

	public int getApiKeysQuota() {
		return apiKeysQuota;
	}

	public void setApiKeysQuota(int apiKeysQuota) {
		this.apiKeysQuota = apiKeysQuota;
	}

	public URI getBaseApiKeysUri() {
		return baseApiKeysUri;
	}

	public void setBaseApiKeysUri(URI baseApiKeysUri) {
		this.baseApiKeysUri = baseApiKeysUri;
	}

	@XmlTransient
	public Set<InternalAPIKeyPair> getApiKeys() {
		return apiKeys;
	}

	public void setApiKeys(Set<InternalAPIKeyPair> apiKeys) {
		this.apiKeys = apiKeys;
	}

	public InternalVAppAccess getvAppAccess() {
		return vAppAccess;
	}

	public void setvAppAccess(InternalVAppAccess vAppAccess) {
		this.vAppAccess = vAppAccess;
	}

	@XmlTransient
	public InternalProductAccess getProductAccess() {
		return productAccess;
	}

	public void setProductAccess(InternalProductAccess productAccess) {
		this.productAccess = productAccess;
	}

	public URI getOrgResourcesAccessRightsUri() {
		return orgResourcesAccessRightsUri;
	}

	public void setOrgResourcesAccessRightsUri(URI orgResourcesAccessRightsUri) {
		this.orgResourcesAccessRightsUri = orgResourcesAccessRightsUri;
	}

	@XmlTransient
	public Set<InternalOrgResourcesRights> getOrgResourcesAccessRights() {
		return orgResourcesAccessRights;
	}

	public void setOrgResourcesAccessRights(Set<InternalOrgResourcesRights> orgsAccessRights) {
		this.orgResourcesAccessRights = orgsAccessRights;
	}

	public void addOrgResourcesAccessRights(InternalOrgResourcesRights oar) {
		getOrgResourcesAccessRights().add(oar);
	}
	
	/**
	 * Returns the first entry whose org URI compares equal to that of o, or null if there is none.
	 * An entry with a null org or org URI throws NullPointerException.
	 */
	@NotCheckedInSchema
	public InternalOrgResourcesRights getOrgResourcesRightsFromOrgURI(InternalOrg o) {
		for(InternalOrgResourcesRights curr: getOrgResourcesAccessRights()) {
			if(curr.getOrg().getUri().compareTo(o.getUri()) == 0) {
				return curr;
			}
		}
		return null;
	}
	
	/**
	 * Matches by InternalOrg.equals rather than by URI. With several matches, the one returned
	 * depends on set iteration order.
	 */
	@NotCheckedInSchema
	public InternalOrgResourcesRights getOrgResourcesRightsFromOrg(InternalOrg o) {
		for(InternalOrgResourcesRights curr: getOrgResourcesAccessRights()) {
			if(curr.getOrg().equals(o)) {
				return curr;
			}
		}
		return null;
	}

	public void generateUris() {
		
	}

	/**
	 * Always throws instead of returning a copy.
	 */
	@Override
	public InternalOrg clone() throws CloneNotSupportedException{
		throw new CloneNotSupportedException("UserResourcesRights cloning is forbidden");
	}
}
