/*
 * Holds a set of Workspace objects and converts it to and from InternalWorkspaces one element at a
 * time through Workspace.toApi and Workspace.fromApi. toString prints the internal result of
 * fromApi.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalWorkspace;
import com.qualaro.client.common.internal.objects.InternalWorkspaces;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class Workspaces implements UForgeClientObject {
   private static final Logger logger = Logger.getLogger(Workspaces.class);

   private Set<Workspace> workspaces;

   public Workspaces() {
      // Starts with an empty HashSet, which toApi fills through the getter.
      this.setWorkspaces(new HashSet<Workspace>());
   }

   private Workspaces(Set<Workspace> workspaces) {
      this.setWorkspaces(workspaces);
   }

   public Set<Workspace> getWorkspaces() {
      return workspaces;
   }

   private void setWorkspaces(Set<Workspace> workspaces) {
      this.workspaces = workspaces;
   }

   public static Workspaces toApi(Object obj) {
      // Null maps to null; anything else is cast to InternalWorkspaces, and another type throws
      // ClassCastException.
      if (obj == null) {
         return null;
      }
      InternalWorkspaces oInternal = (InternalWorkspaces) obj;
      Workspaces o = new Workspaces();
      for (InternalWorkspace workspace : oInternal.getObjects()) {
         o.getWorkspaces().add(Workspace.toApi(workspace));
      }
      return o;
   }

   @Override
   public InternalWorkspaces fromApi() {
      InternalWorkspaces o = new InternalWorkspaces();
      for (Workspace workspace : this.getWorkspaces()) {
         // Null workspaces are skipped, so the internal list holds only converted entries.
         if (workspace != null) {
            o.getObjects().add(workspace.fromApi());
         }
      }
      return o;
   }

   @Override
   public String toString() {
      return InternalGenericsUtils.toString(fromApi());
   }
}
