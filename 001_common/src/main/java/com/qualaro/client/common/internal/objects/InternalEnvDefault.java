/*
 * Resolves configuration values and working directories from system properties, a properties file
 * and built-in defaults, and prepares the log file and base directories when it is constructed.
 * Every accessor goes through getProperty, which tries a non-empty system property, then a
 * non-empty value from the loaded file, then the given default. Directory defaults chain: images
 * and galleries sit under the factory container directory, and templates, tools and bin sit under
 * the resources directory. The log file is set up before the file is loaded, so at that point only
 * system properties and defaults are visible. Failures go through fatalError, which exits a
 * standalone process and throws inside a container.
 */
package com.qualaro.client.common.internal.objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

class InternalEnvDefault implements InternalEnv {
    /**
     * Static, and null until the first instance reaches the getLogger call. While it is null, the
     * log helpers below print errors and warnings to standard error and drop debug messages.
     */
    private static Logger logger;

    /**
     * Null until loadUForgeConf runs. getPropertyFromFile treats null as "no file value", which is
     * what lets getProperty work during the early constructor steps.
     */
    private Properties propertiesResource;
    private boolean runsInJ2eeContainer;

    public InternalEnvDefault(boolean runsInJ2eeContainer) {
        // If getLogFilename throws IllegalArgumentException because neither a log path nor an
        // application name is set, the catch below skips the whole log file setup and construction
        // continues.
        try {
            // The file is not loaded yet, so the path comes only from the log.filename system
            // property or from the root directory plus the application name system property.
            File logFilename = getLogFilename();
            File directory = logFilename.getParentFile();
            if (directory != null) {
                createDirectory(directory);
            }

            try {
                if (!logFilename.exists()) {
                    logFilename.createNewFile();
                }
            } catch (IOException e) {
                fatalError("Can not write into file " + logFilename);
            }
            // Published under the same key before the logger is obtained below, so it is in place
            // when Log4j is first touched there. A later getLogFilename call then resolves to this
            // exact path.
            System.setProperty(InternalEnv.UFORGE_LOG_FILE, logFilename.getAbsolutePath());
        } catch (IllegalArgumentException ignore) {
        }

        logger = Logger.getLogger(InternalEnvDefault.class);

        propertiesResource = null;

        // Stored before loadUForgeConf and createDirectory run, because their failures go through
        // fatalError, which branches on this flag.
        this.runsInJ2eeContainer = runsInJ2eeContainer;

        // Initialization
        loadUForgeConf();

        // Create base directories
        createDirectory(getRootDir());
        // These, together with the root directory above, are created after the file is loaded, so
        // paths configured in the file apply. A directory that cannot be made or written goes to
        // fatalError.
        createDirectory(getImageRootDir());
        createDirectory(getGalleryRootDir());
    }

    /**
     * Creates f with any missing parents and requires it to be writable, whether it was just made
     * or already existed. It returns f unchanged.
     */
    private File createDirectory(File f) {
        if (!f.exists()) {
            if (!f.mkdirs()) {
                fatalError("Can not create directories for " + f);
            }
        }
        if (!f.canWrite()) {
            fatalError("Can not write into directory " + f);
        }
        return f;
    }

    private void fatalError(String message) {
        // A standalone run logs the message and exits with status 3. Inside a container it throws
        // a RuntimeException, so the caller handles the failure instead of the shared JVM ending.
        if (!runsInJ2eeContainer) {
            logError(message);
            System.exit(3);
        } else {
            throw new RuntimeException(message);
        }
    }

    private void logError(String message) {
        if (logger != null) {
            logger.error(message);
        } else {
            System.err.println(message);
        }
    }

    private void logWarn(String message) {
        if (logger != null) {
            logger.warn(message);
        } else {
            System.err.println(message);
        }
    }

    private void logDebug(String message) {
        if (logger != null) {
            logger.debug(message);
        }
    }

    /**
     * Get the uforge file name and location
     *
     * @return the name of the uforge.conf
     */
    protected String getUforgeConfFile() {
        String file = "/etc/ExampleVendor/uforge/uforge.conf";
        // A non-empty uss.uforge_conf_file system property replaces the built-in path. An empty
        // value is ignored just like an absent one.
        String envFile = System.getProperty(InternalEnv.UFORGE_CONF_FILE);
        if (envFile != null && !envFile.isEmpty()) {
            file = envFile;
        }
        return file;
    }

