/*
 * A combo box whose selection is bound to one model attribute through OVFAttributeHandler.
 * setMapping rebuilds the items from the fixed initial items plus any extra ones and creates a new
 * handler. The handler uses singleton-list mode if setIsSingletonList was called earlier.
 * setMapping then selects the model's current value. With the default listener, later selections
 * are written back as strings, and since null selection is disabled that listener writes only
 * non-null text.
 */
package org.melmelio.ovf.modeler.ui.component;

import com.vaadin.data.Property;
import com.vaadin.ui.ComboBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OVFComboBox extends ComboBox {
    private final String[] initializeItems;
    private OVFAttributeHandler ovfAttributeHandler;
    private boolean isSingletonList;

    public OVFComboBox(String caption) {
        this(caption,null);
    }
    public OVFComboBox(String caption, String[] initializeItems) {
        this(caption,initializeItems,true);
    }
    public OVFComboBox(String caption, String[] initializeItems, boolean addDefaultChangeListener) {
        super(caption);
        this.initializeItems = initializeItems;

        setNullSelectionAllowed(false);
        setImmediate(true);

        if(addDefaultChangeListener) {
            addValueChangeListener(new Property.ValueChangeListener() {
                private static final long serialVersionUID = -5188369735622627751L;

                @Override
                public void valueChange(Property.ValueChangeEvent event) {
                    if ((getValue() != null) && (ovfAttributeHandler != null)) {
                        ovfAttributeHandler.setValue(getValue().toString());
                    }
                }
            });
        }
    }
    /**
     * Must be called before setMapping, because the flag is read only when the handler is created.
     */
    public void setIsSingletonList(boolean value){
        this.isSingletonList = value;
    }
    public void setMapping(Object o,String attributeName){
        setMapping(o,attributeName,(List<String>)null);
    }
    public void setMapping(Object o,String attributeName,List<String> items){
        removeAllItems();
        List<String> itemsToAdd = new ArrayList<>();
        if(initializeItems != null){
            itemsToAdd.addAll(Arrays.asList(initializeItems));
        }
        if(items != null) {
            itemsToAdd.addAll(items);
        }

        // The handler is assigned before setValue below, so selecting the current value can reach
        // the listener and write the same text back to the model.
        ovfAttributeHandler = new OVFAttributeHandler(o,attributeName,isSingletonList);
        String value = ovfAttributeHandler.getValue();

        for (String item:itemsToAdd) {
            addItem(item);
        }

        // An unset attribute reads as "" and leaves the box without a selection. A value missing
        // from the items, such as "IDE" with items [SCSI, SATA], is added first so it can be
        // shown.
        if(!value.isEmpty()) {
            if(!itemsToAdd.contains(value)){
                addItem(value);
            }

            setValue(value);
        }
    }
    public OVFAttributeHandler getOvfAttributeHandler() {
        return ovfAttributeHandler;
    }
}
