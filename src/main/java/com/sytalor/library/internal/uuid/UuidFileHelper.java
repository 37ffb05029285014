package com.sytalor.library.internal.uuid;

import com.sytalor.library.internal.loggers.ErrorReportHub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Scanner;
import java.util.UUID;

/**
 * Stores an identifier as the first line of a file.
 */
public abstract class UuidFileHelper {
    public static String readUuidFromFile(File folder, String uuidFileName)
            throws FileNotFoundException {
        // A missing file returns null silently. An empty file returns null and is reported.
        if (!new File(folder, uuidFileName).exists()) {
            return null;
        }
        final File uuidFile = new File(folder, uuidFileName);
        final FileInputStream fileInStream = new FileInputStream(uuidFile);
        final Scanner scanner = new Scanner(fileInStream);
        if (!scanner.hasNextLine()) {
            scanner.close();
            ErrorReportHub.report("IOFileHelper", "readUuidFromFile", "UUID file is empty.");
            return null;
        }
        // Only the first line is returned, without trimming or format checks.
        final String retrievedUuid = scanner.nextLine();
        scanner.close();
        return retrievedUuid;
    }

    /**
     * This always generates a fresh UUID and truncates any existing file. It is written without a
     * newline, in the default charset.
     */
    public static String writeUuidToFile(File folder, String uuidFileName)
            throws IOException {
        final String newUuid = UUID.randomUUID().toString();
        folder.mkdirs();
        final File uuidFile = new File(folder, uuidFileName);
        uuidFile.createNewFile();
        final OutputStream outputStream = new FileOutputStream(uuidFile);
        outputStream.write(newUuid.getBytes());
        outputStream.flush();
        outputStream.close();
        return newUuid;
    }
}
