/*
 * Holds the state for one loaded OVF: its writer object, envelope, source path and workspace root,
 * plus an envelope context derived from the envelope. Setting the envelope rebuilds that context,
 * and isLoaded depends only on the envelope. getResource serializes the envelope on demand for
 * download, and saveResource writes it into the workspace; both write an empty element when no OVF
 * is set. saveResource needs the source file and workspace root to be set first.
 */
package org.melmelio.ovf.modeler.ui;

import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Notification;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

import javax.xml.bind.JAXBException;

import org.melmelio.ovf.model.EnvelopeType;
import org.melmelio.ovf.model.OVF;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.details.context.DefaultEnvelopeContext;

/**
 * Holds the loaded OVF together with its envelope and envelope context.
 */
public class OVFContext {

    private OVF ovf;

    private EnvelopeType envelopeType;
    private EnvelopeContext envelopeContext;

    private String ovfSourceFile;

    private String workspaceRootPath;

    public OVF getOvf() {
        return ovf;
    }

    public void setOvf(OVF ovf) {
        this.ovf = ovf;
    }

    public String getOvfSourceFile() {
        return ovfSourceFile;
    }

    public void setOvfSourceFile(String ovfSourceFile) {
        this.ovfSourceFile = ovfSourceFile;
    }

    public String getWorkspaceRootPath() {
        return workspaceRootPath;
    }

    public void setWorkspaceRootPath(String workspaceRootPath) {
        this.workspaceRootPath = workspaceRootPath;
    }

    public EnvelopeType getEnvelopeType() {
        return envelopeType;
    }

    public void setEnvelopeType(final EnvelopeType envelopeType) {
        this.envelopeType = envelopeType;
        // Each call replaces the context, so a caller holding the previous context keeps one bound
        // to the old envelope.
        this.envelopeContext = new DefaultEnvelopeContext(envelopeType);
    }

    public EnvelopeContext getEnvelopeContext() {
        return envelopeContext;
    }

    public Resource getResource() {

        // The stream source runs each time the resource is read, so the content reflects the
        // envelope at that moment and is fully buffered in memory.
        StreamResource input = new StreamResource(new StreamResource.StreamSource() {
            @Override
            public InputStream getStream() {
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        Writer writer = new OutputStreamWriter(baos)) {
                    if (ovf != null) {
                        ovf.write(envelopeType, writer);
                    } else {
                        writer.append("<empty />");
                    }
                    // The writer buffers its output, so it must be flushed before toByteArray, or
                    // the tail of the document could be missing.
                    writer.flush();
                    return new ByteArrayInputStream(baos.toByteArray());
                } catch (IOException | JAXBException ex) {
                    throw new IllegalStateException("Unable to generate a file", ex);
                }
            }
        }, String.format("%1$tF-%1$tT-infrastructure.ovf", new Date()));

        return input;
    }

    public boolean isLoaded() {
        return envelopeType != null;
    }

    public void saveResource() {

        // Cook the path for the .ovf to be stored at
        File targetLocation = new File(workspaceRootPath, "OVF-modeler-target");
        File originalFile = new File(ovfSourceFile);

        String targetFilePath;
        // A source already inside the target folder is overwritten in place; otherwise the folder
        // is created and the output goes to the base name plus -CLIF.ovf, so app.ovf becomes
        // app-CLIF.ovf. A name without a dot makes substring throw
        // StringIndexOutOfBoundsException.
        if (targetLocation.equals(originalFile.getParentFile())) {
            targetFilePath = ovfSourceFile;
        } else {
            targetLocation.mkdirs();
            String filename = originalFile.getName().substring(0, originalFile.getName().lastIndexOf("."));
            targetFilePath = new File(targetLocation, filename + "-CLIF.ovf").getPath();

        }

        // Create .ovf file at that path
        File targetFile = new File(targetFilePath);
        try {
            // createNewFile returns false for an existing file and its result is ignored; the
            // FileOutputStream below truncates the file in either case.
            targetFile.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException("Unable to generate a file", e);
        }

        // Closing the writer at the end of try-with-resources flushes it, so no explicit flush is
        // needed here.
        try (FileOutputStream fos = new FileOutputStream(targetFilePath);
                Writer writer = new OutputStreamWriter(fos)) {
            if (ovf != null) {
                ovf.write(envelopeType, writer);
            } else {
                writer.append("<empty />");
            }
        } catch (IOException | JAXBException ex) {
            throw new IllegalStateException("Unable to generate a file", ex);


        }


        // Only the file name is shown, not the full path.
        Notification.show("Resource saved in the OVF-modeler-target repository of your workspace: \n" + targetFile.getName());
    }

}
