package org.melmelio.ovf.modeler.ui.about;

import com.vaadin.event.ShortcutAction;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import org.melmelio.ovf.modeler.ui.Icons;

/**
 * About window.
 */
public class AboutWindow extends Window {

    /**
     * Six placeholders consumed in order as three href/text pairs: the included work, its author
     * and its license. String.format inserts the arguments as-is, so any markup in them reaches
     * the HTML label unchanged.
     */
    public static final String INCLUSION = "<a href='%s' target='_blank'>%s</a> by <a href='%s' target='_blank'>%s</a> under <a href='%s' target='_blank'>%s</a>";

    public AboutWindow() {
        super("About");

        setClosable(true);
        // Escape closes the dialog as well as the close button enabled just above.
        setCloseShortcut(ShortcutAction.KeyCode.ESCAPE);
        // Modal, so the rest of the UI cannot be used until this window is dismissed.
        setModal(true);
        setWidth("600px");
        setHeight("420px");
        // The content is built once here; nothing in this class rebuilds it afterwards.
        setContent(createContent());

        // The "about" style name gives the theme a hook to style this window apart from others.
        addStyleName("about");
    }

    private Component createContent() {
        // Content
        VerticalLayout v = new VerticalLayout();
        v.setSpacing(true);
        v.setMargin(true);

        // Header
        HorizontalLayout header = new HorizontalLayout();
        header.setSpacing(true);
        // Logo
        Image logo = new Image(null, Icons.ICON_256x256);
        header.addComponent(logo);
        // Name
        Label name = new Label("Ovf Modeler");
        name.addStyleName("app-name");
        header.addComponent(name);
        // Centres the application name vertically against the taller logo in the header row.
        header.setComponentAlignment(name, Alignment.MIDDLE_CENTER);

        // Copyright
        Label copyright = new Label("Copyright Example Corp, 2013");

        // Informations
        Label info = new Label("Version 1.0, December 2013");

        // Build by
        Label build = new Label("Build by <a href='http://www.builder.example'>Example Builder</a>", ContentMode.HTML);

        // Inclusions
        Label inclusions = new Label("This application is build on top of licensed components:");
        // Without ContentMode.HTML the label would display the anchor tags as literal text instead
        // of links.
        Label vaadin = new Label(String.format(INCLUSION,
                "https://vaadin.com", "Vaadin framework",
                "http://www.vaadin.com/company", "Vaadin",
                "http://www.apache.org/licenses/LICENSE-2.0", "Apache Software License 2.0"), ContentMode.HTML);
        Label diagram = new Label(String.format(INCLUSION,
                "https://github.com/peergreen/vaadin-diagram", "Vaadin Diagram Addon",
                "http://www.peergreen.com", "Peergreen",
                "http://www.apache.org/licenses/LICENSE-2.0", "Apache Software License 2.0"), ContentMode.HTML);
        Label blueprint = new Label(String.format(INCLUSION,
                "https://www.iconfinder.com/iconsets/doublejdesign-free-icon-blueprint-social", "Blueprint Social Icons",
                "http://www.doublejdesign.co.uk/", "Double-J designs",
                "https://creativecommons.org/licenses/by/3.0/", "Creative Commons (Attribution Unported 3.0)"), ContentMode.HTML);
        Label iconset = new Label(String.format(INCLUSION,
                "https://www.iconfinder.com/iconsets/super-mono-basic", "Super Mono Basic",
                "http://www.doublejdesign.co.uk/", "Double-J designs",
                "https://creativecommons.org/licenses/by/3.0/", "Creative Commons (Attribution Unported 3.0)"), ContentMode.HTML);

        // Adds components
        v.addComponent(header);
        // The order of these addComponent calls is the top-to-bottom order of the dialog.
        v.addComponent(copyright);
        v.addComponent(info);
        v.addComponent(build);
        v.addComponent(inclusions);
        v.addComponent(vaadin);
        v.addComponent(diagram);
        v.addComponent(blueprint);
        v.addComponent(iconset);

        // Ends with the content
        return v;
    }
}
