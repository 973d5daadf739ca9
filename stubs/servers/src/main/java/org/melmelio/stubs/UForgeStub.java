/*
 * Stand-in for UForge, the appliance factory that builds machine images and publishes them to
 * clouds. It builds and publishes nothing: it keeps in memory the XML documents that the UForge
 * client library (001_common, 002_delegates) sends, under the relative URIs it hands out, and
 * answers on 127.0.0.1 under the context of uforge-stub.properties (the client's base URI is
 * http://127.0.0.1:{port}{context}). Every request needs the Basic auth of the seeded user
 * ("login\managed" accepted) or its API key (apiKey + signature, as ApiKeyAuthFilter signs); else 401.
 *   GET    {doc}             -> the document, with the documents embedded in it as they are now,
 *                               named as its collection's documents (a posted <instanceOpenStack>
 *                               in instances is read back as an <instance>); asked as a download
 *                               (Accept not XML), the file uploaded below it
 *   GET    {scan}?compareWith={scan A} -> the scan with the files of its files collection that
 *                               differ from scan A's (by fullPath and checksum) counted in
 *                               totalFilesAdded, totalFilesModified and totalFilesDeleted
 *   GET    {collection}?status=true&i={doc}.. -> the statuses of the documents named (all without
 *                               i), in <statuses>
 *   GET    {collection}      -> all its documents, in the wrapper the client reads (<appliances>...)
 *   GET    {collection}?a=b  -> the first document whose child <a> (or <a><name>, or <a>'s key in
 *                               uforge/Types, or the child that Types names for a) is b, or that is
 *                               itself an <a> of that key; a repeated a matches any of its values;
 *                               with latest=true the last one; 204 when none. A parameter that no
 *                               document of the collection carries is no filter: with none left,
 *                               all its documents, as without a query. The collections of the
 *                               roots that uforge/Types lists answer all matching ones, wrapped;
 *                               orderby (a child, else the order they came in), desc, index and
 *                               max order and cut such a list
 *   GET    {collection}/{name} -> where nothing else is: its documents of that name (a name
 *                               attribute or <name>), in its wrapper (cloud-providers/openstack)
 *   POST   {collection}      -> 201, the body kept as {collection}/{id} with its uri, dbId and what
 *                               uforge/Types gives its root element (sub-URIs, sub-documents...);
 *                               an empty body makes a new document of the collection's kind (an
 *                               export); at {appliance}/clones a copy of the appliance, changed by
 *                               the body; at a collection of references (members) 200, the owner;
 *                               a wrapper of the collection's documents (<memberships>) keeps each
 *                               and answers them in the wrapper; an empty body there adds the user
 *                               who sent it (a watcher); see uforge/Types for the other answers
 *   POST   {uri}/{file}      -> a raw upload (not XML): kept, and read back by GET {uri}/{file} and
 *                               GET {uri}; answers 201 with the document the upload belongs to
 *   GET    {file}            -> its bytes, a download counted in nbDownloads of the document above
 *                               it; a stand-in file (?downloadId=) asked for XML answers as text
 *                               the URI to download it from
 *   PUT    {doc}             -> 200, the body replaces it; its uri, sub-URIs and links stay
 *   PUT    {collection}      -> 200, the documents of its kind in the body replace its documents
 *   DELETE {doc|collection}  -> 204, removes it (a collection: its documents) and all below it;
 *                               with a query, only the documents of the collection that match it,
 *                               as GET does (of references: the references); 404 when none
 *   DELETE {status}          -> 200, cancels the work: the status stays, as it now stands, with
 *                               cancelled where the work had not ended ({doc}/cancel: its status)
 * Errors come as <uforgeError> documents. The seeded user and org (also at orgs/default), and the
 * documents of UForge's own catalog (seed.N), come from the settings.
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

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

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
        final String kind;   // null, "clones", "statuses", "refs", "owner" or "none"
        final String source; // clones: the original; statuses: the collection whose statuses it lists;
                             // refs: the document whose references to other documents it lists (null:
                             // it answers them); owner, none: the document owning it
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

    /** The user of the settings, a member of the org of the settings. */
    private void seed(Properties settings) throws Exception {
        String login = settings.getProperty("user.login");
        passwords.put(login, settings.getProperty("user.password"));
        if (!settings.getProperty("user.apiKey", "").isEmpty()) {
            apiKeys.put(settings.getProperty("user.apiKey"), new String[] { login, settings.getProperty("user.secretKey") });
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
            }
            seeded.add(text(create(seed[0], parse(seed[1].getBytes("UTF-8")), null), "uri"));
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
            if ("GET".equals(method)) {
                status = get(exchange, path, query);
            } else if ("POST".equals(method)) {
                status = post(exchange, path, body);
            } else if ("PUT".equals(method)) {
                status = send(exchange, 200, put(path, body));
            } else if ("DELETE".equals(method) && cancel(path) != null) {
                status = send(exchange, 200, cancel(path));
            } else if ("DELETE".equals(method)) {
                delete(path, query);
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
        if (docs.containsKey(path) && uploaded(exchange, path) != null) {
            return Http.send(exchange, 200, "application/octet-stream", uploaded(exchange, path));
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
            Map<String, String> paging = paging(query);
            for (Iterator<String> q = query.keySet().iterator(); q.hasNext();) {
                String name = q.next();
                boolean carried = false;
                for (Element item : items) {
                    carried |= field(item, name) != null;
                }
                if (!carried) {
                    q.remove();
                }
            }
            if (Types.listed(c.item) || "refs".equals(c.kind) && c.source == null
                    || query.isEmpty() && !latest && (!asked || !items.isEmpty())) {
                return send(exchange, 200, wrap(c.item, page(matching(items, query), paging)));
            }
            List<Element> found = matching(items, query);
            return found.isEmpty() ? Http.send(exchange, 204, "", new byte[0])
                    : send(exchange, 200, found.get(latest ? found.size() - 1 : 0));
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

    private int post(HttpExchange exchange, String path, byte[] body) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Collection c = collections.get(path);
        if (body.length == 0 && c != null) {
            body = ("<" + c.item + "/>").getBytes("UTF-8");
        } else if (type == null || !type.contains("xml")) {
            return send(exchange, 201, upload(path, body));
        }
        Element posted = parse(body);
        Element created;
        if (c != null && "clones".equals(c.kind)) {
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
        } else if (c != null && "refs".equals(c.kind)) {
            List<Element> given = named(posted, c.item);
            for (Element e : given) {
                String ref = e.hasChildNodes() ? text(e, "uri") : "users/" + login;
                if (docs.containsKey(ref) && !c.uris.contains(ref)) {
                    c.uris.add(ref);
                }
            }
            return send(exchange, 200, c.source == null ? wrap(c.item, items(c)) : refresh(docs.get(c.source)));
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
                if (text(doc, name).isEmpty()) {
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
            boolean embedded = ("@" + name).equals(kind) || "@status".equals(kind);
            if (!("@" + name).equals(kind)) {
                set(doc, name, sub);
            }
            if (kind == null) {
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
                    Element old = child(doc, subDoc.getTagName());
                    if (old != null) {
                        doc.removeChild(old);
                    }
                    doc.appendChild(doc.getOwnerDocument().importNode(subDoc, true));
                }
            } else if (!collections.containsKey(sub)) {
                if ("clones".equals(kind)) {
                    collections.put(sub, new Collection(doc.getTagName(), kind, uri));
                } else if ("statuses".equals(kind)) {
                    collections.put(sub, new Collection("status", kind, parent(sub)));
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

    private void delete(String path, Map<String, String> query) throws Failure {
        Collection c = collections.get(path);
        if (c != null && !query.isEmpty()) {
            List<Element> gone = matching(items(c), query);
            if (gone.isEmpty()) {
                throw new Failure(404, "nothing in " + path + " matches " + query);
            }
            for (Element e : gone) {
                if ("refs".equals(c.kind)) {
                    c.uris.remove(text(e, "uri"));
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
    private Element upload(String path, byte[] body) throws Failure {
        String owner = parent(path);
        while (owner != null && !docs.containsKey(owner)) {
            owner = parent(owner);
        }
        if (owner == null || docs.containsKey(path) || collections.containsKey(path)) {
            throw new Failure(404, "nothing to upload to at " + path);
        }
        files.put(path, body);
        if (!docs.containsKey(parent(path)) && !collections.containsKey(parent(path))) {
            files.put(parent(path), body);
        }
        Element doc = docs.get(owner);
        set(doc, "uploaded", "true");
        return doc;
    }

    private List<Element> items(Collection c) {
        List<Element> items = new ArrayList<Element>();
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
     * fills a wrapper named like one of its collections ({uri}/scans: <scans>) with its documents.
     */
    private Element refresh(Element doc) {
        count(doc);
        for (Node n = doc.getFirstChild(); n != null; n = n.getNextSibling()) {
            Collection c = n instanceof Element ? collections.get(text(doc, "uri") + "/" + n.getNodeName()) : null;
            if (c != null) {
                while (n.getFirstChild() != null) {
                    n.removeChild(n.getFirstChild());
                }
                Document d = doc.getOwnerDocument();
                for (Element e : items(c)) {
                    n.appendChild(d.renameNode(d.importNode(e, true), null, c.item));
                }
            }
            Element now = n instanceof Element ? docs.get(text((Element) n, "uri")) : null;
            if (now != null && now != doc && now.getTagName().equals(n.getNodeName())) {
                Node fresh = doc.getOwnerDocument().importNode(refresh(now), true);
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

    /** The rules of uforge/Types that derive a child from others: #login, #owner:root, ^link, !text. */
    private boolean derived(Element doc, String name, String value, String uri) throws Exception {
        if ("#login".equals(value)) {
            if (text(doc, name).isEmpty() && login != null) {
                set(doc, name, login);
            }
        } else if (value.startsWith("#owner:")) {
            String owner = parent(parent(uri));
            if (owner != null && docs.containsKey(owner) && docs.get(owner).getTagName().equals(value.substring(7))) {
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

    /** A path relative to a uri, where ".." goes one level up. */
    private static String resolve(String uri, String relative) {
        String path = relative.startsWith("/") ? "" : uri;
        for (String s : relative.split("/")) {
            path = "..".equals(s) ? parent(path) : path == null || path.isEmpty() ? s : path + "/" + s;
        }
        return path;
    }

    /**
     * A stand-in file: its bytes for a download (counted in nbDownloads of the document owning it),
     * or, asked for XML (GalleryTemplateDelegate.getDownloadURL), the URI to download it from.
     */
    private int download(HttpExchange exchange, String path) throws IOException {
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        String query = exchange.getRequestURI().getRawQuery();
        if (accept != null && accept.contains("xml") && query != null && query.contains("downloadId=")) {
            return Http.send(exchange, 200, "text/plain", path + "?" + query);
        }
        String owner = parent(path);
        while (owner != null && !docs.containsKey(owner)) {
            owner = parent(owner);
        }
        if (owner != null) {
            Element doc = docs.get(owner);
            String done = text(doc, "nbDownloads");
            set(doc, "nbDownloads", Long.toString(1 + (done.isEmpty() ? 0 : Long.parseLong(done))));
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
        StringWriter out = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return Http.send(exchange, status, "application/xml", out.toString().getBytes("UTF-8"));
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
