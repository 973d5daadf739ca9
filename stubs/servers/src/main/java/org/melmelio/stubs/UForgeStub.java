/*
 * Stand-in for UForge, the appliance factory that builds machine images and publishes them to
 * clouds. It builds and publishes nothing: it keeps in memory the XML documents that the UForge
 * client library (001_common, 002_delegates) sends, under the relative URIs it hands out, and
 * answers on 127.0.0.1 under the context of uforge-stub.properties (the client's base URI is
 * http://127.0.0.1:{port}{context}). Every request needs the Basic auth of the seeded user
 * ("login\managed" accepted) or its API key (apiKey + signature, as ApiKeyAuthFilter signs); else 401.
 *   GET    {doc}             -> the document, with the documents embedded in it as they are now,
 *                               named as its collection's documents (a posted <instanceOpenStack>
 *                               in instances is read back as an <instance>), and those of its
 *                               collections that uforge/Types embeds (*segment: a subscription
 *                               profile's admins); asked as a download
 *                               (Accept not XML), the file uploaded below it
 *   GET    {scan}?compareWith={scan A} -> the scan with the files of its files collection that
 *                               differ from scan A's (by fullPath and checksum) counted in
 *                               totalFilesAdded, totalFilesModified and totalFilesDeleted
 *   GET    {collection}?status=true&i={doc}.. -> the statuses of the documents named (all without
 *                               i), in <statuses>
 *   GET    {collection}      -> all its documents, in the wrapper the client reads (<appliances>...);
 *                               uforge/Types' roots exist, empty, from the start (usergroups)
 *   GET    {collection}?a=b  -> the first document whose child <a> (or <a><name>, or <a>'s key in
 *                               uforge/Types, or the child that Types names for a) is b, or that is
 *                               itself an <a> of that key; a repeated a matches any of its values;
 *                               id=N names the document whose uri ends in /N, and a parameter of
 *                               uforge/Types' SEARCHES those that it finds there;
 *                               with latest=true the last one; 204 when none. A parameter that no
 *                               document of the collection carries is no filter: with none left,
 *                               all its documents, as without a query. The collections of the
 *                               roots that uforge/Types lists answer all matching ones, wrapped;
 *                               so does a search (Types.SEARCHES: ?search= a regular expression
 *                               found in the name, ?to= released on or before...), but with
 *                               singleSearch=true the last one; orderby (a child, else the order
 *                               they came in), desc, index and max order and cut such a list
 *   GET    {collection}/{name} -> where nothing else is: its documents of that name (a name
 *                               attribute or <name>), in its wrapper (cloud-providers/openstack)
 *   GET    {doc}/stats?type=T -> the figures that uforge/Types' STATS counts below the document
 *   GET    {uri}/{file}      -> a kept or stand-in file, a download counted in nbDownloads of the
 *                               document above it, which reads downloaded; a stand-in file
 *                               (?downloadId=) asked for XML answers as text the URI to download it from
 *   POST   {collection}      -> 201, the body kept as {collection}/{id} with its uri, dbId and what
 *                               uforge/Types gives its root element (sub-URIs, sub-documents...);
 *                               an empty body makes a new document of the collection's kind (an
 *                               export), the query's parameters as its children (a golden); at
 *                               {appliance}/clones a copy of the appliance, changed by the body;
 *                               at a collection of references (members) 200, the owner (see
 *                               refs in uforge/Types: both sides, query flags, PUT and DELETE);
 *                               a wrapper of the collection's documents (<memberships>) keeps each
 *                               and answers them in the wrapper; an empty body at a collection of
 *                               references adds the user who sent it (a watcher); see uforge/Types
 *                               for the other answers
 *   POST   {imports}         -> 201, a document that names another of a kind that uforge/Types'
 *                               IMPORTS imports there: the copy made (a gallery template's appliance)
 *   POST   {collection}?basedOn={uri} -> 201, as above, its collections holding copies of that
 *                               document's (a profile based on another, with its packages)
 *   POST   {doc}             -> with no body, for a document with a status: 200, its work done
 *                               again (a new status; an image generated again), the document
 *   POST   {uri}/{file}      -> a raw upload (not XML): kept, and read back by GET {uri}/{file} and
 *                               GET {uri}; answers 201 with the document the upload belongs to
 *                               (the nearest above), marked uploaded, as is its child {uri} names
 *                               ({company}/logo/{file}: the company's <logo>); a template archive:
 *                               its status, see #template in uforge/Types
 *   PUT    {doc}             -> 200, the body replaces it; its uri, sub-URIs and links stay
 *   PUT    {collection}      -> 200, the documents of its kind in the body replace its documents;
 *                               a body of one of them updates the document of its key (or name)
 *                               there, and answers it
 *   PUT    {collection}/{action} -> 200, the action of uforge/Types' ACTIONS done on the document
 *                               that the body names by its key (users/forgotpassword), answered
 *   PUT    {profile}/updates?at=yyyy-MM-dd -> 200, its packages moved to the newest versions of
 *                               its distribution's catalog released by then; the appliance
 *   DELETE {doc|collection}  -> 204, removes it (a collection: its documents) and all below it;
 *                               with a query, only the documents of the collection that match it,
 *                               as GET does (of references: the references); 404 when none; with
 *                               reset=true, its documents become those seeded in it again. A
 *                               document that its owner's rules make (a logo, a photo) comes back
 *                               new, without its upload
 *   DELETE {status}          -> 200, cancels the work: the status stays, as it now stands, with
 *                               cancelled where the work had not ended ({doc}/cancel: its status)
 * Errors come as <uforgeError> documents. The seeded user and org (also at orgs/default), and the
 * documents of UForge's own catalog (seed.N; one that is not XML is a raw file), come from the
 * settings.
 */
