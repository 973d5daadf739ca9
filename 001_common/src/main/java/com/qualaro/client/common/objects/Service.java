package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalService;

import org.apache.log4j.Logger;

/**
 * Adds no fields of its own; all service data lives in PkgGroup.
 */
public class Service extends PkgGroup {
  private static final Logger logger = Logger.getLogger(Service.class);

  public Service() {

  }

  private Service(PkgGroup pkgGroup) {
    super(pkgGroup);
  }

  /**
   * 
   * @param name name of the service
   */
  public Service(String name) {
    this();
    setName(name);
  }

  /**
   * Convert the service object
   * @param obj internal object
   * @return common object
   */
  public static Service toApi(Object obj) {
    if (obj == null) {
      return null;
    }

    InternalService oInternal = (InternalService) obj;
    // PkgGroup does the field conversion, and its result is copied into a Service through the
    // private PkgGroup constructor.
    PkgGroup pkgGroup = PkgGroup.toApi(oInternal);
    Service o = new Service(pkgGroup);

    return o;
  }

  /**
   * Convert the service object
   * @return internal object
   */
  @Override
  public InternalService fromApi() {
    // serviceFromApi is used because it yields an InternalService, which this override must
    // return.
    InternalService o = super.serviceFromApi();
    return o;
  }

}
