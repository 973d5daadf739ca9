/*
 * Wraps a set of services and converts it to and from InternalServices, element by element through
 * Service.toApi and Service.fromApi; toString prints the converted internal form.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalService;
import com.qualaro.client.common.internal.objects.InternalServices;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 *
 * Wrapper for a list of services
 */
public class Services implements UForgeClientObject {

  private static final Logger logger = Logger.getLogger(Services.class);

  private Set<Service> service;

  /**
   * Constructor
   */
  public Services() {
    // Filled here, and setServices is called nowhere else, so getServices never returns null and
    // toApi can add to it directly.
    this.setServices(new HashSet<Service>());
  }

  /**
   * 
   * @return the set of services
   */
  public Set<Service> getServices() {
    return this.service;
  }

  private void setServices(Set<Service> services) {
    this.service = services;
  }

  private void addService(Service service) {
    getServices().add(service);
  }

  /**
   * 
   * Convert a services object (from internal)
   * @param obj object to be converted
   * @return converted object
   */
  public static Services toApi(Object obj) {
    if (obj == null) {
      return null;
    }

    InternalServices oInternal = (InternalServices) obj;
    Services o = new Services();
    // Service.toApi returns null for a null element, so the set can hold a null entry; fromApi
    // skips it.
    for (InternalService s : oInternal.getObjects()) {
      o.getServices().add(Service.toApi(s));
    }

    return o;
  }

  @Override
  public InternalServices fromApi() {
    InternalServices o = new InternalServices();
    for (Service s : getServices()) {
      if (s != null) {
        o.getObjects().add(s.fromApi());
      }
    }
    return o;
  }

  @Override
  public String toString() {
    // Builds a fresh internal copy on each call, so the text reflects the current set.
    return InternalGenericsUtils.toString(fromApi());
  }

}