package org.melmelio.stubs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.melmelio.stubs.uforge.Types;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class UForgeStub implements HttpHandler {

    /** A collection: the root element of its documents, their URIs in order, and its kind. */
    private static class Collection {
        final String item;
        final String kind;   // null, "clones", "statuses", "refs", "owner", "none" or "view:{path}"
                             // (Types: segment:item=path)
        final String source; // clones: the original; statuses: the collection whose statuses it lists;
                             // refs: the document whose references to other documents it lists (null:
                             // it answers them); owner, none: the document owning it; view: the
                             // document whose path it follows
        final List<String> uris = new ArrayList<String>();

        Collection(String item, String kind, String source) {
            this.item = item;
            this.kind = kind;
            this.source = source;
        }
    }

    /** An HTTP error to answer. */
    private static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Map<String, Element> docs = new HashMap<String, Element>();
    private final Map<String, Collection> collections = new HashMap<String, Collection>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, String[]> apiKeys = new HashMap<String, String[]>(); // public -> login, secret
    private final Map<String, String> aliases = new HashMap<String, String>(); // orgs/default -> orgs/{name}
    private final Map<String, List<Element>> defaults = new HashMap<String, List<Element>>(); // seeded, by collection
    private final DocumentBuilder builder;
    private final String context;
    private final boolean log;
    private final HttpServer server;
    private long lastId;
    private String login; // of the request being answered

    public UForgeStub(int port, InputStream settingsStream) throws Exception {
        Properties settings = new Properties();
        settings.load(settingsStream);
        context = settings.getProperty("context", "/uforge/api");
        log = Boolean.parseBoolean(settings.getProperty("log", "false"));
        builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        seed(settings);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(context, this);
        server.start();
    }

    public String getContext() {
        return context;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** uforge/Types' roots, and the user of the settings, a member of the org of the settings. */
    private void seed(Properties settings) throws Exception {
        String login = settings.getProperty("user.login");
        passwords.put(login, settings.getProperty("user.password"));
        if (!settings.getProperty("user.apiKey", "").isEmpty()) {
            apiKeys.put(settings.getProperty("user.apiKey"), new String[] { login, settings.getProperty("user.secretKey") });
        }
        for (Map.Entry<String, String> root : Types.roots().entrySet()) {
            collections.put(root.getKey(), new Collection(root.getValue(), null, null));
        }
        Element user = newDoc("user");
        set(user, "loginName", login);
        set(user, "email", settings.getProperty("user.email"));
        set(user, "active", "true");
        set(user, "apiAccess", "true");
        set(user, "builderAccess", "true");
        set(user, "apiKeysQuota", "10");
        user = create("users", user, null);
        Element org = newDoc("org");
        set(org, "name", settings.getProperty("org.name"));
        set(org, "active", "true");
        org = create("orgs", org, null);
        collections.get(text(user, "baseOrgsUri")).uris.add(text(org, "uri"));
        collections.get(text(org, "membersUri")).uris.add(text(user, "uri"));
        set(set(user, "orgUris"), "uri", text(org, "uri"));
        aliases.put("orgs/default", text(org, "uri"));
        List<String> seeded = new ArrayList<String>();
        for (int i = 1; settings.getProperty("seed." + i) != null; i++) {
            String[] seed = settings.getProperty("seed." + i).split(" ", 2);
            for (int k = seeded.size(); k > 0; k--) {
                seed[0] = seed[0].replace("{" + k + "}", seeded.get(k - 1));
                seed[1] = seed[1].replace("{" + k + "}", seeded.get(k - 1));
            }
            if (!seed[1].startsWith("<")) {
                files.put(seed[0], seed[1].getBytes("UTF-8"));
                seeded.add(seed[0]);
                continue;
            }
            seeded.add(text(seed(seed[0], parse(seed[1].getBytes("UTF-8"))), "uri"));
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = normalize(exchange.getRequestURI().getPath().substring(context.length()));
        path = aliases.containsKey(path) ? aliases.get(path) : path;
        int status;
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.contains("?")) {
                query.putAll(query(path.substring(path.indexOf('?') + 1)));
                path = path.substring(0, path.indexOf('?'));
            }
            if (!authenticated(exchange, query)) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"UForge\"");
                throw new Failure(401, "authentication required");
            }
            query.remove("apiKey");
            query.remove("signature");
            query.remove("supervision");
            byte[] body = Http.read(exchange.getRequestBody());
            Element owner = "GET".equals(method) ? null : refer(method, path, query, body);
            Element cancelled = "DELETE".equals(method) ? cancel(path) : null;
            if (owner != null) {
                status = send(exchange, 200, owner);
            } else if ("GET".equals(method)) {
                status = get(exchange, path, query);
            } else if ("POST".equals(method) && query.containsKey("basedOn") && collections.containsKey(path)) {
                status = send(exchange, 201, basedOn(path, body, query.get("basedOn")));
            } else if ("POST".equals(method)) {
                status = post(exchange, path, query, body);
            } else if ("PUT".equals(method) && query.containsKey("at") && updatesView(path)) {
                status = send(exchange, 200, updateTo(path, query.get("at")));
            } else if ("PUT".equals(method)) {
                status = send(exchange, 200, put(path, body));
            } else if (cancelled != null) {
                status = send(exchange, 200, cancelled);
            } else if ("DELETE".equals(method)) {
                delete(path, query);
                renew(path);
                status = Http.send(exchange, 204, "", new byte[0]);
            } else {
                throw new Failure(405, "method not allowed");
            }
        } catch (Failure e) {
            status = error(exchange, e.status, e.getMessage(), method, path);
        } catch (SAXException e) {
            status = error(exchange, 400, "malformed XML: " + e.getMessage(), method, path);
        } catch (Exception e) {
            e.printStackTrace();
            status = error(exchange, 500, String.valueOf(e), method, path);
        }
        if (log) {
            System.out.println("uforge: " + method + " " + path + " -> " + status);
        }
    }

    private int get(HttpExchange exchange, String path, Map<String, String> query) throws Exception {
        Element stats = stats(path, query);
        if (stats != null) {
            return send(exchange, 200, stats);
        }
        byte[] uploaded = docs.containsKey(path) ? uploaded(exchange, path) : null;
        if (uploaded != null) {
            return Http.send(exchange, 200, "application/octet-stream", uploaded);
        }
        if (docs.containsKey(path)) {
            Element doc = query.containsKey("compareWith") ? compared(path, normalize(query.get("compareWith")))
                    : refresh(docs.get(path));
            Collection owner = collections.get(parent(path));
            if (owner != null && owner.kind == null && !owner.item.equals(doc.getTagName())) {
                doc = copy(doc);
                doc = (Element) doc.getOwnerDocument().renameNode(doc, null, owner.item);
            }
            return send(exchange, 200, doc);
        }
        Collection c = collections.get(path);
        if (c != null) {
            List<Element> items = items(c);
            if ("true".equals(query.get("status"))) {
                return send(exchange, 200, wrap("status", statuses(items, query.get("i"))));
            }
            boolean asked = !query.isEmpty();
            boolean latest = "true".equals(query.remove("latest"));
            boolean single = "true".equals(query.remove("singleSearch"));
            latest |= single;
            Map<String, String> paging = paging(query);
            for (Iterator<String> q = query.keySet().iterator(); q.hasNext();) {
                String name = q.next();
                boolean carried = false;
                for (Element item : items) {
                    carried |= field(item, name) != null || other(item, name, "") != null;
                }
                if (!carried) {
                    q.remove();
                }
            }
            if (Types.listed(c.item) || Types.listed(c.kind + ":" + c.item) || "refs".equals(c.kind) && c.source == null
                    || !single && searched(c.item, query) || query.isEmpty() && !latest && (!asked || !items.isEmpty())) {
                return send(exchange, 200, wrap(c.item, page(matching(items, query), paging)));
            }
            List<Element> found = matching(items, query);
            return found.isEmpty() ? Http.send(exchange, 204, "", new byte[0])
                    : send(exchange, 200, refresh(found.get(latest ? found.size() - 1 : 0)));
        }
        if (files.containsKey(path)) {
            return download(exchange, path);
        }
        c = collections.get(parent(path));
        String name = path.substring(path.lastIndexOf('/') + 1);
        List<Element> named = new ArrayList<Element>();
        for (Element item : c == null ? new ArrayList<Element>() : items(c)) {
            if (name.equals(item.getAttribute("name")) || name.equals(text(item, "name"))) {
                named.add(item);
            }
        }
        if (!named.isEmpty()) {
            return send(exchange, 200, wrap(c.item, named));
        }
        throw new Failure(404, "no resource " + path);
    }

    private int post(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Collection c = collections.get(path);
        if (body.length == 0 && c == null && docs.containsKey(path) && !text(docs.get(path), "statusUri").isEmpty()) {
            return send(exchange, 200, redo(path));
        } else if (body.length == 0 && c != null) {
            body = blank(c.item, query);
        } else if (type == null || !type.contains("xml")) {
            return send(exchange, 201, upload(path, body));
        }
        Element posted = parse(body);
        Element created;
        if (c != null && Types.imports(c.item, posted.getTagName()) != null) {
            created = imported(path, posted, Types.imports(c.item, posted.getTagName()));
        } else if (c != null && "clones".equals(c.kind)) {
            Element copy = copy(docs.get(c.source));
            for (Node n = posted.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && !n.getTextContent().trim().isEmpty()) {
                    Element old = child(copy, n.getNodeName());
                    if (old != null) {
                        copy.removeChild(old);
                    }
                    copy.appendChild(copy.getOwnerDocument().importNode(n, true));
                }
            }
            set(copy, "parentAppliance", c.source);
            created = create(parent(c.source), copy, c.source);
        } else if (c != null && ("owner".equals(c.kind) || "none".equals(c.kind))) {
            create(path, posted, null);
            return "none".equals(c.kind) ? Http.send(exchange, 204, "", new byte[0])
                    : send(exchange, 200, refresh(docs.get(c.source)));
        } else if (c != null && c.kind == null && posted.getTagName().equals(Types.wrapper(c.item)[0])
                && !posted.getTagName().equals(c.item)) {
            List<Element> items = new ArrayList<Element>();
            for (Element e : named(posted, c.item)) {
                items.add(create(path, e, null));
            }
            return send(exchange, 201, wrap(c.item, items));
        } else if (c == null && docs.containsKey(path)) {
            throw new Failure(405, "cannot POST to " + path);
        } else {
            created = create(path, posted, null);
        }
        exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + server.getAddress().getPort()
                + context + "/" + text(created, "uri"));
        return send(exchange, 201, created);
    }

    /** Keeps a new document in a collection (created if new) and gives it what its type gets. */
    private Element create(String collection, Element body, String copiedFrom) throws Exception {
        Collection c = collections.get(collection);
        if (c == null) {
            c = new Collection(body.getTagName(), null, null);
            collections.put(collection, c);
        }
        String id = Long.toString(++lastId);
        String key = Types.key(body.getTagName());
        String uri = collection + "/" + (key != null && !text(body, key).isEmpty() ? text(body, key) : id);
        if (docs.containsKey(uri)) {
            throw new Failure(409, uri + " exists already");
        }
        Element doc = copy(body);
        set(doc, "dbId", id);
        set(doc, "uri", uri);
        applyRules(doc, uri, copiedFrom);
        docs.put(uri, doc);
        c.uris.add(uri);
        Element owner = docs.get(parent(collection));
        if (owner != null && Types.link(doc.getTagName()) != null) {
            set(owner, Types.link(doc.getTagName()), uri);
        }
        return doc;
    }

    /** See Types.RULES; copiedFrom is the original of a clone, whose sub-documents are copied. */
    private void applyRules(Element doc, String uri, String copiedFrom) throws Exception {
        for (String rule : Types.rules(doc.getTagName())) {
            String name = rule.substring(0, rule.indexOf('='));
            String value = rule.substring(rule.indexOf('=') + 1);
            if (derived(doc, name, value, uri)) {
                continue;
            }
            if (value.startsWith("<")) {
                if (child(doc, name) == null) {
                    Element added = parse(value.replace("{uri}", uri).getBytes("UTF-8"));
                    doc.appendChild(doc.getOwnerDocument().importNode(added, true));
                }
                continue;
            }
            if ("#password".equals(value)) {
                if (!text(doc, name).isEmpty()) {
                    passwords.put(text(doc, Types.key(doc.getTagName())), text(doc, name));
                }
                if (child(doc, name) != null) {
                    doc.removeChild(child(doc, name));
                }
                continue;
            }
            if (value.startsWith("+")) {
                Collection also = collections.get(normalize(text(doc, name)) + "/" + value.substring(1));
                if (also != null && !also.uris.contains(uri)) {
                    also.uris.add(uri);
                }
                continue;
            }
            if ("#appliance".equals(value)) {
                if (text(doc, name).isEmpty() && !text(doc, "applianceName").isEmpty()) {
                    Element appliance = newDoc("appliance");
                    set(appliance, "name", text(doc, "applianceName"));
                    set(appliance, "version", text(doc, "applianceVersion"));
                    String[] segments = uri.split("/");
                    String user = segments[0] + "/" + segments[1];
                    Element orgs = docs.containsKey(user) ? child(docs.get(user), "orgUris") : null;
                    set(appliance, "orgUri", !text(doc, "orgUri").isEmpty() || orgs == null ? text(doc, "orgUri") : text(orgs, "uri"));
                    set(doc, name, text(create(user + "/appliances", appliance, null), "uri"));
                }
                continue;
            }
            if ("#generated".equals(value)) {
                if (!docs.containsKey(uri)) {
                    generated(doc, uri, name);
                }
                continue;
            }
            if (value.startsWith("*")) {
                set(doc, name);
                continue;
            }
            if (value.startsWith("~")) {
                continue;
            }
            if ("#id".equals(value)) {
                if (text(doc, name).isEmpty()) {
                    set(doc, name, UUID.nameUUIDFromBytes(uri.getBytes("UTF-8")).toString());
                }
                continue;
            }
            String segment = value.split(":")[0];
            String kind = value.contains(":") ? value.substring(value.indexOf(':') + 1) : null;
            String sub = uri + "/" + segment;
            if ("#file".equals(kind)) {
                String file = doc.getTagName() + "-" + text(doc, "dbId");
                set(doc, "fileName", file);
                files.put(sub + "/" + file, ("stand-in " + file + "\n").getBytes("UTF-8"));
                set(doc, name, sub + "/" + file + "?downloadId=" + UUID.nameUUIDFromBytes(uri.getBytes("UTF-8")));
                continue;
            }
            boolean embedded = !name.endsWith("Uri") || "@status".equals(kind);
            if (name.endsWith("Uri")) {
                set(doc, name, sub);
            }
            if (kind == null || "#template".equals(kind)) {
                continue;
            }
            if (kind.startsWith("@")) {
                Element subDoc = docs.get(sub);
                if (subDoc == null) {
                    String from = copiedFrom == null ? null : copiedFrom + "/" + segment;
                    if ("@status".equals(kind)) {
                        subDoc = parse(Types.status(doc.getTagName()).getBytes("UTF-8"));
                    } else {
                        subDoc = from != null && docs.containsKey(from) ? copy(docs.get(from)) : newDoc(kind.substring(1));
                    }
                    set(subDoc, "dbId", Long.toString(++lastId));
                    set(subDoc, "uri", sub);
                    applyRules(subDoc, sub, from);
                    docs.put(sub, subDoc);
                }
                if (embedded) {
                    String as = name.endsWith("Uri") ? subDoc.getTagName() : name;
                    Element old = child(doc, as);
                    if (old != null) {
                        doc.removeChild(old);
                    }
                    Document d = doc.getOwnerDocument();
                    doc.appendChild(d.renameNode(d.importNode(subDoc, true), null, as));
                }
            } else if (!collections.containsKey(sub)) {
                if ("clones".equals(kind)) {
                    collections.put(sub, new Collection(doc.getTagName(), kind, uri));
                } else if ("statuses".equals(kind)) {
                    collections.put(sub, new Collection("status", kind, parent(sub)));
                } else if (kind.contains("=")) {
                    collections.put(sub, new Collection(kind.split("=")[0], "view:" + kind.split("=")[1], uri));
                } else if (kind.startsWith("refs:")) {
                    collections.put(sub, new Collection(kind.substring(5).split(">")[0], "refs",
                            kind.endsWith(">list") ? null : uri));
                } else {
                    collections.put(sub, new Collection(kind, null, null));
                }
            }
        }
    }

    private Element put(String path, byte[] body) throws Exception {
        Element old = docs.get(path);
        Collection c = collections.get(path);
        Element done = old == null ? putOther(path, body) : null;
        if (done != null) {
            return done;
        }
        if (old == null && c != null && c.kind == null) {
            List<Element> items = new ArrayList<Element>();
            List<Element> given = named(parse(body), c.item);
            delete(path);
            for (Element e : given) {
                items.add(create(path, e, null));
            }
            return wrap(c.item, items);
        }
        if (old == null) {
            throw new Failure(c != null ? 405 : 404, "no document " + path);
        }
        Element doc = parse(body);
        if (!doc.getTagName().equals(old.getTagName())) {
            throw new Failure(400, "expected <" + old.getTagName() + ">, got <" + doc.getTagName() + ">");
        }
        set(doc, "dbId", text(old, "dbId"));
        set(doc, "uri", path);
        for (String link : Types.links()) {
            if (child(doc, link) == null && child(old, link) != null) {
                set(doc, link, text(old, link));
            }
        }
        applyRules(doc, path, null);
        docs.put(path, doc);
        return doc;
    }

    /**
     * The status that a DELETE of it (or of {doc}/cancel) cancels: it stays, cancelled where its work
     * had not ended; null for any other path.
     */
    private Element cancel(String path) {
        Element doc = docs.get(path);
        if (doc == null && path.endsWith("/cancel") && docs.containsKey(parent(path))) {
            doc = docs.get(text(docs.get(parent(path)), "statusUri"));
        }
        if (doc == null || !"status".equals(doc.getTagName())) {
            return null;
        }
        if (!"true".equals(text(doc, "complete"))) {
            set(doc, "cancelled", "true");
        }
        return doc;
    }

    private void delete(String path, Map<String, String> query) throws Exception {
        Collection c = collections.get(path);
        if (reset(path, query)) {
            return;
        }
        if (c != null && !query.isEmpty()) {
            List<Element> gone = matching(items(c), query);
            if (gone.isEmpty()) {
                throw new Failure(404, "nothing in " + path + " matches " + query);
            }
            for (Element e : gone) {
                if ("refs".equals(c.kind)) {
                    link(c, text(e, "uri"), false);
                } else {
                    remove(text(e, "uri"));
                }
            }
            return;
        }
        delete(path);
    }

    private void delete(String path) throws Failure {
        Collection c = collections.get(path);
        if (docs.containsKey(path) || files.containsKey(path)) {
            remove(path);
        } else if (c != null) {
            for (String uri : new ArrayList<String>(c.uris)) {
                if (uri.startsWith(path + "/")) {
                    remove(uri);
                }
            }
            c.uris.clear();
        } else {
            throw new Failure(404, "no resource " + path);
        }
    }

    /** Forgets a document or file and everything below it, also in the collections listing it. */
    private void remove(String path) {
        removeUnder(docs.keySet(), path);
        removeUnder(collections.keySet(), path);
        removeUnder(files.keySet(), path);
        for (Collection c : collections.values()) {
            removeUnder(c.uris, path);
        }
        for (Element doc : docs.values()) {
            for (String link : Types.links()) {
                if (text(doc, link).equals(path)) {
                    doc.removeChild(child(doc, link));
                }
            }
        }
    }

    private static void removeUnder(Iterable<String> uris, String path) {
        for (Iterator<String> i = uris.iterator(); i.hasNext();) {
            String uri = i.next();
            if (uri.equals(path) || uri.startsWith(path + "/")) {
                i.remove();
            }
        }
    }

    /** A raw upload to {uri}/{file}, where the nearest document above owns it. */
    private Element upload(String path, byte[] body) throws Exception {
        String owner = above(path);
        if (owner == null || docs.containsKey(path) || collections.containsKey(path)) {
            throw new Failure(404, "nothing to upload to at " + path);
        }
        files.put(path, body);
        if (!docs.containsKey(parent(path)) && !collections.containsKey(parent(path))) {
            files.put(parent(path), body);
        }
        Element doc = docs.get(owner);
        set(doc, "uploaded", "true");
        Element under = child(doc, path.substring(owner.length() + 1).split("/")[0]);
        if (under != null) {
            set(under, "uploaded", "true");
        }
        Element status = template(doc, path, body);
        return status != null ? status : doc;
    }

    private List<Element> items(Collection c) {
        List<Element> items = new ArrayList<Element>();
        if (c.kind != null && c.kind.startsWith("view:")) {
            return view(c);
        }
        if ("statuses".equals(c.kind)) {
            Collection source = collections.get(c.source);
            for (String uri : source == null ? new ArrayList<String>() : source.uris) {
                Element status = docs.containsKey(uri) ? docs.get(text(docs.get(uri), "statusUri")) : null;
                if (status != null) {
                    items.add(status);
                }
            }
        } else {
            for (String uri : c.uris) {
                if (docs.containsKey(uri)) {
                    items.add(count(docs.get(uri)));
                }
            }
        }
        return items;
    }

    /**
     * Brings the documents embedded in this one (a logo, a status...) up to date with theirs, and
     * fills a wrapper named like one of its collections ({uri}/scans: <scans>), or by a rule *segment
     * of uforge/Types, with its documents.
     */
    private Element refresh(Element doc) {
        backLinks(doc);
        count(doc);
        for (Node n = doc.getFirstChild(); n != null; n = n.getNextSibling()) {
            String[] into = n instanceof Element ? Types.embedded(doc.getTagName(), n.getNodeName()) : null;
            Collection c = into != null ? collections.get(text(doc, "uri") + "/" + into[0]) : null;
            if (c != null) {
                while (n.getFirstChild() != null) {
                    n.removeChild(n.getFirstChild());
                }
                Document d = doc.getOwnerDocument();
                for (Element e : items(c)) {
                    n.appendChild(d.renameNode(d.importNode(e, true), null, into.length > 1 ? into[1] : c.item));
                }
            }
            Element now = n instanceof Element ? docs.get(text((Element) n, "uri")) : null;
            if (now != null && now != doc && (now.getTagName().equals(n.getNodeName()) || embeds(doc, n, now))) {
                Document d = doc.getOwnerDocument();
                Node fresh = d.renameNode(d.importNode(refresh(now), true), null, n.getNodeName());
                doc.replaceChild(fresh, n);
                n = fresh;
            }
        }
        return doc;
    }

    private Element wrap(String item, List<Element> items) throws Exception {
        String[] names = Types.wrapper(item);
        Element root = newDoc(names[0]);
        Element holder = root;
        for (int i = 1; i < names.length - 1; i++) {
            holder = set(holder, names[i]);
        }
        Document d = root.getOwnerDocument();
        for (Element e : items) {
            holder.appendChild(d.renameNode(d.importNode(refresh(e), true), null, names[names.length - 1]));
        }
        return root;
    }

    /** The element itself if it has that name, else its descendants of that name. */
    private static List<Element> named(Element e, String name) {
        List<Element> found = new ArrayList<Element>();
        if (e.getTagName().equals(name)) {
            found.add(e);
            return found;
        }
        for (int i = 0; i < e.getElementsByTagName(name).getLength(); i++) {
            found.add((Element) e.getElementsByTagName(name).item(i));
        }
        return found;
    }

    private static boolean matches(Element doc, Map<String, String> query) {
        for (Map.Entry<String, String> q : query.entrySet()) {
            Boolean other = other(doc, q.getKey(), q.getValue());
            if (other != null) {
                if (!other) {
                    return false;
                }
                continue;
            }
            Element c = field(doc, q.getKey());
            String key = Types.key(q.getKey());
            List<String> values = Arrays.asList(q.getValue().split("\n"));
            if (c == null || !(c != doc && values.contains(c.getTextContent().trim())
                    || values.contains(text(c, "name")) || key != null && values.contains(text(c, key)))) {
                return false;
            }
        }
        return true;
    }

    private static List<Element> matching(List<Element> items, Map<String, String> query) {
        List<Element> found = new ArrayList<Element>();
        for (Element item : items) {
            if (matches(item, query)) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * The child that a query parameter of that name looks at (uforge/Types may name another), or
     * the document itself when it is named so (a user for ?user=).
     */
    private static Element field(Element doc, String name) {
        if (name.equals(doc.getTagName())) {
            return doc;
        }
        for (String child : Types.param(doc.getTagName(), name).split("\\|")) {
            if (child(doc, child) != null) {
                return child(doc, child);
            }
        }
        return null;
    }

    private boolean authenticated(HttpExchange exchange, Map<String, String> query) throws Exception {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), "UTF-8");
            String login = pair.substring(0, Math.max(pair.indexOf(':'), 0));
            if (login.contains("\\")) {
                login = login.substring(0, login.indexOf('\\'));
            }
            if (pair.indexOf(':') > 0 && pair.substring(pair.indexOf(':') + 1).equals(passwords.get(login))) {
                this.login = login;
                return true;
            }
        }
        String[] key = apiKeys.get(query.get("apiKey"));
        String raw = exchange.getRequestURI().getRawQuery();
        if (key != null && query.containsKey("signature") && raw.contains("&signature=")) {
            // ApiKeyAuthFilter signs "{path below the base}?{query up to the signature}"
            String signed = normalize(exchange.getRequestURI().getRawPath().substring(context.length()))
                    + "?" + raw.substring(0, raw.indexOf("&signature="));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key[1].getBytes("UTF-8"), "HmacSHA1"));
            String signature = raw.substring(raw.indexOf("&signature=") + 11).split("&")[0];
            signature = URLDecoder.decode(signature.replace("+", "%2B"), "UTF-8");
            login = key[0];
            return Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes("UTF-8"))).equals(signature);
        }
        return false;
    }

    /** A seed (seed.N): kept as a new document of its collection, or, in a collection of references, listed there. */
    private Element seed(String collection, Element doc) throws Exception {
        for (Map.Entry<String, String> alias : aliases.entrySet()) {
            if (collection.startsWith(alias.getKey() + "/")) {
                collection = alias.getValue() + collection.substring(alias.getKey().length());
            }
        }
        Collection c = collections.get(collection);
        if (c != null && "refs".equals(c.kind)) {
            link(c, text(doc, "uri"), true);
            return docs.get(text(doc, "uri"));
        }
        if (!defaults.containsKey(collection)) {
            defaults.put(collection, new ArrayList<Element>());
        }
        defaults.get(collection).add(doc);
        return create(collection, doc, null);
    }

    /** DELETE {collection}?reset=true: its documents become again those seeded in it (none if none was). */
    private boolean reset(String path, Map<String, String> query) throws Exception {
        if (!"true".equals(query.get("reset")) || !collections.containsKey(path)) {
            return false;
        }
        delete(path);
        for (Element doc : defaults.containsKey(path) ? defaults.get(path) : new ArrayList<Element>()) {
            create(path, doc, null);
        }
        return true;
    }

    /**
     * A change of references (Types.RULES, segment:refs:item): POST or PUT {references}, PUT or
     * DELETE {references}/{last segment of the uri of one}, with their Types.FLAGS; answers the
     * owner of the references (a PUT of all: the references, wrapped), null for any other request.
     */
    private Element refer(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        Collection c = collections.get(path);
        boolean all = c != null;
        List<String> refs = new ArrayList<String>();
        if (!all && !"POST".equals(method) && collections.containsKey(parent(path)) && !docs.containsKey(path)) {
            c = collections.get(parent(path));
            for (String uri : "refs".equals(c.kind) ? c.uris : new ArrayList<String>()) {
                if (uri.substring(uri.lastIndexOf('/') + 1).equals(path.substring(path.lastIndexOf('/') + 1))) {
                    refs.add(uri);
                }
            }
            if ("refs".equals(c.kind) && refs.isEmpty()) {
                throw new Failure(404, "no reference " + path);
            }
        } else if (all && !"DELETE".equals(method) && "refs".equals(c.kind)) {
            for (Element e : body.length == 0 ? Arrays.asList(newDoc(c.item)) : named(parse(body), c.item)) {
                String ref = e.hasChildNodes() ? text(e, "uri") : "users/" + login;
                if (docs.containsKey(ref)) {
                    refs.add(ref);
                }
            }
        }
        if (c == null || !"refs".equals(c.kind) || all && "DELETE".equals(method)) {
            return null;
        }
        if (all && "PUT".equals(method)) {
            for (String uri : new ArrayList<String>(c.uris)) {
                link(c, uri, false);
            }
        }
        for (String uri : refs) {
            link(c, uri, !"DELETE".equals(method));
            for (Map.Entry<String, String> q : query.entrySet()) {
                flag(docs.get(c.source), docs.get(uri), q.getKey(), "true".equals(q.getValue()));
            }
        }
        return all && "PUT".equals(method) || c.source == null ? wrap(c.item, items(c)) : refresh(docs.get(c.source));
    }

    /**
     * Adds or removes a reference, and its counterpart where the referenced document's rules keep
     * references to documents of the owner's kind (an org's members, a user's orgs).
     */
    private void link(Collection c, String uri, boolean add) {
        Element owner = docs.get(c.source);
        Element other = docs.get(uri);
        for (String rule : owner == null || other == null ? new String[0] : Types.rules(other.getTagName())) {
            Collection back = rule.endsWith(":refs:" + owner.getTagName())
                    ? collections.get(uri + "/" + rule.substring(rule.indexOf('=') + 1, rule.indexOf(':'))) : null;
            if (back != null && add && !back.uris.contains(c.source)) {
                back.uris.add(c.source);
            } else if (back != null && !add) {
                back.uris.remove(c.source);
            }
        }
        if (add && !c.uris.contains(uri)) {
            c.uris.add(uri);
        } else if (!add) {
            c.uris.remove(uri);
        }
    }

    /** A query flag on a reference between two documents (Types.FLAGS): the other's uri in or out of the list. */
    private static void flag(Element owner, Element other, String name, boolean on) {
        Element holder = Types.flag(owner.getTagName(), name) != null ? owner : other;
        String list = Types.flag(holder.getTagName(), name);
        if (list == null) {
            return;
        }
        String uri = text(holder == owner ? other : owner, "uri");
        Element held = set(holder, list);
        for (Element e : named(held, "uri")) {
            if (e.getTextContent().trim().equals(uri)) {
                held.removeChild(e);
            }
        }
        if (on) {
            held.appendChild(holder.getOwnerDocument().createElement("uri")).setTextContent(uri);
        }
    }

    /**
     * A PUT of one document onto its collection: the document there of the same key (else name)
     * takes it, and is answered; a PUT of a document to {its collection}/{action} (Types.ACTIONS):
     * the action is done on it, and it is answered. Null for any other PUT.
     */
    private Element putOther(String path, byte[] body) throws Exception {
        Collection c = collections.get(path);
        Collection up = c == null && path.contains("/") ? collections.get(parent(path)) : null;
        String action = up == null ? null : Types.action(up.item, path.substring(path.lastIndexOf('/') + 1));
        Element given = c != null && c.kind == null || action != null ? parse(body) : null;
        if (given != null && c != null && given.getTagName().equals(c.item)) {
            String key = Types.key(c.item) != null ? Types.key(c.item) : "name";
            for (Element doc : items(c)) {
                if (text(doc, key).equals(text(given, key))) {
                    return put(text(doc, "uri"), body);
                }
            }
            throw new Failure(404, "no <" + c.item + "> of " + key + " " + text(given, key) + " in " + path);
        }
        if (action == null) {
            return null;
        }
        String key = text(given, String.valueOf(Types.key(up.item)));
        Element doc = docs.get(parent(path) + "/" + key);
        if (doc == null) {
            throw new Failure(404, "no <" + up.item + "> " + key + " in " + parent(path));
        }
        if ("#password".equals(action)) {
            passwords.put(key, UUID.randomUUID().toString());
        }
        return doc;
    }

    /** The body of an empty POST to a collection: a new document of its kind, the query's parameters its children. */
    private byte[] blank(String item, Map<String, String> query) throws Exception {
        Element doc = newDoc(item);
        for (Map.Entry<String, String> q : query.entrySet()) {
            set(doc, q.getKey(), q.getValue());
        }
        return xml(doc);
    }

    /** After a DELETE: a document that its owner's rules make (a logo, a photo) comes back new, without upload. */
    private void renew(String path) throws Exception {
        Element owner = path.contains("/") ? docs.get(parent(path)) : null;
        if (owner != null && !docs.containsKey(path)) {
            for (Node n = owner.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && text((Element) n, "uri").equals(path)) {
                    owner.removeChild(n);
                    break;
                }
            }
            applyRules(owner, parent(path), null);
        }
    }

    /** Whether the rules of doc embed the document now under the name of its child n (a user's photo: its logo). */
    private static boolean embeds(Element doc, Node n, Element now) {
        String uri = text(now, "uri");
        return Arrays.asList(Types.rules(doc.getTagName())).contains(
                n.getNodeName() + "=" + uri.substring(uri.lastIndexOf('/') + 1) + ":@" + now.getTagName());
    }

    /** GET {doc}/stats?type=T: the figures that Types.STATS gives, counted now; null for any other GET. */
    private Element stats(String path, Map<String, String> query) throws Exception {
        String owner = path.contains("/") && path.endsWith("/stats") ? parent(path) : null;
        String[] stats = docs.containsKey(owner) ? Types.stats(docs.get(owner).getTagName(), query.get("type")) : null;
        if (stats == null) {
            return null;
        }
        String[] names = stats[0].split("/");
        Element root = newDoc(names[0]);
        Element figures = set(root, names[1]);
        for (int i = 1; i < stats.length; i++) {
            String[] where = stats[i].substring(stats[i].indexOf('=') + 1).split("\\?");
            Map<String, String> filter = query(where.length > 1 ? where[1] : null);
            int count = 0;
            for (Map.Entry<String, Collection> c : collections.entrySet()) {
                if (c.getKey().startsWith(owner + "/")
                        && c.getKey().substring(owner.length() + 1).matches(where[0].replace("*", "[^/]+"))) {
                    count += matching(items(c.getValue()), filter).size();
                }
            }
            for (String figure : stats[i].substring(0, stats[i].indexOf('=')).split(" ")) {
                set(figures, figure, Integer.toString(count));
            }
        }
        return root;
    }

    /**
     * A raw upload to a segment:#template of this document (Types.RULES): the stack that the
     * archive names makes its appliance, and its status is answered; null for any other upload.
     */
    private Element template(Element doc, String path, byte[] body) throws Exception {
        String uri = text(doc, "uri");
        boolean archive = false;
        for (String rule : Types.rules(doc.getTagName())) {
            archive |= rule.endsWith(":#template")
                    && path.startsWith(uri + "/" + rule.substring(rule.indexOf('=') + 1, rule.indexOf(':')));
        }
        if (!archive) {
            return null;
        }
        JSONObject stack = null;
        for (byte[] file : unpack(body)) {
            try {
                stack = stack != null ? stack : new JSONObject(new String(file, "UTF-8")).optJSONObject("stack");
            } catch (JSONException e) {
                // not the template file
            }
        }
        Element status = docs.get(text(doc, "statusUri"));
        if (stack == null || stack.optString("name", "").isEmpty() || stack.optString("version", "").isEmpty()) {
            set(status, "error", "true");
            set(status, "message", "the archive holds no template whose stack has a name and a version");
            return status;
        }
        set(doc, "applianceName", stack.optString("name"));
        set(doc, "applianceVersion", stack.optString("version"));
        set(status, "complete", "true");
        set(status, "percentage", "100");
        set(status, "message", "template " + stack.optString("name") + " " + stack.optString("version") + " imported");
        applyRules(doc, uri, null);
        return status;
    }

    /** The files of a tar archive, gzipped or not; a body that is no tar archive is one file. */
    private static List<byte[]> unpack(byte[] body) throws IOException {
        byte[] tar = body;
        try {
            tar = Http.read(new GZIPInputStream(new ByteArrayInputStream(body)));
        } catch (ZipException e) {
            // not gzipped
        }
        List<byte[]> found = new ArrayList<byte[]>();
        if (tar.length < 512 || !"ustar".equals(new String(tar, 257, 5, "US-ASCII"))) {
            found.add(tar);
            return found;
        }
        for (int at = 0; at + 512 <= tar.length && tar[at] != 0;) {
            int size = Integer.parseInt(new String(tar, at + 124, 12, "US-ASCII").trim(), 8);
            if (tar[at + 156] == '0' || tar[at + 156] == 0) {
                found.add(Arrays.copyOfRange(tar, at + 512, Math.min(at + 512 + size, tar.length)));
            }
            at += 512 + (size + 511) / 512 * 512;
        }
        return found;
    }

    /**
     * Whether a document matches a query parameter that is no child of it: one of Types.SEARCHES,
     * or id (the last segment of its uri, where it has no <id>); null for any other parameter.
     */
    private static Boolean other(Element doc, String name, String value) {
        if (Types.search(doc.getTagName(), name) != null) {
            return found(doc, name, value);
        }
        if ("id".equals(name) && child(doc, "id") == null && !text(doc, "uri").isEmpty()) {
            String uri = text(doc, "uri");
            return Arrays.asList(value.split("\n")).contains(uri.substring(uri.lastIndexOf('/') + 1));
        }
        return null;
    }

    /** Whether a query on a collection of these documents searches (Types: SEARCHES) for all matching ones. */
    private static boolean searched(String item, Map<String, String> query) {
        for (String name : query.keySet()) {
            String[] search = Types.search(item, name);
            if (search != null && !search[0].startsWith("<=")) {
                return true;
            }
        }
        return false;
    }

    /** Whether one of the children that a search parameter looks at (Types: SEARCHES) matches one of its values. */
    private static boolean found(Element doc, String name, String value) {
        for (String search : Types.search(doc.getTagName(), name)) {
            String have = text(doc, search.replaceFirst("^(~|<=|\\*)", ""));
            for (String v : value.split("\n")) {
                if (search.startsWith("~") ? Pattern.compile(v).matcher(have).find()
                        : search.startsWith("<=") ? have.substring(0, Math.min(have.length(), v.length())).compareTo(v) <= 0
                        : search.startsWith("*") ? have.toLowerCase().contains(v.toLowerCase()) : have.equals(v)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A uri as the client may give it (absolute, or with a leading slash) as the stand-in keeps it. */
    private String local(String uri) {
        int at = uri.indexOf(context + "/");
        return normalize(at < 0 ? uri.trim() : uri.trim().substring(at + context.length()));
    }

    /** The documents of a view (Types: segment:item=path), as they are now. */
    private List<Element> view(Collection c) {
        String path = c.kind.substring(5);
        Element doc = docs.get(c.source);
        List<Element> items = new ArrayList<Element>();
        if (doc == null) {
            return items;
        }
        if ("#updates".equals(path)) {
            return updates(doc);
        }
        if (path.contains("/")) {
            Collection of = collections.get(local(text(doc, path.split("/")[0])) + "/" + path.split("/")[1]);
            return of == null ? items : items(of);
        }
        Element list = child(doc, path);
        for (Node n = list == null ? null : list.getFirstChild(); n != null; n = n.getNextSibling()) {
            Element linked = n instanceof Element ? docs.get(local(n.getTextContent())) : null;
            if (linked != null) {
                items.add(linked);
            }
        }
        return items;
    }

    /** The release day (yyyy-MM-dd) of a package, "" when it has none. */
    private static String day(Element pkg) {
        String date = text(pkg, "pkgBuildDate");
        return date.substring(0, Math.min(date.length(), 10));
    }

    /** The versions of the package, in the catalog of the profile's distribution, released after it. */
    private List<Element> newer(Element profile, Element pkg) {
        List<Element> newer = new ArrayList<Element>();
        Collection catalog = collections.get(local(text(profile, "distributionUri")) + "/pkgs");
        for (Element version : catalog == null ? newer : items(catalog)) {
            if (text(version, "name").equals(text(pkg, "name")) && day(version).compareTo(day(pkg)) > 0) {
                newer.add(version);
            }
        }
        return newer;
    }

    /** The updates of the packages of a profile: one <update> per package with newer versions. */
    private List<Element> updates(Element profile) {
        List<Element> updates = new ArrayList<Element>();
        Collection held = collections.get(text(profile, "packagesUri"));
        for (Element pkg : held == null ? new ArrayList<Element>() : items(held)) {
            List<Element> newer = newer(profile, pkg);
            if (newer.isEmpty()) {
                continue;
            }
            Element update = newDoc("osUpdate");
            Document d = update.getOwnerDocument();
            Element newest = newer.get(0);
            Element pkgs = d.createElement("pkgs");
            for (Element version : newer) {
                newest = day(version).compareTo(day(newest)) >= 0 ? version : newest;
                pkgs.appendChild(d.renameNode(d.importNode(version, true), null, "pkg"));
            }
            set(update, "date", text(newest, "pkgBuildDate"));
            set(update, "numUpdates", Integer.toString(newer.size()));
            update.appendChild(d.renameNode(d.importNode(pkg, true), null, "currPkg"));
            update.appendChild(d.renameNode(d.importNode(newest, true), null, "newPkg"));
            update.appendChild(pkgs);
            updates.add(update);
        }
        return updates;
    }

    /** Whether the path is the updates view of a profile (Types: #updates). */
    private boolean updatesView(String path) {
        Collection c = collections.get(path);
        return c != null && "view:#updates".equals(c.kind);
    }

    /**
     * PUT {profile}/updates?at=yyyy-MM-dd: each package of the profile moves to its newest version
     * released by then; answers the document above the profile (its appliance).
     */
    private Element updateTo(String path, String at) {
        Element profile = docs.get(collections.get(path).source);
        Collection held = collections.get(text(profile, "packagesUri"));
        for (Element pkg : held == null ? new ArrayList<Element>() : items(held)) {
            Element newest = null;
            for (Element version : newer(profile, pkg)) {
                if (day(version).compareTo(at) <= 0 && (newest == null || day(version).compareTo(day(newest)) >= 0)) {
                    newest = version;
                }
            }
            if (newest != null) {
                Element moved = copy(newest);
                set(moved, "dbId", text(pkg, "dbId"));
                set(moved, "uri", text(pkg, "uri"));
                docs.put(text(pkg, "uri"), moved);
            }
        }
        String above = parent(text(profile, "uri"));
        while (above != null && !docs.containsKey(above)) {
            above = parent(above);
        }
        return above == null ? profile : refresh(docs.get(above));
    }

    /**
     * POST {collection}?basedOn={uri}: a new document whose plain collections (Types: segment:item)
     * hold copies of the documents of that one's (a profile based on another).
     */
    private Element basedOn(String path, byte[] body, String from) throws Exception {
        Element created = create(path, parse(body), null);
        String uri = text(created, "uri");
        for (String rule : Types.rules(created.getTagName())) {
            String value = rule.substring(rule.indexOf('=') + 1);
            Collection of = value.matches("[\\w/]+:\\w+") ? collections.get(local(from) + "/" + value.split(":")[0]) : null;
            for (Element e : of == null || of.kind != null ? new ArrayList<Element>() : items(of)) {
                create(uri + "/" + value.split(":")[0], e, null);
            }
        }
        return refresh(created);
    }

    /**
     * The work of a generation (Types: #generated): the collection in the child gets the packages of
     * the OS profile of the appliance above, as <imagePkg>s, and the appliance's logs a <logItem>.
     */
    private void generated(Element doc, String uri, String name) throws Exception {
        Element appliance = docs.get(parent(parent(uri)));
        if (appliance == null) {
            return;
        }
        Element profile = docs.get(text(appliance, "osProfileUri"));
        Collection held = profile == null ? null : collections.get(text(profile, "packagesUri"));
        if (collections.containsKey(text(doc, name))) {
            delete(text(doc, name));
            for (Element pkg : held == null ? new ArrayList<Element>() : items(held)) {
                Element imagePkg = newDoc("imagePkg");
                Document d = imagePkg.getOwnerDocument();
                imagePkg.appendChild(d.renameNode(d.importNode(pkg, true), null, "pkg"));
                create(text(doc, name), imagePkg, null);
            }
        }
        if (collections.containsKey(text(appliance, "baseLogsUri"))) {
            Element log = newDoc("logItem");
            set(log, "type", "info");
            set(log, "msg", uri + ": " + text(child(doc, "status") == null ? doc : child(doc, "status"), "message"));
            set(log, "applianceUri", text(appliance, "uri"));
            create(text(appliance, "baseLogsUri"), log, null);
        }
    }

    /** POST {doc} with no body, for a document with a status: its work done again (Types: #generated). */
    private Element redo(String path) throws Exception {
        Element doc = docs.get(path);
        remove(text(doc, "statusUri"));
        applyRules(doc, path, null);
        for (String rule : Types.rules(doc.getTagName())) {
            if (rule.endsWith("=#generated")) {
                generated(doc, path, rule.substring(0, rule.indexOf('=')));
            }
        }
        return refresh(doc);
    }

    /** Fills the lists that Types gives as ^list with the uris of the documents whose list holds this one. */
    private void backLinks(Element doc) {
        for (String rule : Types.rules(doc.getTagName())) {
            String name = rule.substring(0, rule.indexOf('='));
            String value = rule.substring(rule.indexOf('=') + 1);
            if (!value.startsWith("~") || text(doc, "uri").isEmpty()) {
                continue;
            }
            Element list = set(doc, name);
            while (list.getFirstChild() != null) {
                list.removeChild(list.getFirstChild());
            }
            for (Element other : docs.values()) {
                Element theirs = child(other, value.substring(1));
                for (Node n = theirs == null ? null : theirs.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element && local(n.getTextContent()).equals(text(doc, "uri"))) {
                        list.appendChild(doc.getOwnerDocument().createElement("uri")).setTextContent(text(other, "uri"));
                    }
                }
            }
        }
    }

    /** The rules of uforge/Types that derive a child from others: #login, #owner[:root], ^link, !text. */
    private boolean derived(Element doc, String name, String value, String uri) throws Exception {
        if ("#login".equals(value)) {
            if (text(doc, name).isEmpty() && login != null) {
                set(doc, name, login);
            }
        } else if (value.matches("#owner(:.*)?")) {
            // #owner: when the document lacks it; #owner:root: whenever the owner is a <root>
            String owner = parent(parent(uri));
            if (owner != null && docs.containsKey(owner) && ("#owner".equals(value) ? text(doc, name).isEmpty()
                    : docs.get(owner).getTagName().equals(value.substring(7)))) {
                set(doc, name, owner);
            }
        } else if (value.startsWith("^")) {
            String[] from = value.substring(1).split(" ");
            Element linked = docs.get(normalize(text(doc, from[0])));
            StringBuilder b = new StringBuilder();
            for (int i = 1; linked != null && i < from.length; i++) {
                b.append(i > 1 ? " " : "").append(text(linked, from[i]));
            }
            if (text(doc, name).isEmpty() && !b.toString().trim().isEmpty()) {
                set(doc, name, b.toString().trim());
            }
        } else if (value.startsWith("!")) {
            set(doc, name, value.substring(1));
        } else if (value.startsWith("#dir:")) {
            String path = text(doc, value.substring(5));
            set(doc, name, path.lastIndexOf('/') > 0 ? path.substring(0, path.lastIndexOf('/')) : "/");
        } else if (!value.matches("#(count|any|mine|sum|average):.*") && !made(doc, name, value, uri)) {
            return false;
        }
        return true;
    }

    /**
     * The documents, collections and aliases of uforge/Types' rules segment:item>owner (or >none),
     * segment:+item, segment:=path and segment:@@root.
     */
    private boolean made(Element doc, String name, String value, String uri) throws Exception {
        String sub = uri + "/" + value.split(":")[0];
        String kind = value.substring(value.indexOf(':') + 1);
        if (!value.matches("[\\w/]+:.*")) {
            return false;
        } else if (kind.matches("\\w+>(owner|none)")) {
            if (!collections.containsKey(sub)) {
                collections.put(sub, new Collection(kind.split(">")[0], kind.split(">")[1], uri));
            }
        } else if (kind.startsWith("+")) {
            if (!collections.containsKey(sub)) {
                create(sub, newDoc(kind.substring(1)), null);
            }
        } else if (kind.startsWith("=")) {
            String path = kind.substring(1);
            for (String child : path.split("[{}]")) {
                path = path.replace("{" + child + "}", text(doc, child));
            }
            aliases.put(sub, resolve(uri, path));
        } else if (kind.startsWith("@@")) {
            if (!docs.containsKey(sub)) {
                Element made = newDoc(kind.substring(2));
                set(made, "dbId", Long.toString(++lastId));
                set(made, "uri", sub);
                applyRules(made, sub, null);
                docs.put(sub, made);
            }
            if (child(doc, name) != null) {
                doc.removeChild(child(doc, name));
            }
            Document d = doc.getOwnerDocument();
            doc.appendChild(d.renameNode(d.importNode(docs.get(sub), true), null, name));
            return true;
        } else {
            return false;
        }
        set(doc, name, sub);
        return true;
    }

    /** Sets the children of uforge/Types' rules #count, #any, #mine, #sum, #average as things stand. */
    private Element count(Element doc) {
        for (String rule : Types.rules(doc.getTagName())) {
            String value = rule.substring(rule.indexOf('=') + 1);
            if (!value.matches("#(count|any|mine|sum|average):.*")) {
                continue;
            }
            String[] how = value.substring(1).split("[: ]");
            Collection c = collections.get(resolve(text(doc, "uri"), how[1]));
            List<Element> items = c == null ? new ArrayList<Element>() : items(c);
            double sum = 0;
            boolean mine = false;
            for (Element e : items) {
                sum += how.length > 2 && text(e, how[2]).matches("-?[0-9.]+") ? Double.parseDouble(text(e, how[2])) : 0;
                mine |= text(e, "uri").equals("users/" + login);
            }
            String name = rule.substring(0, rule.indexOf('='));
            if ("average".equals(how[0])) {
                set(doc, name, Float.toString(items.isEmpty() ? 0 : (float) (sum / items.size())));
            } else if ("sum".equals(how[0])) {
                set(doc, name, Long.toString((long) sum));
            } else {
                set(doc, name, "count".equals(how[0]) ? Integer.toString(items.size())
                        : Boolean.toString("any".equals(how[0]) ? !items.isEmpty() : mine));
            }
        }
        return doc;
    }

    /** A POST that imports the document it names (Types.IMPORTS): the copy made. */
    private Element imported(String path, Element posted, String[] how) throws Exception {
        Element named = docs.get(local(text(posted, "uri")));
        Element original = named == null ? null : docs.get(local(text(named, how[1])));
        if (original == null) {
            throw new Failure(404, "nothing to import at " + text(posted, "uri"));
        }
        Element made = create(parent(path) + "/" + how[0], copy(original), text(original, "uri"));
        collections.get(text(named, "uri") + "/" + how[2]).uris.add(text(made, "uri"));
        return made;
    }

    /** The uri of the nearest document above a path, null when none. */
    private String above(String path) {
        String owner = parent(path);
        while (owner != null && !docs.containsKey(owner)) {
            owner = parent(owner);
        }
        return owner;
    }

    /** A path relative to a uri, where ".." goes one level up. */
    private static String resolve(String uri, String relative) {
        String path = relative.startsWith("/") ? "" : uri;
        for (String s : relative.split("/")) {
            path = "..".equals(s) ? parent(path) : path == null || path.isEmpty() ? s : path + "/" + s;
        }
        return path;
    }

    /**
     * A stand-in file: its bytes for a download (counted in nbDownloads of the document owning it,
     * which reads downloaded),
     * or, asked for XML (GalleryTemplateDelegate.getDownloadURL), the URI to download it from.
     */
    private int download(HttpExchange exchange, String path) throws IOException {
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        String query = exchange.getRequestURI().getRawQuery();
        if (accept != null && accept.contains("xml") && query != null && query.contains("downloadId=")) {
            return Http.send(exchange, 200, "text/plain", path + "?" + query);
        }
        String owner = above(path);
        if (owner != null) {
            Element doc = docs.get(owner);
            String done = text(doc, "nbDownloads");
            set(doc, "nbDownloads", Long.toString(1 + (done.isEmpty() ? 0 : Long.parseLong(done))));
            set(doc, "downloaded", "true");
        }
        return Http.send(exchange, 200, "application/octet-stream", files.get(path));
    }

    /** The upload below a document, asked for as a download (accepting any type, not XML); else null. */
    private byte[] uploaded(HttpExchange exchange, String path) {
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            if (accept != null && !accept.contains("xml") && path.equals(parent(file.getKey()))) {
                return file.getValue();
            }
        }
        return null;
    }

    /** The statuses of these documents, of those the uris (one a line) name if given. */
    private List<Element> statuses(List<Element> items, String uris) {
        List<Element> statuses = new ArrayList<Element>();
        for (Element e : items) {
            if ((uris == null || Arrays.asList(uris.split("\n")).contains(text(e, "uri")))
                    && docs.containsKey(text(e, "statusUri"))) {
                statuses.add(docs.get(text(e, "statusUri")));
            }
        }
        return statuses;
    }

    /**
     * A copy of the scan at that path with the files (by fullPath, checksum) that its files
     * collection adds, modifies and deletes from the other scan's counted.
     */
    private Element compared(String path, String other) {
        Map<String, String> before = checksums(other);
        Map<String, String> after = checksums(path);
        int added = 0;
        int modified = 0;
        for (Map.Entry<String, String> e : after.entrySet()) {
            added += before.containsKey(e.getKey()) ? 0 : 1;
            modified += before.containsKey(e.getKey()) && !before.get(e.getKey()).equals(e.getValue()) ? 1 : 0;
        }
        before.keySet().removeAll(after.keySet());
        Element scan = copy(refresh(docs.get(path)));
        set(scan, "totalFilesAdded", Integer.toString(added));
        set(scan, "totalFilesModified", Integer.toString(modified));
        set(scan, "totalFilesDeleted", Integer.toString(before.size()));
        return scan;
    }

    /** The checksums of a scan's files by their fullPath. */
    private Map<String, String> checksums(String scan) {
        Map<String, String> checksums = new HashMap<String, String>();
        Collection c = collections.get(scan + "/files");
        for (Element e : c == null ? new ArrayList<Element>() : items(c)) {
            checksums.put(text(e, "fullPath"), text(e, "checksum"));
        }
        return checksums;
    }

    /** Takes orderby, desc, asc, index and max out of a query: they order and cut a list. */
    private static Map<String, String> paging(Map<String, String> query) {
        Map<String, String> paging = new HashMap<String, String>();
        for (String name : new String[] { "orderby", "desc", "asc", "index", "max" }) {
            if (query.containsKey(name)) {
                paging.put(name, query.remove(name));
            }
        }
        return paging;
    }

    /** The list ordered by the child orderby names (numbers as numbers), reversed on desc, cut. */
    private static List<Element> page(List<Element> found, Map<String, String> paging) {
        List<Element> page = new ArrayList<Element>(found);
        final String by = paging.get("orderby");
        if (by != null) {
            Collections.sort(page, new Comparator<Element>() {
                @Override
                public int compare(Element a, Element b) {
                    String x = field(a, by) == null ? "" : field(a, by).getTextContent().trim();
                    String y = field(b, by) == null ? "" : field(b, by).getTextContent().trim();
                    return x.matches("-?[0-9.]+") && y.matches("-?[0-9.]+")
                            ? Double.compare(Double.parseDouble(x), Double.parseDouble(y)) : x.compareTo(y);
                }
            });
        }
        if ("true".equals(paging.get("desc"))) {
            Collections.reverse(page);
        }
        int index = Integer.parseInt(paging.containsKey("index") ? paging.get("index") : "0");
        int from = Math.min(page.size(), Math.max(0, index));
        int max = Integer.parseInt(paging.containsKey("max") ? paging.get("max") : "0");
        return page.subList(from, max > 0 ? Math.min(page.size(), from + max) : page.size());
    }

    // --- HTTP and XML helpers

    private static String normalize(String path) {
        StringBuilder b = new StringBuilder();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                b.append(b.length() == 0 ? "" : "/").append(s);
            }
        }
        return b.toString();
    }

    private static String parent(String path) {
        return path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!name.isEmpty()) {
                // a repeated parameter (user=a&user=b) keeps all its values, one per line
                query.put(name, query.containsKey(name) ? query.get(name) + "\n" + value : value);
            }
        }
        return query;
    }

    private int error(HttpExchange exchange, int status, String message, String method, String path) throws IOException {
        try {
            Element e = newDoc("uforgeError");
            set(e, "errorMsg", message);
            set(e, "statusCode", Integer.toString(status));
            set(e, "requestMethod", method);
            set(e, "requestUri", path);
            return send(exchange, status, e);
        } catch (Exception ex) {
            return Http.send(exchange, status, "text/plain", String.valueOf(message));
        }
    }

    private static int send(HttpExchange exchange, int status, Element doc) throws Exception {
        return Http.send(exchange, status, "application/xml", xml(doc));
    }

    private static byte[] xml(Element doc) throws Exception {
        StringWriter out = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toString().getBytes("UTF-8");
    }

    private Element parse(byte[] xml) throws SAXException, IOException {
        return builder.parse(new ByteArrayInputStream(xml)).getDocumentElement();
    }

    private Element newDoc(String root) {
        Document d = builder.newDocument();
        d.appendChild(d.createElement(root));
        return d.getDocumentElement();
    }

    private Element copy(Element e) {
        Document d = builder.newDocument();
        d.appendChild(d.importNode(e, true));
        return d.getDocumentElement();
    }

    private static Element child(Element e, String name) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(name)) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element e, String name) {
        Element c = child(e, name);
        return c == null ? "" : c.getTextContent().trim();
    }

    /** The child of that name, added when missing. */
    private static Element set(Element e, String name) {
        Element c = child(e, name);
        if (c == null) {
            c = e.getOwnerDocument().createElement(name);
            e.appendChild(c);
        }
        return c;
    }

    private static Element set(Element e, String name, String text) {
        Element c = set(e, name);
        c.setTextContent(text == null ? "" : text);
        return c;
    }
}
