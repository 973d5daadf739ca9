/*
 * Models one statistics ticket, an event with its action, user, object, distribution, format, size
 * and price, and copies it to and from InternalStatTicket field by field. Every setter is private,
 * so outside the class and its subclasses the fields are filled only by toApi. fromApi, toString
 * and clone all go through a fresh internal copy. A static lookup maps the action names to fixed
 * numeric ids, with 0 for null or unknown names.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalStatTicket;

import java.net.URI;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Class to represent stat ticket system.
 *
 * This class wraps the InternalStatTicket from the resources layer.
 */
public class StatTicket implements UForgeClientObject {

  private static final Logger logger = Logger.getLogger(StatTicket.class);

  /**
   * Each public action name pairs with the private id below it; getActionId(String) is the only
   * place the two are joined, so a new action needs a constant pair and a new branch there.
   */
  public static final String ACTION_DELETED = "deleted";

  /**
   * Ids run from 1 to 12 in declaration order; 0 is kept as the not-found value of
   * getActionId(String).
   */
  private static final Long ACTION_DELETED_ID = new Long(1);

  public static final String ACTION_CREATED = "created";

  private static final Long ACTION_CREATED_ID = new Long(2);

  public static final String ACTION_SUCCESS = "success";

  private static final Long ACTION_SUCCESS_ID = new Long(3);

  public static final String ACTION_DOWNLOADED = "downloaded";

  private static final Long ACTION_DOWNLOADED_ID = new Long(4);

  public static final String ACTION_UPLOADED = "uploaded";

  private static final Long ACTION_UPLOADED_ID = new Long(5);

  public static final String ACTION_UPDATED = "updated";

  private static final Long ACTION_UPDATED_ID = new Long(6);

  public static final String ACTION_IMPORTED = "imported";

  private static final Long ACTION_IMPORTED_ID = new Long(7);

  public static final String ACTION_ADDED = "added";

  private static final Long ACTION_ADDED_ID = new Long(8);

  public static final String ACTION_PURCHASED = "purchased";

  private static final Long ACTION_PURCHASED_ID = new Long(9);

  public static final String ACTION_CANCELLED = "cancelled";

  private static final Long ACTION_CANCELLED_ID = new Long(10);
  /**
   * Failed (11) and shared (12) follow cancelled (10) with no gap, so the ids stay consecutive.
   */
  public static final String ACTION_FAILED = "failed";
  private static final Long ACTION_FAILED_ID = new Long(11);

  public static final String ACTION_SHARED = "shared";

  private static final Long ACTION_SHARED_ID = new Long(12);

  /**
   * Fields are protected and have private setters, so a subclass can write them directly while
   * other classes only read them through the getters.
   */
  protected Date date;
  protected String relativeTimestamp;
  protected URI uri;
  protected String description;
  protected long orgId;
  protected long userId;
  /**
   * Copied as stored by toApi and fromApi; nothing in the class recomputes it from actionName.
   */
  protected long actionId;
  protected long objectId;
  protected long fromObjectId;
  protected long distributionId;
  protected long formatId;
  protected String userLoginName;
  protected String actionName;
  protected String objectType;
  protected String objectName;
  protected String fromObjectType;
  protected String fromObjectName;
  protected String objectStatus;
  protected float diskSize;
  protected String distributionName;
  protected String formatName;
  protected float price;
  protected String currency;

  /**
   * @return the date
   */
  public Date getDate() {
    return date;
  }

  /**
   * @param date the date to set
   */
  private void setDate(Date date) {
    this.date = date;
  }

  /**
   * Held as a string copied from the internal object; the class does not compute it from date.
   */
  public String getRelativeTimestamp() {
    return relativeTimestamp;
  }

  private void setRelativeTimestamp(String relativeTimestamp) {
    this.relativeTimestamp = relativeTimestamp;
  }

  public String getDescription() {
    return description;
  }

  private void setDescription(String description) {
    this.description = description;
  }

  public URI getUri() {
    return uri;
  }

  private void setUri(URI uri) {
    this.uri = uri;
  }

  public long getOrgId() {
    return orgId;
  }

  private void setOrgId(long orgId) {
    this.orgId = orgId;
  }

