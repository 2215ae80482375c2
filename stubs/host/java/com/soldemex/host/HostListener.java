package com.soldemex.host;

import com.soldemex.backend.BackendServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Host wiring for the test JVM, registered with Surefire in pom.xml. Before any Robolectric sandbox
 * exists it makes the JVM report itself as Android's VM, so Retrofit and OkHttp deliver their
 * callbacks on the main looper as on a device, and starts the backend stand-in (BackendServer).
 */
public class HostListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        BackendServer.start();
    }
}
