package net.quamera.customer

import java.io.File
import java.net.ServerSocket
import java.net.Socket
import org.junit.rules.ExternalResource

/**
 * Runs the replacement backend (stubs/server/QuameraServer.java, JDK single-file mode) on a free port
 * of this machine for the tests of one class, with a fresh copy of its seed data.
 */
class ReplacementServer : ExternalResource() {
    private var process: Process? = null
    var address = ""
        private set

    override fun before() {
        val port = ServerSocket(0).use { it.localPort }
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(java, "stubs/server/QuameraServer.java", "--port", "$port", "--data", "stubs/server/seed.json")
            .redirectErrorStream(true)
            .redirectOutput(File("target/replacement-server.log"))
            .start()
        // Also when the app under test ends the JVM (as Crashlytics does on an uncaught exception).
        Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
        address = "http://127.0.0.1:$port"
        val deadline = System.currentTimeMillis() + 180_000
        while (true) {
            try {
                Socket("127.0.0.1", port).close()
                return
            } catch (e: java.io.IOException) {
                check(process!!.isAlive && System.currentTimeMillis() < deadline) { "replacement server did not start" }
                Thread.sleep(200)
            }
        }
    }

    override fun after() {
        process?.destroy()
    }
}
