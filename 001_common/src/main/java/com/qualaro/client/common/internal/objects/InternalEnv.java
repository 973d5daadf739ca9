/*
 * Declares the configuration keys and the accessors that give the rest of the program its
 * settings, working directories, database and mail parameters. Callers look keys up by name
 * through getProperty, and the directory accessors turn the looked-up strings into File objects.
 * In the implementation shown, each key is resolved in three steps: first from a system property,
 * then from the configuration file, then from a built-in default.
 */
package com.qualaro.client.common.internal.objects;

import java.io.File;

public interface InternalEnv {
    /**
     * Prepended to the directory, repository and mail keys, so ROOT_DIR is the key
     * uss.repository.root. The database, organization, timing, log and application keys do not use
     * it.
     */
    String PREFIX = "uss.";
    /**
     * Read directly as a system property that names the configuration file, because it is needed
     * before that file has been loaded.
     */
    String UFORGE_CONF_FILE = "uss.uforge_conf_file";
    String UFORGE_LOG_FILE = "log.filename";
    String ROOT_DIR = InternalEnv.PREFIX + "repository.root";
    String TEMPLATES_DIR = InternalEnv.PREFIX + "templates_dir";
    String TOOLS_DIR = InternalEnv.PREFIX + "tools_dir";
    String GALLERY_DIR = InternalEnv.PREFIX + "gallery_dir";
    String IMAGES_DIR = InternalEnv.PREFIX + "images_dir";
    String LICENSES_DIR = InternalEnv.PREFIX + "licenses_dir";
    String LOGOS_DIR = InternalEnv.PREFIX + "logos_dir";
    String USS_DIR = InternalEnv.PREFIX + "uss_dir";
    String DISTROS_DIR = InternalEnv.PREFIX + "distros_dir";
    String FACTORYCONTAINER_DIR = InternalEnv.PREFIX + "fcontainer_dir";
    String RESOURCES_DIR = InternalEnv.PREFIX + "resources_dir";

    String NAME = "application.name";
    String VERSION = "application.version";
    String BUILD = "application.build";

    String DEFAULT_MAX_SLOW_NANO_TIME = "UFORGE_DEFAULT_MAX_SLOW_NANO_TIME";
    String DEFAULT_ORGANIZATION = "UFORGE_DEFAULT_ORG_NAME";

    String DB_USERNAME = "UFORGE_DB_LOGIN";
    String DB_PASSWORD = "UFORGE_DB_PASSWORD";
    String DB_URI = "UFORGE_DB_URI";

    String SMTP_AUTH_PASSWORD = InternalEnv.PREFIX + "smtp_auth_password";
    String SMTP_AUTH_USER = InternalEnv.PREFIX + "smtp_auth_user";
    String SMTP_HOST_PORT = InternalEnv.PREFIX + "smtp_port";
    String SMTP_HOST_NAME = InternalEnv.PREFIX + "smtp_hostname";

    String getApplicationName();

    String getApplicationVersion();

    String getApplicationBuild();

    String getDbPassword();

    String getDbURI();

    String getDbUser();

    String getDfltOrg();

    File getDistrosDir();

    File getFactoryContainerDir();

    File getGalleryRootDir();

    File getImageRootDir();

    File getLicensesDir();

    File getLogFilename();

    File getLogosDir();

    long getMaxnanotime();

    String getOar_user();

    String getProperty(String name);

    /**
     * In the implementation shown, def is returned when the key has no non-empty value in either
     * the system properties or the configuration file.
     */
    String getProperty(String name, String def);

    File getResourcesDir();

    File getRootDir();

    String getSmtpAuthPassword();

    String getSmtpAuthUser();

    String getSmtpHostName();

    int getSmtpHostPort();

    File getTemplatesDir();

    File getToolsDir();

    File getUssDir();

    File getBinDir();
}
