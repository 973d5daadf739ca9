/*
 * Contract for views that refresh their displayed content from current data when update() is
 * called.
 */
package org.melmelio.ovf.modeler.ui.details.virtualsystem;

public interface Updatable {

	public void update();
}
