/*
 * Declares shared image resources as interface constants; each is a ClassResource found on the
 * classpath by file name, created once when the interface is initialised, and shared by every user
 * of the constant.
 */
package org.melmelio.ovf.modeler.ui;

import com.vaadin.server.ClassResource;
import com.vaadin.server.Resource;

@SuppressWarnings("serial")
public interface Icons {

    public static final Resource DOWNLOAD_32x32 = new ClassResource("32x32-download.png");
    public static final Resource HELP_32x32 = new ClassResource("32x32-help.png");
    public static final Resource INSPECT_OK_32x32 = new ClassResource("32x32-inspect-ok.png");
    public static final Resource INSPECT_WARN_32x32 = new ClassResource("32x32-inspect-warn.png");
    public static final Resource INSPECT_ERROR_32x32 = new ClassResource("32x32-inspect-error.png");
    public static final Resource INSPECT_FATAL_32x32 = new ClassResource("32x32-inspect-fatal.png");
    public static final Resource RESOURCES_32x32 = new ClassResource("32x32-resources.png");
    public static final Resource SOURCE_32x32 = new ClassResource("32x32-source.png");

    /**
     * The size in each name matches the one in its file name; BLUEPRINT_192x108 is the only JPEG.
     */
    public static final Resource ICON_256x256 = new ClassResource("256x256-modeler-icon.png");

    public static final Resource BLUEPRINT_192x108 = new ClassResource("blueprint.jpg");

    public static final Resource SAVE_32x32 = new ClassResource("32x32-save.png");

}
