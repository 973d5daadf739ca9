package com.qualaro.client.common.objects;

import com.qualaro.client.common.annotations.NotToDocument;
import com.qualaro.client.common.internal.objects.InternalDistribution;
import com.qualaro.client.common.internal.objects.InternalGenericsUtils;

import java.net.URI;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Data object class representing a {@link Distribution}.
 */
public class Distribution implements UForgeClientObject {

	/** Log object */
	private static final Logger logger = Logger.getLogger(Distribution.class);

	/**
	 * These are the literal strings stored in arch. The constants below repeat "i386" and "x86_64"
	 * as literals rather than referring to these fields, so changing a value here does not change
	 * them. ARCH_NOARCH appears in none of them.
	 */
	public static final String ARCH_I386 = "i386";

	public static final String ARCH_X86_64 = "x86_64";

	public static final String ARCH_NOARCH = "noarch";

	/**
	 * These values are meant for the family field. Neither constructor sets that field, so the
	 * predefined constants below have a null family.
	 */
	public static final String FAMILY_LINUX = "linux";

	public static final String FAMILY_UNIX = "unix";

	public static final String FAMILY_WINDOWS = "windows";

	/**
	 * The name literals in the constants below repeat these DISTRIBUTION_* values instead of
	 * referring to them, so the two must be edited together.
	 */
	public static final String DISTRIBUTION_CENTOS = "CentOS";

	/**
	 * This exact name is used for every Fedora constant below, for versions 8 through 21 alike.
	 */
	public static final String DISTRIBUTION_FEDORA = "Fedora Core";

	public static final String DISTRIBUTION_DEBIAN = "Debian";

	public static final String DISTRIBUTION_UBUNTU = "Ubuntu";

	public static final String DISTRIBUTION_REDHAT = "RedHat Enterprise Linux";
	
	public static final String DISTRIBUTION_ORACLE = "Oracle Linux";
	
	public static final String DISTRIBUTION_SCIENTIFIC = "Scientific Linux";

	public static final String DISTRIBUTION_OPENSUSE = "OpenSUSE";

	public static final String DISTRIBUTION_WINDOWS = "Windows";

