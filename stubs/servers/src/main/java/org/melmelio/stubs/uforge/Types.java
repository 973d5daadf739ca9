/*
 * The per-type table of the UForge stand-in (UForgeStub): what a new document of a given root
 * element gets besides its uri, which collection wrapper lists it, and the status of the work it
 * stands for. The URI segments follow the setURIs methods of the client's Internal* classes (001).
 */
package org.melmelio.stubs.uforge;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Types {

    private Types() {
    }

    /** Root elements whose documents are named by this child instead of a number (users/{login}). */
    private static final Map<String, String> KEYS = new HashMap<String, String>();

    /** Collection wrappers other than <{item}s><{item}>...: "wrapper[/inner]/item element". */
    private static final Map<String, String> WRAPPERS = new HashMap<String, String>();

    /**
     * The child that a new document of this root sets in the document owning its collection, as a
     * link to it ({appliance}/osprofile: the appliance's osProfileUri); it survives a PUT of the owner.
     */
    private static final Map<String, String> LINKS = new HashMap<String, String>();

    /**
     * Query parameters that name another child of the documents of a root: "root?parameter" (the
     * first present of "a|b").
     */
    private static final Map<String, String> PARAMS = new HashMap<String, String>();

    /**
     * Search parameters, "root?parameter" -> the children they look at, "child child...", where
     * "~child" holds a match of the regular expression, "<=child" a date on or before the given
     * yyyy-MM-dd, "*child" the text in any case, else it equals the value; one match is enough
     * (a subscription profile's ?search: name or code). A query with a search parameter other
     * than a date answers all matching documents in their wrapper, but with singleSearch=true
     * the last one.
     */
    private static final Map<String, String> SEARCHES = new HashMap<String, String>();

    /**
     * Roots whose collections answer a query with the matching documents in their wrapper
     * ("refs:root": only its collections of references, an org's distributions).
     */
    private static final Set<String> LISTED = new HashSet<String>();

    /**
     * The status a new document of this root reports: its work is done at once (an appliance
     * import's waits for its template archive, see #template).
     */
    private static final Map<String, String> STATUSES = new HashMap<String, String>();

    /**
     * Query flags on a reference between a document of this root and another (a user and an org,
     * from either side): "root?flag" -> the list of the root's document that holds the other's uri
     * when the flag is true (?admin=true: the org in the user's <adminOrgUris>).
     */
    private static final Map<String, String> FLAGS = new HashMap<String, String>();

    /** Collections at the root that exist from the start, empty until a POST: path -> item (user groups). */
    private static final Map<String, String> ROOTS = new HashMap<String, String>();

    /**
     * Actions on a document, asked by a PUT of it (its key given) to {its collection}/{action}:
     * "root/action" -> what they do to it; #password: a new login password that nobody knows, kept
     * apart (a forgotten one: the mail that would carry it is not sent). The PUT answers the document.
     */
    private static final Map<String, String> ACTIONS = new HashMap<String, String>();

    /**
     * The figures of a document's {uri}/stats?type=T, "root?T" -> {"wrapper/element", "figure
     * figure...=path[?child=value]"...}: each figure counts the documents of the collections at
     * that path below the document (* any one segment) that have that child value. The stand-in
     * keeps no history, so the totals count what is there now, as the current ones do.
     */
    private static final Map<String, String[]> STATS = new HashMap<String, String[]>();

    /**
     * What a POST of a document of another root to a collection imports: "item<root" -> "segment
     * link refs": the posted one names a document of its root by uri; a copy of the document that
     * its child link names is made in {the collection's owner}/segment, listed in {that one}/refs,
     * and answered (a gallery template imported into the user's appliances, in its imports).
     */
    private static final Map<String, String> IMPORTS = new HashMap<String, String>();

    /**
     * Rules by root element, each "element=value" where value is
     *   segment            a plain sub-URI {uri}/segment (raw uploads and downloads go there)
     *   segment:item       a collection of <item> documents at {uri}/segment
     *   segment:@root      a <root> document at {uri}/segment, created with this one (a new one's
     *                      status document is also copied into it as <status>, and so is the
     *                      document of a rule "root=segment:@root", served up to date; with an
     *                      element other than root and no ...Uri, embedded under that element's
     *                      name: a user's <photo> is its <logo>)
     *   segment:#file      a stand-in file to download at {uri}/segment/{fileName}?downloadId=..,
     *                      its fileName given by the stand-in
     *   segment:statuses   the <status> documents of the collection one level up
     *   segment:clones     POSTing there stores a copy of this document next to it
     *   segment:refs:item  a collection of references to <item> documents kept elsewhere (members):
     *                      POSTing <item>s (or a wrapper of them) adds theirs, and answers this one;
     *                      a PUT of them makes them its references, answered in their wrapper;
     *                      PUT and DELETE {uri}/segment/{last segment of one's uri} address one
     *                      (its FLAGS change; DELETE removes it), and answer this one. Where the
     *                      <item>'s rules have references to this root, both sides are kept (a
     *                      user's orgs and an org's members); an empty POST adds the user who
     *                      sent it (a watcher); with ">list" it answers the references instead,
     *                      also to a query, in their wrapper
     *   segment:item=path  a view at {uri}/segment of <item> documents kept elsewhere, as they are
     *                      now: those whose uris the list <path> holds (projectUris), or those of
     *                      the collection {the uri in child}/segment for a path child/segment
     *                      (distributionUri/services); #updates: the newer versions, in the
     *                      catalog of its distribution ({distributionUri}/pkgs, by pkgBuildDate),
     *                      of the packages in its packagesUri, one <update> each; a PUT of it with
     *                      ?at=yyyy-MM-dd moves them to the newest released by then and answers
     *                      the document above
     *   *segment[:as]      the documents of the collection {uri}/segment as they are now, as
     *                      children of this element, each named as (else as the collection
     *                      names them): a subscription profile's admins, each an <admin>
     *   ~list              (a list of <uri>s) the uris of the documents whose list <list> holds
     *                      this one's uri, as they are now (the appliances using my software)
     *   #generated         (for the child holding its packages' collection) the work of a
     *                      generation: that collection gets the packages of the OS profile of the
     *                      appliance above as <imagePkg>s, and the appliance's logs a <logItem>;
     *                      done again, with a new status, on a POST of the document with no body
     *   segment:item>owner a collection of <item> documents where a POST answers this one as it
     *                      now stands (a vote answers the template); ">none": answers no body
     *   segment:+item      a collection of <item> documents, with a first one made with this one
     *   segment:@@root     a <root> document at {uri}/segment, created with this one and embedded
     *                      in it as this element (an export's container image)
     *   segment:=path      serves what is at path, relative to this one's uri ("..": one level
     *                      up; "/": from the root), with the query path gives (the gallery's
     *                      members: its org's), where {child} is the text of that child of this one
     *   +segment           (for a child holding a uri) the document is also listed in the
     *                      collection {that uri}/segment (a project in its distribution's projects)
     *   <xml/>             a child added when the document lacks it ({uri} is this one's uri)
     *   #id                a generated id, when the document lacks it
     *   #appliance         a new appliance of the user above, named by applianceName and
     *                      applianceVersion, in its orgUri (else the user's first org), when the
     *                      document lacks it and has an applianceName (a scan import)
     *   #password          the login password of the document (a user): kept apart, not shown
     *   #owner             the uri of the document owning its collection (a category's org),
     *                      when the document lacks it; #owner:root: whenever that is a <root>
     *   segment:#template  a plain sub-URI {uri}/segment whose raw uploads are template archives
     *                      (a tar.gz holding a {"stack":{"name":..,"version":..}} file): each gives
     *                      the document that applianceName and applianceVersion, runs its rules
     *                      again (#appliance) and completes its status (an error status when the
     *                      archive names none); the upload answers that status
     *   #login             the login of the user who sent it, when the document lacks it
     *   ^link child..      the text of those children (joined by a space) of the document that
     *                      the child link names, when the document lacks it
     *   !text              always that text, whatever the client sent
     *   #dir:child         the directory of the path in that child (a scanned file's)
     *   #count:path        counted whenever it is read: the number of documents at path (relative
     *                      to its uri, as above); #any:path whether there are any; #mine:path
     *                      whether the user who asks is among them; #sum:path child and
     *                      #average:path child of that child of theirs
     */
    private static final Map<String, String[]> RULES = new HashMap<String, String[]>();

    static {
        KEYS.put("user", "loginName");
        KEYS.put("org", "name");
        KEYS.put("milestone", "name");
        KEYS.put("role", "name");

        WRAPPERS.put("mySoftware", "mySoftwareList/mySoftwareItem");
        WRAPPERS.put("status", "statuses/status");
        WRAPPERS.put("logItem", "logs/logItem");
        WRAPPERS.put("package", "pkgList/packages/package");
        WRAPPERS.put("category", "categories/category");
        WRAPPERS.put("company", "companies/company");
        WRAPPERS.put("repository", "repositories/repository");
        WRAPPERS.put("galleryTemplate", "galleryTemplates/templates/galleryTemplate");
        WRAPPERS.put("machine", "scannedInstances/scannedInstance");
        WRAPPERS.put("osUpdate", "osUpdates/availUpdates/update");
        WRAPPERS.put("cloud-provider", "cloud-providers/cloud-provider");
        WRAPPERS.put("distribProfileTemplate", "distribProfiles/distribProfile");

        LINKS.put("distribProfile", "osProfileUri");
        LINKS.put("oasPkg", "oasPackageUri");

        PARAMS.put("membership?user", "userLogin");
        PARAMS.put("membership?email", "userEmail");
        PARAMS.put("logicalGroup?name", "groupName");
        PARAMS.put("galleryTemplate?search", "name");
        PARAMS.put("galleryTemplate?p", "publisher");
        PARAMS.put("galleryTemplate?os", "distributionName");
        PARAMS.put("galleryTemplate?parent", "galleryUri|workspaceUri");

        SEARCHES.put("package?search", "~name");
        SEARCHES.put("package?to", "<=pkgBuildDate");
        SEARCHES.put("project?regexp", "~name");
        SEARCHES.put("project?tag", "shortTag");
        SEARCHES.put("subscriptionProfile?search", "*name *code");

        LISTED.add("workspace");
        LISTED.add("subscriptionProfile");
        LISTED.add("refs:distribution");
        LISTED.add("galleryTemplate");
        LISTED.add("scannedFile");

        FLAGS.put("user?admin", "adminOrgUris");

        ROOTS.put("usergroups", "userGroup");

        ACTIONS.put("user/forgotpassword", "#password");

        IMPORTS.put("applianceImport<galleryTemplate", "appliances applianceUri imports");

        STATS.put("user?appliance", new String[] { "userStats/applianceStats", "total curr=appliances",
            "totalShared currShared=appliances?shared=true",
            "totalSharedPublic currSharedPublic=appliances/*/sharedTemplates" });
        STATS.put("user?image", new String[] { "userStats/imageStats", "total curr=appliances/*/images",
            "totalDownloaded currDownloaded=appliances/*/images?downloaded=true",
            "totalPublished currPublished=appliances/*/pimages" });
        STATS.put("user?scan", new String[] { "userStats/scanStats", "totalInstances currInstances=scannedinstances",
            "totalScans currScans=scannedinstances/*/scans",
            "totalGenerated currGenerated=scannedinstances/*/scans/*/images",
            "totalImported currImported=scannedinstances/*/scans/*/imports" });

        String done = "<complete>true</complete><percentage>100</percentage>";
        STATUSES.put("image", "<status>" + done + "<message>image generated</message></status>");
        STATUSES.put("publishImage", "<status>" + done + "<published>true</published>"
                + "<message>image published</message></status>");
        STATUSES.put("applianceImport", "<status><complete>false</complete><percentage>0</percentage>"
                + "<message>waiting for the template archive</message></status>");

        RULES.put("user", new String[] {
            "baseAppliancesUri=appliances:appliance", "baseOrgsUri=orgs:refs:org", "adminOrgsUri=adminOrgs:org",
            "baseMySoftwareLibraryUri=mysoftware:mySoftware", "baseImagesUri=images:image",
            "basePublishImagesUri=pimages:publishImage", "baseApiKeysUri=apikeys:apiKeyPair",
            "baseImportsUri=imports:applianceImport", "baseDistributionsUri=distros:distribution",
            "baseProjectsUri=projects:project", "baseFormatsUri=formats:imageFormat",
            "baseCredAccountsUri=accounts:credAccount", "baseWorkspacesUri=workspaces:workspace",
            "baseRolesUri=roles:role", "scannedInstancesUri=scannedinstances:machine", "scansUri=scans:scan",
            "sshKeysUri=sshkeys:sshKey", "blueprintsUri=blueprints:blueprint", "quotasUri=quotas:quota",
            "statsUri=stats", "usageUri=usage", "password=#password",
            "photo=photo:@logo" });
        RULES.put("org", new String[] {
            "distributionsUri=distributions:refs:distribution", "formatsUri=formats:imageFormat",
            "projectsUri=projects:project", "licensesUri=licenses:license", "companiesUri=companies:company",
            "appliancesUri=appliances:appliance", "membersUri=members:refs:user", "workspacesUri=workspaces:workspace",
            "milestonesUri=milestones:milestone", "rolesUri=roles:role", "categoriesUri=categories:category",
            "subscriptionProfilesUri=subscriptions:subscriptionProfile",
            "repositoriesUri=repositories:repository", "licenseUri=license", "statsUri=stats",
            "orgResourcesAccessRightsUri=access", "galleryUri=gallery:@gallery" });
        RULES.put("subscriptionProfile", new String[] {
            "adminsUri=admins:refs:user", "distribsUri=distros:refs:distribution", "formatsUri=formats:refs:imageFormat",
            "quotasUri=quotas:quota", "rolesUri=roles:role", "admins=*admins:admin", "distributions=*distros",
            "formats=*formats", "quotas=*quotas", "roleList=*roles" });
        RULES.put("category", new String[] { "orgUri=#owner" });
        RULES.put("repository", new String[] { "distributionsUri=distributions:refs:distribution" });
        RULES.put("applianceImport", new String[] {
            "statusUri=status:@status", "uploadUri=uploads:#template", "referenceUri=#appliance" });
        RULES.put("appliance", new String[] {
            "baseImagesUri=images:image", "baseImagesStatusUri=images/statuses:statuses",
            "basePublishImagesUri=pimages:publishImage", "basePublishImagesStatusUri=pimages/statuses:statuses",
            "installProfileUri=installProfile:@installProfile", "bootScriptsUri=bootscripts:bootScript",
            "baseMySoftwareUri=mysoftware:mySoftware=mySoftwareUris", "baseProjectsUri=projects:project=projectUris",
            "baseLogsUri=logs:logItem", "confMgmtPlatformsUri=confmgmtplts:confMgmtPlatform",
            "baseTemplatesUri=sharedTemplates:galleryTemplate",
            "baseTemplatesStatusUri=sharedTemplates/statuses:statuses", "baseCloneUri=clones:clones",
            "baseOsProfileUri=osprofile:distribProfile", "baseOasPackageUri=oas:oasPkg", "exportsUri=exports:applianceExport",
            "logo=logo:@logo",
            "mySoftwareUris=<mySoftwareUris/>", "projectUris=<projectUris/>", "imageUris=<imageUris/>" });
        RULES.put("installProfile", new String[] {
            "usersUri=users:osUser", "groupsUri=groups:osgroup",
            "rootUser=<rootUser><name>root</name></rootUser>", "partitionTable=pt:@partitionTable" });
        RULES.put("partitionTable", new String[] {
            "disksUri=disks:disk",
            "logicalGroupsUri=groups:logicalGroup",
            "logicalVolumesUri=volumes:logicalVolume" });
        RULES.put("disk", new String[] { "partitionsUri=partitions:partition" });
        RULES.put("partition", new String[] { "logicalPartitionsUri=lpartitions:partition" });
        RULES.put("distribProfile", new String[] {
            "servicesUri=services:service=distributionUri/services", "packagesUri=pkgs:package",
            "updatesUri=updates:osUpdate=#updates" });
        RULES.put("distribProfileTemplate", new String[] {
            "distributionUri=#owner", "packagesUri=pkgs:package", "servicesUri=services:service=distributionUri/services" });
        RULES.put("distribution", new String[] {
            "baseProfilesUri=profiles:distribProfileTemplate", "baseProjectsUri=projects:project",
            "baseMilestonesUri=milestones:milestone",
            "baseGoldensUri=goldens:package",
            "basePkgsUri=pkgs:package",
            "baseServicesUri=services:service",
            "baseLanguageGroupsUri=langgrps:languageGroup" });
        RULES.put("service", new String[] { "packagesUri=pkgs:package" });
        RULES.put("image", new String[] {
            "statusUri=status:@status", "pkgsUri=pkgs:imagePkg", "basePublishImagesUri=pimages:publishImage",
            "downloadUri=downloads:#file",
            "pkgsUri=#generated" });
        RULES.put("publishImage", new String[] {
            "statusUri=status:@status", "instancesUri=instances:instance", "cloudId=#id" });
        RULES.put("applianceExport", new String[] { "statusUri=status:@status", "downloadUri=downloads:#file" });
        String license = "license=<license><uri>{uri}/license</uri></license>";
        RULES.put("mySoftware", new String[] { "packagesUri=pkgs:package", "appliancesUri=appliances", license,
            "applianceUris=~mySoftwareUris" });
        RULES.put("project", new String[] { "packagesUri=pkgs:package", "distributionUri=+projects", license,
            "company=company:@company" });
        RULES.put("company", new String[] { "logo=<logo><uri>{uri}/logo</uri></logo>" });
        RULES.put("package", new String[] { "binaryUri=bin",
            "filesUri=files:=../../files?package={name}" });
        RULES.put("oasPkg", new String[] { "binaryUri=bin", license });
        RULES.put("credAccount", new String[] { "baseCertificatesUri=certs:certificate",
            "resourcesUri=resources:=/cloud-resources?type={type}" });
        RULES.put("userGroup", new String[] { "membersUri=members:refs:user" });
        RULES.put("gallery", new String[] { "templatesUri=templates:galleryTemplate",
            "publishersUri=publishers:refs:user>list",
            "membersUri=members:=../members",
            "partnersUri=partners:=/usergroups",
            "notificationsUri=notifications:=templates?watching=true" });
        RULES.put("workspace", new String[] {
            "templatesUri=templates:galleryTemplate", "commentsUri=comments:comment", "membershipsUri=memberships:membership" });
        RULES.put("galleryTemplate", new String[] { "statusUri=status:@status", "commentsUri=comments:comment",
            "name=^applianceUri name",
            "version=^applianceUri version",
            "distributionUri=^applianceUri distributionUri",
            "distributionName=^distributionUri name version",
            "publisher=#login",
            "published=!true",
            "applianceUri=+sharedTemplates",
            "galleryUri=#owner:gallery",
            "workspaceUri=#owner:workspace",
            "voteUri=vote:voteStat>owner",
            "notificationsUri=notifications:refs:user",
            "statisticsUri=stats:@galleryTemplateStatistics",
            "baseImagesUri=images:+image",
            "nbVotes=#count:vote",
            "rating=#average:vote rating",
            "nbWatchers=#count:notifications",
            "watching=#mine:notifications",
            "nbDownloads=#sum:images nbDownloads",
            "importsUri=imports:refs:appliance" });
        RULES.put("galleryTemplateStatistics", new String[] {
            "nbVotes=#count:../vote", "overallRating=#average:../vote rating", "hasRating=#any:../vote",
            "nbDownloads=#sum:../images nbDownloads", "nbImports=#count:../imports" });
        RULES.put("voteStat", new String[] { "loginName=#login" });
        RULES.put("comment", new String[] {
            "loginName=#login", "replyUri=replies:comment", "replies=<replies/>", "abuseUri=abuses:abuse>none",
            "nbAbused=#count:abuses", "abused=#any:abuses" });
        RULES.put("blueprint", new String[] {
            "layersUri=layers:layer", "exportsUri=exports:exportObject", "logo=logo:@logo" });
        RULES.put("layer", new String[] { "securityGroup=securitygroup:@securityGroup" });
        RULES.put("securityGroup", new String[] { "rulesUri=rules:rule",
            "rules=<rules/>" });
        RULES.put("exportObject", new String[] { "statusUri=status:@status", "downloadUri=downloads:#file",
            "container=container:@@image" });
        RULES.put("machine", new String[] { "scansUri=scans:scan" });
        RULES.put("scan", new String[] {
            "statusUri=status:@status", "imagesUri=images:image", "importsUri=imports:scanImport", "filesUri=files:scannedFile",
            "packagesUri=packages:package",
            "packages=<packages/>",
            "totalPackages=#count:packages",
            "installProfileUri=installProfile:@installProfile" });
        RULES.put("scanImport", new String[] { "applianceUri=#appliance",
            "statusUri=status:@status" });
        RULES.put("scannedFile", new String[] { "dir=#dir:fullPath" });
        RULES.put("bootScript", new String[] { "binaryUri=bin" });
    }

    public static String key(String root) {
        return KEYS.get(root);
    }

    public static String[] wrapper(String item) {
        String w = WRAPPERS.get(item);
        return (w != null ? w : item + "s/" + item).split("/");
    }

    public static String link(String root) {
        return LINKS.get(root);
    }

    public static Collection<String> links() {
        return LINKS.values();
    }

    public static String param(String root, String parameter) {
        String child = PARAMS.get(root + "?" + parameter);
        if (search(root, parameter) != null) {
            child = search(root, parameter)[0].replaceFirst("^(~|<=|\\*)", "");
        }
        return child != null ? child : parameter;
    }

    public static boolean listed(String root) {
        return LISTED.contains(root);
    }

    public static String status(String root) {
        String s = STATUSES.get(root);
        return s != null ? s : "<status><complete>true</complete><percentage>100</percentage></status>";
    }

    public static String[] search(String root, String parameter) {
        String s = SEARCHES.get(root + "?" + parameter);
        return s != null ? s.split(" ") : null;
    }

    public static String flag(String root, String parameter) {
        return FLAGS.get(root + "?" + parameter);
    }

    public static Map<String, String> roots() {
        return ROOTS;
    }

    public static String action(String root, String action) {
        return ACTIONS.get(root + "/" + action);
    }

    public static String[] imports(String item, String root) {
        String i = IMPORTS.get(item + "<" + root);
        return i != null ? i.split(" ") : null;
    }

    public static String[] stats(String root, String type) {
        return STATS.get(root + "?" + type);
    }

    /**
     * The collection below a document of this root that fills its child element, and the name of
     * its documents there: {segment[, as]} (see *segment), else {element}.
     */
    public static String[] embedded(String root, String element) {
        for (String rule : rules(root)) {
            if (rule.startsWith(element + "=*")) {
                return rule.substring(element.length() + 2).split(":");
            }
        }
        return new String[] { element };
    }

    public static String[] rules(String root) {
        String[] r = RULES.get(root);
        return r != null ? r : new String[0];
    }
}
