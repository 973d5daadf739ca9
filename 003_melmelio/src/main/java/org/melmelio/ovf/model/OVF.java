package org.melmelio.ovf.model;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.stream.StreamSource;

/**
 * Reads and writes OVF envelopes. One instance holds one JAXB context and can be reused: every
 * call creates its own unmarshaller or marshaller.
 */
public class OVF {

    private final JAXBContext context;

    /**
     * The context knows the envelope, the fractal section and the template stack. Without the
     * fractal factory an AppArchitectureSection is not read as a Section, and without the template
     * factory a stack in References comes back as a DOM element instead of a JAXBElement.
     */
    public OVF() throws JAXBException {
        context = JAXBContext.newInstance(ObjectFactory.class,
                org.melmelio.ovf.model.fractal.ObjectFactory.class,
                org.melmelio.ovf.model.template.ObjectFactory.class);
    }

    /**
     * Reads an Envelope document. The reader is not closed.
     */
    public EnvelopeType read(Reader reader) throws JAXBException {
        return context.createUnmarshaller().unmarshal(new StreamSource(reader), EnvelopeType.class).getValue();
    }

    /**
     * Writes the envelope as an indented ovf:Envelope document, then flushes the writer. The
     * writer stays open.
     */
    public void write(EnvelopeType envelope, Writer writer) throws JAXBException {
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(new ObjectFactory().createEnvelope(envelope), writer);
        try {
            writer.flush();
        } catch (IOException e) {
            throw new JAXBException("Unable to flush the OVF output", e);
        }
    }

}
