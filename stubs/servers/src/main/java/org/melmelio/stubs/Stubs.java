/*
 * Starts the stand-ins of the servers these machines lack, on 127.0.0.1, at the ports that the REST
 * service's config.xml names (system properties stubs.sirocco.port, stubs.db.port and
 * stubs.uforge.port change them). Runs until killed.
 */
package org.melmelio.stubs;

public class Stubs {

    public static void main(String[] args) throws Exception {
        int sirocco = Integer.getInteger("stubs.sirocco.port", 18081);
        int db = Integer.getInteger("stubs.db.port", 18082);
        new SiroccoStub(sirocco, "/sirocco");
        new ProviderDbStub(db, "/db", Stubs.class.getResourceAsStream("/providers.json"));
        System.out.println("Sirocco stand-in on http://127.0.0.1:" + sirocco + "/sirocco");
        System.out.println("Provider database stand-in on http://127.0.0.1:" + db + "/db");
    }
}
