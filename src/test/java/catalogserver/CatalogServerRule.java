package catalogserver;

import java.io.File;

import org.junit.rules.ExternalResource;

/** Runs the catalogue stand-in for a test class and points the app's catalogue setting at it. */
public class CatalogServerRule extends ExternalResource {
    public CatalogServer server;
    private String setting;

    @Override
    protected void before() throws Exception {
        server = new CatalogServer(new File("stubs/catalog-server/data"), 0);
        // setProperty returns the previous value, which after() puts back.
        setting = System.setProperty("catalog.url", server.url());
    }

    @Override
    protected void after() {
        // Stops the server before the setting is restored.
        server.stop();
        System.setProperty("catalog.url", setting);
    }
}
