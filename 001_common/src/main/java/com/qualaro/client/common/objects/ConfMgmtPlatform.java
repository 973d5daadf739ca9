package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalConfMgmtPlatform;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Object that represents a configuration management plugin plateforms.
 *
 */
public class ConfMgmtPlatform implements UForgeClientObject {
  private static final Logger logger             = Logger.getLogger(ConfMgmtPlatform.class);

  public static final String  RIGHTSCALE_PLATFORM = "rightscale";

  /**
   * Only type and project have public setters. The uri, parentUri, enabled and date and digest
   * fields are filled only by toApi.
   */
  private URI uri;
  private URI parentUri;

  private String              type;
  private boolean             enabled;
  private Project             project;

  private String              digest;
  private Date                lastModified;
  private Date                created;


  /**
   * {@link ConfMgmtPlatform} Empty Constructor.
   */
  public ConfMgmtPlatform() {

  }

  /**
   * {@link ConfMgmtPlatform} Constructor.
   *
   * @param type
   *            The type of the plateform.
   * @param parent
   *            The parent URI.
   */
  public ConfMgmtPlatform(String type, URI parent) {
    // Builds a platform the server has not yet returned, so uri stays null and enabled stays
    // false.
    this();
    setType(type);
    setParentUri(parent);
  }

  /**
   * Return true if the CM platforms are enabled, false other wise.
   *
   * @return If the CM is enabled or not.
   */
  public boolean isEnabled() {
    // setEnabled is private, so this is false on any instance not built by toApi.
    return enabled;
  }

  /**
   * Enabled or disabled the Configuration management plateforms.
   *
   * @param enabled
   *            True to enable the CM, false to disable it.
   */
  private void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public Project getProject() {
    return project;
  }

  public void setProject(Project project) {
    this.project = project;
  }

  /**
   * The type of the plateforms provider.
   *
   * @return The type of the plateforms provider.
   */
  public String getType() {
    return type;
  }

  /**
   * Set the type of the plateforms provider.
   *
   * @param type
   *            The type to set.
   */
  public void setType(String type) {
    this.type = type;
  }

  public URI getParentUri() {
    return parentUri;
  }

  private void setParentUri(URI parentUri) {
    this.parentUri = parentUri;
  }

  public URI getUri() {
    return uri;
  }

  private void setUri(URI uri) {
    this.uri = uri;
  }

  /**
   * Get the creation date.
   *
   * @return The creation date.
   */
  public Date getCreated() {
    return created;
  }

  /**
   * Set the creation date.
   *
   * @param created
   *            The creation date.
   */
  private void setCreated(Date created) {
    this.created = created;
  }

  /**
   * Get the digest.
   *
   * @return The digest.
   */
  public String getDigest() {
    return digest;
  }

  /**
   * Set the digest.
   *
   * @param digest
   *            The digest.
   */
  private void setDigest(String digest) {
    this.digest = digest;
  }

  /**
   * Get the last modification date.
   *
   * @return The last modification date.
   */
  public Date getLastModified() {
    return lastModified;
  }

  /**
   * Set the last modification date.
   *
   * @param lastModified
   *            The last modification date.
   */
  private void setLastModified(Date lastModified) {
    this.lastModified = lastModified;
  }

  /**
   * Null gives null, and any type other than InternalConfMgmtPlatform throws ClassCastException.
   * The project goes through Project.toApi.
   */
  public static ConfMgmtPlatform toApi(Object obj) {
    if(obj == null) {
      return null;
    }

    InternalConfMgmtPlatform oInternal = (InternalConfMgmtPlatform) obj;

    ConfMgmtPlatform o = new ConfMgmtPlatform();
    o.setUri(oInternal.getUri());
    o.setParentUri(oInternal.getParentUri());
    o.setType(oInternal.getType());
    o.setEnabled(oInternal.isEnabled());
    o.setProject(Project.toApi(oInternal.getProject()));

    o.setDigest(oInternal.getDigest());
    o.setLastModified(oInternal.getLastModified());
    o.setCreated(oInternal.getCreated());

    return o;
  }

  @Override
  public InternalConfMgmtPlatform fromApi() {
    InternalConfMgmtPlatform o = new InternalConfMgmtPlatform();
    o.setUri(getUri());
    o.setParentUri(getParentUri());
    o.setType(getType());
    o.setEnabled(isEnabled());
    // The project is converted only when present and is left unset otherwise.
    if (getProject() != null) {
      o.setProject(getProject().fromApi());
    }

    o.setDigest(getDigest());
    o.setLastModified(getLastModified());
    o.setCreated(getCreated());
    return o;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return InternalGenericsUtils.toString(this.fromApi());
  }
}
