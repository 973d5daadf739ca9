package org.melmelio.ovf.modeler.ui.component;

import com.vaadin.data.Property;
import com.vaadin.ui.CheckBox;

public class OVFCheckBox extends CheckBox {
    private OVFAttributeHandler ovfAttributeHandler;

    /**
     * Immediate mode sends each click to the server at once, so the listener keeps the model in
     * step.
     */
    public OVFCheckBox(String caption) {
        super(caption);
        setImmediate(true);
        addValueChangeListener(new Property.ValueChangeListener() {
            private static final long serialVersionUID = -5188369735622627751L;

            @Override
            public void valueChange(Property.ValueChangeEvent event) {
                if ((getValue() != null) && (ovfAttributeHandler != null)) {
                    // The model receives "true" or "false" from Boolean.toString.
                    ovfAttributeHandler.setValue(getValue().toString());
                }
            }
        });
    }

    /**
     * The handler is assigned after setValue, so displaying a value does not write it back to the
     * model. An unset attribute reads as "", which shows as unchecked.
     */
    public void setMapping(Object o, String attributeName) {
        this.ovfAttributeHandler = null;
        OVFAttributeHandler handler = new OVFAttributeHandler(o, attributeName);
        String value = handler.getValue();
        if(value != null) {
            setValue(Boolean.valueOf(value));
        }
        this.ovfAttributeHandler = handler;
    }
    public OVFAttributeHandler getOvfAttributeHandler(){
        return ovfAttributeHandler;
    }


}
