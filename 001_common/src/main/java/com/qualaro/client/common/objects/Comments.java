package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalComment;
import com.qualaro.client.common.internal.objects.InternalComments;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * The object that represents a list of comments.
 *
 */
public class Comments implements UForgeClientObject {

  private static final Logger logger   = Logger.getLogger(Comments.class);

  private Set<Comment>        comments;

  /**
   * {@link Comments} constructor.
   */
  public Comments() {
    // Reverse of Comment.compareTo, so the highest dbId comes first, or the latest creation date
    // when a dbId is 0.
    setComments(new TreeSet<Comment>(Collections.reverseOrder()));
  }

  /**
   * The list of {@code Comment}.
   *
   * @return The list of {@code Comment}.
   */
  public Set<Comment> getComments() {
    return this.comments;
  }

  /**
   * Set the list of {@code Comment}.
   *
   * @param commentList
   *            The {@code Comment} list.
   */
  @SuppressWarnings("unused")
  private void setComments(List<Comment> commentList) {
    // Refills the current set in place and keeps its reverse ordering. The Set overload replaces
    // the set, and its ordering, with the caller's.
    this.comments.clear();
    this.comments.addAll(commentList);
  }

  public void setComments(Set<Comment> comments) {
    this.comments = comments;
  }

  public static Comments toApi(Object obj) {
    if (obj == null) {
      return null;
    }
    InternalComments oInternal = (InternalComments) obj;
    Comments o = new Comments();

    // Comments that compare equal are dropped here, keeping the first one read.
    for (InternalComment c : oInternal.getObjects()) {
      o.getComments().add(Comment.toApi(c));
    }
    return o;
  }

  @Override
  public InternalComments fromApi() {
    InternalComments o = new InternalComments();

    for (Comment c : getComments()) {
      if (c != null) {
        o.getObjects().add(c.fromApi());
      }
    }
    return o;
  }
}
