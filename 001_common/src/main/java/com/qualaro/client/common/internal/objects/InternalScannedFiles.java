/*
 * Holds a set of scanned files for XML, written as scannedFile elements. It merges each file's
 * command map into one shell command list in a fixed order of kinds, and it joins the files' diff
 * lines into one text.
 */
package com.qualaro.client.common.internal.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * List of scanned files
 */
@XmlRootElement(name = "scannedFiles")
public class InternalScannedFiles extends InternalUForgeObjects<InternalScannedFile> {

    @Override
    @XmlElement(name = "scannedFile")
    public Set<InternalScannedFile> getObjects() {
        return objects;
    }

    /**
     * @return list of commands
     */
    public ArrayList<String> getMetadataChangeCommands() {
        HashMap<String, Set<String>> map = new HashMap<String, Set<String>>();
        Set<String> hss = null;

        // Commands are gathered per kind into LinkedHashSets. These keep first-seen order and drop
        // identical strings, for example when the same path appears twice. Kinds with a null or
        // empty key or set are skipped.
        for (InternalScannedFile sf : this.getObjects()) {
            for (Map.Entry<String, Set<String>> e : sf.getMetadataChangeCommand().entrySet()) {
                if (e.getKey() == null || e.getKey().isEmpty() || e.getValue() == null || e.getValue().isEmpty()) {
                    continue;
                }
                if (map.get(e.getKey()) == null) {
                    hss = new LinkedHashSet<String>();
                    map.put(e.getKey(), hss);
                } else {
                    hss = map.get(e.getKey());
                }
                hss.addAll(e.getValue());
            }
        }
        // Commands are emitted in a fixed order of kinds

        ArrayList<String> cmdList = new ArrayList<String>();
        // Removals run first and directories are created before links. chown and chmod come last,
        // once their targets exist. Kinds other than these five are not emitted.
        if (map.get("remove") != null) {
            cmdList.addAll(map.get("remove"));
        }
        if (map.get("create") != null) {
            cmdList.addAll(map.get("create"));
        }
        if (map.get("link") != null) {
            cmdList.addAll(map.get("link"));
        }
        if (map.get("rights") != null) {
            cmdList.addAll(map.get("rights"));
        }
        if (map.get("permission") != null) {
            cmdList.addAll(map.get("permission"));
        }
        return cmdList;
    }

    /**
     * @return Diff file formatted
     */
    public String toText() {
        StringBuilder stringBuilder = new StringBuilder();

        // Lines follow the set's iteration order.
        for (InternalScannedFile pf : this.getObjects()) {
            stringBuilder.append(pf.toText());
        }

        return stringBuilder.toString();
    }

}
