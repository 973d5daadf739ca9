package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalComment;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

/**
 * Object that represent a comment.
 *
 */
public class Comment implements Comparable<Comment>, UForgeClientObject {

  /**
   * Fields whose setters are private (uri, dbId, abuseUri, the dates, digest, timestamp, nbAbused,
   * photo, replies) are filled only by toApi from an InternalComment.
   */
  private URI             uri;
  private long            dbId;
  private URI             replyUri;
  private URI             abuseUri;
  private Date            lastModified;
  private Date            created;
  private String          digest;

  private String          loginName;
  private String          timestamp;
  private String          message;
  private boolean         abused;
  private int             nbAbused;
  private Logo            photo;

  /**
   * Ordered by compareTo, so a reply that compares equal to one already present is not added: same
   * dbId, or same creation date when either has no dbId.
   */
  private Set<Comment>    replies;

  /**
   * {@link Comment} empty constructor.
   */
  public Comment() {
    // New comments start not abused, and the reply set exists from the start so toApi can add to
    // it straight away.
    setAbused(false);
    this.replies = new TreeSet<Comment>();
  }

  /**
   * The database ID of the {@code Comment}.
   *
   * @return The database ID.
   */
  public long getDbId() {
    return dbId;
  }

  /**
   * Set the database ID of the {@code Comment}.
   *
   * @param dbId
   *            The database ID for a comment.
   */
  private void setDbId(long dbId) {
    this.dbId = dbId;
  }

  /**
   * The {@code Comment} digest information.
   *
   * @return The digest of the {@code Comment}.
   */
  public String getDigest() {
    return digest;
  }

  /**
   * Set the {@code Comment} digest.
   *
   * @param digest
   *            The digest to set.
   */
  private void setDigest(String digest) {
    this.digest = digest;
  }

  /**
   * Last modification date of the resource.
   *
   * @return The last modification date.
   */
  public Date getLastModified() {
    return lastModified;
  }

  /**
   * Set the last modification date of the resource.
   *
   * @param lastModified
   *            The last modification date.
   */
  private void setLastModified(Date lastModified) {
    this.lastModified = lastModified;
  }

  /**
   * Creation date of the resource.
   *
   * @return The creation date of the resource.
   */
  public Date getCreated() {
    return created;
  }

  /**
   * Set the creation date of the resource.
   *
   * @param created
   *            Set the creation date.
   */
  private void setCreated(Date created) {
    this.created = created;
  }


  /**
   * The URI to register an abuse for a comment.
   *
   * @return The URI to register an abuse.
   */
  public URI getAbuseUri() {
    return abuseUri;
  }

  /**
   * Set the URI to abuse a comment.
   *
   * @param abuseUri
   *            The URI to set.
   */
  private void setAbuseUri(URI abuseUri) {
    this.abuseUri = abuseUri;
  }

  /**
   * The login name of the author of the {@code Comment}.
   *
   * @return The login name of the user.
   */
  public String getLoginName() {
    return loginName;
  }

