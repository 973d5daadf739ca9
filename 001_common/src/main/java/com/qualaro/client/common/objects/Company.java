package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalCompany;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Object that represents a company.
 *
 */
public class Company implements UForgeClientObject {
  private static final Logger logger    = Logger.getLogger(Company.class);

  /**
   * Only name, website and logo have public setters. The other fields are filled only by toApi.
   */
  private URI                 uri;
  private URI                 parentUri;

  private String              name;
  private URI                 website;
  private Logo                logo;
  private Address             address;

  private Date                lastModified;
  private Date                created;
  private String              digest;

  /**
   * {@link Company} empty constructor.
   */
  public Company() {

  }

  public Company(String name) {
    this();
    setName(name);
  }

  /**
   * A malformed URL is logged and leaves website null, while the name is still set. A null URL is
   * not caught, since the URI constructor throws NullPointerException for it.
   */
  public Company(String name, String websiteURL) {
    this(name);
    try {
      setWebsite(new URI(websiteURL));
    } catch (URISyntaxException ex) {
      logger.error("Unable to set the homeURI for a Company: " + ex);
    }
  }

  /**
   * Get the Address of the Company.
   *
   * @return The {@link Address} of the {@link Company}.
   */
  public Address getAddress() {
    return address;
  }

  /**
   * Set the address of the {@link Company}.
   *
   * @param address
   *            The {@link Address} of the {@link Company}.
   */
  private void setAddress(Address address) {
    this.address = address;
  }

  /**
   * The name of the {@link Company}.
   *
   * @return The name of the {@link Company}.
   */
  public String getName() {
    return name;
  }

  /**
   * Set the name of the company.
   *
   * @param name
   *            The name of the {@link Company}.
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * The Uri of the {@link Company}.
   *
   * @return The Uri of the {@link Company}.
   */
  public URI getUri() {
    return uri;
  }

  /**
   * Set the {@link Company} Uri.
   *
   * @param uri
   *            The url to set.
   */
  private void setUri(URI uri) {
    this.uri = uri;
  }

  /**
   * The URL of the {@link Company}.
   *
   * @return The URL of the {@link Company}.
   */
  public URI getWebsite() {
    return website;
  }

  /**
   * Set the homepage of the {@link Company}.
   *
   * @param webiste
   *            The homepage of the {@link Company}.
   */
  public void setWebsite(URI webiste) {
    this.website = webiste;
  }

  /**
   * The {@link Company} logo.
   *
   * @return The {@link Company} logo.
   */
  public Logo getLogo() {
    return this.logo;
  }

  /**
   * Set the Logo of the company.
   *
   * @param logo
   *            The logo to set.
   */
  public void setLogo(Logo logo) {
    this.logo = logo;
  }

  public URI getParentUri() {
    return parentUri;
  }

  private void setParentUri(URI parentUri) {
    this.parentUri = parentUri;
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
   * Copies an InternalCompany field by field. Null gives null, and any other type throws
   * ClassCastException. Logo and address go through their own toApi.
   */
  public static Company toApi(Object obj) {
    if(obj == null) {
      return null;
    }

    InternalCompany oInternal = (InternalCompany) obj;
    Company o = new Company();
    o.setUri(oInternal.getUri());
    o.setParentUri(oInternal.getParentUri());
    o.setName(oInternal.getName());
    o.setWebsite(oInternal.getWebsite());
    o.setLogo(Logo.toApi(oInternal.getLogo()));
    o.setAddress(Address.toApi(oInternal.getAddress()));
    o.setLastModified(oInternal.getLastModified());
    o.setCreated(oInternal.getCreated());
    o.setDigest(oInternal.getDigest());

    return o;
  }

  @Override
  public InternalCompany fromApi() {
    InternalCompany o = new InternalCompany();

    o.setUri(getUri());
    o.setParentUri(getParentUri());
    o.setName(getName());
    o.setWebsite(getWebsite());
    // Logo and address are converted only when present and are left unset otherwise.
    if (getLogo() != null) {
      o.setLogo(getLogo().fromApi());
    }
    if (getAddress() != null) {
      o.setAddress(getAddress().fromApi());
    }
    o.setLastModified(getLastModified());
    o.setCreated(getCreated());
    o.setDigest(getDigest());
    return o;
  }

  @Override
  public String toString() {
    return InternalGenericsUtils.toString(this.fromApi());
  }
}