	/**
	 * The predefined combinations are built with the three-argument constructor and carry only
	 * name, version and arch. The uri, family and dbId fields keep their defaults, and the
	 * language-group and milestone sets are null rather than empty. Each constant is one shared
	 * instance, so calling setActive, setVisible, setPreselected or setMilestones on it changes
	 * what every holder of that constant sees.
	 */
	@NotToDocument
	public static final Distribution CENTOS_5_I386 = new Distribution("CentOS", "5", "i386");
	@NotToDocument
	public static final Distribution CENTOS_5_X86_64 = new Distribution("CentOS", "5", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_5_5_I386 = new Distribution("CentOS", "5.5", "i386");
	@NotToDocument
	public static final Distribution CENTOS_5_5_X86_64 = new Distribution("CentOS", "5.5", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_5_6_I386 = new Distribution("CentOS", "5.6", "i386");
	@NotToDocument
	public static final Distribution CENTOS_5_6_X86_64 = new Distribution("CentOS", "5.6", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_5_7_I386 = new Distribution("CentOS", "5.7", "i386");
	@NotToDocument
	public static final Distribution CENTOS_5_7_X86_64 = new Distribution("CentOS", "5.7", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_5_8_I386 = new Distribution("CentOS", "5.8", "i386");
	@NotToDocument
	public static final Distribution CENTOS_5_8_X86_64 = new Distribution("CentOS", "5.8", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_5_9_I386 = new Distribution("CentOS", "5.9", "i386");
	@NotToDocument
	public static final Distribution CENTOS_5_9_X86_64 = new Distribution("CentOS", "5.9", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_5_10_I386 = new Distribution("CentOS", "5.10", "i386");
	@NotToDocument
	public static final Distribution CENTOS_5_10_X86_64 = new Distribution("CentOS", "5.10", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_5_11_I386 = new Distribution("CentOS", "5.11", "i386");
	@NotToDocument
	public static final Distribution CENTOS_5_11_X86_64 = new Distribution("CentOS", "5.11", "x86_64");
	/**
	 * Versions are plain strings, not numbers. "6" and "6.0" (the next pair) are distinct values
	 * with their own constants, and in string order "5.10" sorts before "5.9".
	 */
	@NotToDocument
	public static final Distribution CENTOS_6_I386 = new Distribution("CentOS", "6", "i386");
	@NotToDocument
	public static final Distribution CENTOS_6_X86_64 = new Distribution("CentOS", "6", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_6_0_I386 = new Distribution("CentOS", "6.0", "i386");
	@NotToDocument
	public static final Distribution CENTOS_6_0_X86_64 = new Distribution("CentOS", "6.0", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_6_1_I386 = new Distribution("CentOS", "6.1", "i386");
	@NotToDocument
	public static final Distribution CENTOS_6_1_X86_64 = new Distribution("CentOS", "6.1", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_6_2_I386 = new Distribution("CentOS", "6.2", "i386");
	@NotToDocument
	public static final Distribution CENTOS_6_2_X86_64 = new Distribution("CentOS", "6.2", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_6_3_I386 = new Distribution("CentOS", "6.3", "i386");
	@NotToDocument
	public static final Distribution CENTOS_6_3_X86_64 = new Distribution("CentOS", "6.3", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_6_4_I386 = new Distribution("CentOS", "6.4", "i386");
	@NotToDocument
	public static final Distribution CENTOS_6_4_X86_64 = new Distribution("CentOS", "6.4", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_6_5_I386 = new Distribution("CentOS", "6.5", "i386");
	@NotToDocument
	public static final Distribution CENTOS_6_5_X86_64 = new Distribution("CentOS", "6.5", "x86_64");
	@NotToDocument
	public static final Distribution CENTOS_6_6_I386 = new Distribution("CentOS", "6.6", "i386");
	@NotToDocument
	public static final Distribution CENTOS_6_6_X86_64 = new Distribution("CentOS", "6.6", "x86_64");
	/**
	 * Version 7 has only an x86_64 constant here, with no i386 counterpart. The RedHat, Oracle and
	 * Scientific entries follow the same rule.
	 */
	@NotToDocument
	public static final Distribution CENTOS_7_X86_64 = new Distribution("CentOS", "7", "x86_64");
	@NotToDocument
	public static final Distribution DEBIAN_5_I386 = new Distribution("Debian", "5", "i386");
	@NotToDocument
	public static final Distribution DEBIAN_5_X86_64 = new Distribution("Debian", "5", "x86_64");
	@NotToDocument
	public static final Distribution DEBIAN_6_I386 = new Distribution("Debian", "6", "i386");
	@NotToDocument
	public static final Distribution DEBIAN_6_X86_64 = new Distribution("Debian", "6", "x86_64");
	@NotToDocument
	public static final Distribution DEBIAN_7_I386 = new Distribution("Debian", "7", "i386");
	@NotToDocument
	public static final Distribution DEBIAN_7_X86_64 = new Distribution("Debian", "7", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_8_I386 = new Distribution("Fedora Core", "8", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_8_X86_64 = new Distribution("Fedora Core", "8", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_9_I386 = new Distribution("Fedora Core", "9", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_9_X86_64 = new Distribution("Fedora Core", "9", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_10_I386 = new Distribution("Fedora Core", "10", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_10_X86_64 = new Distribution("Fedora Core", "10", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_11_I386 = new Distribution("Fedora Core", "11", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_11_X86_64 = new Distribution("Fedora Core", "11", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_12_I386 = new Distribution("Fedora Core", "12", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_12_X86_64 = new Distribution("Fedora Core", "12", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_13_I386 = new Distribution("Fedora Core", "13", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_13_X86_64 = new Distribution("Fedora Core", "13", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_14_I386 = new Distribution("Fedora Core", "14", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_14_X86_64 = new Distribution("Fedora Core", "14", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_15_I386 = new Distribution("Fedora Core", "15", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_15_X86_64 = new Distribution("Fedora Core", "15", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_16_I386 = new Distribution("Fedora Core", "16", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_16_X86_64 = new Distribution("Fedora Core", "16", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_17_I386 = new Distribution("Fedora Core", "17", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_17_X86_64 = new Distribution("Fedora Core", "17", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_18_I386 = new Distribution("Fedora Core", "18", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_18_X86_64 = new Distribution("Fedora Core", "18", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_19_I386 = new Distribution("Fedora Core", "19", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_19_X86_64 = new Distribution("Fedora Core", "19", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_20_I386 = new Distribution("Fedora Core", "20", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_20_X86_64 = new Distribution("Fedora Core", "20", "x86_64");
	@NotToDocument
	public static final Distribution FEDORA_CORE_21_I386 = new Distribution("Fedora Core", "21", "i386");
	@NotToDocument
	public static final Distribution FEDORA_CORE_21_X86_64 = new Distribution("Fedora Core", "21", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_I386 = new Distribution("RedHat Enterprise Linux", "5", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_X86_64 = new Distribution("RedHat Enterprise Linux", "5", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_5_I386 = new Distribution("RedHat Enterprise Linux", "5.5", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_5_X86_64 = new Distribution("RedHat Enterprise Linux", "5.5", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_7_I386 = new Distribution("RedHat Enterprise Linux", "5.7", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_7_X86_64 = new Distribution("RedHat Enterprise Linux", "5.7", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_8_I386 = new Distribution("RedHat Enterprise Linux", "5.8", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_8_X86_64 = new Distribution("RedHat Enterprise Linux", "5.8", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_9_I386 = new Distribution("RedHat Enterprise Linux", "5.9", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_9_X86_64 = new Distribution("RedHat Enterprise Linux", "5.9", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_10_I386 = new Distribution("RedHat Enterprise Linux", "5.10", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_10_X86_64 = new Distribution("RedHat Enterprise Linux", "5.10", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_11_I386 = new Distribution("RedHat Enterprise Linux", "5.11", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_5_11_X86_64 = new Distribution("RedHat Enterprise Linux", "5.11", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_I386 = new Distribution("RedHat Enterprise Linux", "6", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_X86_64 = new Distribution("RedHat Enterprise Linux", "6", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_0_I386 = new Distribution("RedHat Enterprise Linux", "6.0", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_0_X86_64 = new Distribution("RedHat Enterprise Linux", "6.0", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_1_I386 = new Distribution("RedHat Enterprise Linux", "6.1", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_1_X86_64 = new Distribution("RedHat Enterprise Linux", "6.1", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_2_I386 = new Distribution("RedHat Enterprise Linux", "6.2", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_2_X86_64 = new Distribution("RedHat Enterprise Linux", "6.2", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_3_I386 = new Distribution("RedHat Enterprise Linux", "6.3", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_3_X86_64 = new Distribution("RedHat Enterprise Linux", "6.3", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_4_I386 = new Distribution("RedHat Enterprise Linux", "6.4", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_4_X86_64 = new Distribution("RedHat Enterprise Linux", "6.4", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_5_I386 = new Distribution("RedHat Enterprise Linux", "6.5", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_5_X86_64 = new Distribution("RedHat Enterprise Linux", "6.5", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_6_I386 = new Distribution("RedHat Enterprise Linux", "6.6", "i386");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_6_6_X86_64 = new Distribution("RedHat Enterprise Linux", "6.6", "x86_64");
	@NotToDocument
	public static final Distribution REDHAT_ENTERPRISE_LINUX_7_X86_64 = new Distribution("RedHat Enterprise Linux", "7", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_I386 = new Distribution("Oracle Linux", "5", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_X86_64 = new Distribution("Oracle Linux", "5", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_6_I386 = new Distribution("Oracle Linux", "5.6", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_6_X86_64 = new Distribution("Oracle Linux", "5.6", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_7_I386 = new Distribution("Oracle Linux", "5.7", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_7_X86_64 = new Distribution("Oracle Linux", "5.7", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_8_I386 = new Distribution("Oracle Linux", "5.8", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_8_X86_64 = new Distribution("Oracle Linux", "5.8", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_9_I386 = new Distribution("Oracle Linux", "5.9", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_9_X86_64 = new Distribution("Oracle Linux", "5.9", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_10_I386 = new Distribution("Oracle Linux", "5.10", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_10_X86_64 = new Distribution("Oracle Linux", "5.10", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_11_I386 = new Distribution("Oracle Linux", "5.11", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_5_11_X86_64 = new Distribution("Oracle Linux", "5.11", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_I386 = new Distribution("Oracle Linux", "6", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_X86_64 = new Distribution("Oracle Linux", "6", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_0_I386 = new Distribution("Oracle Linux", "6.0", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_0_X86_64 = new Distribution("Oracle Linux", "6.0", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_1_I386 = new Distribution("Oracle Linux", "6.1", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_1_X86_64 = new Distribution("Oracle Linux", "6.1", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_2_I386 = new Distribution("Oracle Linux", "6.2", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_2_X86_64 = new Distribution("Oracle Linux", "6.2", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_3_I386 = new Distribution("Oracle Linux", "6.3", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_3_X86_64 = new Distribution("Oracle Linux", "6.3", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_4_I386 = new Distribution("Oracle Linux", "6.4", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_4_X86_64 = new Distribution("Oracle Linux", "6.4", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_5_I386 = new Distribution("Oracle Linux", "6.5", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_5_X86_64 = new Distribution("Oracle Linux", "6.5", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_6_I386 = new Distribution("Oracle Linux", "6.6", "i386");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_6_6_X86_64 = new Distribution("Oracle Linux", "6.6", "x86_64");
	@NotToDocument
	public static final Distribution ORACLE_LINUX_7_X86_64 = new Distribution("Oracle Linux", "7", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_I386 = new Distribution("Scientific Linux", "5", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_X86_64 = new Distribution("Scientific Linux", "5", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_6_I386 = new Distribution("Scientific Linux", "5.6", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_6_X86_64 = new Distribution("Scientific Linux", "5.6", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_7_I386 = new Distribution("Scientific Linux", "5.7", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_7_X86_64 = new Distribution("Scientific Linux", "5.7", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_8_I386 = new Distribution("Scientific Linux", "5.8", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_8_X86_64 = new Distribution("Scientific Linux", "5.8", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_9_I386 = new Distribution("Scientific Linux", "5.9", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_9_X86_64 = new Distribution("Scientific Linux", "5.9", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_10_I386 = new Distribution("Scientific Linux", "5.10", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_10_X86_64 = new Distribution("Scientific Linux", "5.10", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_11_I386 = new Distribution("Scientific Linux", "5.11", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_5_11_X86_64 = new Distribution("Scientific Linux", "5.11", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_I386 = new Distribution("Scientific Linux", "6", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_X86_64 = new Distribution("Scientific Linux", "6", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_0_I386 = new Distribution("Scientific Linux", "6.0", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_0_X86_64 = new Distribution("Scientific Linux", "6.0", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_1_I386 = new Distribution("Scientific Linux", "6.1", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_1_X86_64 = new Distribution("Scientific Linux", "6.1", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_2_I386 = new Distribution("Scientific Linux", "6.2", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_2_X86_64 = new Distribution("Scientific Linux", "6.2", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_3_I386 = new Distribution("Scientific Linux", "6.3", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_3_X86_64 = new Distribution("Scientific Linux", "6.3", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_4_I386 = new Distribution("Scientific Linux", "6.4", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_4_X86_64 = new Distribution("Scientific Linux", "6.4", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_5_I386 = new Distribution("Scientific Linux", "6.5", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_5_X86_64 = new Distribution("Scientific Linux", "6.5", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_6_I386 = new Distribution("Scientific Linux", "6.6", "i386");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_6_6_X86_64 = new Distribution("Scientific Linux", "6.6", "x86_64");
	@NotToDocument
	public static final Distribution SCIENTIFIC_LINUX_7_X86_64 = new Distribution("Scientific Linux", "7", "x86_64");
	@NotToDocument
	public static final Distribution OPENSUSE_11_4_I386 = new Distribution("OpenSUSE", "11.4", "i386");
	@NotToDocument
	public static final Distribution OPENSUSE_11_4_X86_64 = new Distribution("OpenSUSE", "11.4", "x86_64");
	@NotToDocument
	public static final Distribution OPENSUSE_12_1_I386 = new Distribution("OpenSUSE", "12.1", "i386");
	@NotToDocument
	public static final Distribution OPENSUSE_12_1_X86_64 = new Distribution("OpenSUSE", "12.1", "x86_64");
	/**
	 * Ubuntu versions keep the two-digit month, "9.04" and not "9.4", and the constant names
	 * mirror that with _04.
	 */
	@NotToDocument
	public static final Distribution UBUNTU_9_04_I386 = new Distribution("Ubuntu", "9.04", "i386");
	@NotToDocument
	public static final Distribution UBUNTU_9_04_X86_64 = new Distribution("Ubuntu", "9.04", "x86_64");
	@NotToDocument
	public static final Distribution UBUNTU_9_10_I386 = new Distribution("Ubuntu", "9.10", "i386");
	@NotToDocument
	public static final Distribution UBUNTU_9_10_X86_64 = new Distribution("Ubuntu", "9.10", "x86_64");
	@NotToDocument
	public static final Distribution UBUNTU_10_04_I386 = new Distribution("Ubuntu", "10.04", "i386");
	@NotToDocument
	public static final Distribution UBUNTU_10_04_X86_64 = new Distribution("Ubuntu", "10.04", "x86_64");
	@NotToDocument
	public static final Distribution UBUNTU_10_10_I386 = new Distribution("Ubuntu", "10.10", "i386");
	@NotToDocument
	public static final Distribution UBUNTU_10_10_X86_64 = new Distribution("Ubuntu", "10.10", "x86_64");
	@NotToDocument
	public static final Distribution UBUNTU_11_04_I386 = new Distribution("Ubuntu", "11.04", "i386");
	@NotToDocument
	public static final Distribution UBUNTU_11_04_X86_64 = new Distribution("Ubuntu", "11.04", "x86_64");
	@NotToDocument
	public static final Distribution UBUNTU_11_10_I386 = new Distribution("Ubuntu", "11.10", "i386");
	@NotToDocument
	public static final Distribution UBUNTU_11_10_X86_64 = new Distribution("Ubuntu", "11.10", "x86_64");
	@NotToDocument
	public static final Distribution UBUNTU_12_04_I386 = new Distribution("Ubuntu", "12.04", "i386");
	@NotToDocument
	public static final Distribution UBUNTU_12_04_X86_64 = new Distribution("Ubuntu", "12.04", "x86_64");
	/**
	 * Windows entries use a product label as the version rather than a number, and exist only for
	 * x86_64.
	 */
	@NotToDocument
	public static final Distribution WINDOWS_SERVER2008R2_X86_64 = new Distribution("Windows", "Server2008R2", "x86_64");
	@NotToDocument
	public static final Distribution WINDOWS_SERVER2012_X86_64 = new Distribution("Windows", "Server2012", "x86_64");

	/**
	 * <i>Data object attribute type</i> Database Id, for functional use only.
	 */
	private long dbId;

	/**
	 * <i>Data object attribute type</i> Distribution family.
	 */
	private String family;

	/**
	 * <i>Data object attribute type</i> Distribution name.
	 */
	private String name;

	/**
	 * <i>Data object attribute type</i> Distribution uri.
	 */
	private URI uri;

	/**
	 * <i>Data object attribute type</i> Distribution description.
	 */
	private String description;

	/**
	 * <i>Data object attribute type</i> Owner {@link Company} of the
	 * distribution.
	 */
	private Company company;

	/**
	 * <i>Data object attribute type</i> Distribution size.
	 */
	private long size;

	/**
	 * <i>Data object attribute type</i> Distribution release date.
	 */
	private Date releaseDate;

	/**
	 * <i>Data object attribute type</i> Distribution version.
	 */
	private String version;

	/**
	 * <i>Data object attribute type</i> Distribution version ID.
	 */
	private long versionId;

	/**
	 * <i>Data object attribute type</i> Distribution architecture.
	 */
	private String arch;

	/**
	 * <i>Data object attribute type</i> Distribution package type.
	 */
	private String pkgType;

	/**
	 * <i>Data object attribute type</i> Distribution active flag.
	 */
	private boolean active;

	/**
	 * <i>Data object attribute type</i> Distribution visibility.
	 */
	private boolean visible;

	/**
	 * <i>Data object attribute type</i>Distribution preselected flag.
	 */
	private boolean preselected;

	/**
	 * <i>Data object attribute type</i> Parent distribution uri.
	 */
	private URI parentUri;

	/**
	 * <i>Data object attribute type</i> Language group base uri.
	 */
	private URI baseLanguageGroupsUri;

	/**
	 * <i>Data object attribute type</i> Profile base uri.
	 */
	private URI baseProfilesUri;

	/**
	 * <i>Data object attribute type</i> Service base uri.
	 */
	private URI baseServicesUri;

	/**
	 * <i>Data object attribute type</i> Project base uri.
	 */
	private URI baseProjectsUri;

	/**
	 * <i>Data object attribute type</i> Install config base uri.
	 */
	private URI baseInstallConfigUri;

	/**
	 * <i>Data object attribute type</i> OAS runtime base uri.
	 */
	private URI baseOASRtUri;

	/**
	 * <i>Data object attribute type</i> Pkg base uri.
	 */
	private URI basePkgsUri;

	/**
	 * <i>Data object attribute type</i> Milestones base uri.
	 */
	private URI baseMilestonesUri;

	/**
	 * <i>Data object attribute type</i> Golden system base uri.
	 */
	private URI baseGoldensUri;

	/**
	 * <i>Data object attribute type</i> URI list.
	 */
	private UriList profileUris;

	/**
	 * <i>Data object attribute type</i> URI list.
	 */
	private UriList projectUris;

	/**
	 * <i>Data object attribute type</i> URI list.
	 */
	private UriList serviceUris;

	/**
	 * <i>Data object attribute type</i> URI list.
	 */
	private UriList milestoneUris;

	/**
	 * <i>Data object attribute type</i> Associated {@link License}
	 */
	private License license;

	/**
	 * <i>Data object attribute type</i> Date of last modification of the object.
	 */
	private Date lastModified;

	/**
	 * <i>Data object attribute type</i> Date of creation of the object.
	 */
	private Date created;

	/**
	 * <i>Data object attribute type</i> Language groups of the distribution.
	 */
	private Set<LanguageGroup> languageGroups;

	/**
	 * <i>Data object attribute type</i> Nb of repositories.
	 */
	private int nbRepositiory;

	/**
	 * Default constructor.
	 */
	public Distribution() {
		// Only this constructor creates the language-group set. toApi relies on it, because toApi
		// never copies language groups, so converted instances start with an empty set.
		this.setLanguageGroups(new HashSet<LanguageGroup>());
	}

	/**
	 * Constructor that initialize the different attributes
	 *
	 * @param name
	 *          Distribution name
	 * @param version
	 *          Distribution version
	 * @param arch
	 *          Distribution architecture (can be null)
	 *
	 */
	public Distribution(String name, String version, String arch) {
		// Unlike the no-argument constructor, this one leaves languageGroups null, so
		// getLanguageGroups returns null here and adding a language group fails. This applies to
		// all the predefined constants. arch may be null, as the javadoc allows.
		this.setName(name);
		this.setVersion(version);
		this.setArch(arch);
	}

	/**
	 * Get the database Id of a distribution.
	 *
	 * <p>
	 * This method is not intended to be used by API users.<br>
	 * For functional reason, the user should use a the URI to identify a distribution.
	 * </p>
	 *
	 * @return the database Id
	 */
	@NotToDocument
	public long getDbId() {
		// Stays 0 on instances not produced by toApi, because setDbId is private and toApi is its
		// only caller here.
		return this.dbId;
	}

	/**
	 * For internal use only.
	 *
	 * <p>
	 * This method is not intended to be used by API users.
	 * </p>
	 *
	 * @param dbId database id
	 */
	private void setDbId(long dbId) {
		// Private, so a dbId cannot be set from outside this class. Within the class, toApi is the
		// only caller.
		this.dbId = dbId;
	}

	/**
	 * Returns the family of the distribution.
	 *
	 * @return distribution family
	 */
	public String getFamily() {
		// Null unless the instance came from toApi. Neither constructor sets it, and setFamily is
		// private.
		return this.family;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param family
	 *          distribution family
	 */
	private void setFamily(String family) {
		this.family = family;
	}

	/**
	 * Returns the name of the distribution.
	 *
	 * @return distribution name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @return the parent distribution URI
	 */
	public URI getParentUri() {
		return this.parentUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param parentUri
	 *          the parent distribution URI
	 */
	private void setParentUri(URI parentUri) {
		this.parentUri = parentUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param name
	 *          distribution name
	 */
	private void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the base language groups URI of the distribution.
	 *
	 * @return the base language groups URI.
	 */
	public URI getBaseLanguageGroupsUri() {
		return this.baseLanguageGroupsUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param uri
	 *          the base language groups URI
	 */
	private void setBaseLanguageGroupsUri(URI uri) {
		this.baseLanguageGroupsUri = uri;
	}

	/**
	 * Returns the base services URI of the distribution.
	 *
	 * @return the base services URI.
	 */
	public URI getBaseServicesUri() {
		return this.baseServicesUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param uri
	 *          the base services URI
	 */
	private void setBaseServicesUri(URI uri) {
		this.baseServicesUri = uri;
	}

	/**
	 * Returns the base projects URI of the distribution.
	 *
	 * @return the base projects URI.
	 */
	public URI getBaseProjectsUri() {
		return this.baseProjectsUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param uri
	 *          the base projects URI
	 */
	private void setBaseProjectsUri(URI uri) {
		this.baseProjectsUri = uri;
	}

	/**
	 * Returns the base installation configuration URI of the distribution.
	 *
	 * @return the base installation configuration URI.
	 */
	public URI getBaseInstallConfigUri() {
		return baseInstallConfigUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param baseInstallConfigUri
	 *          the base installation configuration URI to set
	 */
	private void setBaseInstallConfigUri(URI baseInstallConfigUri) {
		this.baseInstallConfigUri = baseInstallConfigUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 * <p>
	 * This method is not intended to be used by API users.
	 * </p>
	 * @return the base OAS RT URI.
	 */
	@NotToDocument
	public URI getBaseOASRtUri() {
		return baseOASRtUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 * <p>
	 * This method is not intended to be used by API users.
	 * </p>
	 * @param baseOASRtUri
	 *          the base OAS RT URI to set
	 */
	private void setBaseOASRtUri(URI baseOASRtUri) {
		this.baseOASRtUri = baseOASRtUri;
	}

	/**
	 * Returns the language groups.
	 *
	 * @return language group set
	 */
	public Set<LanguageGroup> getLanguageGroups() {
		// Returns the stored set itself, not a copy, so changes made through it alter this
		// distribution. Returns null on instances built with the three-argument constructor.
		return this.languageGroups;
	}

	/**
	 * For internal use only.
	 *
	 * <p>
	 * This method is not intended to be used by API users.<br>
	 * For functional reason, the user can't update language group list from a distribution.
	 * </p>
	 *
	 * @param languageGroups set of language groups
	 */
	private void setLanguageGroups(Set<LanguageGroup> languageGroups) {
		this.languageGroups = languageGroups;
	}

	/**
	 * For internal use only.
	 * 
	 * <p>
	 * This method is not intended to be used by API users.<br>
	 * For functional reason, the user can't add language group in a
	 * distribution.
	 * </p>
	 * 
	 * @param languageGroup
	 *          language group to add
	 */
	private void addLanguageGroup(LanguageGroup languageGroup) {
		// Throws NullPointerException while languageGroups is null, which is the state left by the
		// three-argument constructor.
		this.getLanguageGroups().add(languageGroup);
	}

	/**
	 * For internal use only.
	 * 
	 * <p>
	 * This method is not intended to be used by API users.<br>
	 * For functional reason, the user can't remove a language group from a
	 * distribution.
	 * </p>
	 * 
	 * @param languageGroup
	 *          language group to remove
	 */
	private void removeLanguageGroup(LanguageGroup languageGroup) {
		this.getLanguageGroups().remove(languageGroup);
	}

	/**
	 * Returns the description of the distribution.
	 *
	 * @return distribution description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param description
	 *          distribution description
	 */
	private void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the company owner of the distribution.
	 *
	 * @return the company owner
	 */
	public Company getCompany() {
		return this.company;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param company
	 *          the company owner
	 */
	private void setCompany(Company company) {
		this.company = company;
	}

	/**
	 * Returns the profile URIs of the distribution.
	 *
	 * @return distribution profile URIs
	 */
	public UriList getProfileUris() {
		return profileUris;
	}

	/**
	 * For internal use only.
	 *
	 * @param profileUris
	 *          the profile URIs
	 */
	private void setProfileUris(UriList profileUris) {
		this.profileUris = profileUris;
	}

	/**
	 * Returns the size of the distribution.
	 *
	 * @return distribution size
	 */
	public long getSize() {
		return this.size;
	}

	/**
	 * For internal use only.
	 *
	 * @param size
	 *          the distribution size
	 */
	private void setSize(long size) {
		this.size = size;
	}

	/**
	 * Returns the release date of the distribution.
	 *
	 * @return distribution release date
	 */
	public Date getReleaseDate() {
		return this.releaseDate;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param date
	 *          the distribution release date
	 */
	private void setReleaseDate(Date date) {
		this.releaseDate = date;
	}

	/**
	 * Returns the version of the distribution.
	 *
	 * @return distribution version
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param version
	 *          the distribution version
	 */
	private void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Returns the version ID of the distribution.
	 *
	 * @return distribution version ID
	 */
	public long getVersionId() {
		return this.versionId;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param id
	 *          the distribution version ID
	 */
	private void setVersionId(long id) {
		this.versionId = id;
	}

	/**
	 * Returns the architecture of the distribution.
	 *
	 * @return distribution architecture
	 */
	public String getArch() {
		return this.arch;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param arch
	 *          the distribution architecture
	 */
	private void setArch(String arch) {
		this.arch = arch;
	}

	/**
	 * Returns the package type of the distribution.
	 *
	 * @return distribution package type
	 */
	public String getPkgType() {
		return this.pkgType;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param pkgType
	 *          the distribution package type
	 */
	private void setPkgType(String pkgType) {
		this.pkgType = pkgType;
	}

	/**
	 * Returns true if the distribution is active, false otherwise.
	 *
	 * @return true if the distribution is active, false otherwise
	 */
	public boolean isActive() {
		return this.active;
	}

	/**
	 * Updates the active status of the distribution.
	 *
	 * @param active
	 *          the active status of the distribution
	 */
	public void setActive(boolean active) {
		// Public, unlike most setters here, so callers can change this flag. fromApi carries it to
		// the internal object, as it does visible and preselected.
		this.active = active;
	}

	/**
	 * Returns true if the distribution is visible, false otherwise.
	 *
	 * @return true if the distribution is visible, false otherwise
	 */
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * Updates the visibility of the distribution.
	 *
	 * @param visible
	 *          the visibility of the distribution
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Returns true if the distribution is preselected, false otherwise.
	 *
	 * @return true if the distribution is preselected, false otherwise
	 */
	public boolean isPreselected() {
		return preselected;
	}

	/**
	 * Updates the preselection of the distribution.
	 *
	 * @param preselected
	 *          the preselection of the distribution
	 */
	public void setPreselected(boolean preselected) {
		this.preselected = preselected;
	}

	/**
	 * Returns the creation date of the distribution.
	 *
	 * @return the distribution creation date
	 */
	public Date getCreated() {
		return this.created;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param created
	 *          the creation date of the distribution
	 */
	private void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * Returns the digest of the distribution.
	 *
	 * @return the digest of the distribution
	 */
	public String getDigest() {
		return this.digest;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param digest
	 *          the digest to set
	 */
	private void setDigest(String digest) {
		this.digest = digest;
	}

	/**
	 * Returns the last modified date of distribution.
	 *
	 * @return The last modified date of distribution
	 */
	public Date getLastModified() {
		return this.lastModified;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param lastModified
	 *          the last modified date to set
	 */
	private void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Returns the URI of the distribution.
	 *
	 * @return the URI of the distribution
	 */
	public URI getUri() {
		return this.uri;
	}

	/**
	 * For internal use only.<br>
	 *
	 * <p>
	 * This method is not intended to be used by API users.
	 * </p>
	 *
	 * @param uri the URI to set
	 */
	private void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Returns the base profiles URI of a distribution.
	 *
	 * @return the base profiles URI of a distribution
	 */
	public URI getBaseProfilesUri() {
		return this.baseProfilesUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param baseProfileUri
	 *          the base profiles URI of a distribution
	 */
	private void setBaseProfilesUri(URI baseProfileUri) {
		this.baseProfilesUri = baseProfileUri;
	}

	/**
	 * Returns the base packages URI of the distribution.
	 *
	 * @return the base packages URI
	 */
	public URI getBasePkgsUri() {
		return this.basePkgsUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param uri
	 *          the base packages URI
	 */
	private void setBasePkgsUri(URI uri) {
		this.basePkgsUri = uri;
	}

	/**
	 * Returns the service URIs of the distribution.
	 *
	 * @return distribution service URIs
	 */
	public UriList getServiceUris() {
		return serviceUris;
	}

	/**
	 * For internal use only.
	 *
	 * @param serviceUris
	 *          the service URIs
	 */
	private void setServiceUris(UriList serviceUris) {
		this.serviceUris = serviceUris;
	}

	/**
	 * Get license.
	 *
	 * @return the license
	 */
	public License getLicense() {
		return license;
	}

	/**
	 * For internal use only.
	 *
	 * @param license
	 *          the license
	 */
	private void setLicense(License license) {
		this.license = license;
	}

	/**
	 * Returns the project URIs of the distribution.
	 *
	 * @return distribution project URIs
	 */
	public UriList getProjectUris() {
		return projectUris;
	}

	/**
	 * For internal use only.
	 *
	 * Set the project URIs of the distribution, not editable
	 *
	 * @param projectUris
	 *        The project URIs
	 */
	private void setProjectUris(UriList projectUris) {
		this.projectUris = projectUris;
	}

	/**
	 * Starts null under both constructors. toApi does not fill it and fromApi does not carry it
	 * over, so it holds a value only after setMilestones is called.
	 */
	private Set<Milestone> milestones;

	public Set<Milestone> getMilestones() {
		return milestones;
	}

	/**
	 * Stores the caller's set itself, so later changes the caller makes to that set show up on
	 * this distribution.
	 */
	public void setMilestones(Set<Milestone> milestones) {
		this.milestones = milestones;
	}

	/**
	 * Requires a prior setMilestones call with a non-null set. Otherwise getMilestones returns
	 * null and this throws NullPointerException. removeMilestone below has the same precondition.
	 */
	public void addMilestone(Milestone milestone) {
		this.getMilestones().add(milestone);
	}

	public void removeMilestone(Milestone milestone) {
		this.getMilestones().remove(milestone);
	}

	/**
	 * Returns the milestone URIs of the distribution.
	 *
	 * @return distribution milestone URIs
	 */
	public UriList getMilestoneUris() {
		return milestoneUris;
	}

	/**
	 * For internal use only.
	 *
	 * Set the milestones URIs of the distribution, not editable
	 * @param milestoneUris
	 *        The milestone URIs
	 */
	public void setMilestoneUris(UriList milestoneUris) {
		this.milestoneUris = milestoneUris;
	}

	/**
	 * Returns the base milestones URI of the distribution.
	 *
	 * @return the base milestones URI.
	 */
	public URI getBaseMilestonesUri() {
		return this.baseMilestonesUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param uri
	 *          the base milestones URI
	 */
	public void setBaseMilestonesUri(URI uri) {
		this.baseMilestonesUri = uri;
	}

	/**
	 * Get the number of repositories for this distribution.
	 * @return the number of repositories.
	 */
	public int getNbRepositiory() {
		return nbRepositiory;
	}


	/**
	 * Set the number of repositories inside this distribution.
	 * @param nbRepositiory the number of repositories.
	 */
	public void setNbRepositiory(int nbRepositiory) {
		this.nbRepositiory = nbRepositiory;
	}

	/**
	 * Returns the base Golden Systems URI of the distribution.
	 *
	 * @return the base Golden Systems URI.
	 */
	public URI getBaseGoldensUri() {
		return baseGoldensUri;
	}

	/**
	 * For internal use only, no field updating is allowed on the REST API.
	 *
	 * @param baseGoldensUri
	 *          the base Golden Systems URI
	 */
	public void setBaseGoldensUri(URI baseGoldensUri) {
		this.baseGoldensUri = baseGoldensUri;
	}


	/**
	 * Digest field.
	 */
	private String digest;

	///////////////////////////
	// API conversion method
	///////////////////////////

	public static Distribution toApi(Object o) {
		// A null input gives a null result, so callers converting an optional nested object can
		// pass the result straight through.
		if (o == null) {
			return null;
		}
		// The argument must be an InternalDistribution. Any other non-null type throws
		// ClassCastException here.
		InternalDistribution oInternal = (InternalDistribution) o;
		// The no-argument constructor is used so the result gets an empty language-group set,
		// since none is copied from oInternal.
		Distribution oApi = new Distribution();

		// The private setters are called from toApi and the constructors. toApi is therefore the
		// only place that fills dbId, family, uri, digest and the base URIs from outside.
		// Milestones and the language-group set are not copied.
		oApi.setDbId(oInternal.getDbId());
		oApi.setFamily(oInternal.getFamily());
		oApi.setName(oInternal.getName());
		oApi.setUri(oInternal.getUri());
		oApi.setDescription(oInternal.getDescription());
		// Nested objects go through their own toApi conversions. The URI lists and the license
		// below follow the same pattern.
		oApi.setCompany(Company.toApi(oInternal.getCompany()));
		oApi.setSize(oInternal.getSize());
		oApi.setReleaseDate(oInternal.getReleaseDate());
		oApi.setVersion(oInternal.getVersion());
		oApi.setVersionId(oInternal.getVersionId());
		oApi.setArch(oInternal.getArch());
		oApi.setPkgType(oInternal.getPkgType());
		oApi.setActive(oInternal.isActive());
		oApi.setVisible(oInternal.isVisible());
		oApi.setPreselected(oInternal.isPreselected());
		oApi.setParentUri(oInternal.getParentUri());
		oApi.setBaseProfilesUri(oInternal.getBaseProfilesUri());
		oApi.setBaseServicesUri(oInternal.getBaseServicesUri());
		oApi.setBaseLanguageGroupsUri(oInternal.getBaseLanguageGroupsUri());
		oApi.setBaseProjectsUri(oInternal.getBaseProjectsUri());
		oApi.setBaseInstallConfigUri(oInternal.getBaseInstallConfigUri());
		oApi.setBaseOASRtUri(oInternal.getBaseOASRtUri());
		oApi.setBasePkgsUri(oInternal.getBasePkgsUri());
		oApi.setBaseMilestonesUri(oInternal.getBaseMilestonesUri());
		oApi.setProfileUris(UriList.toApi(oInternal.getProfileUris()));
		oApi.setProjectUris(UriList.toApi(oInternal.getProjectUris()));
		oApi.setServiceUris(UriList.toApi(oInternal.getServiceUris()));
		oApi.setMilestoneUris(UriList.toApi(oInternal.getMilestoneUris()));
		oApi.setLicense(License.toApi(oInternal.getLicense()));
		oApi.setLastModified(oInternal.getLastModified());
		oApi.setCreated(oInternal.getCreated());
		oApi.setDigest(oInternal.getDigest());
		oApi.setNbRepositiory(oInternal.getNbRepositiory()); 
		oApi.setBaseGoldensUri(oInternal.getBaseGoldensUri());
		return oApi;
	}


	@Override
	public InternalDistribution fromApi() {
		// Builds a new internal object on every call. Nested objects are converted only when
		// present, because calling fromApi on a null reference would throw NullPointerException.
		InternalDistribution oInternal = new InternalDistribution();

		// dbId is copied back, so an object produced by toApi keeps its database id through a
		// round trip.
		oInternal.setDbId(this.getDbId());
		oInternal.setFamily(this.getFamily());
		oInternal.setName(this.getName());
		oInternal.setUri(this.getUri());
		oInternal.setDescription(this.getDescription());
		// Without this check, a distribution with no company would fail to convert. In that case
		// the internal company is simply not set.
		if (this.getCompany() != null) {
			oInternal.setCompany(this.getCompany().fromApi());
		}
		oInternal.setSize(this.getSize());
		oInternal.setReleaseDate(this.getReleaseDate());
		oInternal.setVersion(this.getVersion());
		oInternal.setVersionId(this.getVersionId());
		oInternal.setArch(this.getArch());
		oInternal.setPkgType(this.getPkgType());
		oInternal.setActive(this.isActive());
		oInternal.setVisible(this.isVisible());
		oInternal.setPreselected(this.isPreselected());
		oInternal.setParentUri(this.getParentUri());
		oInternal.setBaseProfilesUri(this.getBaseProfilesUri());
		oInternal.setBaseServicesUri(this.getBaseServicesUri());
		oInternal.setBaseLanguageGroupsUri(this.getBaseLanguageGroupsUri());
		oInternal.setBaseProjectsUri(this.getBaseProjectsUri());
		oInternal.setBaseInstallConfigUri(this.getBaseInstallConfigUri());
		oInternal.setBaseOASRtUri(this.getBaseOASRtUri());
		oInternal.setBasePkgsUri(this.getBasePkgsUri());
		oInternal.setBaseMilestonesUri(this.getBaseMilestonesUri());
		oInternal.setBaseGoldensUri(this.getBaseGoldensUri());
		// Each URI list is checked separately, so one null list stays unset on the internal object
		// instead of failing the whole conversion.
		if (this.getProfileUris() != null) {
			oInternal.setProfileUris(getProfileUris().fromApi());
		}
		if (this.getProjectUris() != null) {
			oInternal.setProjectUris(getProjectUris().fromApi());
		}
		if (this.getServiceUris() != null) {
			oInternal.setServiceUris(getServiceUris().fromApi());
		}
		if (this.getMilestoneUris() != null) {
			oInternal
					.setMilestoneUris(getMilestoneUris().fromApi());
		}
		if (this.getLicense() != null) {
			oInternal.setLicense(this.getLicense().fromApi());
		}
		oInternal.setLastModified(getLastModified());
		oInternal.setCreated(getCreated());
		oInternal.setNbRepositiory(getNbRepositiory());
		oInternal.setDigest(getDigest());

		return oInternal;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// getClass is used rather than instanceof, so an instance of a subclass is never equal to
		// a plain Distribution, even with the same URI.
		if (o == null || getClass() != o.getClass())
			return false;

		// Equality depends on the URI when either side has one. When both URIs are null, name,
		// version and arch are compared instead, so the predefined constants stay distinct.
		Distribution that = (Distribution) o;

		// distributions built from name/version/arch have no URI yet
		if (uri != null || that.uri != null)
			return uri != null && uri.equals(that.uri);

		return same(name, that.name) && same(version, that.version) && same(arch, that.arch);
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// Kept in step with equals. Without a URI, the hash is built from name, version and arch.
		if (uri != null)
			return uri.hashCode();
		int h = name != null ? name.hashCode() : 0;
		h = 31 * h + (version != null ? version.hashCode() : 0);
		return 31 * h + (arch != null ? arch.hashCode() : 0);
	}

	@Override
	public String toString() {
		// Converts through fromApi on every call. The text therefore reflects only what fromApi
		// copies, and each call builds a new internal object, including converted company, license
		// and URI lists.
		return InternalGenericsUtils.toString(this.fromApi());
	}
}