    /**
     * Load the content of the uforge.conf file and put it in the class Properties
     */
    protected void loadUForgeConf() {
        InputStream is = null;
        try {
            final String file = getUforgeConfFile();
            is = InternalResourceUtils.getStream(file);
            // Created only after the stream is obtained. If obtaining the stream throws and
            // fatalError throws in turn, propertiesResource stays null and later lookups skip the
            // file.
            propertiesResource = new Properties();

            propertiesResource.load(is);
        } catch (IOException e) {
            fatalError(e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public String getApplicationName() {
        return getProperty(InternalEnv.NAME);
    }

    @Override
    public String getApplicationVersion() {
        return getProperty(InternalEnv.VERSION);
    }

    @Override
    public String getApplicationBuild() {
        return getProperty(InternalEnv.BUILD);
    }

    @Override
    public String getDbPassword() {
        return getProperty(InternalEnv.DB_PASSWORD);
    }

    @Override
    public String getDbURI() {
        return getProperty(InternalEnv.DB_URI);
    }

    @Override
    public String getDbUser() {
        return getProperty(InternalEnv.DB_USERNAME);
    }

    @Override
    public String getDfltOrg() {
        // Goes through the factory's shared instance rather than this object, so the factory must
        // already be initialized. A missing or empty value is logged as an error and replaced with
        // a fixed fallback name.
        String orgName = InternalEnvFactory.get().getProperty(InternalEnv.DEFAULT_ORGANIZATION);
        if (orgName == null || orgName.isEmpty()) {
            logError("Unable to get the default organization name [" + InternalEnv.DEFAULT_ORGANIZATION + "], please update the uforge.conf file");
            orgName = "ExampleVendor";
            logWarn("Setting default organization name: " + orgName);
        }

        return orgName;
    }

    @Override
    public File getDistrosDir() {
        String distrosDir = getProperty(InternalEnv.DISTROS_DIR, "/tmp/DISTROS/");
        return new File(distrosDir);
    }

    @Override
    public File getFactoryContainerDir() {
        String factoryContainerDir = getProperty(InternalEnv.FACTORYCONTAINER_DIR, "/tmp/USER_DATA/FactoryContainer");
        return new File(factoryContainerDir);
    }

    @Override
    public File getGalleryRootDir() {
        // For example, with no gallery key, this is the factory container directory plus
        // galleries. File drops the trailing separator.
        String galleryRootDir = getProperty(InternalEnv.GALLERY_DIR, getFactoryContainerDir() + File.separator + "galleries" + File.separator);
        return new File(galleryRootDir);
    }

    @Override
    public File getImageRootDir() {
        String imageRootDir = getProperty(InternalEnv.IMAGES_DIR, getFactoryContainerDir() + File.separator + "images" + File.separator);
        return new File(imageRootDir);
    }

    @Override
    public File getLicensesDir() {
        String licensesDir = getProperty(InternalEnv.LICENSES_DIR, getUssDir() + File.separator + "licenses" + File.separator);
        return new File(licensesDir);
    }

    @Override
    public File getLogFilename() {
        // The null default means only a configured value counts here. Otherwise the path is
        // derived as root directory, separator, application name and .log, so the application name
        // app gives root/app.log.
        String logFilename = getProperty(InternalEnv.UFORGE_LOG_FILE, null);

        if (logFilename == null) {
            String applicationName = getApplicationName();
            if (applicationName == null) {
                // The constructor catches this and skips log file setup.
                throw new IllegalArgumentException("Application name is null");
            }
            logFilename = getRootDir() + File.separator + applicationName + ".log";
        }

        return new File(logFilename);
    }

    @Override
    public File getLogosDir() {
        String logosDir = getProperty(InternalEnv.LOGOS_DIR, getUssDir() + File.separator + "logos" + File.separator);
        return new File(logosDir);
    }

    @Override
    public long getMaxnanotime() {
        // The value is in nanoseconds, so the default 2000000000 is 2 seconds. A non-numeric value
        // makes the Long constructor throw NumberFormatException.
        return new Long(getProperty(InternalEnv.DEFAULT_MAX_SLOW_NANO_TIME, "2000000000"));
    }

    @Override
    public String getOar_user() {
        return null;
    }

    @Override
    public String getProperty(String name) {
        return getProperty(name, null);
    }

    @Override
    public String getProperty(String name, String def) {
        final String propertyName = name;
        // Precedence is system property, then file, then def. Each source counts only when its
        // value is non-empty, so an empty system property lets the file value through.
        String value = getPropertyFromEnv(propertyName);

        // Read from uforge.conf
        if (value == null) {
            value = getPropertyFromFile(propertyName);
        }

        // Default
        if (value == null) {
            value = def;
        }

        return value;
    }

    /**
     * Look for a specific property in environment
     *
     * @param name to be found
     * @return the value of the property, else <code>null</code>
     */
    protected String getPropertyFromEnv(String name) {
        String s = System.getProperty(name);
        if (s == null) {
            logDebug("Unable to find property " + name + " in the env");
            return null;
        } else if (s.isEmpty()) {
            logDebug("Property " + name + " is empty in the env");
            return null;
        }

        return s;
    }

    /**
     * Look for a specific property in uforge.conf
     *
     * @param name to be found
     * @return the value of the property, else <code>null</code>
     */
    protected String getPropertyFromFile(String name) {
        // Before the file is loaded there are no file values at all.
        Properties p = propertiesResource;
        if (p == null) {
            return null;
        }

        // The empty check happens before trimming, so a value made only of spaces passes it and
        // comes back as an empty string.
        String s = p.getProperty(name);
        if (s == null) {
            logDebug("Unable to find property " + name + " in the uforge configuration file: " + getUforgeConfFile());
            return null;
        } else if (s.isEmpty()) {
            logDebug("Property " + name + " is empty in the uforge configuration file: " + getUforgeConfFile());
            return null;
        }

        // Strips surrounding whitespace, then at most one leading and one trailing double quote.
        // For example, a value of two spaces, "x", two spaces becomes x. A value of just two
        // quotes becomes an empty string, which getProperty returns instead of the default.
        s = s.trim();
        if (s.startsWith("\"")) {
            s = s.replaceFirst("\"", "");
        }
        if (s.endsWith("\"")) {
            s = s.replaceAll("\"$", "");
        }

        return s;
    }

    @Override
    public File getResourcesDir() {
        String resourcesDir = getProperty(InternalEnv.RESOURCES_DIR, "/opt/ExampleVendor/uforge" + File.separator);
        return new File(resourcesDir);
    }

    @Override
    public File getRootDir() {
        // Without its own key, the root directory equals the factory container directory.
        String rootDir = getProperty(InternalEnv.ROOT_DIR, getFactoryContainerDir().toString());
        return new File(rootDir);
    }

    @Override
    public String getSmtpAuthPassword() {
        return getProperty(InternalEnv.SMTP_AUTH_PASSWORD, "postmaster@mail.example");
    }

    @Override
    public String getSmtpAuthUser() {
        return getProperty(InternalEnv.SMTP_AUTH_USER, "postmaster@mail.example");
    }

    @Override
    public String getSmtpHostName() {
        return getProperty(InternalEnv.SMTP_HOST_NAME, "localhost");
    }

    @Override
    public int getSmtpHostPort() {
        // The default is 25. A non-numeric port makes the Integer constructor throw
        // NumberFormatException.
        return new Integer(getProperty(InternalEnv.SMTP_HOST_PORT, "25"));
    }

    @Override
    public File getTemplatesDir() {
        String templatesDir = getProperty(InternalEnv.TEMPLATES_DIR, getResourcesDir() + File.separator + "tmpl" + File.separator);
        return new File(templatesDir);
    }

    @Override
    public File getToolsDir() {
        String toolsDir = getProperty(InternalEnv.TOOLS_DIR, getResourcesDir() + File.separator + "tools" + File.separator);
        return new File(toolsDir);
    }

    @Override
    public File getUssDir() {
        // Licenses and logos default below this directory, and this one defaults below the distros
        // directory, so setting only the distros key moves all three.
        String ussDir = getProperty(InternalEnv.USS_DIR, getDistrosDir() + File.separator + "USS" + File.separator);
        return new File(ussDir);
    }

    @Override
    public File getBinDir() {
        // Has no key of its own, so it always follows the resources directory.
        String binDir = getResourcesDir() + File.separator + "bin" + File.separator;
        return new File(binDir);
    }
}
