/*
 * Holds a set of User objects for the client API and converts it to and from InternalUsers one
 * element at a time through User.toApi and User.fromApi. It also answers whether a login name is
 * present, and toString prints the internal form built by fromApi.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalUser;
import com.qualaro.client.common.internal.objects.InternalUsers;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class Users implements UForgeClientObject {
   private static final Logger logger = Logger.getLogger(Users.class);

   /**
    * The public constructor puts a HashSet here, so the order seen by fromApi and toString does
    * not follow insertion order.
    */
   private Set<User> user;

   public Users() {
      super();
      this.setUsers(new HashSet<User>());
   }

   private Users(Set<User> users) {
      this.setUsers(users);
   }

   public Set<User> getUsers() {
      return user;
   }

   private void setUsers(Set<User> list) {
      this.user = list;
   }

   /**
    * Returns true at the first user whose login name equals userName exactly; a null or empty set
    * gives false. With users admin and guest, exists("guest") is true and exists("root") is false.
    */
   public boolean exists(String userName) {
      if (this.getUsers() != null && this.getUsers().size() > 0) {
         for (User u : this.getUsers()) {
            if (u.getLoginName().equals(userName)) {
               return true;
            }
         }
      } else {
         return false;
      }
      return false;
   }

   /**
    * Convert an internal users element to APIUsers.
    *
    * @param obj
    *           - internal object
    * @return APIUsers
    */
   public static Users toApi(Object obj) {
      // Null maps to null; any other object is cast to InternalUsers, and a different type throws
      // ClassCastException.
      if (obj == null) {
         return null;
      }
      InternalUsers oInternal = (InternalUsers) obj;
      Users o = new Users();
      for (InternalUser user : oInternal.getObjects()) {
         o.getUsers().add(User.toApi(user));
      }
      return o;
   }

   /**
    * Convert this instance of APIUsers to its internal corresponding element.
    *
    * @return an internal users element
    */
   @Override
   public InternalUsers fromApi() {
      InternalUsers o = new InternalUsers();
      for (User user : this.getUsers()) {
         // Null users are skipped, so the internal list holds only converted entries.
         if (user != null) {
            o.getObjects().add(user.fromApi());
         }
      }
      return o;
   }

   @Override
   public String toString() {
      return InternalGenericsUtils.toString(fromApi());
   }
}
