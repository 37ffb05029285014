/*
 * Collects signs of Magisk or KernelSU on the device and packs them into a protobuf report. Two
 * builders of the same MagiskChecks message are filled separately. One is filled from Java-side
 * probes of the PATH directories, the `which` command, and the /proc/self mounts and status files.
 * The other is filled from native helper functions. RunImpl runs both and nests them as the Java
 * and native checks of one same-process ChecksSet inside a MagiskTask message, which
 * SerializeToProtoBinaryStream turns into bytes. Each probe is wrapped in a SafeExecutor call, and
 * the `which` probe and every native probe also catch their own exceptions.
 */
package com.sytalor.library.internal.tasks.late

import com.sytalor.library.internal.InterruptibleTask
import com.sytalor.library.internal.SafeExecutor
import com.sytalor.library.internal.magisk.MagiskPaths
import com.sytalor.library.internal.magisk.getMagiskVersionCode
import com.sytalor.library.internal.magisk.isMagiskBinaryPresent
import com.sytalor.library.internal.magisk.isMagiskDenylistEnforced
import com.sytalor.library.internal.magisk.isMagiskManagerInstalled
import com.sytalor.library.internal.magisk.isMagiskModuleLoaded
import com.sytalor.library.internal.PathEntries
import com.google.protobuf.MessageLiteOrBuilder
import kotlinx.coroutines.runBlocking
import device.protobuf.android.MagiskChecksBuilder
import device.protobuf.android.`MagiskTaskOuterClass$MagiskChecks`
import device.protobuf.android.`MagiskTaskOuterClass$MagiskChecksSet`
import device.protobuf.android.`MagiskTaskOuterClass$MagiskTask`
import java.io.File

class MagiskTask : InterruptibleTask() {
    internal fun performJavaChecks(): MagiskChecksBuilder = `MagiskTaskOuterClass$MagiskChecks`.newBuilder().apply {
        setMagiskCommandFound(SafeExecutor.ExecuteSafeBoolean {
            // Each PATH directory is tested only for the existence of an entry named magisk, and
            // `any` stops at the first hit.
            PathEntries().paths.any { dir ->
                val f = File(dir, "magisk")
                f.exists()
            }
        })

        setMagiskCommandFoundUsingWhich(SafeExecutor.ExecuteSafeBoolean {
            var process: Process? = null
            try {
                process = Runtime.getRuntime().exec("which magisk")
                // An exit status of 0 from which means it found magisk on its PATH, and any
                // failure to launch or wait is caught below and reported as false.
                val exitCode = process.waitFor()
                exitCode == 0
            } catch (e: Exception) {
                false
            } finally {
                // The child process is destroyed on every path, including after an exception, so
                // no which process is left running.
                process?.destroy()
            }
        })

        setMagiskInMountsFound(SafeExecutor.ExecuteSafeBoolean {
            val mounts = File("/proc/self/mounts").reader().readLines()
            // A mount line matches when it contains any entry of MagiskPaths.magiskPaths as a
            // substring, so a single matching line is enough.
            mounts.any { line ->
                MagiskPaths.magiskPaths.any { item -> line.contains(item) }
            }
        })

        // First non-zero TracerPid from the process status, or 0 when none is found
        setTracerPid(SafeExecutor.ExecuteSafeInteger {
            val status = File("/proc/self/status").reader().readLines()
            var tracerPid = 0
            for (line in status) {
                if (line.startsWith("TracerPid")) {
                    // For a line like "TracerPid:\t1234", the part after the colon trims to "1234"
                    // and parses to 1234, while a non-numeric value makes toInt throw inside the
                    // ExecuteSafeInteger block.
                    tracerPid = line.split(":")[1].trim().toInt()
                    if (tracerPid != 0) {
                        break
                    }
                }
            }
            tracerPid
        })

        setKsuInMountsFound(SafeExecutor.ExecuteSafeBoolean {
            val mounts = File("/proc/self/mounts").reader().readLines()
            // This is the same substring scan as the Magisk mount check, but it matches against
            // MagiskPaths.ksuNames.
            mounts.any { line -> MagiskPaths.ksuNames.any {item -> line.contains(item) } }
        })
    }

    /**
     * Fills the same message type as performJavaChecks, but every value comes from a native
     * helper, and any exception a helper throws becomes false, or 0 for the integer field.
     */
    internal fun performNativeChecks(): MagiskChecksBuilder = `MagiskTaskOuterClass$MagiskChecks`.newBuilder().apply {
        setMagiskCommandFound(SafeExecutor.ExecuteSafeBoolean {
            try {
                isMagiskBinaryPresent()
            } catch (ex: Exception) {
                false
            }
        })

        setMagiskCommandFoundUsingWhich(SafeExecutor.ExecuteSafeBoolean {
            try {
                isMagiskDenylistEnforced()
            } catch (ex: Exception) {
                false
            }
        })

        setMagiskInMountsFound(SafeExecutor.ExecuteSafeBoolean {
            try {
                isMagiskModuleLoaded()
            } catch (ex: Exception) {
                false
            }
        })

        setTracerPid(SafeExecutor.ExecuteSafeInteger {
            try {
                getMagiskVersionCode()
            } catch (ex: Exception) {
                0
            }
        })

        setKsuInMountsFound(SafeExecutor.ExecuteSafeBoolean {
            try {
                isMagiskManagerInstalled()
            } catch (ex: Exception) {
                false
            }
        })
    }

    fun Setup() {

    }

    override fun Interrupt() {
        runBlocking { }
    }

    @Throws(InterruptedException::class)
    override fun RunImpl(): MessageLiteOrBuilder {
        return runBlocking {
            val result = `MagiskTaskOuterClass$MagiskTask`.newBuilder()
            val same_process_builder = `MagiskTaskOuterClass$MagiskChecksSet`.newBuilder()

            // The Java checks run before the native ones because of this call order, and both
            // builders are handed to the set's setters.
            same_process_builder.setJavaChecks(performJavaChecks()).setNativeChecks(performNativeChecks())

            result.setSameProcess(same_process_builder)

            // The built message is the value of runBlocking and is asserted non-null before being
            // returned.
            result.build()
        }!!
    }

    override fun SerializeToProtoBinaryStream(task: MessageLiteOrBuilder?): ByteArray {
        // The caller must pass the MagiskTask message that RunImpl produced, because any other
        // type or null fails this cast with an exception.
        return (task as `MagiskTaskOuterClass$MagiskTask`).toByteArray()
    }

}