  public long getUserId() {
    return userId;
  }

  private void setUserId(long userId) {
    this.userId = userId;
  }

  /**
   * This instance getter shares its name with the static getActionId(String); the parameter list
   * decides which one a call reaches.
   */
  public long getActionId() {
    return actionId;
  }

  private void setActionId(long actionId) {
    this.actionId = actionId;
  }

  public long getObjectId() {
    return objectId;
  }

  private void setObjectId(long objectId) {
    this.objectId = objectId;
  }

  public long getFromObjectId() {
    return fromObjectId;
  }

  private void setFromObjectId(long fromObjectId) {
    this.fromObjectId = fromObjectId;
  }

  public long getDistributionId() {
    return distributionId;
  }

  private void setDistributionId(long distributionId) {
    this.distributionId = distributionId;
  }

  public long getFormatId() {
    return formatId;
  }

  private void setFormatId(long formatId) {
    this.formatId = formatId;
  }

  public String getUserLoginName() {
    return userLoginName;
  }

  private void setUserLoginName(String userLoginName) {
    this.userLoginName = userLoginName;
  }

  public String getActionName() {
    return actionName;
  }

  private void setActionName(String actionName) {
    this.actionName = actionName;
  }

  public String getObjectType() {
    return objectType;
  }

  private void setObjectType(String objectType) {
    this.objectType = objectType;
  }

  public String getObjectName() {
    return objectName;
  }

  private void setObjectName(String objectName) {
    this.objectName = objectName;
  }

  public String getFromObjectType() {
    return fromObjectType;
  }

  private void setFromObjectType(String fromObjectType) {
    this.fromObjectType = fromObjectType;
  }

  public String getFromObjectName() {
    return fromObjectName;
  }

  private void setFromObjectName(String fromObjectName) {
    this.fromObjectName = fromObjectName;
  }

  public String getObjectStatus() {
    return objectStatus;
  }

  private void setObjectStatus(String objectStatus) {
    this.objectStatus = objectStatus;
  }

  public float getDiskSize() {
    return diskSize;
  }

  private void setDiskSize(float diskSize) {
    this.diskSize = diskSize;
  }

  public String getDistributionName() {
    return distributionName;
  }

  private void setDistributionName(String distributionName) {
    this.distributionName = distributionName;
  }

  public String getFormatName() {
    return formatName;
  }

  private void setFormatName(String formatName) {
    this.formatName = formatName;
  }

  public float getPrice() {
    return price;
  }

  private void setPrice(float price) {
    this.price = price;
  }

  public String getCurrency() {
    return currency;
  }

  private void setCurrency(String currency) {
    this.currency = currency;
  }

  /**
   * Passes this client object itself, not its internal copy, unlike toString.
   */
  public void print() {
    InternalGenericsUtils.print(this);
  }

  @Override
  public String toString() {
    // Converts to the internal form first, so the text shows the fields as fromApi copies them.
    return InternalGenericsUtils.toString(fromApi());
  }

  public void dump() {
    // Also passes this object directly rather than the fromApi copy.
    InternalGenericsUtils.dump(this);
  }

  /**
   * Copies by a round trip through fromApi and toApi rather than Object.clone, so only fields
   * listed in both methods carry over; a field added to one method but not the other is lost here.
   */
  @Override
  public StatTicket clone() {
    StatTicket son = toApi(fromApi());
    return son;
  }

