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

/**
 * A UserGroup groups Users (members) under a single Group Administrator (admin).
 *
 * 
 */
@XmlRootElement(name="userGroup")
public class InternalUserGroup extends InternalUForgeObject {

	/** The Constant logger. */
	@XmlTransient
	private final static Logger logger = Logger.getLogger(InternalUserGroup.class);

	/** The group URI. */
	private URI uri;
	
	/** The members URI. */
	private URI membersUri;
	
	/** The partner ID. */
	private int partner;

	/** The admin. */
	private InternalUser admin;

	/** The members. */
	private Set<InternalUser> members; 

	/**
	 * Instantiates a new user group.
	 */
	public InternalUserGroup(){
		setMembers(new HashSet<InternalUser>());
	}

	/**
	 * Instantiates a new user group with the owner as its first member.
	 *
	 * @param owner the owner of the user group
	 * @param gallery the gallery
	 * @param orgName the organisation name
	 */
	public InternalUserGroup(InternalUser owner, InternalGallery gallery, String orgName) {
		// Only the owner is used, and it becomes a member. admin is left unset, and gallery and
		// orgName are not stored.
		this();
		this.addMember(owner);
	}

	/**
	 * Creates the URIs for the UserGroup and its members.
	 */
	public void setURIs() {
		// Needs dbId assigned first. dbId 17 gives the relative URIs usergroups/17 and
		// usergroups/17/members, while dbId 0 gives usergroups/0.
		String id = Long.toString(getDbId());
		URI usergroupUri = UriBuilder.fromPath("usergroups").path(id).build();
		URI membersUri = UriBuilder.fromUri(usergroupUri).path("members").build();
		setUri(usergroupUri);
		setMembersUri(membersUri);
	}

	/**
	 * Gets the admin.
	 *
	 * @return the admin
	 */
	@XmlElement(name="admin")
	public InternalUser getAdmin() {
		return admin;
	}

	/**
	 * Sets the admin.
	 *
	 * @param admin the new admin
	 */
	public void setAdmin(InternalUser admin) {
		this.admin = admin;
	}

	/**
	 * Gets all the members of this group.
	 *
	 * @return the members
	 */
	public Set<InternalUser> getMembers() {
		return members;
	}

	/**
	 * Add a member to the user group.
	 *
	 * @param item the User
	 */
	public void addMember(InternalUser item) {
		this.getMembers().add(item);
	}

	/**
	 * Removes the member.
	 *
	 * @param item the User
	 */
	public void removeMember(InternalUser item) {
		this.getMembers().remove(item);
	}

	/**
	 * Sets the members of this group.
	 *
	 * @param members the new members
	 */
	@XmlElementWrapper(name="members")
	@XmlElement(name="user")
	public void setMembers(Set<InternalUser > members) {
		this.members = members;
	}

	/**
	 * Gets the URI of this group.
	 *
	 * @return the uri
	 */
	public URI getUri() {
		return uri;
	}

	/**
	 * Sets the URI.
	 *
	 * @param uri the new uri
	 */
	public void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Gets the URI of the members of this group.
	 *
	 * @return the members' URI
	 */
	public URI getMembersUri() {
		return membersUri;
	}

	/**
	 * Sets the URI of the members of this group.
	 *
	 * @param membersUri the new members URI
	 */
	public void setMembersUri(URI membersUri) {
		this.membersUri = membersUri;
	}

	/**
	 * Gets the partner.
	 *
	 * @return the partner
	 */
	public int getPartner() {
		return partner;
	}

	/**
	 * Sets the partner.
	 *
	 * @param partner the new partner
	 */
	public void setPartner(int partner) {
		this.partner = partner;
	}

	/* (non-Javadoc)
	 * @see InternalUForgeObject#updateDigest()
	 */
	@Override
	public void updateDigest() {
		setDigest(InternalEncryptUtils.generateDigest(Long.toString(getDbId())));
	}

	/**
	 * Replaces the admin and the members by their gallery user info.
	 *
	 * @return this UserGroup
	 */
	public InternalUserGroup toBasicUserGroupInfo(){
		// admin is converted only when set. It is handled apart from members and need not be one
		// of them.
		if(this.admin != null){
			this.setAdmin(this.getAdmin().toGalleryUserInfo());
		}
		// A new set is built rather than changing members in place. Converted users that are equal
		// collapse into one member.
		Set<InternalUser> users = new HashSet<InternalUser>(); 
		for(InternalUser u : this.getMembers()){
			users.add(u.toGalleryUserInfo());
		}
		this.setMembers(users);
		// This mutates the group itself and returns it, not a copy.
		return this;
	}

	static{
		// logger is declared above, so it is initialized before this block runs. Declared below,
		// it would still be null here.
		logger.trace("Static initialization");
		if(non_checked_db_fields == null){
			non_checked_db_fields = new HashMap<Class, HashSet<String> >();
		}
		HashSet<String> nc = new HashSet<String>();
		// Both are derived from dbId by setURIs.
		nc.add("uri");
		nc.add("membersUri");
		non_checked_db_fields.put(InternalUserGroup.class, nc);
		InternalReflectUtils.verifyFields(InternalUserGroup.class, non_checked_db_fields);

		if(non_trivial_db_fields == null){
			non_trivial_db_fields = new HashMap<Class, HashSet<String> >();
		}
		HashSet<String> nf = new HashSet<String>();
		nf.add("members");
		nf.add("admin");
		non_trivial_db_fields.put(InternalUserGroup.class, nf);
		InternalReflectUtils.verifyFields(InternalUserGroup.class, non_trivial_db_fields);
		logger.trace("Statically initialized");
	}

}
