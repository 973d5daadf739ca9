/*
 * Converts a security group between its client-side form and InternalSecurityGroup, field by field
 * in both directions, with each nested rule converted through Rule.toApi and Rule.fromApi.
 * Identity, link, timestamp and digest fields have private setters, so outside code can change
 * only name, description, rules and refId, while toApi fills every field. fromApi builds a new
 * internal object on each call.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalRule;
import com.qualaro.client.common.internal.objects.InternalSecurityGroup;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SecurityGroup implements UForgeClientObject{

  private long dbId;

  private URI uri;

  private URI parentUri;

  private URI rulesUri;

  private String name;

  private String description;

  /**
   * Starts as an empty HashSet so toApi can add to it at once; fromApi iterates it, so it must not
   * be null when fromApi runs, which setRules allows.
   */
  private Set<Rule> rules = new HashSet<Rule>();

  private String refId;

  private Date lastModified;

  private Date created;

  private String digest;


  public long getDbId() {
    return dbId;
  }

  private void setDbId(long dbId) {
    this.dbId = dbId;
  }

  public URI getUri() {
    return uri;
  }

  private void setUri(URI uri) {
    this.uri = uri;
  }

  public URI getParentUri() {
    return parentUri;
  }

  private void setParentUri(URI parentUri) {
    this.parentUri = parentUri;
  }

  public URI getRulesUri() {
    return rulesUri;
  }

  private void setRulesUri(URI rulesUri) {
    this.rulesUri = rulesUri;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Returns the live set, so adding or removing rules through it changes this group and what the
   * next fromApi call copies.
   */
  public Set<Rule> getRules() {
    return rules;
  }

  public void setRules(Set<Rule> rules) {
    this.rules = rules;
  }

  public String getRefId() {
    return refId;
  }

  public void setRefId(String refId) {
    this.refId = refId;
  }

  public Date getLastModified() {
    return lastModified;
  }

  private void setLastModified(Date lastModified) {
    this.lastModified = lastModified;
  }

  public Date getCreated() {
    return created;
  }

  private void setCreated(Date created) {
    this.created = created;
  }

  public String getDigest() {
    return digest;
  }

  private void setDigest(String digest) {
    this.digest = digest;
  }

  /**
   * Expects an InternalSecurityGroup; any other type fails the cast with ClassCastException.
   */
  public static SecurityGroup toApi(Object obj) {
    InternalSecurityGroup oInternal = (InternalSecurityGroup) obj;
    SecurityGroup o = new SecurityGroup();
    o.setDbId(oInternal.getDbId());
    o.setUri(oInternal.getUri());
    o.setParentUri(oInternal.getParentUri());
    o.setRulesUri(oInternal.getRulesUri());
    o.setName(oInternal.getName());
    o.setDescription(oInternal.getDescription());
    // Each internal rule is converted one by one into the empty set made by the field initializer.
    for (InternalRule r : oInternal.getRules()) {
      o.getRules().add(Rule.toApi(r));
    }
    o.setRefId(oInternal.getRefId());
    o.setLastModified(oInternal.getLastModified());
    o.setCreated(oInternal.getCreated());
    o.setDigest(oInternal.getDigest());

    return o;
  }

  /**
   * Rules go through Rule.fromApi into the set the new internal object returns from getRules.
   */
  @Override
  public InternalSecurityGroup fromApi() {
    InternalSecurityGroup o = new InternalSecurityGroup();
    o.setDbId(getDbId());
    o.setUri(getUri());
    o.setParentUri(getParentUri());
    o.setRulesUri(getRulesUri());
    o.setName(getName());
    o.setDescription(getDescription());
    for (Rule r : getRules()) {
      o.getRules().add(r.fromApi());
    }
    o.setRefId(getRefId());
    o.setLastModified(getLastModified());
    o.setCreated(getCreated());
    o.setDigest(getDigest());

    return o;
  }

}
