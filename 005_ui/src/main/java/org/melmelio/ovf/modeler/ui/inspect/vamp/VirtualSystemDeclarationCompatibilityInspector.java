/*
 * Checks that the envelope's root content has the shape this VAMP check requires. An envelope with
 * no content gives no defects. If the root is not a VirtualSystemCollection, the result is a
 * single ERROR. Otherwise each direct child of the collection that is not a VirtualSystem gives a
 * WARNING. Every defect is scoped to the caller's parent scope rather than to a nested one.
 */
package org.melmelio.ovf.modeler.ui.inspect.vamp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.melmelio.ovf.model.ContentType;
import org.melmelio.ovf.model.VirtualSystemCollectionType;
import org.melmelio.ovf.model.VirtualSystemType;
import org.melmelio.ovf.modeler.ui.details.EnvelopeContext;
import org.melmelio.ovf.modeler.ui.inspect.Defect;
import org.melmelio.ovf.modeler.ui.inspect.Inspector;
import org.melmelio.ovf.modeler.ui.inspect.Scope;

/**
 * Inspector checking that the root {@link VirtualSystemCollectionType} is not using "exotic" types.
 */
public class VirtualSystemDeclarationCompatibilityInspector implements Inspector<EnvelopeContext> {

    @Override
    public Collection<Defect> inspect(Scope parent, EnvelopeContext context) {
        List<Defect> defects = new ArrayList<Defect>();

        JAXBElement<? extends ContentType> content = context.getEnvelope().getContent();
        if (content == null) {
            return Collections.emptyList();
        } else if (!VirtualSystemCollectionType.class.equals(content.getDeclaredType())) {
        	// not supported by VAMP, not even readable
            defects.add(new Defect(Defect.Severity.ERROR, "VAMP Incompatibility", String.format("Envelope has no 'VirtualSystemCollection' element as content, that make it unreadable by VAMP."), parent));
        } else {
        	// VAMP requires the VirtualSystemCollection to have VirtualSystemType nodes as descendents
            VirtualSystemCollectionType collection = (VirtualSystemCollectionType) content.getValue();
            // Only direct children are examined; nested collections count as unexpected content.
            for (JAXBElement<? extends ContentType> element : collection.getContent()) {
                if (!VirtualSystemType.class.equals(element.getDeclaredType())) {
                    QName name = element.getName();
                    // The element's namespace and local name are printed together as
                    // "[namespace]local" to identify the offending child.
                    defects.add(new Defect(Defect.Severity.WARNING, "VAMP Incompatibility", String.format("Unexpected content in root 'VirtualSystemCollection' ([%s]%s). It will be ignored by VAMP.", name.getNamespaceURI(), name.getLocalPart()), parent));
                }
            }
        }
        return defects;
    }
}