  /**
   * Maps an action name to its id by exact, case-sensitive comparison: "shared" gives 12, while
   * "Shared", an unknown name or null gives 0.
   */
  public static long getActionId(String action) {
    if (action == null) {
      return 0;
    }

    // Tests follow the order of the constants; the names are distinct, so at most one branch can
    // match.
    if (action.equals(ACTION_DELETED)) {
      // The Long constant is unboxed to the long return type.
      return ACTION_DELETED_ID;
    } else if (action.equals(ACTION_CREATED)) {
      return ACTION_CREATED_ID;

    } else if (action.equals(ACTION_SUCCESS)) {
      return ACTION_SUCCESS_ID;
    } else if (action.equals(ACTION_DOWNLOADED)) {
      return ACTION_DOWNLOADED_ID;
    } else if (action.equals(ACTION_UPLOADED)) {
      return ACTION_UPLOADED_ID;
    } else if (action.equals(ACTION_UPDATED)) {
      return ACTION_UPDATED_ID;
    } else if (action.equals(ACTION_IMPORTED)) {
      return ACTION_IMPORTED_ID;
    } else if (action.equals(ACTION_ADDED)) {
      return ACTION_ADDED_ID;
    } else if (action.equals(ACTION_PURCHASED)) {
      return ACTION_PURCHASED_ID;
    } else if (action.equals(ACTION_CANCELLED)) {
      return ACTION_CANCELLED_ID;
    } else if (action.equals(ACTION_FAILED)) {
      return ACTION_FAILED_ID;
    } else if (action.equals(ACTION_SHARED)) {
      return ACTION_SHARED_ID;
    }

    // Reached for any non-null name not among the twelve constants.
    return 0;

  }

  /**
   * Returns null for null; any other argument must be an InternalStatTicket or the cast throws
   * ClassCastException.
   */
  @NotToDocument
  public static StatTicket toApi(Object obj) {
    if (obj == null) {
      return null;
    }

    InternalStatTicket aInternal = (InternalStatTicket) obj;
    StatTicket st = new StatTicket();

    // Copies all twenty-three fields in declaration order; fromApi mirrors this list, and the two
    // must be kept in step.
    st.setDate(aInternal.getDate());
    st.setRelativeTimestamp(aInternal.getRelativeTimestamp());
    st.setUri(aInternal.getUri());
    st.setDescription(aInternal.getDescription());
    st.setOrgId(aInternal.getOrgId());
    st.setUserId(aInternal.getUserId());
    st.setActionId(aInternal.getActionId());
    st.setObjectId(aInternal.getObjectId());
    st.setFromObjectId(aInternal.getFromObjectId());
    st.setDistributionId(aInternal.getDistributionId());
    st.setFormatId(aInternal.getFormatId());
    st.setUserLoginName(aInternal.getUserLoginName());
    st.setActionName(aInternal.getActionName());
    st.setObjectType(aInternal.getObjectType());
    st.setObjectName(aInternal.getObjectName());
    st.setFromObjectType(aInternal.getFromObjectType());
    st.setFromObjectName(aInternal.getFromObjectName());
    st.setObjectStatus(aInternal.getObjectStatus());
    st.setDiskSize(aInternal.getDiskSize());
    st.setDistributionName(aInternal.getDistributionName());
    st.setFormatName(aInternal.getFormatName());
    st.setPrice(aInternal.getPrice());
    st.setCurrency(aInternal.getCurrency());

    return st;
  }

  /**
   * Builds a new InternalStatTicket on each call; numeric fields of a ticket made with the default
   * constructor stay 0 and are copied as 0.
   */
  @Override
  @NotToDocument
  public InternalStatTicket fromApi() {
    InternalStatTicket st = new InternalStatTicket();

    // Reads through this class's getters, so a subclass overriding a getter changes what is
    // copied.
    st.setDate(this.getDate());
    st.setRelativeTimestamp(this.getRelativeTimestamp());
    st.setUri(this.getUri());
    st.setDescription(this.getDescription());
    st.setOrgId(this.getOrgId());
    st.setUserId(this.getUserId());
    st.setActionId(this.getActionId());
    st.setObjectId(this.getObjectId());
    st.setFromObjectId(this.getFromObjectId());
    st.setDistributionId(this.getDistributionId());
    st.setFormatId(this.getFormatId());
    st.setUserLoginName(this.getUserLoginName());
    st.setActionName(this.getActionName());
    st.setObjectType(this.getObjectType());
    st.setObjectName(this.getObjectName());
    st.setFromObjectType(this.getFromObjectType());
    st.setFromObjectName(this.getFromObjectName());
    st.setObjectStatus(this.getObjectStatus());
    st.setDiskSize(this.getDiskSize());
    st.setDistributionName(this.getDistributionName());
    st.setFormatName(this.getFormatName());
    st.setPrice(this.getPrice());
    st.setCurrency(this.getCurrency());

    return st;
  }

}
