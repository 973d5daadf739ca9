package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalCompanies;
import com.qualaro.client.common.internal.objects.InternalCompany;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Object that represents a list of Company.
 *
 */
public class Companies implements UForgeClientObject {
  private static final Logger logger    = Logger.getLogger(Companies.class);

  private Set<Company>         companies;

  /**
   * Default constructor.
   */
  public Companies() {
    // Company does not override equals or hashCode, so this set keeps every distinct instance,
    // even two with the same name.
    setCompanies(new HashSet<Company>());
  }

  /**
   * Get the list of companies.
   *
   * @return The list of {@code Company}.
   */
  public Set<Company> getCompanies() {
    return companies;
  }

  /**
   * Set the list of companies.
   *
   * @param companyList
   *            The list of {@code Company} to set.
   */
  public void setCompanies(List<Company> companyList) {
    // Clears and refills the current set in place, so a set passed earlier to the Set overload is
    // emptied too. The order of the list is not kept.
    this.companies.clear();
    this.companies.addAll(companyList);
  }

  /**
   * Set the list of companies.
   *
   * @param companies
   *            The list of {@code Company} to set.
   */
  public void setCompanies(Set<Company> companies) {
    // Stores the caller's set itself, so later changes on either side are shared.
    this.companies = companies;
  }

  public static Companies toApi(Object obj) {
    if (obj == null) {
      return null;
    }
    InternalCompanies oInternal = (InternalCompanies) obj;
    Companies o = new Companies();

    for (InternalCompany c : oInternal.getObjects()) {
      o.getCompanies().add(Company.toApi(c));
    }
    return o;
  }

  @Override
  public InternalCompanies fromApi() {
    InternalCompanies o = new InternalCompanies();

    // HashSet order is unspecified, so the order of the internal list can differ between runs.
    for (Company c : getCompanies()) {
      if (c != null) {
        o.getObjects().add(c.fromApi());
      }
    }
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
