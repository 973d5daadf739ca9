/*
 * Keeps a set of ScanImport objects and converts it to and from InternalScanImports, with JAXB
 * annotations naming the XML root and elements. The default constructor backs the set with a
 * TreeSet ordered by ScanImportComparator, so ordering and duplicate detection follow that
 * comparator rather than equals.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.comparators.ScanImportComparator;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalScanImport;
import com.qualaro.client.common.internal.objects.InternalScanImports;
import com.qualaro.client.common.utils.PrintUtils;

import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.log4j.Logger;

@XmlRootElement(name = "scanImports")
public class ScanImports implements UForgeClientObject {

	private static final Logger logger = Logger.getLogger(ScanImports.class);
	private Set<ScanImport> scanImports;

	public ScanImports() {
		ScanImportComparator sc = new ScanImportComparator();
		scanImports = new TreeSet<ScanImport>(sc);
	}

	@XmlElement(name = "scanImport")
	public Set<ScanImport> getScanImports() {
		return scanImports;
	}

	/**
	 * Replaces the set outright; passing a different Set drops the comparator-ordered TreeSet and
	 * its ordering.
	 */
	public void setScanImports(Set<ScanImport> scanImports) {
		this.scanImports = scanImports;
	}	

	public void addScanImport(ScanImport s) {
		this.getScanImports().add(s);
	}
	
	public void removeScanImport(ScanImport s) {
		this.getScanImports().remove(s);
	}
	
	/**
	 * Each internal entry is converted with ScanImport.toApi and added; entries the comparator
	 * ranks equal collapse into one.
	 */
	public static ScanImports toApi(Object obj) {
		if (obj == null) {
			return null;
		}

		InternalScanImports sInternal = (InternalScanImports) obj;
		ScanImports result = new ScanImports();

		for (InternalScanImport ai : sInternal.getObjects()) {
			result.getScanImports().add(ScanImport.toApi(ai));
		}
		
		return result;
	}

	@Override
	public InternalScanImports fromApi() {
		InternalScanImports a = new InternalScanImports();
		// Null entries are skipped so fromApi is never called on null; output order follows the
		// set's iteration order.
		for (ScanImport app : this.getScanImports()) {
			if (app != null)
				a.getObjects().add(app.fromApi());
		}
		return a;
	}
	
	@Override
	public String toString() {
		return InternalGenericsUtils.toString(this.fromApi());
	}

	public String xmlDump() {
		return PrintUtils.xmlDump(this);
	}

	public String jsonDump() {
		return PrintUtils.jsonDump(this);
	}
}