  /**
   * Set the login name of the user.
   *
   * @param loginName
   *            The login to set.
   */
  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }

  /**
   * If the {@code Comment} has been marked as abuse previously by another user
   * then the value is true.
   *
   * @return If the {@code Comment} has been marked as abuse previously.
   */
  public boolean isAbused() {
    return abused;
  }

  /**
   * Mark the {@code Comment} as abused or not.
   *
   * @param abused
   *            The {@code Comment} has been abused or not.
   */
  public void setAbused(boolean abused) {
    this.abused = abused;
  }

  /**
   * The message contain into the comment.
   *
   * @return The message of the {@code Comment}.
   */
  public String getMessage() {
    return message;
  }

  /**
   * Set the message of the {@code Comment}.
   *
   * @param message
   *            The message to set.
   */
  public void setMessage(String message) {
    this.message = message;
  }


  /**
   * The number of time the {@code Comment} has reported as abused.
   *
   * @return The number of abuse.
   */
  public int getNbAbused() {
    return nbAbused;
  }

  /**
   * Set the number of time the {@code Comment} has reported as abused.
   *
   * @param nbAbused
   *            The number of time the comment has reported as abused.
   */
  private void setNbAbused(int nbAbused) {
    this.nbAbused = nbAbused;
  }

  /**
   * The URI to reply to the {@code Comment}.
   *
   * @return The URI to reply to the {@code Comment}.
   */
  public URI getReplyUri() {
    return replyUri;
  }

  /**
   * Set the URI used to reply to the {@code Comment}.
   *
   * @param replyUri
   *            The URI reply.
   */
  public void setReplyUri(URI replyUri) {
    this.replyUri = replyUri;
  }

  /**
   * The date at which the {@code Comment} was posted.
   *
   * @return The date at which the {@code Comment} was posted.
   */
  private String getTimestamp() {
    return timestamp;
  }

  /**
   * Set the date at which the {@code Comment} was posted.
   *
   * @param timestamp
   *            The posted date.
   */
  private void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * The URI to reach the comment.
   *
   * @return The {@code URI} to reach the comment.
   */
  public URI getUri() {
    return uri;
  }

  /**
   * Set the URI to reach the comment.
   *
   * @param uri
   *            The URI to reach the comment.
   */
  private void setUri(URI uri) {
    this.uri = uri;
  }

  /**
   * Get the logo associated to the author of the comment.
   *
   * @return The {@code Logo} of the {@code Comment} author.
   */
  public Logo getPhoto() {
    return photo;
  }

  /**
   * Set the logo associated to the author of the comment.
   *
   * @param photo
   *            The {@code Logo} to set.
   */
  private void setPhoto(Logo photo) {
    this.photo = photo;
  }

  /**
   * Replies to a {@code Comment} if it exists.
   *
   * @return The {@code Comment}s associated to a first {@code Comment}.
   */
  public Set<Comment> getReplies() {
    return replies;
  }

  /**
   * Set the list of replies of a comment.
   *
   * @param replies
   *            List of replies to set.
   */
  private void setReplies(Set<Comment> replies) {
    this.replies = replies;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  @NotToDocument
  public int compareTo(Comment c) {
    // A dbId of 0 means no database ID. If either side has none, both are ordered by creation
    // date, so both created dates must be non-null here. Lower ID or earlier date sorts first:
    // dbIds 4 and 9 give -1 when 4 is compared to 9.
    if (c.getDbId() == 0 || this.getDbId() == 0) {
      if (c.getCreated().equals(getCreated())) {
        return 0;
      } else if (c.getCreated().after(getCreated())) {
        return -1;
      }
    } else {
      // Equal IDs give 0, which a TreeSet treats as the same element.
      if (c.getDbId() == this.getDbId()) {
        return 0;
      } else if (c.getDbId() > this.getDbId()) {
        return -1;
      }
    }
    return 1;
  }

  /**
   * Null gives null, and any type other than InternalComment throws ClassCastException. Replies
   * are converted by calling this method again for each one, down the whole reply tree.
   */
  public static Comment toApi(Object obj) {
    if (obj == null) {
      return null;
    }

    InternalComment oInternal = (InternalComment) obj;
    Comment o = new Comment();
    o.setDbId(oInternal.getDbId());
    o.setLastModified(oInternal.getLastModified());
    o.setCreated(oInternal.getCreated());
    o.setDigest(oInternal.getDigest());

    o.setUri(oInternal.getUri());
    o.setReplyUri(oInternal.getReplyUri());
    o.setAbuseUri(oInternal.getAbuseUri());
    o.setLoginName(oInternal.getLoginName());
    o.setTimestamp(oInternal.getTimestamp());
    o.setMessage(oInternal.getMessage());
    o.setAbused(oInternal.isAbused());
    o.setNbAbused(oInternal.getNbAbused());

    o.setPhoto(Logo.toApi(oInternal.getPhoto()));

    // Each reply goes through compareTo as it is inserted, so replies that compare equal collapse
    // into the first one read.
    for (InternalComment c : oInternal.getReplies()) {
      o.getReplies().add(toApi(c));
    }
    return o;
  }

  /**
   * Rebuilds the internal form down the reply tree. The photo is converted only when present, and
   * null replies are skipped.
   */
  @Override
  public InternalComment fromApi() {
    InternalComment o = new InternalComment();
    o.setDbId(getDbId());
    o.setLastModified(getLastModified());
    o.setCreated(getCreated());
    o.setDigest(getDigest());

    o.setUri(getUri());
    o.setReplyUri(getReplyUri());
    o.setAbuseUri(getAbuseUri());
    o.setLoginName(getLoginName());
    // The timestamp has no public getter and is carried only through this conversion.
    o.setTimestamp(getTimestamp());
    o.setMessage(getMessage());
    o.setAbused(isAbused());
    o.setNbAbused(getNbAbused());

    if (getPhoto() != null) {
      o.setPhoto(getPhoto().fromApi());
    }

    for (Comment c : getReplies()) {
      if (c != null) {
        o.getReplies().add(c.fromApi());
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
    // Each call rebuilds the whole internal tree, replies included, before formatting it.
    return InternalGenericsUtils.toString(this.fromApi());
  }
}
