/*
 * A text field bound to one model attribute through OVFAttributeHandler. An editable field writes
 * each text change straight to the model through its text-change listener, so the model follows
 * typing instead of waiting for a commit. A read-only field only displays the value.
 */
package org.melmelio.ovf.modeler.ui.component;

import com.vaadin.event.FieldEvents;
import com.vaadin.ui.TextField;

public class OVFTextField extends TextField {
    private OVFAttributeHandler ovfAttributeHandler;
    private final boolean readOnly;

    public OVFTextField(String caption) {
        this(caption,false);
    }
    public OVFTextField(String caption,boolean readOnly) {
        super(caption);
        this.readOnly = readOnly;
        setImmediate(true);
        if(readOnly){

            setReadOnly(true);
        } else {
            addTextChangeListener(new FieldEvents.TextChangeListener() {
                @Override
                public void textChange(FieldEvents.TextChangeEvent event) {
                    if(ovfAttributeHandler != null) {
                        ovfAttributeHandler.setValue(event.getText());
                    }
                }
            });
        }
    }
    /**
     * A read-only field rejects setValue, so the value is placed with setInternalValue, and
     * markAsDirty makes the client repaint it.
     */
    public void setMapping(Object o,String attributeName,boolean isList){
        this.ovfAttributeHandler = new OVFAttributeHandler(o,attributeName,isList);
        if(readOnly){
            setInternalValue(ovfAttributeHandler.getValue());
            markAsDirty();
        } else {
            setValue(ovfAttributeHandler.getValue());
        }
    }
    public void setMapping(Object o,String attributeName){
        setMapping(o,attributeName,false);
    }
}
