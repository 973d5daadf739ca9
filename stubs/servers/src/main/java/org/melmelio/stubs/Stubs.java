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
        int uforge = Integer.getInteger("stubs.uforge.port", 18083);
        new SiroccoStub(sirocco, "/sirocco");
        new ProviderDbStub(db, "/db", Stubs.class.getResourceAsStream("/providers.json"));
        UForgeStub forge = new UForgeStub(uforge, Stubs.class.getResourceAsStream("/uforge-stub.properties"));
        System.out.println("Sirocco stand-in on http://127.0.0.1:" + sirocco + "/sirocco");
        System.out.println("Provider database stand-in on http://127.0.0.1:" + db + "/db");
        System.out.println("UForge stand-in on http://127.0.0.1:" + uforge + forge.getContext());
    }
}
